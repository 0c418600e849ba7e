/*
 * Shows the controls help text in a scrolling dialog. Back returns to the pause menu while
 * Camera.active is set, which PauseMenu sets; otherwise it returns to the main menu.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Director;
import dormerix.camera.Camera;
import dormerix.system.ImageAssets;
import dormerix.system.DialogLayout;
import dormerix.system.OptionsScreen;

public final class ControlsHelpScreen extends TiledListScreen {

    public ControlsHelpScreen() {
        // The dialog width leaves the same DialogLayout.left margin on both sides of the screen.
        super(DialogLayout.left,
                DialogLayout.top,
                Game.screenWidth - 2 * DialogLayout.left,
                DialogLayout.height, true);
        showExtra = false;
        layout();
        setText(Game.texts.get(OptionsScreen.language, "TID_HELP_CONTROLS"));
        setSoftKeys(null, null, ImageAssets.backButton, ImageAssets.backButtonSelected);
    }

    public boolean onBack() {
        if (!Camera.active) {
            Director.show(new MainMenuScreen());
        } else {
            Director.show(new PauseMenu());
        }

        return true;
    }

    /**
     * OK does nothing on this screen; only back leaves it.
     */
    public boolean confirm() {
        return false;
    }
}
