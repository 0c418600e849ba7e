/*
 * Keeps one current screen in a static field and gives every screen the hooks the game loop calls:
 * onTick for time, draw for a frame, onKey and onPointer for input. Switching screens calls onExit
 * on the old screen before onEnter on the new one. draw paints the subclass's own content first,
 * then the title, the added widgets in order, and the soft-key images on top. Key events become
 * calls to overridable actions (moves, confirm, soft keys) that return whether they used the key,
 * and most base versions return false.
 */
package dormerix.ui;

import dormerix.core.Bounds;
import dormerix.core.Game;
import dormerix.core.Target;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The screen base: holds the current screen, its widgets and soft keys, and turns keys into actions. */
public class Director {
	/**
	 * The screen shown now: null until the first show, and null again after show(null).
	 */
	private static Director current = null;

	public boolean finished = false;
	public int elapsedTime = 0;
	public int tick = 0;
	public int score = 0;
	public int screenId = 0;
	public int scrollOffset = 0;
	public int scrollPos = 0;
	public int scrollLimit = 0;
	/**
	 * The view size and the soft-key row are copied from Game's screen size when the screen is
	 * built, so later changes to Game.screenWidth do not reach a screen that already exists.
	 */
	public int viewWidth = Game.screenWidth;
	public int viewHeight = Game.screenHeight;
	public int rowY = 0;
	public int softKeyY = Game.screenHeight;
	public boolean showLeftSoftKey = true;
	public boolean showRightSoftKey = true;
	public boolean showHeaderBar = true;
	public boolean showFooterBar = true;
	public boolean showBackground = true;
	public boolean showCarInfo = false;

	protected Director listener = null;
	private Vector widgets = new Vector();
	private TitleLabel title = null;
	/**
	 * Indices 0 and 1 hold the left key's normal and pressed images, and 2 and 3 the right key's,
	 * in the order setSoftKeys fills them.
	 */
	private SpriteSheet[] softKeys = new SpriteSheet[4];
	private boolean leftPressed = false;
	private boolean rightPressed = false;

	/**
	 * The new screen is already current when its onEnter runs, so getCurrent inside onEnter
	 * returns it; a null screen leaves no screen current.
	 */
	public static void show(Director screen) {
		if (current != null) {
			current.onExit();
		}
		current = screen;
		if (screen != null) {
			screen.onEnter();
		}
	}

	public static Director getCurrent() {
		return current;
	}

	/** Draws a frame of the screen: its frame, its content, its widgets and its soft keys. */
	public final void draw() {
		// paint and update run first, so the title, widgets and soft keys are drawn over the
		// screen's own content.
		paint();
		update();
		if (title != null) {
			title.draw();
		}
		for (int i = 0; i < widgets.size(); i++) {
			((Widget) widgets.elementAt(i)).draw();
		}
		// Each soft key shows only when its normal image is set; the pressed flag swaps in the
		// next image, for example index 1 instead of 0.
		if (showLeftSoftKey && softKeys[0] != null) {
			Renderer.drawSprite(softKeys[leftPressed ? 1 : 0], 0, softKeyY, Graphics.BOTTOM | Graphics.LEFT);
		}
		if (showRightSoftKey && softKeys[2] != null) {
			Renderer.drawSprite(softKeys[rightPressed ? 3 : 2], Game.screenWidth, softKeyY, Graphics.BOTTOM | Graphics.RIGHT);
		}
	}

	public void paint() {
	}

	public void update() {
	}

	public void onTick(int time) {
		elapsedTime += time;
		// tick counts whole 400 ms steps since the screen began ticking: after 1000 ms it is 2.
		tick = elapsedTime / 400;
	}

	public void onEnter() {
	}

	public void onExit() {
	}

	public void onHide() {
	}

	public void onPause() {
	}

	public void onReset() {
	}

	public void layout() {
	}

	public void scrollBy(int amount) {
		// Adds the amount as it is; scrollLimit is not consulted here.
		scrollPos += amount;
	}

