package dormerix.core;

import dormerix.career.CareerState;
import dormerix.career.GameplayScreen;
import dormerix.career.RaceState;
import dormerix.graphics.Renderer;
import dormerix.screens.LanguageMenu;
import dormerix.screens.MainMenuScreen;
import dormerix.screens.SplashScreen;
import dormerix.screens.SoundSetupScreen;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.system.SoundPlayer;
import dormerix.ui.Director;
import dormerix.ui.TitleLabel;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/** The game's hub: screen, state, texts, fonts, sound, the race engine and the main loop. */
public final class Game {
	/**
	 * Screens copy these sizes into their fields when constructed, so later changes reach only
	 * screens made afterwards.
	 */
	public static int screenWidth = 240;
	public static int screenHeight = 320;
	/** 3 menus, 4 race */
	public static int state = 0;
	public static TextResources texts;
	public static GameFont font;
	public static GameFont mediumFont;
	public static boolean pointerEvents = false;
	public static SoundPlayer sound;
	public static GameplayScreen track;
	public static int softLeftKey = -6;
	public static int softRightKey = -7;
	public static boolean running = false;
	public static boolean looping = false;
	public static int difficultyLevel = 0;
	public static int controlMode = 0;
	public static int tabCount = 0;
	public static Director pauseListener = null;
	/** Key (Bounds) and pointer (Target) events waiting for the game thread */
	public static Vector events = new Vector();

	private static long lastTime = 0;
	private static TitleLabel[] labels = {new TitleLabel(""), new TitleLabel("")};
	private static Director[] layers = {new Director()};
	private static TimeText[] timers = {new TimeText()};

	public static long now() {
		return System.currentTimeMillis();
	}

	public static boolean isRotated() {
		return false;
	}

	public static void init() {
		looping = true;
		running = true;
		font = new GameFont(Font.SIZE_SMALL);
		mediumFont = new GameFont(Font.SIZE_MEDIUM);
		texts = TextResources.load("/gameTexts.EEE", OptionsScreen.language);
		sound = new SoundPlayer();
		lastTime = now();
		Director.show(new SplashScreen());
	}

	/** The splash's loading step: images and the race engine with the saved career. */
	public static void loadResources() {
		ImageAssets.loadImages();
		track = new GameplayScreen();
		track.init();
	}

	public static void initialize() {
		OptionsScreen.loadSettings();
	}

	public static void start() {
		Director.show(new LanguageMenu());
	}

	public static void applyLanguage() {
		Director.show(new SoundSetupScreen());
	}

	/** One frame: input, the race, the current screen. */
	public static void update() {
		long time = now();
		// Taken before the running check, so a paused frame still moves lastTime on; resume resets
		// it too, and a pause never arrives as one long dt.
		int dt = (int) (time - lastTime);
		lastTime = time;
		if (!running) {
			return;
		}
		// Events go in arrival order. The current screen is fetched per event because a handler
		// may show another screen.
		while (events.size() > 0) {
			Object event = events.elementAt(0);
			events.removeElementAt(0);
			Director screen = Director.getCurrent();
			if (event instanceof Bounds) {
				// While racing, the race sees each event first and the play screen after it.
				if (racing(screen)) {
					track.onKey((Bounds) event);
				}
				if (screen != null) {
					screen.onKey((Bounds) event);
				}
			} else {
				if (racing(screen)) {
					track.onPointer((Target) event);
				}
				if (screen != null) {
					screen.onPointer((Target) event);
				}
			}
		}
		Director screen = Director.getCurrent();
		if (screen == null) {
			return;
		}
		// The race updates and renders before the screen draws, so the screen and its soft keys
		// land on top of the race frame.
		if (racing(screen)) {
			track.update(dt);
			track.render();
			RaceState.playScreen.drawHud();
		}
		screen.onTick(dt);
		// Fetched again because onTick may show another screen or none; only the screen current
		// now is drawn.
		screen = Director.getCurrent();
		if (screen != null) {
			screen.draw();
			repaintNow();
		}
	}

	/** The race runs while its play screen shows, not under the pause menu. */
	private static boolean racing(Director screen) {
		// The state 4 check alone is not enough: the pause menu also runs in state 4 and must not
		// step the race.
		return state == 4 && screen != null && screen == RaceState.playScreen;
	}

	public static void repaintNow() {
		Renderer.refresh();
	}

	public static void pause() {
		running = false;
	}

	public static void resume() {
		running = true;
		// The paused time is not counted as frame time.
		lastTime = now();
	}

	public static void quit() {
		looping = false;
	}

	public static void shutdown() {
		// Settings are saved before the career. Sound may still be null when init never ran.
		OptionsScreen.saveSettings();
		CareerState.save();
		if (sound != null) {
			sound.stopMusic();
		}
	}

	public static boolean hasMusic() {
		return SoundPlayer.isAvailable();
	}

	/** The race has loaded: its music starts and its clock from now. */
	public static void startGame() {
		resetRace();
		sound.playMidi("/galaxy_3.mid");
	}

	/** The race goes on: no key held, no time passed while it stood. */
	public static void resetRace() {
		lastTime = now();
		if (RaceState.vehicles != null) {
			// Clears only the first vehicle's steering, so a key held before the stop does not
			// keep turning it.
			RaceState.vehicles[0].steerInput = 0;
		}
		GameplayScreen.brakeHeld = false;
	}

	/** Drops input that came before the screen. */
	public static void reset() {
		events.removeAllElements();
	}

	public static void exitToMenu() {
		state = 3;
		Director.show(new MainMenuScreen());
		sound.playMidi("/mainmenu.mid");
	}

	public static void releaseRaceResources() {
		sound.stopMusic();
		track.reset();
	}

	public static TitleLabel textAt(int index) {
		// Only indexes 0 and 1 exist; any other throws.
		return labels[index];
	}

	public static Director getLayer(int index) {
		// Only index 0 exists, as for getTimer.
		return layers[index];
	}

	public static TimeText getTimer(int index) {
		return timers[index];
	}
}
