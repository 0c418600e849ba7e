/*
 * Full-screen page of wrapped text looked up by key. Its only soft key is OK, which returns to the
 * screen given at construction; Back is not handled.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;

import java.util.Vector;

public final class TextScreen extends BaseScreen  {
	private Vector lines;
	private Director previousScreen;

public TextScreen(Director prev, String textKey) {
		super();
		this.showTitle = false;
		this.previousScreen = prev;
		this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, null, null);
		// wrapText receives the text, the '+' separator and the screen width, and the resulting
		// lines are kept for drawing.
		this.lines = TextUtils.wrapText(Game.texts.get(OptionsScreen.language, textKey), "+", Game.screenWidth, 2);
		this.lines.size();
		Game.font.getHeight();
	}
	public final void update() {
		int y0 = Game.screenHeight / 2;
		int lineHeight = Game.font.getHeight();
		Renderer.drawBackground(0, 0, Game.screenWidth, Game.screenHeight);
		// lines are centred vertically around the middle of the screen
		for (int i = 0; i < this.lines.size(); ++i) {
			// The block is centred on mid-screen: with screen height 320, line height 12 and four
			// lines, the rows land at 136, 148, 160 and 172.
			final int lineY = y0 + i * lineHeight - this.lines.size() * lineHeight / 2;
			TextUtils.draw((String)this.lines.elementAt(i), Game.screenWidth / 2, lineY, 17, 2);
		}
	}
	public final boolean confirm() {
		Director.show(this.previousScreen);
		return true;
	}
	public final boolean onBack() {
		return false;
	}
}
