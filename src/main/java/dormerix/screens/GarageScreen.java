/*
 * Lets the player browse eight car slots, change three tuning values (0 to 6) for unlocked cars,
 * and pick a car for the career. The constructor builds three TuningRow objects and the arrow
 * buttons. selectedRow 0 to 2 picks a tuning row and 3 picks the car itself, and enableRowArrows
 * enables only that row's pair of arrows. handleKey routes button ids: the up and down ids change
 * the row, and every left or right id goes to previousCar or nextCar. Those change either the
 * selected tuning value or the car. While browsing, tuning lives in tuningRows and is copied back
 * into CareerState.cars when switching cars and when leaving.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Button;
import dormerix.ui.Widget;
import dormerix.ui.TitleLabel;
import dormerix.career.CareerState;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Graphics;

public final class GarageScreen extends StatusScreen {

    /**
     * Car selected when the screen opened; onBack restores it, so browsing alone does not change
     * the career selection.
     */
    private int originalCarIndex = 0;
    /**
     * Y of the first tuning row; the rows, arrows and car sprite are all placed relative to it.
     */
    private int rowBaseY;
    /**
     * 0 to 2 select a tuning row; 3 selects the car switcher, whose arrows are the big buttons 108
     * and 109.
     */
    private int selectedRow = 0;
    /**
     * Car being browsed, 0 to 7; it differs from CareerState.selectedCar until confirm.
     */
    private int carIndex = 0;
    private SpriteSheet carImage = null;
    /**
     * Index 0, 1, 2 match tireType, engineType and brakeType in every copy to and from
     * CareerState.cars.
     */
    private TuningRow[] tuningRows = new TuningRow[3];
    private SpriteSheet carNameImage;
    private String carCountLabel;
    /**
     * Only its length is read here: three tuning rows, so selectedRow wraps over 0 to 3.
     */
    private String[] tuningLabelKeys = {"ID_TUNING_MENU_TYRES",
        "ID_TUNING_MENU_ENGINE", "ID_TUNING_MENU_BRAKES"};

    public void onShow() {
    }

    /**
     * Shows car i and loads its stored tuning into the rows; the OK soft key appears only for an
     * unlocked car, and a locked car shows a placeholder image.
     */
    private void loadCar(int i) {
        if (CareerState.isCarUnlocked(i)) {
            carImage = ImageLoader.load("/car_"
                    + (i + 1) + ".png");
            // Falls back to the first car's image if the car-specific file can't be loaded.
            if (carImage == null) {
                carImage = ImageLoader.load("/car_1.png");
            }
            setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected,
                    ImageAssets.backButton,
                    ImageAssets.backButtonSelected);
        } else {
            carImage = ImageLoader.load("/car_locked.png");
            setSoftKeys(null, null,
                    ImageAssets.backButton,
                    ImageAssets.backButtonSelected);
        }

        tuningRows[0].value = CareerState.cars[i].tireType;
        tuningRows[1].value = CareerState.cars[i].engineType;
        tuningRows[2].value = CareerState.cars[i].brakeType;

        // Clamps to 0 to 6 because TuningRow draws seven slots and puts the marker at slot value;
        // a stored 9 becomes 6.
        for (int row = 0; row < 3; ++row) {
            if (tuningRows[row].value < 0) {
                tuningRows[row].value = 0;
            } else if (tuningRows[row].value > 6) {
                tuningRows[row].value = 6;
            }
        }

        carNameImage = ImageLoader.load("/car_"
                + (i + 1) + "_name.png");
        // For i = 2 with eight cars the label reads 3/8, passed through the font's translate.
        carCountLabel = Game.font.translate(""
                + (i + 1) + "/" + CareerState.cars.length);
    }

    public GarageScreen() {
        originalCarIndex = CareerState.selectedCar;
        carIndex = CareerState.selectedCar;
        carImage = ImageLoader.load("/car_"
                + (CareerState.selectedCar + 1) + ".png");
        if (carImage == null) {
            carImage = ImageLoader.load("/car_1.png");
        }

        // One row step is the bar height plus a quarter of it; with a 40 px bar the step is 50, so
        // three rows take 150 px.
        int totalSpacing = 3 * getRowSpacing();

        // Stacks the rows just above the soft key: a 320 px screen with a 30 px OK button gives
        // rowBaseY 140 and rows at 140, 190 and 240.
        rowBaseY = Game.screenHeight - ImageAssets.okButton.getHeight() - totalSpacing;

        selectedRow = 0;

        setSoftKeys(null, null,
                ImageAssets.backButton,
                ImageAssets.backButtonSelected);

        setTitle(new TitleLabel(Game.texts.get(OptionsScreen.language,
                "ID_GARAGE_SCREEN_HEADER")));

        tuningRows[0] = new TuningRow(this, "GEAR_RATIO", "GEAR_RATIO_SHORT",
                "GEAR_RATIO_LONG", rowBaseY);
        tuningRows[1] = new TuningRow(this, "SUSPENSION", "SUSPENSION_STIFF",
                "SUSPENSION_SOFT", rowBaseY + getRowSpacing());
        tuningRows[2] = new TuningRow(this, "BRAKE_BIAS", "BRAKE_BIAS_REAR",
                "BRAKE_BIAS_FRONT", rowBaseY + 2 * getRowSpacing());

        // loadCar replaces the back-only soft keys set above with OK plus back when the car is
        // unlocked.
        loadCar(carIndex);

        // The up button is centred just above the first row and sends NAV_ID, which handleKey maps
        // to previousRow.
        int x = Game.screenWidth / 2
                - ImageAssets.setUpAlt.getWidth() / 2;
        int upY = rowBaseY
                - ImageAssets.setUp.getHeight();

        Button upButton = new Button(x, upY,
                ImageAssets.setUpAlt,
                ImageAssets.setUpAlt, NAV_ID);
        upButton.setListener(this);
        upButton.setDirection(1.0F);
        add(upButton);

        // The down button sits just below the third row and sends FIRE_ID, handled as nextRow.
        int downY = rowBaseY + 3 * getRowSpacing();

        Button downButton = new Button(x, downY,
                ImageAssets.setDownAlt,
                ImageAssets.setDownAlt, FIRE_ID);
        downButton.setListener(this);
        downButton.setDirection(-1.0F);
        add(downButton);

        // The small arrows are centred on points seven highlight widths left and right of screen
        // centre, flanking the seven-slot strip.
        int leftX = (Game.screenWidth / 2)
                - 7 * ImageAssets.carSettingsRectangleImagesArray[1].getWidth()
                - ImageAssets.setLeft.getWidth() / 2;
        int rightX = (Game.screenWidth / 2)
                + 7 * ImageAssets.carSettingsRectangleImagesArray[1].getWidth()
                - ImageAssets.setRight.getWidth() / 2;
        // Aligned with the slot strip, which TuningRow centres at three quarters of the bar
        // height.
        int rowArrowY = rowBaseY + 3 * ImageAssets.carSettingsVerticalImagesArray[0].getHeight() / 4
                - ImageAssets.setLeft.getHeight() / 2;

        // Left ids are 102 + 2*row and right ids 103 + 2*row: 102/103, 104/105 and 106/107.
        for (int row = 0; row < 3; ++row) {
            Button leftArrow = new Button(leftX, rowArrowY,
                    ImageAssets.setLeft,
                    ImageAssets.setLeft, 102 + (row << 1));
            leftArrow.setListener(this);
            leftArrow.setDirection(-1.0F);
            add(leftArrow);

            Button rightArrow = new Button(rightX, rowArrowY,
                    ImageAssets.setRight,
                    ImageAssets.setRight, 103 + (row << 1));
            rightArrow.setListener(this);
            rightArrow.setDirection(1.0F);
            add(rightArrow);

            rowArrowY += getRowSpacing();
        }

        // The big car arrows share the car sprite's vertical centre, rowBaseY/2 + 20, as drawn in
        // update.
        int bigY = rowBaseY / 2
                - ImageAssets.setRightBigAlt.getHeight() / 2;
        int leftBigX = ImageAssets.setLeftBig.getWidth();
        // Leaves a right margin of one arrow width, mirroring leftBigX.
        int rightBigX = Game.screenWidth - (ImageAssets.setLeftBig.getWidth() << 1);

        bigY += 20;

        // Id 108 equals 102 + 2*3, so the big arrows act as row 3's left and right pair.
        Button leftBig = new Button(leftBigX, bigY,
                ImageAssets.setLeftBig,
                ImageAssets.setLeftBig, 108);
        leftBig.setListener(this);
        leftBig.setDirection(-1.0F);
        add(leftBig);

        Button rightBig = new Button(rightBigX, bigY,
                ImageAssets.setRightBigAlt,
                ImageAssets.setRightBigAlt, 109);
        rightBig.setListener(this);
        rightBig.setDirection(1.0F);
        add(rightBig);

        enableRowArrows();
    }

    /**
     * Disables and unpresses all eight arrow ids 102 to 109, then re-enables only the pair for
     * selectedRow; on row 3 only the big car arrows respond.
     */
    private void enableRowArrows() {
        for (int id = 102; id < 110; ++id) {
            findWidget(id).setEnabled(false);
            findWidget(id).setPressed(false);
        }

        findWidget(102 + 2 * selectedRow).setEnabled(true);
        findWidget(103 + 2 * selectedRow).setEnabled(true);
    }

    private static int getRowSpacing() {
        return ImageAssets.carSettingsVerticalImagesArray[0].getHeight()
                + ImageAssets.carSettingsVerticalImagesArray[0].getHeight() / 4;
    }

    /**
     * Draws the car centred above the rows, then each row, flagging the selected one so it gets
     * the highlighted bar.
     */
    public void update() {
        int carY = rowBaseY / 2;

        carY += 20;

        Renderer.drawSprite(carImage,
                Game.screenWidth / 2, carY, Graphics.VCENTER | Graphics.HCENTER);

        for (int i = 0; i < 3; i++) {
            tuningRows[i].draw(selectedRow == i);
        }

    }

    /**
     * Restores the original selection first; if that car is locked, back is not consumed and
     * nothing is saved. Otherwise the row values go to the browsed car and the career menu opens.
     */
    public boolean onBack() {
        CareerState.selectedCar = originalCarIndex;

        if (!CareerState.isCarUnlocked(CareerState.selectedCar)) {
            return false;
        }

        CareerState.cars[carIndex].tireType = tuningRows[0].value;
        CareerState.cars[carIndex].engineType = tuningRows[1].value;
        CareerState.cars[carIndex].brakeType = tuningRows[2].value;
        show(new CareerMenu());
        return true;
    }

    /**
     * Only an unlocked browsed car can be chosen; it becomes the career's selected car and takes
     * the row values.
     */
    public boolean confirm() {
        if (!CareerState.isCarUnlocked(carIndex)) {
            return false;
        }

        CareerState.selectedCar = carIndex;
        CareerState.cars[CareerState.selectedCar].tireType = tuningRows[0].value;
        CareerState.cars[CareerState.selectedCar].engineType = tuningRows[1].value;
        CareerState.cars[CareerState.selectedCar].brakeType = tuningRows[2].value;
        show(new CareerMenu());
        return true;
    }

    private static final int NAV_ID = 100;
    private static final int FIRE_ID = 101;

    /**
     * Acts on presses only; each press plays the click sound before dispatch.
     */
    public boolean handleKey(int k, boolean isRelease) {
        if (super.handleKey(k, isRelease)) {
            return true;
        }

        if (!isRelease) {
            playClick();

            if (k == NAV_ID) {
                previousRow();
                return true;
            }

            if (k == FIRE_ID) {
                nextRow();
                return true;
            }

            // Every left id goes to previousCar and every right id to nextCar; only the selected
            // row's arrows are enabled, and those methods act on selectedRow rather than on which
            // id arrived.
            if ((k == 102) || (k == 104) || (k == 106) || (k == 108)) {
                previousCar();
                return true;
            }

            if ((k == 103) || (k == 105) || (k == 107) || (k == 109)) {
                nextCar();
                return true;
            }
        }

        return false;
    }

    /**
     * Only marks the up button pressed; the row change itself happens in handleKey on NAV_ID.
     */
    public boolean moveUp() {
        Widget next = findWidget(NAV_ID);

        if (next != null) {
            next.setPressed(true);
            return true;
        }

        return false;
    }

    public boolean moveDown() {
        Widget next = findWidget(FIRE_ID);

        if (next != null) {
            next.setPressed(true);
            return true;
        }

        return false;
    }

    /**
     * Wraps 3 to 0, visiting the three tuning rows and then the car row.
     */
    public boolean nextRow() {
        ++selectedRow;

        if (selectedRow == tuningLabelKeys.length + 1) {
            selectedRow = 0;
        }

        enableRowArrows();
        return true;
    }

    /**
     * Wraps 0 to 3.
     */
    public boolean previousRow() {
        --selectedRow;

        if (selectedRow < 0) {
            selectedRow = tuningLabelKeys.length;
        }

        enableRowArrows();
        return true;
    }

    /**
     * Presses the selected row's left arrow; moveRight does the same with the right arrow.
     */
    public boolean moveLeft() {
        Widget next = findWidget(102 + 2 * selectedRow);

        if (next != null) {
            next.setPressed(true);
            return true;
        }

        return false;
    }

    public boolean moveRight() {
        Widget next = findWidget(103 + 2 * selectedRow);

        if (next != null) {
            next.setPressed(true);
            return true;
        }

        return false;
    }

    /**
     * On a tuning row, raises that value by one up to 6, and is ignored for locked cars. On the
     * car row, it saves the rows to the car being left if unlocked and advances the index,
     * wrapping 7 to 0. loadCar then reads the new car's tuning into the rows.
     */
    public boolean nextCar() {
        if (selectedRow < 3) {
            if (!CareerState.isCarUnlocked(carIndex)) {
                return true;
            }

            TuningRow row = tuningRows[selectedRow];

            if (row.value < 6) {
                ++row.value;
            }
        } else {
            if (CareerState.isCarUnlocked(carIndex)) {
                CareerState.cars[carIndex].tireType = tuningRows[0].value;
                CareerState.cars[carIndex].engineType = tuningRows[1].value;
                CareerState.cars[carIndex].brakeType = tuningRows[2].value;
            }

            ++carIndex;

            if (carIndex >= 8) {
                carIndex = 0;
            }

            loadCar(carIndex);
        }

        return true;
    }

    /**
     * Mirror of nextCar: lowers a tuning value down to 0, or steps back one car, wrapping 0 to 7.
     */
    public boolean previousCar() {
        if (selectedRow < 3) {
            if (!CareerState.isCarUnlocked(carIndex)) {
                return true;
            }

            TuningRow row = tuningRows[selectedRow];

            if (row.value > 0) {
                --row.value;
            }
        } else {
            if (CareerState.isCarUnlocked(carIndex)) {
                CareerState.cars[carIndex].tireType = tuningRows[0].value;
                CareerState.cars[carIndex].engineType = tuningRows[1].value;
                CareerState.cars[carIndex].brakeType = tuningRows[2].value;
            }

            --carIndex;

            if (carIndex < 0) {
                carIndex = 7;
            }

            loadCar(carIndex);
        }

        return true;
    }

    /**
     * The select key behaves exactly like confirm.
     */
    public boolean selectKey() {
        return confirm();
    }

    /**
     * Read by TuningRow.draw to show the browsed car's name image and counter label.
     */
    static SpriteSheet getCarNameImage(GarageScreen screen) {
        return screen.carNameImage;
    }

    static String getCarLabel(GarageScreen screen) {
        return screen.carCountLabel;
    }
}
