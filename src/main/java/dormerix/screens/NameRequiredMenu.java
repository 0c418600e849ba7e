/*
 * Info dialog telling the player that an empty name is not allowed, with only an OK soft key. OK
 * sets closed and reports true when a return screen was given; otherwise it reports false, and
 * Back also reports false.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.DialogLayout;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;

public final class NameRequiredMenu extends TiledListScreen {
	public NameRequiredMenu(boolean flag, int itemCount, boolean otherFlag, Director previousScreen) {
		super(DialogLayout.left, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.left, DialogLayout.height, false, 0, false, previousScreen);
		this.layout();
		this.setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "ID_INFO")));
		this.setText(Game.texts.get(OptionsScreen.language, "ID_NO_EMPTY_NAME_ALLOWED"));
		this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, null, null);
	}
	public final boolean confirm() {
		if (this.returnScreen != null) {
			// The dialog is closed by setting the flag rather than by showing a screen directly.
			this.closed = true;
			return true;
		}

		return false;
	}
	public final boolean onBack() {
		return false;
	}
}
