/*
 * Holds the shared menu, button, arrow, icon and medal images as static sheets that ImageLoader
 * fills from bundled resources. Every field stays null until loadImages runs, so screens reading
 * them must run after it. Several fields are filled from the same path by separate load calls, and
 * some fields fall back to another loaded sheet when their own file is missing. The method returns
 * true even when some loads give null.
 */
package dormerix.system;

import dormerix.graphics.ImageLoader;
import dormerix.graphics.SpriteSheet;

public final class ImageAssets {

	public static SpriteSheet footerImage = null;
	public static SpriteSheet headerImage = null;
	public static SpriteSheet menuBackground = null;
	public static SpriteSheet menuStrip1 = null;
	public static SpriteSheet menuStrip2 = null;
	public static SpriteSheet menuStrip3 = null;

	public static SpriteSheet backButton = null;
	public static SpriteSheet backButtonSelected = null;
	public static SpriteSheet okButton = null;
	public static SpriteSheet okButtonSelected = null;
	public static SpriteSheet cancelButton = null;
	public static SpriteSheet cancelButtonSelected = null;
	public static SpriteSheet pauseButton = null;
	public static SpriteSheet pauseButtonSelected = null;
	/**
	 * Slots 0, 1 and 2 hold the gold, silver and bronze medals in that order.
	 */
	private static SpriteSheet[] medalImages = new SpriteSheet[3];
	public static SpriteSheet keyboardImage = null;
	public static SpriteSheet keyboardAImage = null;


	public static SpriteSheet setUp = null;
	private static SpriteSheet setUpW = null;
	public static SpriteSheet setUpCopy = null;

	private static SpriteSheet setDownW = null;
	private static SpriteSheet scrollDownW = null;
	public static SpriteSheet setRightBig = null;
	private static SpriteSheet setLeftBigW = null;
	private static SpriteSheet setLeftW = null;



	public static SpriteSheet setRightBigAlt = null;
	private static SpriteSheet setRightW = null;
	public static SpriteSheet setUpIcon = null;
	public static SpriteSheet setDown = null;
	public static SpriteSheet scrollDown = null;
	public static SpriteSheet setLeft = null;
	public static SpriteSheet setRight = null;
	public static SpriteSheet setUpAlt = null;
	public static SpriteSheet setDownAlt = null;

	public static SpriteSheet setLeftBig = null;
	public static SpriteSheet buttonGrey = null;
	public static SpriteSheet buttonSelected = null;

	public static SpriteSheet fpIcon = null;
	public static SpriteSheet cashIcon = null;


	/**
	 * Index 0 holds the unselected sheet and index 1 the selected one, so a selection flag can
	 * pick the sheet by index.
	 */
	public static SpriteSheet[] carSettingsVerticalImagesArray = null;
	public static SpriteSheet[] carSettingsRectangleImagesArray = null;

