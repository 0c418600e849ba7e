package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Director;
import dormerix.ui.Label;
import dormerix.career.CareerState;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

/** Player name entry screen */
public final class PlayerNameEntry extends NameKeyboard
{
    /** Player name */
    public static String playerName;

    /** Player name entry screen */
    public PlayerNameEntry()
    {
        super(PlayerNameEntry.playerName);
        setSoftKeyImages(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
        add(new Label(Game.textTable.lookup(OptionsScreen.language, "ID_ENTER_PLAYER_NAME")));
    }

    /** Left soft key */
    public boolean onLeftSoftKey()
    {
        if (CareerState.hasSelectedLevel())
        {
            Director.show(new TournamentMenu());
        }
        else
        {
            Game.exitToMenu();
        }
        return true;
    }

    /** Fire key */
    public boolean onFireKey()
    {
        if (name.length() > 0)
        {
            playerName = name;
            Director.show(new CarSelectScreen());
            return true;
        }
        else
        {
            NameRequiredMenu requiredNotice = new NameRequiredMenu(false, 0, false, this);
            Director.show(requiredNotice);
            return true;
        }
    }
}
