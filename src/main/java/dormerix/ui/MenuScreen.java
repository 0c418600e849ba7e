/*
 * Shows text items centred on button images and scrolls so the highlighted item stays between a
 * quarter of the screen height and the footer. moveUp and moveDown wrap around the ends, and
 * confirm passes 1000 plus the index to handleKey.
 */
package dormerix.ui;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.ImageAssets;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** A list of text items; up and down move the highlight, OK sends the item's code 1000 + index. */
public class MenuScreen extends Director {
	private Vector items = new Vector();
	public int selectedIndex = 0;
	public int listLeft;
	public int listTop;
	public int scrollTop;
	public int rowHeight;
	public boolean showHeader = true;

	public MenuScreen() {
		rowHeight = Math.max(Game.font.getHeight(), ImageAssets.buttonGrey.getHeight()) + 4;
		layout();
	}

	public void addItem(String text) {
		items.addElement(text);
	}

	public void clearItems() {
		items.removeAllElements();
	}

	/** Places the list under the header. */
	public void layout() {
		listTop = Game.screenHeight / 4;
		scrollTop = listTop;
	}

	public void update() {
		int bottom = Game.screenHeight - ImageAssets.footerImage.getHeight();
		int selectedY = scrollTop + selectedIndex * rowHeight;
		// Scrolls only as far as needed: a row ending below the footer moves the list up by the
		// overflow, and one starting above listTop moves it down.
		if (selectedY + rowHeight > bottom) {
			scrollTop -= selectedY + rowHeight - bottom;
		} else if (selectedY < listTop) {
			scrollTop += listTop - selectedY;
		}
		for (int i = 0; i < items.size(); i++) {
			int y = scrollTop + i * rowHeight + rowHeight / 2;
			// Visibility is judged by each row's centre, so a row cut off at either edge can still
			// be drawn.
			if (y < listTop || y > bottom) {
				continue;
			}
			SpriteSheet row = i == selectedIndex ? ImageAssets.buttonSelected : ImageAssets.buttonGrey;
			Renderer.drawSprite(row, Game.screenWidth / 2, y, Graphics.HCENTER | Graphics.VCENTER);
			TextUtils.draw((String) items.elementAt(i), Game.screenWidth / 2, y, Graphics.HCENTER | Graphics.VCENTER, 0);
		}
	}

	public boolean moveUp() {
		// Adding the size before subtracting moves 0 to the last item; like moveDown, this needs
		// at least one item because of the modulo.
		selectedIndex = (selectedIndex + items.size() - 1) % items.size();
		return true;
	}

	public boolean moveDown() {
		selectedIndex = (selectedIndex + 1) % items.size();
		return true;
	}

	public boolean confirm() {
		return handleKey(1000 + selectedIndex, false);
	}
}
