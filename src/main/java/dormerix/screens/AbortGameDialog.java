package dormerix.screens;

import dormerix.core.Game;
import dormerix.system.DialogLayout;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.HeaderItem;

public final class AbortGameDialog extends TiledListScreen {
    public AbortGameDialog() {
        super(DialogLayout.marginX, DialogLayout.top, Game.width - (DialogLayout.marginX * 2), DialogLayout.height, false);
        onReset();
        setHeader(new HeaderItem(Game.strings.getText(OptionsScreen.language, "ABORT_GAME_HEADER")));
        setText(Game.strings.getText(OptionsScreen.language, "ABORT_GAME_TEXT"));
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected);
    }

    @Override
    public final boolean onBack() {
        Director.setCurrent(new PauseMenu());
        return true;
    }

    @Override
    public final boolean onOk() {
        Director.setCurrent((Director) null);
        Game.state = 3;
        Game.releaseRaceResources();
        Game.applyState();
        return true;
    }
}
