/*
 * Name keyboard prefilled with the static playerName. Confirming a non-empty name stores it back
 * and opens car selection. An empty name opens NameRequiredMenu, with this screen passed as its
 * last argument. Back goes to TournamentMenu when a career level is selected, and otherwise exits
 * to the menu.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;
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
        setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
        add(new TitleLabel(Game.texts.get(OptionsScreen.language, "ID_ENTER_PLAYER_NAME")));
    }

    /** Left soft key */
    public boolean onBack()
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
    public boolean confirm()
    {
        // Only a non-empty name replaces the stored playerName.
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
