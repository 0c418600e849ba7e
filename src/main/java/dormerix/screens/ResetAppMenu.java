/*
 * Confirmation dialog for wiping all application data from the options screen. Cancel goes back to
 * a new OptionsScreen; OK resets everything and then returns there.
 */
package dormerix.screens;

import dormerix.career.CareerState;
import dormerix.core.Game;
import dormerix.system.DialogLayout;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;

public final class ResetAppMenu extends TiledListScreen {
	public ResetAppMenu() {
		super(DialogLayout.left, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.left, DialogLayout.height, false);
		this.layout();
		this.setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "OPTIONS_RESETAPP_DATA")));
		this.setText(Game.texts.get(OptionsScreen.language, "RESET_APPLICATION_TB"));
		this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected);
	}
	public final boolean onBack() {
		Director.show(new OptionsScreen());
		return true;
	}
	public final boolean confirm() {
		// save runs after the reset and the text reload, so the stored copy holds the reset state.
		CareerState.resetAll();
		OptionsScreen.reloadTexts();
		CareerState.save();
		Director.show(new OptionsScreen());
		return true;
	}
}
