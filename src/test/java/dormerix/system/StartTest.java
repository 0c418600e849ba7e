/*
 * Starts at the main menu in English, checks its highlight moves with wrap-around, and opens the
 * first entry's bike choice.
 */
package dormerix.system;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;

import dormerix.core.Game;
import dormerix.screens.CarSelectScreen;
import dormerix.screens.MainMenuScreen;

import org.junit.Test;

public class StartTest {
	@Test
	public void splashLanguageSoundAndLogoLeadToTheMainMenuWhoseHighlightMoves() {
		MainMenuScreen menu = mainMenu();
		assertEquals(3, Game.state);
		assertEquals("Free race", Game.texts.get(OptionsScreen.language, "TID_FREE_RACE"));
		press(DOWN);
		assertEquals(1, menu.selectedIndex);
		// From entry 1, two ups pass entry 0 and wrap to the last entry, 4.
		press(UP, UP);
		assertEquals(4, menu.selectedIndex);
		press(DOWN, FIRE);
		waitFor(CarSelectScreen.class);
	}
}
