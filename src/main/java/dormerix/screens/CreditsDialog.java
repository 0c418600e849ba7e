package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.DialogLayout;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.HeaderItem;

public final class CreditsDialog extends TiledListScreen {
    public CreditsDialog() {
        super(DialogLayout.marginX, DialogLayout.top, Game.width - (DialogLayout.marginX * 2), DialogLayout.height, true);
        this.showScrollArrows = false;
        onReset();
        setHeader(new HeaderItem(Game.strings.getText(OptionsScreen.language, "ID_CREDITS")));
        // '\u00ff' separates the title from the credits text
        setText(new StringBuffer().append(new StringBuffer().append(Game.strings.getText(OptionsScreen.language, "TID_GAME_TITLE")).append('\u00ff').toString()).append(Game.strings.getText(OptionsScreen.language, "TID_CREDITS_TEXT")).toString());
        setSoftButtons(null, null, ImageAssets.backButton, ImageAssets.backButtonSelected);
    }

    @Override
    public final boolean onBack() {
        Director.setCurrent(new OptionsScreen());
        return true;
    }

    @Override
    public final boolean onOk() {
        return false;
    }
}
