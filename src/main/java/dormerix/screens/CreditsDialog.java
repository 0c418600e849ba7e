/*
 * Dialog that shows the game title followed by the credits text. It offers only a Back key, which
 * returns to the options screen.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.DialogLayout;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;

public final class CreditsDialog extends TiledListScreen {
    public CreditsDialog() {
        super(DialogLayout.left, DialogLayout.top, Game.screenWidth - (DialogLayout.left * 2), DialogLayout.height, true);
        this.showScrollArrows = false;
        onReset();
        setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "ID_CREDITS")));
        // '\u00ff' separates the title from the credits text
        setText(new StringBuffer().append(new StringBuffer().append(Game.texts.get(OptionsScreen.language, "TID_GAME_TITLE")).append('\u00ff').toString()).append(Game.texts.get(OptionsScreen.language, "TID_CREDITS_TEXT")).toString());
        setSoftKeys(null, null, ImageAssets.backButton, ImageAssets.backButtonSelected);
    }

    @Override
    public final boolean onBack() {
        Director.show(new OptionsScreen());
        return true;
    }

    @Override
    public final boolean confirm() {
        // Confirm is reported unhandled, matching the missing OK key.
        return false;
    }
}
