package dormerix.screens;

import dormerix.career.CareerState;
import dormerix.career.RaceState;
import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Control;
import dormerix.ui.Director;
import dormerix.ui.ImageButton;
import dormerix.ui.TitleLabel;

public final class CarSelectMenu extends StatusScreen {
	private int chosen;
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
		this.setSoftKeys(ImageAssets.softkeyOk, ImageAssets.softkeyOkPressed, ImageAssets.softkeyBack, ImageAssets.softkeyBackPressed);
		this.setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language, "ID_SELECT_CAR")));
		this.lockedImage = ImageLoader.loadImage("/city_locked.png");
		final int y = Game.screenHeight / 2 - ImageAssets.setRightBigAlt.getHeight() / 2;
		final int x = ImageAssets.setLeftBig.getWidth();
		final int x2 = Game.screenWidth - (ImageAssets.setLeftBig.getWidth() << 1);
		this.refresh();
		this.middleBarY = (Game.screenHeight - ImageAssets.footerImage.getHeight() + Game.screenHeight / 2 + this.icon.getHeight() / 2) / 2;
		this.topBarY = (Game.screenHeight / 2 - this.icon.getHeight() / 2) / 2;
		final ImageButton rightButton = new ImageButton(x2, y, ImageAssets.setRightBigAlt, ImageAssets.setRightBigAlt, 101);
		rightButton.setListener(this);
		rightButton.setDirection(1.0f);
		this.addButton(rightButton);
		final ImageButton leftButton = new ImageButton(x, y, ImageAssets.setLeftBig, ImageAssets.setLeftBig, 100);
		leftButton.setListener(this);
		leftButton.setDirection(-1.0f);
		this.addButton(leftButton);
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
			Renderer.drawImage(this.icon, Game.screenWidth / 2, Game.screenHeight / 2, 3);
		}
		else {
			Renderer.drawImage(this.lockedImage, Game.screenWidth / 2, Game.screenHeight / 2, 3);
		}
		Renderer.drawImage(this.nameImage, Game.screenWidth - Game.screenWidth / 30, this.topBarY - ImageAssets.menuStrip1.getHeight() / 2, 24);
		TextRenderer.draw(this.nameText, Game.screenWidth - Game.screenWidth / 30, this.topBarY - ImageAssets.menuStrip1.getHeight() / 2 + this.nameImage.getHeight(), 24, 0);
	}
	@Override
	public final boolean back() {
		if (RaceState.gameMode == 1) {
			Director.show(new CarSelectScreen());
		}
		else if (RaceState.gameMode == 0) {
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
			RaceState.laneIndex = RaceState.laneIndexes[this.index];
			RaceState.difficulty = RaceState.laneCounts[this.index];
			Director.show(new LoadingScreen());
		}
		return true;
	}
	public final boolean onLeft() {
		Control control;
		if ((control = this.findControl(100)) != null) {
			control.setPressed(true);
			return true;
		}
		return false;
	}
	public final boolean onRight() {
		Control control;
		if ((control = this.findControl(101)) != null) {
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
			this.resetButtons();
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
		final int n = this.index + 1;
		this.icon = ImageLoader.loadImage(new StringBuffer("/city_").append(n).append("_ico.png").toString());
		this.nameImage = ImageLoader.loadImage(new StringBuffer("/city_").append(n).append("_name.png").toString());
		if (CareerState.levelDone[this.index]) {
			this.setSoftKeys(ImageAssets.softkeyOk, ImageAssets.softkeyOkPressed, ImageAssets.softkeyBack, ImageAssets.softkeyBackPressed);
		}
		else {
			this.setSoftKeys(null, null, ImageAssets.softkeyBack, ImageAssets.softkeyBackPressed);
		}
		this.nameText = Game.digitFont.format(new StringBuffer().append(this.index + 1).append("/").append(CarSelectMenu.CITY_COUNT).toString());
	}
	public final boolean chooseAgain() {
		return this.confirm();
	}
}
