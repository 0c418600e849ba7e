package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Director;
import dormerix.camera.Camera;
import dormerix.system.ImageAssets;
import dormerix.system.Layout;
import dormerix.system.OptionsScreen;

public final class ControlsHelpScreen extends TiledListScreen {

    public ControlsHelpScreen() {
        super(Layout.margin,
                Layout.top,
                Game.screenWidth - 2 * Layout.margin,
                Layout.height, true);
        showExtra = false;
        buildList();
        setTitle(Game.texts.getText(OptionsScreen.language, "TID_HELP_CONTROLS"));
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

    public boolean onConfirm() {
        return false;
    }
}
