/*
 * Asks whether to enable sound. The prompt is wrapped into lines and drawn centered; confirm turns
 * sound on, cancel turns it off, and both then move on to the logo screen.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;
import java.util.Vector;

public final class SoundSetupScreen extends StatusScreen {
	private Vector soundOptions  = new Vector();
	
	public SoundSetupScreen () {
		drawMoney = false ;
		
		drawTopBar = false ;
		drawMiddleBar = false  ;
		
		setSoftKeys (ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.cancelButton, ImageAssets.cancelButtonSelected);

		
		soundOptions = TextUtils.wrapText(Game.texts.get(OptionsScreen.language, "SPLASH_ENABLESOUND"), "+",Game.screenWidth, 0);
	
	}
	
	public final void update () {
		int h = Game.font.getHeight();
		int y = Game.screenHeight / 2;

		for (int i = 0; i < soundOptions.size(); i++) {
			// Lines start at mid-height and stack one font height apart.
			TextUtils.draw((String) soundOptions.elementAt(i), viewWidth >> 1, y + i * h, 3, 0);
		}
	}
	
	
	public final boolean confirm () {
		OptionsScreen.soundOn = true ;
		Game.sound.enable();
		
		openNextScreen();
		
		return true ;
	}
	
	public final boolean onCancel () {
		OptionsScreen.soundOn = false ;
		Game.sound.disable();
		
		openNextScreen();
		
		return true ;
	}
	
	private static void openNextScreen () {
		Director.show(new LogoScreen());
	}
	
	
	/**
	 * The left soft key uses the parent's default soft-key handling.
	 */
	public final boolean onSoftLeft () {
		return defaultSoftKeyAction();
	}
	
	/**
	 * Back counts as a yes, so leaving with back enables sound.
	 */
	public final boolean onBack () {
		return confirm();
	}
}
