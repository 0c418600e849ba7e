/*
 * Drives a race screen. init restores the career, achievements and registry, seeds Rng and lays
 * out touch buttons. load is then called repeatedly, one step per call, to open the level stream,
 * parse it into RaceState.track and set up the race screen. finish shows a new PlayScreen, starts
 * the race and closes the stream. Per frame, update and render delegate to RaceState, while touch
 * and key input set vehicles[0].steerInput to -1, 0 or 1 and the static brakeHeld flag.
 */
package dormerix.career;

import dormerix.core.Bounds;
import dormerix.core.Game;
import dormerix.core.Log;
import dormerix.core.Rng;
import dormerix.core.Target;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.ui.Director;
import dormerix.screens.PlayScreen;
import dormerix.system.Resources;
import dormerix.camera.Camera;

import java.io.DataInputStream;
import java.io.InputStream;

public final class GameplayScreen extends Camera {
	private DataInputStream loadStream = null;
	private int loadStep = 0;
	/**
	 * Static, so the touch and key handlers share one brake state.
	 */
	public static boolean brakeHeld = false;
	/**
	 * Null without pointer events; slots 0 to 3 hold the left, right, accelerate and brake images.
	 */
	private SpriteSheet[] touchButtons;
	private int touchFlag;
	private int leftButtonY;
	private int rightButtonX;
	private int rightButtonY;
	private int brakeButtonX;
	private int brakeButtonY;

	/**
	 * Initializes and prepares everything necessary for gameplay.
	 * Also sets up the optional touch control buttons.
	 *
	 * @return The current game mode (RaceState.getMode()).
	 */
	public final int init() {
		CareerState.resetAll();
		CareerState.load();
		Achievements.load();
		Registry.init();
		Rng.reset();
		// The cast happens before the remainder, so the seed can be negative, anywhere from -999
		// to 999.
		Rng.seed((int) System.currentTimeMillis() % 1000);
		if (Game.pointerEvents) {
			this.touchButtons = new SpriteSheet[4];
			this.touchButtons[0] = ImageLoader.load("/Touch_left.png");
			this.touchButtons[1] = ImageLoader.load("/Touch_right.png");
			this.touchButtons[2] = ImageLoader.load("/Touch_accel.png");
			this.touchButtons[3] = ImageLoader.load("/Touch_Brake.png");
			this.touchFlag = 0;
			// Left and right buttons sit 20 pixels above three quarters of the screen height, e.g.
			// 240 - 20 = 220 on a 320-pixel screen; the right one is flush with the right edge.
			this.leftButtonY = 3 * Game.screenHeight / 4;
			this.leftButtonY -= 20;
			this.rightButtonX = Game.screenWidth - this.touchButtons[1].getWidth();
			this.rightButtonY = this.leftButtonY;
			this.brakeButtonX = Game.screenWidth / 5;
			this.brakeButtonY = Game.screenHeight - 2 * this.touchButtons[3].getHeight();
			// Leftover layout computations; the results are not used.
			int scratch = Game.screenWidth - this.touchButtons[2].getWidth();
			scratch = this.rightButtonY;
			scratch = this.touchButtons[1].getWidth() - 10;
		} else {
			this.touchButtons = null;
		}

		return RaceState.getMode();
	}

	/**
	 * Clearing the stream and step makes the next load call start again at step 0.
	 */
	public final int reset() {
		ImageLoader.releaseAll();
		ImageLoader.release("/gameplay/black.png");
		this.loadStream = null;
		this.loadStep = 0;
		return 1;
	}

	// Loads the level in steps; each call advances by one step.
	public final int load(String path) {
		try {
			// Each call returns 1 after one step and keeps returning 1 once loadStep reaches 4, so
			// the caller decides when to stop; a missing resource returns 0 with loadStep still 0,
			// so a retry reopens it.
			if (this.loadStep == 0) {
				Object unused = null;
				InputStream stream;
				if ((stream = Resources.open(path)) == null) {
					return 0;
				}

				this.loadStream = new DataInputStream(stream);
				System.out.println("Open " + path + " ok...");
				this.loadStep = 1;
			} else if (this.loadStep == 1) {
				// Without a stream the track is not built, yet the step still advances.
				if (this.loadStream != null) {
					RaceState.track = new GameConfig();
					RaceState.track.load(this.loadStream);
					System.out.println("Loading " + path + " ok...");
				}

				this.loadStep = 2;
			} else if (this.loadStep == 2) {
				DataInputStream stream = this.loadStream;
				RaceState.initScreen();
				this.loadStep = 3;
				System.out.println("Load1 " + path + " ok...");
			} else if (this.loadStep == 3) {
				this.loadStep = 4;
			}

			return 1;
		} catch (Exception e) {
			Log.write(16, "Engine loading error!!!");
			System.out.println("stepLoading ERROR !!!!!!!");
			return 0;
		}
	}

