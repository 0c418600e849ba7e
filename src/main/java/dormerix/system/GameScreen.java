package dormerix.system;

import dormerix.a.Game;
import dormerix.b.Director;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public class GameScreen
        extends GameCanvas {

	public boolean initialized = true;
	public boolean active = true;
	protected boolean updating, rendering, inputEnabled, soundEnabled;
	public static boolean hidden = false;
	public GameScreen() {
		super(false);

		setFullScreenMode(false);
		setFullScreenMode(true);
		Game.pointerEvents = hasPointerEvents();


		Game.pointerEvents = false;

	}

	protected void hideNotify() {

		active = false;
		if (Game.gameState != 3 && Director.getCurrent() != null) {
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


}
