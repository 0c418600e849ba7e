/*
 * Follows a new tournament through the intro, name entry and car choice to the career menu. It
 * checks the bike kept on back and the slot and level set. It then reopens the tournament from the
 * main menu and resets it, which must clear the stored level.
 */
package dormerix.screens;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.career.CareerState;
import dormerix.career.RaceState;

import org.junit.Test;

public class TournamentTest {
	@Test
	public void aNewTournamentRunsIntroNameAndCarToTheCareerMenuAndCanBeContinued() {
		mainMenu();
		assertFalse(CareerState.hasSelectedLevel());
		// A non-zero player is set first so that the later check shows the new tournament moves
		// the player to slot 0.
		CareerState.selectedPlayer = 2;
		press(DOWN, FIRE);
		waitFor(IntroStoryScreen.class);
		press(OK, OK);
		waitFor(PlayerNameEntry.class);
		press(OK);
		waitFor(CarSelectScreen.class);
		press(BACK);
		waitFor(PlayerNameEntry.class);
		assertEquals("back from the car choice keeps the tournament's bike", 0, CareerState.selectedCar);
		press(OK);
		waitFor(CarSelectScreen.class);
		press(LEFT, LEFT, OK);
		waitFor(CareerMenu.class);
		assertEquals(0, RaceState.playerSlot);
		assertEquals(0, CareerState.selectedLevel);
		press(BACK);
		waitFor(MainMenuScreen.class);
		press(DOWN, FIRE);
		waitFor(TournamentMenu.class);
		press(FIRE);
		waitFor(CareerMenu.class);
		press(BACK, DOWN, FIRE);
		waitFor(TournamentMenu.class);
		// The second tournament menu entry asks to reset, and OK restarts at the intro story with
		// no level stored.
		press(DOWN, FIRE);
		waitFor(ResetGameMenu.class);
		press(OK);
		waitFor(IntroStoryScreen.class);
		assertTrue(CareerState.hasSelectedLevel() == false);
	}
}
