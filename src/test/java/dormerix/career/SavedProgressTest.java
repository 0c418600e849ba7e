/*
 * Checks that career progress survives a restart. Changes are made to the level, score, owned
 * bike, its engine, a best time and the player name, then written with CareerState.save and
 * Achievements.save. The state is wiped in memory and read back through Game.track.init, and the
 * saved tournament must then open from the main menu.
 */
package dormerix.career;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dormerix.core.Game;
import dormerix.screens.CareerMenu;
import dormerix.screens.PlayerNameEntry;
import dormerix.screens.TournamentMenu;
import dormerix.system.DataStore;

import org.junit.Test;

public class SavedProgressTest {
	@Test
	public void theCareerComesBackAtTheNextStart() {
		mainMenu();
		CareerState.resetAll();
		CareerState.selectedLevel = 4;
		CareerState.addScore(250);
		CareerState.unlockCar(2);
		CareerState.cars[2].engineType = 5;
		CareerState.players[3].bestTimes[0] = 4;
		PlayerNameEntry.playerName = "ZED";
		CareerState.save();
		RaceState.playerSlot = 0;
		Achievements.save();

		// Wiping the career and changing the name makes the assertions below pass only if init
		// restores these values from storage.
		CareerState.resetAll();
		PlayerNameEntry.playerName = "X";
		Game.track.init();

		assertEquals(4, CareerState.selectedLevel);
		assertEquals(250, CareerState.getScore());
		assertTrue(CareerState.isCarOwned(2));
		assertEquals(5, CareerState.cars[2].engineType);
		assertEquals(4, CareerState.players[3].bestTimes[0]);
		assertEquals("ZED", PlayerNameEntry.playerName);
		assertNotNull(DataStore.open("Achievements"));
		// With a level stored, the second main menu entry leads to the tournament menu rather than
		// the intro story.
		press(DOWN, FIRE);
		waitFor(TournamentMenu.class);
		press(FIRE);
		waitFor(CareerMenu.class);
	}
}
