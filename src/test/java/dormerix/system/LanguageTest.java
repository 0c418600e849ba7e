/*
 * Checks language choice and text lookup. Picking the eighth language must set both language
 * fields and make later texts differ from language 0. A key missing from the texts is shown as the
 * key itself.
 */
package dormerix.system;

import static dormerix.system.Phone.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import dormerix.core.Game;
import dormerix.core.TextResources;
import dormerix.screens.LogoScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.SoundSetupScreen;

import org.junit.Test;

public class LanguageTest {
	@Test
	public void theChosenLanguageShowsEveryLaterText() {
		launch();
		// Seven downs from the top select entry 7, the index the assertions expect.
		press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, FIRE);
		waitFor(SoundSetupScreen.class);
		assertEquals(7, OptionsScreen.language);
		assertEquals(7, TextResources.currentLanguage);
		assertEquals("Türkçe", Game.texts.get(7, "TID_LANGUAGE_TURKISH"));
		// Language 0 is loaded afresh so the comparison shows the chosen language really replaced
		// this text.
		assertNotEquals(TextResources.load("/gameTexts.EEE", 0).get(0, "TID_FREE_RACE"), Game.texts.get(7, "TID_FREE_RACE"));
		press(OK);
		waitFor(LogoScreen.class);
		press(FIRE);
		waitFor(MainMenuScreen.class);
	}

	@Test
	public void aMissingKeyShowsTheKey() {
		assertEquals("NO_SUCH_KEY", TextResources.load("/gameTexts.EEE", 2).get(2, "NO_SUCH_KEY"));
	}
}
