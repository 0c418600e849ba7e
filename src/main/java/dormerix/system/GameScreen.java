/*
 * Acts as the game's full-screen canvas and passes its lifecycle and input to the game. Key and
 * pointer callbacks queue Bounds and Target objects on Game.events for the game thread to read.
 * hideNotify pauses the game and stops music, and showNotify resumes it. Application reads the
 * canvas size and off-screen buffer through the accessors.
 */
package dormerix.system;

import dormerix.core.Bounds;
import dormerix.core.Game;
import dormerix.core.Target;
import dormerix.ui.Director;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen
        extends GameCanvas {

	public boolean initialized = true;
	public boolean active = true;
	protected boolean updating, rendering, inputEnabled, soundEnabled;
	public static boolean hidden = false;
	public GameScreen() {
		// false keeps key events flowing to keyPressed and keyReleased.
		super(false);

		setFullScreenMode(false);
		setFullScreenMode(true);
		Game.pointerEvents = hasPointerEvents();


		Game.pointerEvents = false;

	}

	/**
	 * Runs the same pause steps as Application.pauseApp but leaves the update, render, input and
	 * sound flags untouched.
	 */
	protected void hideNotify() {

		active = false;
		if (Game.state != 3 && Director.getCurrent() != null) {
			Director.getCurrent().onPause();
		}

		// Pause game
		Game.pause();
		// Pause the music
		if (Game.sound != null) {
			Game.sound.stopMusic();

		}
		GameScreen.hidden = true;

	}

	protected void showNotify() {
		active = true;
		Game.resume();
		// Cleared on every show, so code reading initialized sees each return to the screen.
		initialized = false;

	}

	public final int getScreenHeight() {
		return getHeight();
	}

	public final int getScreenWidth() {
		return getWidth();
	}

	public final Graphics getCanvasGraphics() {
		return getGraphics();
	}

	public final void flushBuffer() {
		super.flushGraphics();
	}

	public int getGameAction(int i) {
		return super.getGameAction(i);

	}

	public boolean isShown() {
		return super.isShown();

	}

	// the game reads its input on its own thread: arrows and fire as game actions, other keys as they are
	protected void keyPressed(int keyCode) {
		Game.events.addElement(new Bounds(gameKey(keyCode), true));
	}

	protected void keyReleased(int keyCode) {
		Game.events.addElement(new Bounds(gameKey(keyCode), false));
	}

	/**
	 * A negative code that the device maps to a game action is replaced by that action. A code
	 * mapping to 0, and any non-negative code such as 53, passes through unchanged.
	 */
	private int gameKey(int keyCode) {
		int action = keyCode < 0 ? getGameAction(keyCode) : 0;
		return action != 0 ? action : keyCode;
	}

	/**
	 * The first Target argument is 1 while the pointer is down or dragging and 0 on release.
	 */
	protected void pointerPressed(int x, int y) {
		Game.events.addElement(new Target(1, x, y));
	}

	protected void pointerDragged(int x, int y) {
		Game.events.addElement(new Target(1, x, y));
	}

	protected void pointerReleased(int x, int y) {
		Game.events.addElement(new Target(0, x, y));
	}


}
