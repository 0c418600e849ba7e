/*
 * Championship menu offering Continue when CareerState reports a selected level, followed by New
 * tournament. Continue opens the career menu. New either asks for confirmation through
 * ResetGameMenu when progress exists, or resets to defaults and goes through the intro story to
 * name entry.
 */
package dormerix.screens;

import dormerix.career.CareerState;
import dormerix.core.Game;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;

public final class TournamentMenu extends TiledMenuScreen {
	private int continueIndex;
	private int newIndex;
	private int editIndex;

public TournamentMenu() {
		super();
		// Item indexes start at the values for the no-saved-level case, -1, 0 and 1; adding
		// Continue first shifts each by one to 0, 1 and 2.
		this.continueIndex = -1;
		this.newIndex = 0;
		this.editIndex = 1;
		if (CareerState.hasSelectedLevel()) {
			this.addItem(Game.texts.get(OptionsScreen.language, "TID_CONTINUE"));
			++this.continueIndex;
			++this.newIndex;
			++this.editIndex;
		}
		this.addItem(Game.texts.get(OptionsScreen.language, "TID_NEW_TOURNAMENT"));
		this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
		this.setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "GAME_TYPE_CHAMPIONSHIPS")));
	}
	@Override
	public final void runAction(int index) {
		if (index == this.continueIndex) {
			Director.show(new CareerMenu());
			return;
		}
		if (index == this.newIndex) {
			// Checked again at selection time, so the confirmation appears whenever progress
			// exists at that moment.
			if (CareerState.hasSelectedLevel()) {
				Director.show(new ResetGameMenu(1));
				return;
			}
			PlayerNameEntry.playerName = Game.texts.get(OptionsScreen.language, "EDIT_PLAYERS_DEFAULT_PLAYER");
			CareerState.resetDefaults();
			Director.show(new IntroStoryScreen(this, new PlayerNameEntry()));
		}
	}
	public final boolean onBack() {
		Director.show(new MainMenuScreen());
		return true;
	}
	public final boolean confirm() {
		this.runAction(this.selectedIndex);
		return true;
	}
}
