/*
 * Runs a free race from the main menu through two car-choice screens and two menu screens, rides
 * it, and checks the results: six bikes, the player finished after as many laps as
 * RaceState.difficulty, and six result names. OK then returns to the menu state 3.
 */
package dormerix.career;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import dormerix.core.Game;
import dormerix.screens.CarSelectMenu;
import dormerix.screens.CarSelectScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.RaceResults;

import java.util.Vector;

import org.junit.Test;

public class FreeRaceTest {
	@Test
	public void carAndCityChoiceLeadToARaceWhoseResultsReturnToTheMainMenu() {
		mainMenu();
		press(FIRE);
		waitFor(CarSelectScreen.class);
		press(RIGHT, OK);
		waitFor(CarSelectScreen.class);
		press(LEFT, OK);
		waitFor(CarSelectMenu.class);
		press(RIGHT, OK);
		waitFor(CarSelectMenu.class);
		press(LEFT, OK);
		Races.ride();
		RaceResults results = (RaceResults) waitFor(RaceResults.class);
		assertEquals(6, RaceState.vehicleCount);
		assertTrue(RaceState.getPlayer().isFinished());
		assertEquals(RaceState.difficulty, RaceState.getPlayer().getLap());
		// The private names list is read by reflection through field.
		assertEquals(6, ((Vector) field(results, "names")).size());
		press(OK);
		waitFor(MainMenuScreen.class);
		assertEquals(3, Game.state);
	}
}