	/**
	 * Loads the shared menu, button and icon images. Selected variants fall back to the plain image when missing.
	 */
	public static boolean loadImages() {

		backButton = ImageLoader.load("/sb_back.png");
		backButtonSelected = ImageLoader.load("/sb_back_s.png");
		if (backButtonSelected == null) {
			backButtonSelected = backButton;
		}

		okButton = ImageLoader.load("/sb_ok.png");
		okButtonSelected = ImageLoader.load("/sb_ok_s.png");
		if (okButtonSelected == null) {
			okButtonSelected = okButton;
		}

		cancelButton = ImageLoader.load("/sb_cancel.png");
		cancelButtonSelected = ImageLoader.load("/sb_cancel_s.png");
		if (cancelButtonSelected == null) {
			cancelButtonSelected = cancelButton;
		}

		pauseButton = ImageLoader.load("/sb_pause.png");
		pauseButtonSelected = ImageLoader.load("/sb_pause_s.png");
		if (pauseButtonSelected == null) {
			pauseButtonSelected = pauseButton;
		}

		// These two have no fallback, so a missing file leaves the field null.
		buttonSelected = ImageLoader.load("/button_s.png");
		buttonGrey = ImageLoader.load("/button_grey.png");

		setUpIcon = ImageLoader.load("/set_up.png");
		setDown = ImageLoader.load("/set_down.png");
		scrollDown = ImageLoader.load("/scrollDownW.png");
		// scrollDown ends up pointing at the same sheet as setDown.
		scrollDown = setDown;


		//menusStrips
		menuStrip1 = ImageLoader.load("/menu_strip_1.png");
		menuStrip2 = ImageLoader.load("/menu_strip_2.png");
		menuStrip3 = ImageLoader.load("/menu_strip_3.png");
		menuBackground = ImageLoader.load("/menu_background.png");

		footerImage = ImageLoader.load("/footerImage.png");
		headerImage = ImageLoader.load("/header.png");
		fpIcon = ImageLoader.load("/ico_fp.png");
		cashIcon = ImageLoader.load("/ico_cash.png");
		keyboardImage = ImageLoader.load("/keyboard.png");
		keyboardAImage = ImageLoader.load("/keyboard_a.png");
		carSettingsVerticalImagesArray = new SpriteSheet[2];
		carSettingsVerticalImagesArray[0] = ImageLoader.load("/car_settings_grey_vertical.png"); //unselected
		carSettingsVerticalImagesArray[1] = ImageLoader.load("/car_settings_select_vertical.png"); //selected

		carSettingsRectangleImagesArray = new SpriteSheet[2];
		carSettingsRectangleImagesArray[0] = ImageLoader.load("/car_settings_white_rectangle.png"); //unselected
		carSettingsRectangleImagesArray[1] = ImageLoader.load("/car_settings_purple_rectangle.png"); //selected

		// Loaded from the same path as setUpIcon, but by its own call, so it holds the result of
		// that second load.
		setUp=ImageLoader.load("/set_up.png");

		setUpW = ImageLoader.load("/set_upW.png");

		if (setUpW == null) {
			setUpW = setUp;
		}
		// setUpCopy shares the setUpIcon object, not a new load.
		setUpCopy=setUpIcon;
		setDownW = ImageLoader.load("/set_down.png");
		scrollDownW = ImageLoader.load("/scrollDownW.png");
		if (scrollDownW == null) {
			// The W variants fall back in a chain: scrollDownW to setDownW, setLeftW to
			// setLeftBigW and setRightW to setRightBig, so each is null only when both files are
			// missing.
			scrollDownW = setDownW;
		}
		setLeftBigW = ImageLoader.load("/set_left_big.png");
		setLeftW = ImageLoader.load("/set_left.png");

		if (setLeftW == null) {
			setLeftW = setLeftBigW;
		}


		setRightBig = ImageLoader.load("/set_right_big.png");

		setRightW = ImageLoader.load("/set_right.png");
		if (setRightW == null) {
			setRightW = setRightBig;
		}

		// These public arrow fields reload paths already loaded above, each by a separate call,
		// and so do not depend on the private W fields.
		setLeft = ImageLoader.load("/set_left.png");
		setRight = ImageLoader.load("/set_right.png");
		setLeftBig = ImageLoader.load("/set_left_big.png");
		setRightBigAlt = ImageLoader.load("/set_right_big.png");
		setUpAlt = ImageLoader.load("/set_up.png");
		setDownAlt = ImageLoader.load("/set_down.png");



		/*
		 * MedalImages
		 */
		ImageLoader.load("/flag_double.png"); // result is not kept
		// The medals fill the slots in order, and a missing file leaves its slot null.
		medalImages[0] = ImageLoader.load("/gold_medal.png");
		medalImages[1] = ImageLoader.load("/silver_medal.png");
		medalImages[2] = ImageLoader.load("/bronze_medal.png");


		return (true);
	}

}
