/*
 * Draws a filled box with optional top and bottom border strips and a list of pre-wrapped lines,
 * clipped to the box less 4 pixels at the top and bottom and shifted up by scrollPos. setText
 * wraps the text and calls layout, which resets the scroll and sets scrollLimit from the lines'
 * total height. Up and down move scrollPos by one small-font line, kept between 0 and scrollLimit.
 * Setting closed makes the next tick show returnScreen.
 */
package dormerix.ui;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** A box with a title and a wrapped text that up and down scroll; a closed box shows its return screen. */
public class ScrollScreen extends Director {
	private int left;
	private int top;
	private int width;
	private int height;
	private boolean bordered;
	private boolean scrollable;
	private Vector lines = new Vector();
	private int headingLines = 0;
	public Director returnScreen = null;
	public boolean closed = false;
	public boolean showScrollArrows = true;

	public ScrollScreen(int left, int top, int width, int height, boolean bordered) {
		this(left, top, width, height, bordered, 0, true, null);
	}

	public ScrollScreen(int left, int top, int width, int height, boolean bordered, int itemCount, boolean scrollable, Director returnScreen) {
		this.left = left;
		this.top = top;
		this.width = width;
		this.height = height;
		this.bordered = bordered;
		this.scrollable = scrollable;
		this.returnScreen = returnScreen;
	}

	/** The box's text: '+' breaks a line, a '\u00ff' ends a heading drawn in the larger font. */
	public void setText(String text) {
		int split = text.indexOf('\u00ff');
		lines = new Vector();
		headingLines = 0;
		if (split >= 0) {
			// Heading lines are wrapped in font 2 and kept first; width - 8 leaves 4 pixels on
			// each side of the centred text.
			lines = TextUtils.wrapText(text.substring(0, split), "+", width - 8, 2);
			headingLines = lines.size();
			text = text.substring(split + 1);
		}
		Vector body = TextUtils.wrapText(text, "+", width - 8, 0);
		for (int i = 0; i < body.size(); i++) {
			lines.addElement(body.elementAt(i));
		}
		layout();
	}

	public void layout() {
		scrollPos = 0;
		// This is the total text height minus the inner height (height - 8). With one 20-pixel
		// heading line, ten 15-pixel lines and a height of 100, that is 20 + 150 - 100 + 8 = 78.
		scrollLimit = Math.max(0, headingLines * Game.mediumFont.getHeight() + (lines.size() - headingLines) * Game.font.getHeight() - height + 8);
	}

	public void update() {
		Renderer.setColor(0x1E2234);
		Renderer.fillRect(left, top, width, height);
		if (bordered) {
			Renderer.setColor(0xC8C8C8);
			Renderer.fillRect(left, top, width, 2);
			Renderer.fillRect(left, top + height - 2, width, 2);
		}
		// The clip keeps scrolled lines inside the inner area; it is reset to the full screen
		// before the arrows are drawn, because they sit outside the box.
		Renderer.setClip(left, top + 4, width, height - 8);
		int y = top + 4 - scrollPos;
		for (int i = 0; i < lines.size(); i++) {
			int font = i < headingLines ? 2 : 0;
			TextUtils.draw((String) lines.elementAt(i), left + width / 2, y, Graphics.HCENTER | Graphics.TOP, font);
			y += (font == 2 ? Game.mediumFont : Game.font).getHeight();
		}
		Renderer.setClip(0, 0, Game.screenWidth, Game.screenHeight);
		if (showScrollArrows && scrollLimit > 0) {
			Renderer.drawSprite(ImageAssets.setUp, left + width / 2, top, Graphics.HCENTER | Graphics.BOTTOM);
			Renderer.drawSprite(ImageAssets.setDown, left + width / 2, top + height, Graphics.HCENTER | Graphics.TOP);
		}
	}

	public void onTick(int time) {
		super.onTick(time);
		// The flag is cleared before show so the switch happens only once; a null returnScreen
		// leaves no screen current.
		if (closed) {
			closed = false;
			show(returnScreen);
		}
	}

	/**
	 * Scrolling steps by the small font height even over heading lines; the return value tells
	 * whether the key counts as used, while the position moves either way.
	 */
	public boolean moveUp() {
		scrollPos = Math.max(0, scrollPos - Game.font.getHeight());
		return scrollable;
	}

	public boolean moveDown() {
		scrollPos = Math.min(scrollLimit, scrollPos + Game.font.getHeight());
		return scrollable;
	}
}
