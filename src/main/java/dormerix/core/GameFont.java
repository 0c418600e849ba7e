package dormerix.core;

import javax.microedition.lcdui.Font;

/** A font the texts are drawn with. */
public final class GameFont {
	public final Font font;

	public GameFont(int size) {
		font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, size);
	}

	/** Converts a text to the characters of this font; the system fonts draw it as it is. */
	public String translate(String text) {
		return text;
	}

	public int getHeight() {
		return font.getHeight();
	}
}
