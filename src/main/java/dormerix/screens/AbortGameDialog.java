/*
 * Confirmation dialog for abandoning a race. Back returns to the pause menu. OK hides the dialog,
 * sets the game state, frees the race resources and leaves to the menu.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.DialogLayout;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;

public final class AbortGameDialog extends TiledListScreen {
    public AbortGameDialog() {
        super(DialogLayout.left, DialogLayout.top, Game.screenWidth - (DialogLayout.left * 2), DialogLayout.height, false);
        onReset();
        setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "ABORT_GAME_HEADER")));
        setText(Game.texts.get(OptionsScreen.language, "ABORT_GAME_TEXT"));
        setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected);
    }

    @Override
    public final boolean onBack() {
        Director.show(new PauseMenu());
        return true;
    }

    @Override
    public final boolean confirm() {
        // The dialog is dismissed with show(null) before the state changes and the race resources
        // are released.
        Director.show(null);
        Game.state = 3;
        Game.releaseRaceResources();
        Game.exitToMenu();
        return true;
    }
}
