/*
 * Shows the splash image and a loading text, and starts resource loading on the second frame. Once
 * the accumulated tick time passes 3000, it clears the screen and starts the game.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.Application;
import dormerix.system.GameScreen;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;

public final class SplashScreen extends Director {
	private SpriteSheet splashImage = null;
	private int elapsedTime = 0;
	private int frameCount = 0 ;

	public SplashScreen () {
		splashImage = ImageLoader.load("/splash.png");
		elapsedTime = 0;
	}
	
	public final void paint () {}

	public final void onHide () {}
	
	public final void update () {
		Renderer.setColor (0);
		Renderer.fillRect (0, 0, Game.screenWidth, Game.screenHeight);
		
		// When the image is null it is skipped, and only the text is shown.
		if (splashImage != null) {
			Renderer.drawSprite(splashImage, Game.screenWidth / 2, Game.screenHeight / 2, 3);

		}

		String txt = Game.texts.get (OptionsScreen.language, "ID_LOADING");
		int h = Game.font.getHeight();

		TextUtils.draw (txt, Game.screenWidth / 2, Game.screenHeight
				- h, 33, 0);		

		Game.repaintNow();
		
		frameCount ++ ;
		// The check is an exact match, so loading runs only once, after the first frame has been
		// drawn and pushed with repaintNow.
		if ( frameCount == 2 ) {
			Game.loadResources() ;	
		}			
	}
	
	public final void onTick(int t) {
		elapsedTime += t;
		
		if (elapsedTime > 3000) {
			Director.show(null);
			
			Game.initialize();
			Game.start();
			
			// Music stops when the game screen reports that it is not active.
			if (!((GameScreen) Application.gameData).active)
				Game.sound.stopMusic();
		}
	}
	
}
