/*
 * Adds to the base backdrop up to three horizontal strips, each tiled across the width at a Y set
 * by the subclass, and the career score at the top-left. Subclasses pick the parts they show by
 * setting the flags.
 */
package dormerix.screens;

import dormerix.career.CareerState;
import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;

public class StatusScreen extends BaseScreen {
	protected boolean drawMoney = true ;
	
	protected boolean drawTopBar = false ;
	protected boolean drawMiddleBar = false  ;
	protected boolean drawBottomBar = false  ;
	
	/**
	 * Each bar position defaults to 0, so a bar that is enabled without setting its Y is drawn at
	 * y 0.
	 */
	protected int topBarY ;
	protected int middleBarY;
	protected int bottomBarY;
		
	public final void paint() {
		super.paint() ;
		
		if (drawTopBar) {
			int topY = topBarY;
			int count = Game.screenWidth / ImageAssets.menuStrip1.getWidth();			
			// The inclusive loop draws count + 1 tiles; a width of 240 with 64-wide strips gives a
			// count of 3 and four tiles, which covers the remainder.
			for (int i = 0; i <= count; ++i) {
				Renderer.drawSprite(ImageAssets.menuStrip1, i * ImageAssets.menuStrip1.getWidth(), topY, 6);
			}
		}
		
		if (drawMiddleBar) {
			int mY = middleBarY;
			int count = Game.screenWidth / ImageAssets.menuStrip2.getWidth();
			for (int i = 0; i <= count; ++i) {
				Renderer.drawSprite(ImageAssets.menuStrip2, i * ImageAssets.menuStrip2.getWidth(), mY, 6);
			}
		}
		
		if (drawBottomBar) {
			int bottomY = bottomBarY;
			int count  = Game.screenWidth / ImageAssets.menuStrip3.getWidth();
			
			for (int i = 0; i <= count; ++i) {
				Renderer.drawSprite(ImageAssets.menuStrip3, i * ImageAssets.menuStrip3.getWidth(), bottomY, 6);
			}
		}
		
		if ( drawMoney ) {
			TextUtils.draw(Game.font.translate("$ " + CareerState.getScore()), 1, 1, 0x14, 0);
		}
	}
	
	
	/**
	 * Returns the height of menuStrip1, which is the thickness of a bar.
	 */
	protected static int barWidth () {
		return ImageAssets.menuStrip1.getHeight();
	}

}
