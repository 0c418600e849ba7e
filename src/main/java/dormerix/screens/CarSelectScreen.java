package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
import dormerix.career.CareerState;
import dormerix.career.RaceState;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.ArrowButton;
import dormerix.ui.Control;
import dormerix.ui.Director;

public final class CarSelectScreen extends StatusScreen {
    private int carIndex = 0;
    private SpriteSheet carImage;
    private SpriteSheet carNameImage;
    private String stat1;
    private String stat2;
    private int carY;
    private SpriteSheet lockedImage;
    private String carCountText;
    private static int scrollStep = 40;
    private int scrollOffset = 0;
    private int unusedOffset = 0;
    private int initialCar;
    private String[] carNameKeys = {"ID_KART1_NAME", "ID_KART2_NAME", "ID_KART3_NAME", "ID_KART4_NAME", "ID_KART5_NAME", "ID_KART6_NAME", "ID_KART7_NAME", "ID_KART8_NAME"};

    @Override
    public final void onReset() {
    }

    public CarSelectScreen() {
        this.drawMoney = false;
        this.drawTopBar = true;
        this.drawBottomBar = true;
        this.initialCar = CareerState.selectedPlayer;
        this.carIndex = this.initialCar;
        this.showTitle = false;
        this.scrollOffset = Game.width;
        loadCar();
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
        this.lockedImage = ImageLoader.load("/car_locked.png");
        this.topBarY = ImageAssets.menuStrip1.getHeight();
        this.bottomBarY = (Game.height - (ImageAssets.footerImage.getHeight() * 2)) - (ImageAssets.menuStrip3.getHeight() / 2);
        this.carY = ((this.topBarY + (ImageAssets.menuStrip1.getHeight() / 2) + this.bottomBarY) - (ImageAssets.menuStrip3.getHeight() / 2)) / 2;
        int height = this.carY - (ImageAssets.setRightBigAlt.getHeight() / 2);
        int width = ImageAssets.setLeftBig.getWidth();
        int width2 = Game.width - (ImageAssets.setLeftBig.getWidth() << 1);
        ArrowButton nextButton = new ArrowButton(width2, height, ImageAssets.setRightBigAlt, ImageAssets.setRightBigAlt, 101);
        nextButton.setListener(this);
        nextButton.setDirection(1.0f);
        addControl(nextButton);
        ArrowButton prevButton = new ArrowButton(width, height, ImageAssets.setLeftBig, ImageAssets.setLeftBig, 100);
        prevButton.setListener(this);
        prevButton.setDirection(-1.0f);
        addControl(prevButton);
    }

    @Override
    public final void onTick(int i) {
        this.elapsedTime += i;
        this.scrollOffset -= scrollStep * i;
        if (this.scrollOffset < 0) {
            this.scrollOffset = Game.width;
        }
    }

    @Override
    public final void paint() {
        if (CareerState.isCarOwned(this.carIndex)) {
            Renderer.drawSprite(this.carImage, Game.width / 2, this.carY, 3);
        } else {
            Renderer.drawSprite(this.lockedImage, Game.width / 2, this.carY, 3);
        }
        Renderer.drawSprite(this.carNameImage, Game.width - (Game.width / 30), (this.topBarY - (ImageAssets.menuStrip1.getHeight() / 2)) + 7, 24);
        TextRenderer.drawText(this.carCountText, Game.width - (Game.width / 30), this.topBarY + (ImageAssets.menuStrip1.getHeight() / 2), 40, 0);
        TextRenderer.drawText(this.stat2, Game.width / 20, this.bottomBarY, 6, 0);
        TextRenderer.drawText(this.stat1, Game.width / 20, this.bottomBarY - Game.smallFont.getHeight(), 6, 0);
    }

    @Override
    public final boolean onBack() {
        if (RaceState.playerSlot == 1) {
            CareerState.selectedPlayer = this.initialCar;
            Director.setCurrent(new MainMenuScreen());
        } else if (RaceState.playerSlot == 0) {
            CareerState.selectedCar = this.initialCar;
            Director.setCurrent(new PlayerNameEntry());
        }
        return true;
    }

    @Override
    public final boolean onOk() {
        if (CareerState.isCarOwned(this.carIndex)) {
            CareerState.selectedPlayer = this.carIndex;
            if (RaceState.playerSlot == 0) {
                Director.setCurrent(new CareerMenu());
            } else {
                Director.setCurrent(new CarSelectMenu());
            }
            return true;
        }
        return false;
    }

    public final boolean focusPrevArrow() {
        Control control = findControl(100);
        if (control != null) {
            control.setSelected(true);
            return true;
        }
        return false;
    }

    public final boolean focusNextArrow() {
        Control control = findControl(101);
        if (control != null) {
            control.setSelected(true);
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleButton(int i, boolean z) {
        if (super.handleButton(i, z)) {
            return true;
        }
        if (!z) {
            clearFocus();
            if (i == 100) {
                return prevCar();
            }
            if (i == 101) {
                return nextCar();
            }
            return false;
        }
        return false;
    }

    public final boolean nextCar() {
        this.carIndex++;
        if (this.carIndex >= this.carNameKeys.length) {
            this.carIndex = 0;
        }
        loadCar();
        return true;
    }

    public final boolean prevCar() {
        this.carIndex--;
        if (this.carIndex < 0) {
            this.carIndex = this.carNameKeys.length - 1;
        }
        loadCar();
        return true;
    }

    private void loadCar() {
        this.carImage = ImageLoader.load(new StringBuffer("/car_").append(this.carIndex + 1).append(".png").toString());
        if (this.carImage == null) {
            this.carImage = ImageLoader.load("/car_1.png");
        }
        this.carNameImage = ImageLoader.load(new StringBuffer("/car_").append(this.carIndex + 1).append("_name.png").toString());
        if (CareerState.isCarOwned(this.carIndex)) {
            setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
        } else {
            setSoftButtons(null, null, ImageAssets.backButton, ImageAssets.backButtonSelected);
        }
        this.carCountText = Game.smallFont.encode(new StringBuffer().append(this.carIndex + 1).append("/").append(this.carNameKeys.length).toString());
        Game.smallFont.encode(new StringBuffer("$50").append(this.carIndex).toString());
        this.stat1 = Game.strings.getText(OptionsScreen.language, new StringBuffer("TID_CAR").append(this.carIndex + 1).append("_STAT_1").toString());
        this.stat2 = Game.strings.getText(OptionsScreen.language, new StringBuffer("TID_CAR").append(this.carIndex + 1).append("_STAT_2").toString());
    }

    public final boolean onSelect() {
        return onOk();
    }
}
