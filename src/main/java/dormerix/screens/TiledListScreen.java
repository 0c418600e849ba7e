/*
 * A scroll screen with the shared tiled backdrop: a solid fill, an optional background sprite and
 * a row of footer tiles, with no header image. Both constructors pass their arguments straight to
 * the scroll screen.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;
import dormerix.ui.Director;
import dormerix.ui.ScrollScreen;

public class TiledListScreen extends ScrollScreen {
	protected boolean showExtra = false;

	public TiledListScreen(int left, int top, int width, int height, boolean bordered, int itemCount, boolean scrollable, Director returnScreen) {
		super( left,  top,  width,  height,  bordered,  itemCount,  scrollable, returnScreen);

	}

	public TiledListScreen(int left, int top, int width, int height, boolean bordered) {
		super( left,  top,  width,  height,  bordered);

	}

	public final void paint() {

		Renderer.setColor(0x343A58);
		Renderer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
		
		if ( ImageAssets.menuBackground != null ) {
			Renderer.drawSprite(ImageAssets.menuBackground, Game.screenWidth, Game.screenHeight, 40);
		}

		// The footer image is drawn without a null check, so it must be loaded before the first
		// paint; the inclusive loop draws to + 1 tiles.
		int to = Game.screenWidth / ImageAssets.footerImage.getWidth() + 1;

		for (int i = 0; i <= to; ++i) {
			Renderer.drawSprite(ImageAssets.footerImage, i * ImageAssets.footerImage.getWidth(), Game.screenHeight, 33);
		}
	} 					
	public final void onHide() {
			
	}
}
