/*
 * Covers the options menu: sound toggling, the credits dialog and the career reset with both back
 * and OK. It also checks that saved settings are read back, and that the help screen opens from
 * the main menu and returns.
 */
package dormerix.system;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import dormerix.career.CareerState;
import dormerix.core.Game;
import dormerix.screens.ControlsHelpScreen;
import dormerix.screens.CreditsDialog;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.ResetAppMenu;

import org.junit.Test;

public class MenusTest {
	@Test
	public void optionsFlipTheSoundShowCreditsAndResetTheCareer() {
		mainMenu();
		press(DOWN, DOWN, FIRE);
		waitFor(OptionsScreen.class);
		// The game starts with sound off, so the first fire turns it on; this also leaves a
		// Configuration record in storage.
		press(FIRE);
		assertTrue(OptionsScreen.soundOn);
		assertTrue(Game.sound.isEnabled());
		assertNotNull(DataStore.open("Configuration"));
		press(FIRE);
		assertFalse(Game.sound.isEnabled());
		press(DOWN, FIRE);
		waitFor(CreditsDialog.class);
		press(BACK);
		waitFor(OptionsScreen.class);
		// A level is set only so the reset menu's effect is visible: back keeps it and OK clears
		// it.
		CareerState.selectedLevel = 5;
		press(DOWN, DOWN, FIRE);
		waitFor(ResetAppMenu.class);
		press(BACK);
		waitFor(OptionsScreen.class);
		assertTrue(CareerState.hasSelectedLevel());
		press(DOWN, DOWN, FIRE);
		waitFor(ResetAppMenu.class);
		press(OK);
		waitFor(OptionsScreen.class);
		assertFalse(CareerState.hasSelectedLevel());
		press(BACK);
		waitFor(MainMenuScreen.class);
	}

	@Test
	public void settingsAreReadBackAtTheNextStart() {
		mainMenu();
		// Both values are saved, then overwritten, so they come back only if loadSettings reads
		// them from storage.
		SoundPlayer.volume = 40;
		Game.controlMode = 2;
		OptionsScreen.saveSettings();
		SoundPlayer.volume = 90;
		Game.controlMode = 0;
		assertTrue(OptionsScreen.loadSettings());
		assertEquals(40, SoundPlayer.volume);
		assertEquals(2, Game.controlMode);
	}

	@Test
	public void helpShowsTheControlsAndGoesBack() {
		mainMenu();
		// The fourth main menu entry opens the controls help.
		press(DOWN, DOWN, DOWN, FIRE);
		waitFor(ControlsHelpScreen.class);
		press(BACK);
		waitFor(MainMenuScreen.class);
	}
}
