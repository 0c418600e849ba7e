/*
 * Holds a title and draws it centred on both axes, at half the screen width and a sixth of its
 * height, in font 2.
 */
package dormerix.ui;

import dormerix.core.Game;
import dormerix.core.TextUtils;

import javax.microedition.lcdui.Graphics;

/** A screen's title text, centred in the header. */
public class TitleLabel extends Widget {
	private String text;

	public TitleLabel(String text) {
		this.text = text;
		this.x = Game.screenWidth / 2;
		this.y = Game.screenHeight / 6;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void draw() {
		TextUtils.draw(text, x, y, Graphics.HCENTER | Graphics.VCENTER, 2);
	}
}
