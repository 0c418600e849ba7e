/*
 * Rides one time attack race through to its result screen, then checks how the medal depends on
 * the finish time. For each medal, a bare bike is advanced to a chosen time and a new result
 * screen is built to read its label.
 */
package dormerix.career;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import dormerix.core.Game;
import dormerix.screens.CarSelectMenu;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.TimeAttackResultScreen;
import dormerix.system.OptionsScreen;

import org.junit.Test;

public class TimeAttackTest {
	/**
	 * Advances a fresh bike in 10 ms steps, so a time such as 30 takes three steps. The label is
	 * then read from a result screen constructed afterwards.
	 */
	private static String medal(int time) {
		RaceState.vehicles[0] = new Motorbike();
		RaceState.vehicles[0].setup(false, 120.0F, 12.0F, 0.008F);
		for (int t = 0; t < time; t += 10) {
			RaceState.vehicles[0].advanceTime(10);
		}
		return (String) field(new TimeAttackResultScreen(), "medalLabel");
	}

	@Test
	public void aTimeAttackRaceEndsWithItsTimeAndMedal() {
		mainMenu();
		// Setting the mode before the first menu entry is chosen makes the race that follows a
		// time attack with one vehicle.
		RaceState.mode = 2;
		press(FIRE, OK);
		waitFor(CarSelectMenu.class);
		press(OK);
		Races.ride();
		TimeAttackResultScreen result = (TimeAttackResultScreen) waitFor(TimeAttackResultScreen.class);
		assertEquals(1, RaceState.vehicleCount);
		assertNotNull(field(result, "medalLabel"));
		press(OK);
		waitFor(MainMenuScreen.class);

		int track = RaceState.trackIndex;
		// 10 ms under the gold time earns gold, but the gold time itself only silver, so each
		// limit is exclusive. The bronze limit works the same way.
		assertEquals(text("TID_TIME_ATTACK_GOLD"), medal(RaceState.goldTimes[track] - 10));
		assertEquals(text("TID_TIME_ATTACK_SILVER"), medal(RaceState.goldTimes[track]));
		assertEquals(text("TID_TIME_ATTACK_BRONZE"), medal(RaceState.bronzeTimes[track] - 10));
		assertEquals(text("TID_TIME_ATTACK_NO"), medal(RaceState.bronzeTimes[track]));
	}

	private static String text(String key) {
		return Game.texts.get(OptionsScreen.language, key);
	}
}
