package dormerix.core;

import dormerix.graphics.Renderer;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** Draws texts and wraps them into lines. */
public final class TextUtils {

	private static GameFont fontAt(int index) {
		return index == 2 ? Game.mediumFont : Game.font;
	}

	/** Draws a text at an anchor (VCENTER allowed) with font 0 or 2. */
	public static void draw(String text, int x, int y, int anchor, int fontIndex) {
		GameFont font = fontAt(fontIndex);
		if ((anchor & Graphics.VCENTER) != 0) {
			anchor = anchor & ~Graphics.VCENTER | Graphics.TOP;
			y -= font.getHeight() / 2;
		}
		if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0) {
			anchor |= Graphics.TOP;
		}
		if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0) {
			anchor |= Graphics.LEFT;
		}
		Renderer.drawString(text, x, y, anchor, font.font);
	}

	/** Splits a text at the separator and wraps each part at the width. */
	public static Vector wrapText(String text, String separator, int width, int fontIndex) {
		GameFont font = fontAt(fontIndex);
		Vector lines = new Vector();
		int from = 0;
		while (from <= text.length()) {
			int to = text.indexOf(separator, from);
			if (to < 0) {
				to = text.length();
			}
			String line = "";
			int start = from;
			while (start < to) {
				int space = text.indexOf(' ', start);
				if (space < 0 || space > to) {
					space = to;
				}
				String word = text.substring(start, space);
				String joined = line.length() == 0 ? word : line + " " + word;
				if (line.length() > 0 && font.font.stringWidth(joined) > width) {
					lines.addElement(line);
					joined = word;
				}
				line = joined;
				start = space + 1;
			}
			lines.addElement(line);
			from = to + separator.length();
		}
		return lines;
	}

	/** A race time in ms as m:ss.cc */
	public static String formatTime(long time) {
		long seconds = time / 1000;
		long hundredths = time % 1000 / 10;
		return seconds / 60 + ":" + (seconds % 60 < 10 ? "0" : "") + seconds % 60 + "." + (hundredths < 10 ? "0" : "") + hundredths;
	}
}
