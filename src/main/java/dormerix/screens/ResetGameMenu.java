/*
 * Dialog shown before a new championship starts over existing progress. OK with choice 1 clears
 * the career, restores the default player name and opens the intro story, which leads on to name
 * entry; Back returns to the tournament menu.
 */
package dormerix.screens;

import dormerix.career.CareerState;
import dormerix.core.Game;
import dormerix.system.DialogLayout;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;

public final class ResetGameMenu extends TiledListScreen {
	private int choice;

public ResetGameMenu(int option) {
		super(DialogLayout.left, DialogLayout.top, Game.screenWidth - 2 * DialogLayout.left, DialogLayout.height, false);
		// choice is set to 1 here, so confirm takes the reset branch; the else branch applies only
		// when choice holds another value.
		this.choice = 1;
		this.layout();
		this.setText(Game.texts.get(OptionsScreen.language, "RESET_GAME_DATA"));
		this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
		this.setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "GAME_TYPE_CHAMPIONSHIPS")));
	}
	public final boolean onBack() {
		Director.show(new TournamentMenu());
		return true;
	}
	public final boolean confirm() {
		if (this.choice == 1) {
			CareerState.resetCareer();
			PlayerNameEntry.playerName = Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
			Director.show(new IntroStoryScreen(this, new PlayerNameEntry()));
		}
		else {
			Director.show(new OptionsScreen());
		}

		return true;
	}
}
