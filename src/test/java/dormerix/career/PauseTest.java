/*
 * Walks through every pause-menu entry in one race: resuming, restarting through the loading
 * screen, the controls help, the options, and leaving to the main menu.
 */
package dormerix.career;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import dormerix.camera.Camera;
import dormerix.core.Game;
import dormerix.screens.AbortGameDialog;
import dormerix.screens.AbortGameMenu;
import dormerix.screens.CarSelectMenu;
import dormerix.screens.ControlsHelpScreen;
import dormerix.screens.LoadingScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.PauseMenu;
import dormerix.screens.PlayScreen;
import dormerix.system.OptionsScreen;

import org.junit.Test;

public class PauseTest {
	@Test
	public void thePauseMenuResumesRestartsHelpsOptionsAndLeaves() {
		mainMenu();
		press(FIRE, OK);
		waitFor(CarSelectMenu.class);
		press(OK);
		waitFor(PlayScreen.class);
		press(BACK);
		waitFor(PauseMenu.class);
		// The camera is expected to be active while paused and inactive again once the race
		// resumes.
		assertTrue(Camera.active);
		press(FIRE);
		waitFor(PlayScreen.class);
		assertFalse(Camera.active);
		press(BACK, DOWN, FIRE);
		waitFor(AbortGameMenu.class);
		press(OK);
		// A restart passes through LoadingScreen before the play screen returns.
		waitFor(LoadingScreen.class);
		waitFor(PlayScreen.class);
		press(BACK, DOWN, DOWN, FIRE);
		waitFor(ControlsHelpScreen.class);
		press(BACK);
		waitFor(PauseMenu.class);
		press(DOWN, DOWN, DOWN, FIRE);
		waitFor(OptionsScreen.class);
		press(BACK);
		waitFor(PauseMenu.class);
		press(UP, FIRE);
		waitFor(AbortGameDialog.class);
		press(OK);
		waitFor(MainMenuScreen.class);
		// Leaving sets Game.state back to 3, the menu state.
		assertEquals(3, Game.state);
	}
}
