package dormerix.screens;

import dormerix.career.CareerState;
import dormerix.career.RaceState;
import dormerix.core.Game;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.MenuTitle;

public final class MainMenuScreen extends TiledMenuScreen {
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
		
		layoutItems () ;
		
		if (Game.noSoftKeys) {
			setSoftKeys (null, null, null, null) ;
		} else {
			setSoftKeys (ImageAssets.okButton, ImageAssets.okButtonSelected, null, null) ;
		}

		
		setTitle (new MenuTitle (Game.texts.get(OptionsScreen.language, "ID_MAIN_MENU"))) ;
	
	}
	
	public final void runAction (int i) {
		if (i == itemFreeRace) {
			RaceState.playerSlot = 1;
			RaceState.trackIndex = 0;					
			
			Director.setCurrent (new CarSelectScreen()) ;
			return;
		}
		
		if (i == itemTournament) {
			RaceState.playerSlot = 0;
			if (CareerState.hasSelectedLevel()) {				
				Director.setCurrent (new TournamentMenu()) ;
			} else {	
					PlayerNameEntry.playerName = Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
					CareerState.resetDefaults();
					
					Director.setCurrent (new IntroStoryScreen(this, new CareerMenu()));
			}
			return;
		}
		
		if (i == itemOptions) {
			Director.setCurrent (new OptionsScreen()) ;
			
			return;
		}

		if (i == itemHelp) {
			Director.setCurrent (new ControlsHelpScreen()) ;
			return;
		}

		if (i == itemQuit) {
			Director.setCurrent (new QuitMenu()) ;
			return;
		}		
	}


	@Override
	public final boolean onAccept() {
		runAction (selectedIndex);
		return true;
	}


}
