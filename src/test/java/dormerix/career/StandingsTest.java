/*
 * Checks the championship standings after set best-time arrays for two players. The career menu is
 * opened and its standings screen is reached. The screen's private name and point vectors are then
 * compared, row by row, with the expected rider order and point strings.
 */
package dormerix.career;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;

import dormerix.core.Game;
import dormerix.screens.CareerMenu;
import dormerix.screens.RaceResultsScreen;
import dormerix.screens.TournamentMenu;
import dormerix.system.OptionsScreen;

import java.util.Vector;

import org.junit.Test;

public class StandingsTest {
	@Test
	public void ridersAreOrderedByPointsOverTheRacesRun() {
		mainMenu();
		CareerState.resetAll();
		CareerState.selectedLevel = 2;
		// These arrays are the only input the standings are built from here, together with the
		// level set just above.
		CareerState.players[0].bestTimes = new int[] {3, 0, 1, 2, 4, 5};
		CareerState.players[1].bestTimes = new int[] {3, 2, 0, 1, 5, 4};
		press(DOWN, FIRE);
		waitFor(TournamentMenu.class);
		press(FIRE);
		waitFor(CareerMenu.class);
		press(RIGHT, RIGHT, FIRE);
		RaceResultsScreen standings = (RaceResultsScreen) waitFor(RaceResultsScreen.class);
		// Both vectors hold the shown strings in display order, read by reflection since the
		// screen keeps them private.
		Vector nicks = (Vector) field(standings, "nicks");
		Vector points = (Vector) field(standings, "points");
		int[] riders = {3, 0, 2, 1, 4, 5};
		String[] expected = {"100", "70", "60", "50", "10", "10"};
		for (int i = 0; i < 6; i++) {
			// Rider 0 is shown under the default player name, and every other rider under its
			// numbered rider name text.
			String key = riders[i] == 0 ? "EDIT_PLAYERS_DEFAULT_PLAYER" : "RIDER_NAME_" + riders[i];
			assertEquals(Game.texts.get(OptionsScreen.language, key), nicks.elementAt(i));
			assertEquals(expected[i], points.elementAt(i));
		}
		press(BACK);
		waitFor(CareerMenu.class);
	}
}
