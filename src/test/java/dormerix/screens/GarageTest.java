/*
 * Checks bike tuning in the garage reached from the career menu. Key sequences change tire, engine
 * and brake types on the owned first bike and try to change a locked one. The stored tuning is
 * then asserted after OK, after back, and after back following a look at the next bike.
 */
package dormerix.screens;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;

import dormerix.career.CareerState;
import dormerix.core.Game;

import org.junit.Test;

public class GarageTest {
	@Test
	public void tuningChangesOnAnOwnedBikeAndIsKeptOnOk() {
		mainMenu();
		CareerState.resetAll();
		CareerState.selectedLevel = 0;
		Game.exitToMenu();
		press(DOWN, FIRE);
		waitFor(TournamentMenu.class);
		press(FIRE);
		waitFor(CareerMenu.class);
		press(RIGHT, FIRE);
		waitFor(GarageScreen.class);
		// These moves change rows and step values; the assertions after OK give the net result.
		press(DOWN, RIGHT, RIGHT, UP, LEFT, LEFT);
		press(DOWN, DOWN, DOWN, RIGHT);
		press(UP, RIGHT, RIGHT);
		press(DOWN, LEFT, OK);
		waitFor(CareerMenu.class);
		assertEquals(0, CareerState.cars[0].tireType);
		assertEquals(2, CareerState.cars[0].engineType);
		assertEquals(2, CareerState.cars[0].brakeType);
		// Bike 1 is not owned after the reset, so its brake type stays at 2 whatever is pressed.
		assertEquals("a locked bike is not tuned", 2, CareerState.cars[1].brakeType);
		assertEquals(0, CareerState.selectedCar);
		press(RIGHT, FIRE);
		waitFor(GarageScreen.class);
		// Right on the second row raises the engine from 2 to 3, and the assertions show back
		// keeps that change.
		press(DOWN, RIGHT, BACK);
		waitFor(CareerMenu.class);
		assertEquals(0, CareerState.selectedCar);
		assertEquals(3, CareerState.cars[0].engineType);
		press(RIGHT, FIRE);
		waitFor(GarageScreen.class);
		press(UP, RIGHT, BACK);
		waitFor(CareerMenu.class);
		assertEquals("back after a look at the next bike keeps this one's tuning", 3, CareerState.cars[0].engineType);
	}
}
