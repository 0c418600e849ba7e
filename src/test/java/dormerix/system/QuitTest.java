/*
 * Checks that quitting first asks for confirmation, returns to the main menu on back, and on OK
 * ends the MIDlet so its instance is gone and the game loop stops.
 */
package dormerix.system;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import dormerix.core.Game;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.QuitMenu;

import org.junit.Test;

public class QuitTest {
	@Test
	public void quitAsksAndEndsTheMidlet() {
		mainMenu();
		press(UP, FIRE);
		waitFor(QuitMenu.class);
		press(BACK);
		waitFor(MainMenuScreen.class);
		press(UP, FIRE);
		waitFor(QuitMenu.class);
		press(OK);
		// The MIDlet ends after the key is handled, so the instance is polled for up to 5 seconds
		// before the assertions.
		long end = System.currentTimeMillis() + 5000;
		while (Application.getInstance() != null && System.currentTimeMillis() < end) {
			sleep(20);
		}
		assertFalse(Game.looping);
		assertNull(Application.getInstance());
	}
}
