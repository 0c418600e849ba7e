/*
 * Draws an image button at its top-left corner, choosing the normal, pressed or disabled image
 * from the Widget state flags, with an optional label centred on that image.
 */
package dormerix.ui;

import dormerix.core.TextUtils;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;

import javax.microedition.lcdui.Graphics;

/** An image button at its top left corner, with an optional label. */
public class Button extends Widget {
	private SpriteSheet image;
	private SpriteSheet pressedImage;
	private SpriteSheet disabledImage;
	private String label = null;
	private float direction = 0.0F;

	public Button(int x, int y, SpriteSheet image, SpriteSheet pressedImage, int id) {
		// Without a separate disabled image, the normal image is also shown when disabled.
		this(x, y, image, pressedImage, image, id);
	}

	public Button(int x, int y, SpriteSheet image, SpriteSheet pressedImage, SpriteSheet disabledImage, int id) {
		this.x = x;
		this.y = y;
		this.image = image;
		this.pressedImage = pressedImage;
		this.disabledImage = disabledImage;
		this.id = id;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setDirection(float direction) {
		this.direction = direction;
	}

	public void draw() {
		// Disabled takes priority over selected or pressed, and a selected button looks pressed.
		SpriteSheet sheet = !enabled ? disabledImage : selected || pressed ? pressedImage : image;
		// A null image draws nothing, not even the label.
		if (sheet == null) {
			return;
		}
		Renderer.drawSprite(sheet, x, y, Graphics.TOP | Graphics.LEFT);
		if (label != null) {
			TextUtils.draw(label, x + sheet.getWidth() / 2, y + sheet.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
		}
	}
}
