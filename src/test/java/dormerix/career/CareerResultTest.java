/*
 * Drives career outcomes through the screens that follow a race: buying the next bike, running a
 * race again without enough money, ending the tournament, and the last purchase. Three tests build
 * the finished race directly with finishedRace and show RaceResults instead of racing. Their score
 * and ownership checks are expected to hold right after Director.show, with no key pressed.
 */
package dormerix.career;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.screens.AwardPopup;
import dormerix.screens.CarUnlockDialog;
import dormerix.screens.CareerEnd;
import dormerix.screens.CareerMenu;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.RaceResults;
import dormerix.screens.TextScreen;
import dormerix.screens.TournamentMenu;
import dormerix.ui.Director;

import org.junit.Test;

public class CareerResultTest {
	/** A tournament at the given race, its last result with the player at the given place. */
	private static void finishedRace(int level, int score, int playerPlace) {
		CareerState.resetAll();
		CareerState.selectedLevel = level;
		CareerState.addScore(score);
		RaceState.playerSlot = 0;
		RaceState.vehicleCount = 6;
		RaceState.vehicles = new Motorbike[6];
		for (int i = 0; i < 6; i++) {
			RaceState.vehicles[i] = new Motorbike();
			RaceState.vehicles[i].setup(i > 0, 120.0F, 12.0F, 0.008F);
			RaceState.vehicles[i].setName("R" + i);
			// The player takes playerPlace and the other bikes fill the remaining places in slot
			// order: with playerPlace 2, slots 1 and 2 get places 0 and 1, and slots 3 to 5 keep
			// places 3 to 5.
			int place = i == 0 ? playerPlace : i <= playerPlace ? i - 1 : i;
			// Each place adds one more advanceTime(10) call, so a later place gives a longer time.
			for (int step = 0; step < 1000 + place; step++) {
				RaceState.vehicles[i].advanceTime(10);
			}
		}
	}

	@Test
	public void theSecondRaceBuysTheNextBikeWhenTheScoreReachesItsCost() {
		mainMenu();
		CareerState.resetAll();
		CareerState.selectedLevel = 1;
		CareerState.addScore(300);
		press(DOWN, FIRE);
		waitFor(TournamentMenu.class);
		press(FIRE);
		waitFor(CareerMenu.class);
		press(FIRE);
		Races.ride();
		waitFor(RaceResults.class);
		press(OK);
		waitFor(AwardPopup.class);
		press(OK);
		waitFor(CarUnlockDialog.class);
		assertTrue(CareerState.isCarOwned(1));
		assertEquals(1, CareerState.selectedCar);
		press(OK);
		waitFor(CareerMenu.class);
		assertEquals(2, CareerState.selectedLevel);
	}

	@Test
	public void withoutTheMoneyTheRaceIsRunAgain() {
		mainMenu();
		finishedRace(3, 0, 5);
		Director.show(new RaceResults());
		press(OK);
		waitFor(AwardPopup.class);
		press(OK);
		waitFor(TextScreen.class);
		assertFalse(CareerState.isCarOwned(2));
		assertEquals(3, CareerState.selectedLevel);
		// From a score of 0, last place out of six leaves 40, too little for bike 2, so the level
		// stays at 3.
		assertEquals(40, CareerState.getScore());
	}

	@Test
	public void aPodiumInTheLastRaceEndsTheTournament() {
		mainMenu();
		finishedRace(14, 0, 2);
		Director.show(new RaceResults());
		// Third place is worth 80 here, and this is checked before any key is pressed.
		assertEquals(80, CareerState.getScore());
		press(OK);
		waitFor(AwardPopup.class);
		press(OK);
		waitFor(CareerEnd.class);
		press(OK);
		waitFor(MainMenuScreen.class);
		assertFalse(CareerState.hasSelectedLevel());
	}

	@Test
	public void theLastBikeIsBoughtWhenTheScoreIsExactlyItsCost() {
		mainMenu();
		finishedRace(13, 360, 5);
		Director.show(new RaceResults());
		assertTrue(CareerState.isCarOwned(7));
		assertEquals(14, CareerState.selectedLevel);
	}
}
