/*
 * Builds the in-race pause menu, whose item order defines the action index 0 to 4 that runAction
 * dispatches on confirm. Creating it sets Camera.active, which ControlsHelpScreen reads to return
 * here; resume and main menu clear it again.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.TitleLabel;
import dormerix.camera.Camera;
import dormerix.career.RaceState;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

public final class PauseMenu extends TiledMenuScreen {

    public PauseMenu() {
        Camera.active = true;
        addItem(Game.texts.get(OptionsScreen.language,
                "TID_MENU_RESUME"));
        addItem(Game.texts.get(OptionsScreen.language,
                "TID_MENU_RESTART"));
        addItem(Game.texts.get(OptionsScreen.language,
                "TID_HELP"));
        addItem(Game.texts.get(OptionsScreen.language,
                "TID_OPTIONS"));
        addItem(Game.texts.get(OptionsScreen.language,
                "TID_MAIN_MENU"));
        layout();
        // With pointer input no soft keys are drawn; otherwise only OK is.
        if (Game.pointerEvents) {
            setSoftKeys(null, null, null, null);
        } else {
            setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected,
                    null, null);
        }
        setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language,
                "ID_PAUSE_MENU")));
        // Tells the registered listener, if any, that the game was paused.
        if (Game.pauseListener != null) {
            Game.pauseListener.onPause();
        }
    }

    public void runAction(int action) {
        switch (action) {
            case 0://RESUME
                Camera.active = false;
                // The race is reset through Game.resetRace before the stored play screen is shown
                // again.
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

    public boolean confirm() {
        runAction(selectedIndex);
        return true;
    }

    /**
     * Back is not consumed by this menu.
     */
    public boolean onBack() {
        return false;
    }
}
