/*
 * Shows a progress bar while the race track loads, spreading the work over frames. The constructor
 * stops music, picks a hint text by race mode and releases loaded images. Each onTick call adds
 * one to progress, and update draws the bar and runs the load step whose progress value has been
 * reached. At 100 it finalizes the track, sets the game state and marks the screen finished.
 */
package dormerix.screens;

import dormerix.career.RaceState;
import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

public final class LoadingScreen extends StatusScreen {
	private int backColor = -16777216;
	private int barHeight = 30;
	private int barColor = 0x343A58;
	private int barInnerHeight = 22;
	private int progress = 0;
	private int pad = 0;

	public LoadingScreen () {
		this.showTitle = true;
		this.drawTopBar = false;
		this.drawMoney = false;
		this.showTiles = false;

		bottomBarY = Game.screenHeight - ImageAssets.okButton.getHeight() - barHeight - ImageAssets.menuStrip3.getHeight() / 2;
		
		Game.sound.stopMusic();
		progress = 0;
		
		String hintKey = "TID_LOADING_HINT_RACE";
		if ( RaceState.mode == 1 ) {
			hintKey = "TID_LOADING_HINT_14MILE";
		}
		if ( RaceState.mode == 2 ) {
			hintKey = "TID_LOADING_HINT_TIMEATTACK";
		}
		TextUtils.wrapText(Game.texts.get(OptionsScreen.language, hintKey), "+", Game.screenWidth, 0);
		
		ImageLoader.releaseAll ();
	}
	
	public final void onShow () {}

	public final void onHide () {}

	public final void update () {
		final int left = 0;
		final int y = Game.screenHeight - ImageAssets.okButton.getHeight() / 2 - barHeight;
		final int right = Game.screenWidth;
		
		Renderer.setColor (backColor);
		// The frame strips above and below the fill are each (30 - 22) / 2 = 4 pixels high.
		Renderer.fillRect(left, y, right, (barHeight - barInnerHeight) / 2);
		Renderer.fillRect(left, y + barHeight - (barHeight - barInnerHeight) / 2, right, (barHeight - barInnerHeight) / 2);
		
		Renderer.setColor (barColor);		
		int inner = y + (barHeight - barInnerHeight) / 2;
		// The fill width scales progress to the screen width; progress 50 on a 240-wide screen
		// gives 120.
		Renderer.fillRect(left, inner, (int)(progress * (int)(right) / (int)100), barInnerHeight);
		
		TextUtils.draw (Game.texts.get(OptionsScreen.language, "ID_LOADING"), right / 2, inner +  barInnerHeight / 2, 0x3 , 0);
		
		
		// Track files are numbered from one, so a trackIndex of 0 loads /map1.lrs.
		String file = "/map" + (RaceState.trackIndex + 1) +   ".lrs";

		// Each step fires only on an exact progress value, so it runs once: reset at 10, then load
		// at 20, 30, 40 and 50.
		if (progress == 10) {
			Game.track.reset();
		}

		if (progress == 20) {
			Game.track.load(file);
		}

		if (progress == 30) {
			Game.track.load(file);
		}

		if (progress == 40) {
			Game.track.load(file);
		}

		if (progress == 50) {
			Game.track.load(file);
		}

		if (progress >= 100) {
			Game.track.finish(file);
			Game.state = 4 ;
			
			finished = true ;
		}
	}
	
	public final void onTick(int t) {
		progress ++;
	}
	

}
