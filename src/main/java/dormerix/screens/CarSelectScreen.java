/*
 * Car browser that cycles through eight cars, drawing the car picture (or a locked placeholder),
 * its name image, a position counter and two stat lines. Arrow keys or the two on-screen buttons
 * move the index with wraparound, and each move reloads the assets through loadCar, which also
 * drops the OK key for cars the career does not own. Confirm stores an owned car as the selected
 * player and opens the next menu according to the race player slot. Back restores the car captured
 * on entry.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.career.CareerState;
import dormerix.career.RaceState;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Button;
import dormerix.ui.Widget;
import dormerix.ui.Director;

public final class CarSelectScreen extends StatusScreen {
    /**
     * Index into carNameKeys, from 0 to 7; image paths and text keys use index + 1.
     */
    private int carIndex = 0;
    private SpriteSheet carImage;
    private SpriteSheet carNameImage;
    private String stat1;
    private String stat2;
    private int carY;
    private SpriteSheet lockedImage;
    private String carCountText;
    /**
     * Amount the scroll offset drops per tick unit, shared by all instances.
     */
    private static int scrollStep = 40;
    /**
     * Starts at the screen width and counts down, restarting from the width once it goes negative.
     */
    private int scrollOffset = 0;
    private int unusedOffset = 0;
    /**
     * Car selected when the screen opened, written back by onBack.
     */
    private int initialCar;
    /**
     * Only its length is read, giving the car count of 8 used for wraparound and the counter text.
     */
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
        this.scrollOffset = Game.screenWidth;
        loadCar();
        setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
        this.lockedImage = ImageLoader.load("/car_locked.png");
        this.topBarY = ImageAssets.menuStrip1.getHeight();
        // The bottom bar leaves room for two footer heights plus half of the third strip.
        this.bottomBarY = (Game.screenHeight - (ImageAssets.footerImage.getHeight() * 2)) - (ImageAssets.menuStrip3.getHeight() / 2);
        // carY is the midpoint between the lower half of the top strip and the bottom bar less
        // half a strip, which centres the car in the free area.
        this.carY = ((this.topBarY + (ImageAssets.menuStrip1.getHeight() / 2) + this.bottomBarY) - (ImageAssets.menuStrip3.getHeight() / 2)) / 2;
        int height = this.carY - (ImageAssets.setRightBigAlt.getHeight() / 2);
        int width = ImageAssets.setLeftBig.getWidth();
        // The right arrow's x leaves two left-arrow widths of margin, and the left arrow sits one
        // width in.
        int width2 = Game.screenWidth - (ImageAssets.setLeftBig.getWidth() << 1);
        // Button ids 101 and 100 match the key codes handled in handleKey and the ids looked up by
        // moveLeft and moveRight.
        Button nextButton = new Button(width2, height, ImageAssets.setRightBigAlt, ImageAssets.setRightBigAlt, 101);
        nextButton.setListener(this);
        nextButton.setDirection(1.0f);
        add(nextButton);
        Button prevButton = new Button(width, height, ImageAssets.setLeftBig, ImageAssets.setLeftBig, 100);
        prevButton.setListener(this);
        prevButton.setDirection(-1.0f);
        add(prevButton);
    }

    @Override
    public final void onTick(int i) {
        this.elapsedTime += i;
        // Example with a width of 240, a step of 40 and a tick of 2: the offset goes 240, 160, 80,
        // 0, then -80, which resets it to 240.
        this.scrollOffset -= scrollStep * i;
        if (this.scrollOffset < 0) {
            this.scrollOffset = Game.screenWidth;
        }
    }

    @Override
    public final void update() {
        // Ownership is checked every frame, so any unowned car is drawn with the locked
        // placeholder.
        if (CareerState.isCarOwned(this.carIndex)) {
            Renderer.drawSprite(this.carImage, Game.screenWidth / 2, this.carY, 3);
        } else {
            Renderer.drawSprite(this.lockedImage, Game.screenWidth / 2, this.carY, 3);
        }
        Renderer.drawSprite(this.carNameImage, Game.screenWidth - (Game.screenWidth / 30), (this.topBarY - (ImageAssets.menuStrip1.getHeight() / 2)) + 7, 24);
        TextUtils.draw(this.carCountText, Game.screenWidth - (Game.screenWidth / 30), this.topBarY + (ImageAssets.menuStrip1.getHeight() / 2), 40, 0);
        TextUtils.draw(this.stat2, Game.screenWidth / 20, this.bottomBarY, 6, 0);
        TextUtils.draw(this.stat1, Game.screenWidth / 20, this.bottomBarY - Game.font.getHeight(), 6, 0);
    }

    @Override
    public final boolean onBack() {
        // Slot 1 goes back to the main menu and slot 0 to name entry; any other slot changes
        // nothing but still reports the key as handled.
        if (RaceState.playerSlot == 1) {
            CareerState.selectedPlayer = this.initialCar;
            Director.show(new MainMenuScreen());
        } else if (RaceState.playerSlot == 0) {
            CareerState.selectedPlayer = this.initialCar;
            Director.show(new PlayerNameEntry());
        }
        return true;
    }

    @Override
    public final boolean confirm() {
        // A locked car leaves the selection unchanged and returns false.
        if (CareerState.isCarOwned(this.carIndex)) {
            CareerState.selectedPlayer = this.carIndex;
            // Slot 0 continues into the career menu, and any other slot goes to CarSelectMenu.
            if (RaceState.playerSlot == 0) {
                Director.show(new CareerMenu());
            } else {
                Director.show(new CarSelectMenu());
            }
            return true;
        }
        return false;
    }

    /**
     * Presses the on-screen left button instead of changing the car directly, and returns false
     * when no widget with that id exists.
     */
    public final boolean moveLeft() {
        Widget control = findWidget(100);
        if (control != null) {
            control.setPressed(true);
            return true;
        }
        return false;
    }

    public final boolean moveRight() {
        Widget control = findWidget(101);
        if (control != null) {
            control.setPressed(true);
            return true;
        }
        return false;
    }

    @Override
    public final boolean handleKey(int key, boolean repeated) {
        if (super.handleKey(key, repeated)) {
            return true;
        }
        // Only fresh presses reach here; repeats return false. refreshSelection runs before the
        // key is checked.
        if (!repeated) {
            refreshSelection();
            if (key == 100) {
                return prevCar();
            }
            if (key == 101) {
                return nextCar();
            }
            return false;
        }
        return false;
    }

    /**
     * Wraps past the last car, so index 7 becomes 0.
     */
    public final boolean nextCar() {
        this.carIndex++;
        if (this.carIndex >= this.carNameKeys.length) {
            this.carIndex = 0;
        }
        loadCar();
        return true;
    }

    /**
     * Wraps below zero to the last car, index 7.
     */
    public final boolean prevCar() {
        this.carIndex--;
        if (this.carIndex < 0) {
            this.carIndex = this.carNameKeys.length - 1;
        }
        loadCar();
        return true;
    }

    private void loadCar() {
        // A missing car picture falls back to the first car's picture; the name image has no
        // fallback.
        this.carImage = ImageLoader.load(new StringBuffer("/car_").append(this.carIndex + 1).append(".png").toString());
        if (this.carImage == null) {
            this.carImage = ImageLoader.load("/car_1.png");
        }
        this.carNameImage = ImageLoader.load(new StringBuffer("/car_").append(this.carIndex + 1).append("_name.png").toString());
        // An unowned car gets only the Back key, matching the refusal in confirm.
        if (CareerState.isCarOwned(this.carIndex)) {
            setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, ImageAssets.backButton, ImageAssets.backButtonSelected);
        } else {
            setSoftKeys(null, null, ImageAssets.backButton, ImageAssets.backButtonSelected);
        }
        // The counter is 1-based, so index 2 gives "3/8".
        this.carCountText = Game.font.translate(new StringBuffer().append(this.carIndex + 1).append("/").append(this.carNameKeys.length).toString());
        Game.font.translate(new StringBuffer("$50").append(this.carIndex).toString());
        this.stat1 = Game.texts.get(OptionsScreen.language, new StringBuffer("TID_CAR").append(this.carIndex + 1).append("_STAT_1").toString());
        this.stat2 = Game.texts.get(OptionsScreen.language, new StringBuffer("TID_CAR").append(this.carIndex + 1).append("_STAT_2").toString());
    }

    public final boolean selectKey() {
        return confirm();
    }
}
