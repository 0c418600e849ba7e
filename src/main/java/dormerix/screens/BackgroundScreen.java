/*
 * Paints a list screen's backdrop: a solid fill, an optional background sprite at the bottom-right
 * coordinates, then footer tiles across the bottom; update defers to the list's own logic.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;
import dormerix.ui.ListScreen;

public class BackgroundScreen extends ListScreen {

	public BackgroundScreen (int key, boolean compact) {
		// the arguments are ignored
		super (0, false);
	}

	public final void paint() {

		Renderer.setColor(0x343A58);
		Renderer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		
		if ( ImageAssets.menuBackground != null ) {
			Renderer.drawSprite(ImageAssets.menuBackground, Game.screenWidth, Game.screenHeight, 40);
		}

		// The inclusive loop draws to + 1 tiles; a width of 240 with 50-wide tiles gives to = 5,
		// so six tiles reach x 300 and leave no gap at the right edge.
		int to = Game.screenWidth / ImageAssets.footerImage.getWidth() + 1;

		for (int i = 0; i <= to; ++i) {
			Renderer.drawSprite(ImageAssets.footerImage, i * ImageAssets.footerImage.getWidth(), Game.screenHeight, 33);
		}
	}

	public final void onHide() {
	}

	@Override
	public final void update() {
		super.update();
	}

}