	public final int finish(String path) {
		// The play screen is shown and the game started before the race begins; the stream is
		// closed last.
		RaceState.playScreen = new PlayScreen();
		Director.show(RaceState.playScreen);
		Game.state = 4;
		Game.startGame();
		DataInputStream stream = this.loadStream;
		RaceState.startRace();

		try {
			this.loadStream.close();
		} catch (Exception e) {
			Log.write(16, "Engine loading error!!!");
			System.out.println("endLoading ERROR !!!!!!!");
			return 1;
		}

		System.out.println("EndLoading " + path + " ok...");
		return 1;
	}

	public final void update(long time) {
		RaceState.update((int) time);
	}

	public final void render() {
		try {
			RaceState.render();
			// Buttons are drawn only during phase 1; the accelerate image is loaded but not drawn
			// here.
			if (Game.pointerEvents && this.touchButtons[0] != null && RaceState.phase == 1) {
				Renderer.drawSprite(this.touchButtons[0], 0, this.leftButtonY, 20);
				Renderer.drawSprite(this.touchButtons[1], this.rightButtonX, this.rightButtonY, 20);
				Renderer.drawSprite(this.touchButtons[3], this.brakeButtonX, this.brakeButtonY, 20);
			}

		} catch (Exception e) {
			Exception error = e;
			e.getMessage();
			System.out.println("run: Exception on drawGamePlay ! " + error.getMessage());
		}
	}

	public final void onPointer(Target touch) {
		try {
			// Action 1 hit-tests left, right and brake in that order and the first hit wins;
			// action 0 clears steering and brake; other actions change nothing.
			if (touch.action == 1) {
				if (touch.x >= 0 && touch.x <= 0 + this.touchButtons[0].getWidth() && touch.y >= this.leftButtonY && touch.y <= this.leftButtonY + this.touchButtons[0].getHeight()) {
					brakeHeld = false;
					RaceState.vehicles[0].steerInput = -1;
					return;
				}

				if (touch.x >= this.rightButtonX && touch.x <= this.rightButtonX + this.touchButtons[0].getWidth() && touch.y >= this.rightButtonY && touch.y <= this.rightButtonY + this.touchButtons[0].getHeight()) {
					brakeHeld = false;
					RaceState.vehicles[0].steerInput = 1;
					return;
				}

				if (touch.x >= this.brakeButtonX && touch.x <= this.brakeButtonX + this.touchButtons[3].getWidth() && touch.y >= this.brakeButtonY && touch.y <= this.brakeButtonY + this.touchButtons[3].getHeight()) {
					RaceState.vehicles[0].steerInput = 0;
					brakeHeld = true;
					return;
				}
			} else if (touch.action == 0) {
				RaceState.vehicles[0].steerInput = 0;
				brakeHeld = false;
			} else {
				int action = touch.action;
			}

		} catch (Exception e) {
			;
		}
	}

	/**
	 * Handles key input for the gameplay screen.
	 * Codes 2 and '4' steer left, 5 and '6' steer right, 6 and '8' hold the brake.
	 *
	 * @param key The key event (pressed/released state and key code).
	 */
	public final void onKey(Bounds key) {
		// Key codes 2 and '4' are distinct values, as are 5 and '6', and 6 and '8'; numeric 6 is a
		// brake code while character '6' steers right.
		if (key.pressed) {
			if (key.keyCode != 2 && key.keyCode != '4') {
				if (key.keyCode != 5 && key.keyCode != '6') {
					if (key.keyCode == 6 || key.keyCode == '8') {
						brakeHeld = true;
					}
				} else {
					RaceState.vehicles[0].steerInput = 1;
				}
			} else {
				RaceState.vehicles[0].steerInput = -1;
			}

			if (!Game.pointerEvents && Director.getCurrent() == null) {
				return;
			}
		} else {
			// Releasing either steering key zeroes steering, even if the other direction's key is
			// still held.
			if (key.keyCode == 2 || key.keyCode == '4') {
				RaceState.vehicles[0].steerInput = 0;
			} else if (key.keyCode == 5 || key.keyCode == '6') {
				RaceState.vehicles[0].steerInput = 0;
			}

			if (key.keyCode != '2') {
				if (key.keyCode == 6 || key.keyCode == '8') {
					brakeHeld = false;
				}
			}
		}

	}
}