	public void setSoftKeys(SpriteSheet ok, SpriteSheet okPressed, SpriteSheet back, SpriteSheet backPressed) {
		softKeys[0] = ok;
		softKeys[1] = okPressed;
		softKeys[2] = back;
		softKeys[3] = backPressed;
	}

	public void setTitle(TitleLabel title) {
		this.title = title;
	}

	public void setListener(Director listener) {
		this.listener = listener;
	}

	public void add(Widget widget) {
		widgets.addElement(widget);
	}

	/**
	 * The first widget with the id, in the order they were added, is returned; null when no widget
	 * has it.
	 */
	public Widget findWidget(int id) {
		for (int i = 0; i < widgets.size(); i++) {
			Widget widget = (Widget) widgets.elementAt(i);
			if (widget.id == id) {
				return widget;
			}
		}
		return null;
	}

	/** Clears the highlight and the pressed state of every widget. */
	public void refreshSelection() {
		for (int i = 0; i < widgets.size(); i++) {
			Widget widget = (Widget) widgets.elementAt(i);
			widget.selected = false;
			widget.pressed = false;
		}
	}

	public void playClick() {
	}

	/** A key event (the game's key codes: game actions for arrows and fire, raw codes for the rest). */
	public boolean onKey(Bounds event) {
		// Soft keys reach handleEvent on both press and release; a release first clears both
		// pressed flags so the next frame draws the normal images.
		if (event.keyCode == Game.softLeftKey || event.keyCode == Game.softRightKey) {
			if (!event.pressed) {
				leftPressed = rightPressed = false;
			}
			return handleEvent(event);
		}
		// Every other key acts only when it goes down; the switch compares against Canvas
		// game-action constants, so any other code falls through to false.
		if (!event.pressed) {
			return false;
		}
		switch (event.keyCode) {
			case Canvas.UP:
				return moveUp();
			case Canvas.DOWN:
				return moveDown();
			case Canvas.LEFT:
				return moveLeft();
			case Canvas.RIGHT:
				return moveRight();
			case Canvas.FIRE:
				return selectKey();
		}
		return false;
	}

	/** A pointer event. */
	public boolean onPointer(Target event) {
		return false;
	}

	/** The soft keys: pressed shows them pressed, released runs their action. */
	public boolean handleEvent(Bounds event) {
		// A release plays the click hook and then runs the key's action, while a press only marks
		// the key as pressed for drawing.
		if (!event.pressed) {
			playClick();
			if (event.keyCode == Game.softLeftKey) {
				return onSoftLeft();
			}
			if (event.keyCode == Game.softRightKey) {
				// onBack runs only when onCancel returned false.
				return onCancel() || onBack();
			}
		} else {
			if (event.keyCode == Game.softLeftKey) {
				return onSoftLeftPressed();
			} else if (event.keyCode == Game.softRightKey) {
				return onSoftRightPressed();
			}
		}
		return false;
	}

	public boolean onSoftLeftPressed() {
		leftPressed = true;
		return true;
	}

	public boolean onSoftRightPressed() {
		rightPressed = true;
		return true;
	}

	public boolean onSoftLeft() {
		// The left soft key confirms unless a subclass overrides onSoftLeft or
		// defaultSoftKeyAction.
		return defaultSoftKeyAction();
	}

	protected boolean defaultSoftKeyAction() {
		return confirm();
	}

	public boolean onCancel() {
		return false;
	}

	public boolean confirm() {
		return false;
	}

	public boolean onBack() {
		return false;
	}

	public boolean selectKey() {
		// Fire confirms by default, the same way the left soft key does.
		return confirm();
	}

	public boolean moveUp() {
		return false;
	}

	public boolean moveDown() {
		return false;
	}

	public boolean moveLeft() {
		return false;
	}

	public boolean moveRight() {
		return false;
	}

	/** A widget's id or a menu code from 1000 on; false for an activation. */
	public boolean handleKey(int key, boolean repeated) {
		return false;
	}
}
