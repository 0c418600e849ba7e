/*
 * Main menu with five entries. An action runs either from the confirm key or from a 1000-based key
 * code routed by the tiled menu parent. Each action sets race or career state and then shows the
 * next screen.
 */
package dormerix.screens;

import dormerix.career.CareerState;
import dormerix.career.RaceState;
import dormerix.core.Game;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;

public final class MainMenuScreen extends TiledMenuScreen {
	/**
	 * These indices must match the order of the addItem calls in the constructor.
	 */
	private int itemFreeRace = 0 ;
	private int itemTournament = 1 ;
	private int itemOptions = 2 ;
	private int itemHelp = 3 ;
	private int itemQuit = 4 ;
		
	public MainMenuScreen () {
		super () ;
		
		addItem (Game.texts.get(OptionsScreen.language, "TID_FREE_RACE"));
		addItem (Game.texts.get(OptionsScreen.language, "TID_TOURNAMENT"));
		addItem (Game.texts.get(OptionsScreen.language, "TID_OPTIONS"));
		addItem (Game.texts.get(OptionsScreen.language, "TID_HELP"));
		
		addItem (Game.texts.get(OptionsScreen.language, "TID_QUIT"));
		
		layout() ;
		
		// With pointer input no soft keys are set; otherwise only the OK button images are given.
		if (Game.pointerEvents) {
			setSoftKeys (null, null, null, null) ;
		} else {
			setSoftKeys (ImageAssets.okButton, ImageAssets.okButtonSelected, null, null) ;
		}

		
		setTitle (new TitleLabel (Game.texts.get(OptionsScreen.language, "ID_MAIN_MENU"))) ;
	
	}
	
	public final void runAction (int i) {
		if (i == itemFreeRace) {
			RaceState.playerSlot = 1;
			RaceState.trackIndex = 0;					
			
			Director.show(new CarSelectScreen()) ;
			return;
		}
		
		if (i == itemTournament) {
			RaceState.playerSlot = 0;
			// Without a selected level, the player name and the career settings are reset before
			// the intro story opens, and that story is given this menu and a name entry screen.
			if (CareerState.hasSelectedLevel()) {				
				Director.show(new TournamentMenu()) ;
			} else {	
					PlayerNameEntry.playerName = Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
					CareerState.resetDefaults();
					
					Director.show(new IntroStoryScreen(this, new PlayerNameEntry()));
			}
			return;
		}
		
		if (i == itemOptions) {
			Director.show(new OptionsScreen()) ;
			
			return;
		}

		if (i == itemHelp) {
			Director.show(new ControlsHelpScreen()) ;
			return;
		}

		if (i == itemQuit) {
			Director.show(new QuitMenu()) ;
			return;
		}		
	}


	@Override
	public final boolean confirm() {
		runAction (selectedIndex);
		return true;
	}


}
