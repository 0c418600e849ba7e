/*
 * Starts the game as a MIDlet and runs its update loop on a thread of its own. The constructor
 * creates the canvas and records the single instance. startApp sizes the game from the canvas,
 * swapping width and height when rotated, then hands the canvas buffer to the renderer, shows the
 * canvas, calls Game.init and starts run. run calls Game.update every 20 ms while Game.looping
 * holds, then shuts down and ends the MIDlet.
 */
package dormerix.system;

import dormerix.core.Game;

import dormerix.ui.Director;
import dormerix.graphics.Renderer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class Application
        extends MIDlet
        implements Runnable {

	/**
	 * Set by the constructor and cleared by run after notifyDestroyed, so getInstance gives null
	 * before construction and after the loop ends.
	 */
	private static Application instance = null;
	public static GameScreen gameData = null;

	public Application() {

		super();
		instance = this;
		gameData = new GameScreen();
		getProperty("MIDlet-Version", "1.0.2");

	}

	public static Application getInstance() {

		return instance;
	}

	public void startApp() {

		// Once pauseApp or GameScreen.hideNotify has set hidden, a later startApp only clears
		// Game.running and returns, so init and the update thread are not started twice.
		if (GameScreen.hidden) {
			Game.running = false;
			return;
		}
		try {
			Game.screenWidth = gameData.getScreenWidth();
			Game.screenHeight = gameData.getScreenHeight();
			// Example: a 240 by 320 canvas gives a game width of 320 and a height of 240 when
			// rotated.
			if (Game.isRotated()) {
				Game.screenHeight = gameData.getScreenWidth();
				Game.screenWidth = gameData.getScreenHeight();
			}
			Renderer.setGraphics(gameData.getCanvasGraphics());
			Display.getDisplay(this).setCurrent(gameData);
			Game.init();
			Thread t = new Thread(this);
			t.start();


		} catch (Exception ex) {
			System.out.println("Exception on start!" + ex.getMessage());
			ex.printStackTrace();
			// Any failure during start ends the MIDlet.
			notifyDestroyed();
		}
	}

	public void pauseApp() {
		System.out.println("Application.pauseApp() ");
		GameScreen.hidden = true;
		try {
			System.out.println("               !!!!!!11pauseApp() ");
			Game.pause();
		} catch (Exception e) {
		}
		gameData.active = false;
		// Game.state 3 or no current screen skips the screen's onPause.
		if (Game.state != 3 && Director.getCurrent() != null) {
			Director.getCurrent().onPause();
		}
		gameData.inputEnabled =
				gameData.updating =
				gameData.soundEnabled =
				gameData.rendering = false;
		// Sound
		if (Game.sound != null) {

			Game.sound.stopMusic();
		}

		GameScreen.hidden = true;

	}

	public void destroyApp(boolean unconditional) {
		try {
			Game.shutdown();
		} catch (Exception e) {
		}

	}

	public final String getProperty(String name, String defaultValue) {
		String s;

		if ((s = readAppProperty(name)) == null) {
			return defaultValue;
		}
		return s;
	}

	private String readAppProperty(String name) {
		try {
			return super.getAppProperty(name);
		} catch (Exception e) {
			return null;
		}
	}

	public void run() {

		try {


			while (Game.looping) {

				Game.update();
				// The 20 ms sleep limits the loop to about 50 updates a second, less the time
				// update itself takes.
				Thread.sleep(20);

			}


			Game.shutdown();

			instance.notifyDestroyed();
			instance = null;
		} catch (Exception ex) {
			System.out.println("Exception on update thread!"+ex.getMessage());
			ex.printStackTrace();

		}
	}

}
