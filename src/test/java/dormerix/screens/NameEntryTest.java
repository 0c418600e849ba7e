/*
 * Drives the on-screen keyboard of the name entry. It clears the default name and is sent back by
 * the name required menu when the name is empty. It then types past the length limit, deletes one
 * letter and confirms the name.
 */
package dormerix.screens;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class NameEntryTest {
	@Test
	public void theKeyboardTypesDeletesLimitsAndAsksForAName() {
		mainMenu();
		press(DOWN, FIRE);
		waitFor(IntroStoryScreen.class);
		press(OK, OK);
		PlayerNameEntry entry = (PlayerNameEntry) waitFor(PlayerNameEntry.class);
		assertEquals("PLAYER", entry.name);
		// Up then left reaches the delete key. Pressed on the untouched default name, it removes
		// the whole name at once.
		press(UP, LEFT, FIRE);
		assertEquals("the first # clears the default name", "", entry.name);
		press(OK);
		waitFor(NameRequiredMenu.class);
		press(OK);
		assertSame(entry, waitFor(PlayerNameEntry.class));
		press(DOWN, RIGHT);
		// Nine presses give only seven letters, so the name is capped at seven characters.
		for (int i = 0; i < 9; i++) {
			press(FIRE);
		}
		assertEquals("AAAAAAA", entry.name);
		press(UP, LEFT, FIRE);
		assertEquals("AAAAAA", entry.name);
		press(OK);
		waitFor(CarSelectScreen.class);
		assertEquals("AAAAAA", PlayerNameEntry.playerName);
	}
}
