/*
 * Shows the options menu with a sound toggle, credits and a reset entry, and stores settings in
 * the "Configuration" record. saveSettings writes two booleans, the volume, the profile name, the
 * difficulty and the control mode in a fixed order, and loadSettings must read them back in that
 * same order. runAction matches the chosen index against the item index fields, which rebuildMenu
 * keeps in line with the order it adds items. Sound changes are saved right away, and the menu is
 * rebuilt so its label follows.
 */
package dormerix.system;

import dormerix.core.Game;
import dormerix.core.TextResources;
import dormerix.ui.Director;
import dormerix.career.CareerState;
import dormerix.screens.CreditsDialog;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.PauseMenu;
import dormerix.screens.ResetAppMenu;
import dormerix.screens.TiledMenuScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class OptionsScreen extends TiledMenuScreen

{

	/**
	 * Item index
	 */
	private static int itemSound = 0;
	private static int itemCredits = 1;
	private static int itemReset = 2;

	/**
	 * Sound is enabled
	 */
	public static boolean soundOn = false;

	/**
	 * Stored as the second boolean of the record.
	 */
	private static boolean optionFlag = false;

	/**
	 * Current language
	 */
	public static int language = 0;


	private static String profileName = new String();


	public OptionsScreen()

	{


		Game.texts.get(language, "TID_MAIN_MENU_OPTIONS");

		rebuildMenu();
		setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
	}

	/**
	 * Reloads the text table only when the loaded language differs from the selected one, then
	 * resets all career state in either case.
	 */
	public static void reloadTexts()

	{

		int lang = TextResources.currentLanguage;
		if (lang != language) {
			Game.texts = TextResources.load("/gameTexts.EEE", language);
		}

		CareerState.resetAll();

	}

	public static void resetState() {}




	/**
	 * The first stored boolean is read and dropped, so soundOn keeps its current value. An empty
	 * record leaves every field as it was. Any exception closes the store and returns false.
	 */
	public static boolean loadSettings() {


		DataStore ds = DataStore.open("Configuration");
		DataInputStream input;
		try {
			input = ds.openInput();
			if (input != null && input.available() > 0) {
				// stored sound flag is skipped
				input.readBoolean();
				optionFlag = input.readBoolean();

				SoundPlayer.volume = input.readInt();
				profileName = input.readUTF();
				Game.difficultyLevel = input.readInt();

				Game.controlMode = input.readInt();

			}
			ds.close();
		} catch (Exception ex) {
			if (ds != null) {
				ds.close();
			}
			return (false);
		}
		return (true);
	}

	/**
	 * Only an IOException is caught. It discards the store and returns without passing the error
	 * on.
	 */
	public static void saveSettings() {

		DataStore ds = DataStore.create("Configuration");
		DataOutputStream output;
		try {
			output = ds.openOutput();
			output.writeBoolean(OptionsScreen.soundOn);
			output.writeBoolean(optionFlag);
			output.writeInt(SoundPlayer.volume);
			output.writeUTF(profileName);
			output.writeInt(Game.difficultyLevel);
			output.writeInt(Game.controlMode);
			ds.close();
		} catch (IOException ex) {
			System.out.println("Settings not saved: " + ex.getMessage());
			ds.discard();
			return;
		}
	}


	/**
	 * Rebuild menu lists, reloading the texts if the language has changed
	 */
	private void rebuildMenu()

	{

		// Rebuild strings
		clearItems();

		{

			if (language != TextResources.currentLanguage)

			{
				Game.texts = TextResources.load("/gameTexts.EEE", language);
				Game.texts.get(language, "TID_SETTINGS");
				setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
			}

			// Add the items
			if (Game.sound.isEnabled()) {
				addItem(Game.texts.get(language, "TID_OPTIONS_SOUND_ON"));

			} else {
				addItem(Game.texts.get(language, "TID_OPTIONS_SOUND_OFF"));
			}
			addItem(Game.texts.get(language, "TID_CREDITS"));
			// With Game.state 4 the reset item is not added, and itemReset becomes 1. That equals
			// itemCredits, and since runAction tests credits first, index 1 opens the credits.
			if (Game.state != 4) {
				addItem(Game.texts.get(language, "TID_OPTIONS_RESETAPP_DATA"));
				itemReset = 2;
			} else {
				itemReset = 1;
			}

		}
	}

	public final void runAction(int which)

	{

		// Example: with soundOn true, the music stops, soundOn becomes false, the player is
		// disabled and settings are saved, with no track started. From false it enables the player
		// and starts the menu track if the game has music.
		if (which == itemSound) {
			if (soundOn) {
				Game.sound.stopMusic();
			}
			if (soundOn = !soundOn) {
				Game.sound.enable();
			} else {
				Game.sound.disable();
			}
			saveSettings();
			if (soundOn && Game.hasMusic()) {


				// this will play out menu music, not ingame music
				if (Game.hasMusic()) {
					Game.sound.playMidi("/mainmenu.mid");
				} else {
					Game.sound.playMidi("/galaxy_3.mid");
				}
			}
		} else if (which == itemCredits) {
			Director.show(new CreditsDialog());
			return;
		} else if (which == itemReset) {
			Director.show(new ResetAppMenu());
			return;
		}

		// Only the sound toggle reaches this point, so its label is rebuilt. Credits and reset
		// return early because another screen replaces this one.
		rebuildMenu();
	}

	public final boolean onBack()

	{
		// Any state other than 3 returns to the pause menu, and state 3 returns to the main menu.
		if (Game.state != 3) {
			Director.show(new PauseMenu());
		} else {
			Director.show(new MainMenuScreen());
		}
		return true;
	}

	public final boolean selectKey()

	{
		runAction(selectedIndex);
		return true;
	}

	public final boolean handleKey(int key, boolean released)

	{
		if (released) {
			return super.handleKey(key, released);
		}

		// item actions arrive as codes offset by 1000
		runAction(key - 1000);
		return true;
	}

}
