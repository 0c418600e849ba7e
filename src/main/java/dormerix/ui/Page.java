/*
 * Draws a story page: paint fills the screen black through drawScene, which subclasses can
 * override. update then centres the image at the top and lists the wrapped lines under it, shifted
 * left by scrollX.
 */
package dormerix.ui;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** A page of a story: an image above a wrapped text. */
public class Page extends Director {
	private SpriteSheet image = null;
	private Vector lines = new Vector();
	public int scrollX = 0;

	public void setImage(SpriteSheet image) {
		this.image = image;
	}

	public void setText(String text) {
		// A plus sign forces a line break, and lines wrap at the screen width less 8 pixels.
		lines = TextUtils.wrapText(text, "+", Game.screenWidth - 8, 0);
	}

	public void drawScene() {
		Renderer.setColor(0);
		Renderer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
	}

	public final void paint() {
		drawScene();
	}

	public void update() {
		int y = 8;
		if (image != null) {
			Renderer.drawSprite(image, Game.screenWidth / 2, y, Graphics.HCENTER | Graphics.TOP);
			y += image.getHeight() + 8;
		}
		for (int i = 0; i < lines.size(); i++) {
			TextUtils.draw((String) lines.elementAt(i), Game.screenWidth / 2 - scrollX, y, Graphics.HCENTER | Graphics.TOP, 0);
			y += Game.font.getHeight();
		}
	}
}
