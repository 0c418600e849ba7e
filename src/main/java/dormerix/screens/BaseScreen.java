/*
 * Base backdrop shared by director screens through inheritance: it fills the screen, draws the
 * optional background sprite, a row of footer tiles and the header image. Two flags let subclasses
 * drop the tiles or the title.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;
import dormerix.ui.Director;

public class BaseScreen  extends Director {
	protected boolean showTitle = true;
	protected boolean showTiles = true;
	
	public void paint() {
		Renderer.setColor(0x343A58);
		Renderer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);

		if ( ImageAssets.menuBackground != null ) {
			Renderer.drawSprite(ImageAssets.menuBackground, Game.screenWidth, Game.screenHeight, 40);
		}

		final int to = Game.screenWidth / ImageAssets.footerImage.getWidth() + 1;

		for (int i = 0; i <= to; ++i) {
			if (showTiles) {
				Renderer.drawSprite(ImageAssets.footerImage, i * ImageAssets.footerImage.getWidth(), Game.screenHeight, 33);
			}
		}

		if (showTitle) {
			if (ImageAssets.headerImage != null) {
				// The header is centered at one sixth of the height minus 15, so a height of 320
				// puts it at y 38.
				Renderer.drawSprite(ImageAssets.headerImage, Game.screenWidth / 2, Game.screenHeight / 6 - 15, 17);
			}
		}
	}
	
	

	public void update () {
	}
	
	public void onHide () {
	}
}
