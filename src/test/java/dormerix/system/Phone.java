package dormerix.system;

import static org.junit.Assert.assertTrue;

import dormerix.core.Game;
import dormerix.screens.LanguageMenu;
import dormerix.screens.LogoScreen;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.SoundSetupScreen;
import dormerix.ui.Director;

import org.microemu.app.Headless;

/** The game run by MicroEmulator without a window, as its Headless does; a test presses its keys. */
public final class Phone {
	public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, OK = -6, BACK = -7;

	/** Starts the MIDlet and waits for the language menu after the splash. */
	public static LanguageMenu launch() {
		Headless.main(new String[] {"--usesystemclassloader", "dormerix.system.Application"});
		return (LanguageMenu) waitFor(LanguageMenu.class);
	}

	/** The main menu; on the first call the game starts in English with the sound off. */
	public static MainMenuScreen mainMenu() {
		// While gameData is null the MIDlet is launched. Otherwise the running game is reused and
		// sent to the menu if it shows another screen.
		if (Application.gameData == null) {
			launch();
			press(FIRE);
			waitFor(SoundSetupScreen.class);
			// BACK on the sound setup is what leaves the sound off.
			press(BACK);
			waitFor(LogoScreen.class);
			press(FIRE);
		} else if (!(Director.getCurrent() instanceof MainMenuScreen)) {
			Game.exitToMenu();
		}
		return (MainMenuScreen) waitFor(MainMenuScreen.class);
	}

	/** Presses and releases each key as the canvas gets it, and lets the game take them. */
	public static void press(int... keys) {
		for (int key : keys) {
			hold(key, true);
			hold(key, false);
		}
	}

	public static void hold(int key, boolean down) {
		if (down) {
			Application.gameData.keyPressed(key);
		} else {
			Application.gameData.keyReleased(key);
		}
		// Waits up to 5 s for the game to take the event, and a queue that never empties does not
		// fail here. The extra 60 ms gives the game time to act on it.
		long end = System.currentTimeMillis() + 5000;
		while (!Game.events.isEmpty() && System.currentTimeMillis() < end) {
			sleep(5);
		}
		sleep(60);
	}

	public static Director waitFor(Class<?> screen) {
		// After 20 s the assert below fails, naming the screen actually shown.
		long end = System.currentTimeMillis() + 20000;
		while (!screen.isInstance(Director.getCurrent()) && System.currentTimeMillis() < end) {
			sleep(20);
		}
		assertTrue("expected " + screen.getSimpleName() + ", the game shows " + Director.getCurrent(), screen.isInstance(Director.getCurrent()));
		return Director.getCurrent();
	}

	/** A private field of a screen, to check what it shows. */
	public static Object field(Object screen, String name) {
		// getDeclaredField sees only the class's own fields, so inherited ones are looked up in
		// each superclass.
		for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
			try {
				java.lang.reflect.Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(screen);
			} catch (NoSuchFieldException e) {
				continue;
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	public static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
