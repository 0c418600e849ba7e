/*
 * Quit confirmation dialog that uses the abort-game body text under the quit title. Cancel returns
 * to a new MainMenuScreen and OK calls Game.quit; both handlers report true.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.DialogLayout;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;

public final class QuitMenu extends TiledListScreen {
	public QuitMenu() {
		super(DialogLayout.left, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.left, DialogLayout.height, false);
		this.layout();
		this.setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "ID_QUIT")));
		this.setText(Game.texts.get(OptionsScreen.language, "ABORT_GAME_TEXT"));
		this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected);
	}
	public final boolean onBack() {
		Director.show(new MainMenuScreen());
		return true;
	}
	public final boolean confirm() {
		Game.quit();
		return true;
	}
}
