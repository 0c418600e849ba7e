/*
 * Draws a table below the header image, with an optional title row from headers and then the
 * cells. Each cell is stored as a text and column pair in insertion order, and each is placed by
 * its column's percent width and anchor.
 */
package dormerix.ui;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** A table: column headers and rows of cells. */
public class ListScreen extends Director {
	public Vector columns = new Vector();
	public Vector headers = new Vector();
	private Vector cells = new Vector();
	public boolean showTitle = false;
	public boolean allowBack = false;

	public ListScreen(int key, boolean compact) {
	}

	public void addCell(String text, int column) {
		cells.addElement(new Object[] {text, new Integer(column)});
	}

	public void clearRows() {
		cells.removeAllElements();
	}

	public void update() {
		int rowHeight = Game.font.getHeight() + 4;
		int y = ImageAssets.headerImage.getHeight() + Game.screenHeight / 6;
		if (showTitle) {
			for (int i = 0; i < headers.size(); i++) {
				drawCell((String) headers.elementAt(i), i, y);
			}
			Renderer.setColor(0xC8C8C8);
			Renderer.fillRect(0, y + rowHeight - 2, Game.screenWidth, 1);
			y += rowHeight;
		}
		for (int i = 0; i < cells.size(); i++) {
			Object[] cell = (Object[]) cells.elementAt(i);
			int column = ((Integer) cell[1]).intValue();
			// Each column-0 cell after the first moves down one row, so each row must begin with
			// its column-0 cell; the first cell stays on the starting line.
			if (column == 0 && i > 0) {
				y += rowHeight;
			}
			drawCell((String) cell[0], column, y);
		}
	}

	private void drawCell(String text, int column, int y) {
		int left = 0;
		for (int i = 0; i < column; i++) {
			left += ((Column) columns.elementAt(i)).widthPercent * Game.screenWidth / 100;
		}
		Column col = (Column) columns.elementAt(column);
		int width = col.widthPercent * Game.screenWidth / 100;
		// Right-anchored text sits 2 pixels inside the right edge, centred text at the middle, and
		// other text 2 pixels from the left; on a 240-wide screen, a 25% column after a 50% one
		// starts at 120 and is 60 wide.
		int x = (col.anchor & Graphics.RIGHT) != 0 ? left + width - 2 : (col.anchor & Graphics.HCENTER) != 0 ? left + width / 2 : left + 2;
		TextUtils.draw(text, x, y, col.anchor | Graphics.TOP, 0);
	}
}
