package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.TitleBar;
import dormerix.camera.Camera;
import dormerix.career.RaceState;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

public final class PauseMenu extends TiledMenuScreen {

    public PauseMenu() {
        Camera.active = true;
        addOption(Game.texts.getText(OptionsScreen.language,
                "TID_MENU_RESUME"));
        addOption(Game.texts.getText(OptionsScreen.language,
                "TID_MENU_RESTART"));
        addOption(Game.texts.getText(OptionsScreen.language,
                "TID_HELP"));
        addOption(Game.texts.getText(OptionsScreen.language,
                "TID_OPTIONS"));
        addOption(Game.texts.getText(OptionsScreen.language,
                "TID_MAIN_MENU"));
        layout();
        if (Game.hideSoftKeys) {
            setSoftKeys(null, null, null, null);
        } else {
            setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected,
                    null, null);
        }
        setTitle(new TitleBar(Game.texts.getText(OptionsScreen.language,
                "ID_PAUSE_MENU")));
        if (Game.pauseListener != null) {
            Game.pauseListener.onPaused();
        }
    }

    public void runAction(int action) {
        switch (action) {
            case 0://RESUME
                Camera.active = false;
                Game.resetRace();
                show(RaceState.playScreen);
                return;

            case 1://RESTART
                show(new AbortGameMenu());
                return;

            case 2://HELP
                show(new ControlsHelpScreen());
                return;

            case 3://OPTIONS
                show(new OptionsScreen());
                return;

            case 4://MAIN MENU
                Camera.active = false;

                show(new AbortGameDialog());
                return;
        }
    }

    public boolean onConfirm() {
        runAction(selectedIndex);
        return true;
    }

    public boolean onBack() {
        return false;
    }
}
