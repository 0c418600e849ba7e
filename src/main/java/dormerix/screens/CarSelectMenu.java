/*
 * Carousel that browses fifteen cities. It shows the current city's icon, its name image and an
 * index such as 3/15, with arrow buttons on both sides. Keys or buttons step the index with
 * wrap-around, and refresh reloads the images and soft keys for the new city. Cities whose
 * CareerState.levelDone entry is false are drawn with a locked image and cannot be confirmed;
 * confirming an unlocked one writes the track choice into RaceState and starts loading.
 */
package dormerix.screens;

import dormerix.career.CareerState;
import dormerix.career.RaceState;
import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Widget;
import dormerix.ui.Director;
import dormerix.ui.Button;
import dormerix.ui.TitleLabel;

public final class CarSelectMenu extends StatusScreen {
	private int chosen;
	/**
	 * Number of cities; CareerState.levelDone, RaceState.laneIndexes and RaceState.laneCounts are
	 * read at indexes 0 to CITY_COUNT - 1.
	 */
	private static int CITY_COUNT;
	private int index;
	private SpriteSheet icon;
	private SpriteSheet nameImage;
	private SpriteSheet lockedImage;
	private String nameText;

	static {
		CarSelectMenu.CITY_COUNT = 15;
	}
	public CarSelectMenu() {
		super();
		this.index = 0;
		this.showHeaderBar = false;
		this.showFooterBar = false;
		this.showTitle = false;
		this.showBackground = true;
		this.index = (this.chosen = 0);
		this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
		this.setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "ID_SELECT_CAR")));
		this.lockedImage = ImageLoader.load("/city_locked.png");
		// The arrow buttons are vertically centred; the left one sits one arrow width in and the
		// right one two widths from the right edge, e.g. screen width 240 and arrow width 20 give
		// x 20 and 200.
		final int y = Game.screenHeight / 2 - ImageAssets.setRightBigAlt.getHeight() / 2;
		final int x = ImageAssets.setLeftBig.getWidth();
		final int x2 = Game.screenWidth - (ImageAssets.setLeftBig.getWidth() << 1);
		// refresh must run here because the bar positions below use the icon height.
		this.refresh();
		// middleBarY is midway between the icon's bottom and the footer's top, and topBarY is
		// midway between the screen top and the icon's top; with screen height 320, footer 30 and
		// icon 100, these are 250 and 55.
		this.middleBarY = (Game.screenHeight - ImageAssets.footerImage.getHeight() + Game.screenHeight / 2 + this.icon.getHeight() / 2) / 2;
		this.topBarY = (Game.screenHeight / 2 - this.icon.getHeight() / 2) / 2;
		// Ids 100 and 101 match the key codes that handleKey maps to prev and next.
		final Button rightButton = new Button(x2, y, ImageAssets.setRightBigAlt, ImageAssets.setRightBigAlt, 101);
		rightButton.setListener(this);
		rightButton.setDirection(1.0f);
		this.add(rightButton);
		final Button leftButton = new Button(x, y, ImageAssets.setLeftBig, ImageAssets.setLeftBig, 100);
		leftButton.setListener(this);
		leftButton.setDirection(-1.0f);
		this.add(leftButton);
	}
	@Override
	public final void layout() {
	}
	@Override
	public final void scrollBy(int n) {
		this.scrollOffset += n;
	}
	@Override
	public final void update() {
		if (CareerState.levelDone[this.index]) {
			Renderer.drawSprite(this.icon, Game.screenWidth / 2, Game.screenHeight / 2, 3);
		}
		else {
			Renderer.drawSprite(this.lockedImage, Game.screenWidth / 2, Game.screenHeight / 2, 3);
		}
		Renderer.drawSprite(this.nameImage, Game.screenWidth - Game.screenWidth / 30, this.topBarY - ImageAssets.menuStrip1.getHeight() / 2, 24);
		TextUtils.draw(this.nameText, Game.screenWidth - Game.screenWidth / 30, this.topBarY - ImageAssets.menuStrip1.getHeight() / 2 + this.nameImage.getHeight(), 24, 0);
	}
	@Override
	public final boolean onBack() {
		// Back goes to the screen for the current player slot; for any other slot value no screen
		// is shown, but the key still counts as handled.
		if (RaceState.playerSlot == 1) {
			Director.show(new CarSelectScreen());
		}
		else if (RaceState.playerSlot == 0) {
			Director.show(new PlayerNameEntry());
		}
		return true;
	}
	@Override
	public final boolean confirm() {
		// locked cities cannot be chosen
		if (CareerState.levelDone[this.index]) {
			this.chosen = this.index;
			RaceState.sliderPos = this.index;
			RaceState.trackIndex = RaceState.laneIndexes[this.index];
			RaceState.difficulty = RaceState.laneCounts[this.index];
			Director.show(new LoadingScreen());
		}
		return true;
	}
	public final boolean moveLeft() {
		Widget control;
		if ((control = this.findWidget(100)) != null) {
			control.setPressed(true);
			return true;
		}
		return false;
	}
	public final boolean moveRight() {
		Widget control;
		if ((control = this.findWidget(101)) != null) {
			control.setPressed(true);
			return true;
		}
		return false;
	}
	@Override
	public final boolean handleKey(int key, boolean auto) {
		if (super.handleKey(key, auto)) {
			return true;
		}
		if (!auto) {
			this.refreshSelection();
			if (key == 100) {
				this.prev();
				return true;
			}
			if (key == 101) {
				this.next();
				return true;
			}
		}
		return false;
	}
	public final boolean next() {
		if (++this.index >= CarSelectMenu.CITY_COUNT) {
			this.index = 0;
		}
		this.refresh();
		return true;
	}
	public final boolean prev() {
		if (--this.index < 0) {
			this.index = CarSelectMenu.CITY_COUNT - 1;
		}
		this.refresh();
		return true;
	}
	private void refresh() {
		// Image files are numbered from 1 while index starts at 0, so index 0 loads
		// /city_1_ico.png.
		final int n = this.index + 1;
		this.icon = ImageLoader.load(new StringBuffer("/city_").append(n).append("_ico.png").toString());
		this.nameImage = ImageLoader.load(new StringBuffer("/city_").append(n).append("_name.png").toString());
		if (CareerState.levelDone[this.index]) {
			this.setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
		}
		else {
			// Locked cities get no OK soft key, which matches confirm ignoring them.
			this.setSoftKeys(null, null, ImageAssets.backButton, ImageAssets.backButtonSelected);
		}
		this.nameText = Game.font.translate(new StringBuffer().append(this.index + 1).append("/").append(CarSelectMenu.CITY_COUNT).toString());
	}
	public final boolean selectKey() {
		return this.confirm();
	}
}
