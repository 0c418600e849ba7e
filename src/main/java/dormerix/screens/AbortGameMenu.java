/*
 * Confirmation dialog for abandoning a game, sized from DialogLayout, with a title, body text and
 * OK and Cancel soft keys. Cancel returns to a new PauseMenu and OK moves to a new LoadingScreen;
 * both handlers always report true.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.DialogLayout;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;

public final class AbortGameMenu extends TiledListScreen {
	public AbortGameMenu() {
		super(DialogLayout.left, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.left, DialogLayout.height, false);
		this.layout();
		this.setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "ABORT_GAME_HEADER")));
		this.setText(Game.texts.get(OptionsScreen.language, "ABORT_GAME_TEXT"));
		this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected);
	}
	public final boolean onBack() {
		Director.show(new PauseMenu());
		return true;
	}
	public final boolean confirm() {
		Director.show(new LoadingScreen());
		return true;
	}
}
