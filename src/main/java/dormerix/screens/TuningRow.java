/*
 * Draws one garage tuning setting: a tiled bar (the highlighted skin when selected), the title,
 * and labels for the two extremes at the screen edges. It also draws a strip of seven slots with a
 * marker at slot value. GarageScreen writes value directly and keeps it within 0 to 6. Each draw
 * also paints the owner's car name image and car counter at the top right.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.Renderer;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Graphics;

/**
 * A tuning option row displayed in the GarageScreen.
 */
public final class TuningRow {

    /**
     * Package-visible so GarageScreen can read and change it; it is the slot index 0 to 6 of the
     * marker.
     */
    int value;
    private String title;
    
    private String leftLabel;
    private String rightLabel;
    private int rowY;
    private final GarageScreen owner;

    public TuningRow(GarageScreen owner,
            String titleRes,
            String leftRes,
            String rightRes,
            int rowY) {
        this.owner = owner;
        value = 0;
        this.rowY = rowY;
        title = Game.texts.get(OptionsScreen.language, titleRes);
        leftLabel = Game.texts.get(OptionsScreen.language, leftRes);
        rightLabel = Game.texts.get(OptionsScreen.language, rightRes);
        // Every row sets the same owner display flags and top bar position, so the order the rows
        // are built in does not matter.
        owner.showTitle = false;
        owner.showCarInfo = true;
        owner.topBarY = StatusScreen.barWidth() / 2
                + 3 * ImageAssets.cashIcon.getHeight() / 2;
    }

    public void draw(boolean rowSelected) {
        int rowSkin = 0;//Don't highlight current row by default

        if (rowSelected) {
            rowSkin = 1;//Highlight current row
        }

        // Tiles the bar across the screen; iterating to width / tileWidth inclusive covers a
        // partial last tile.
        for (int x = 0;
                x <= Game.screenWidth
                / ImageAssets.carSettingsVerticalImagesArray[rowSkin].getWidth();
                ++x) {
            Renderer.drawSprite(ImageAssets.carSettingsVerticalImagesArray[rowSkin],
                    x * ImageAssets.carSettingsVerticalImagesArray[rowSkin].getWidth(),
                    rowY,
                    Graphics.TOP | Graphics.LEFT);
        }

        // Works out to centre - 3.5w - 3 for slot width w with 1 px gaps, which centres the fourth
        // slot: with w = 10 and centre 120, rectLeft is 82 and slot 3 spans 115 to 125.
        int rectLeft = Game.screenWidth / 2
                - ImageAssets.carSettingsRectangleImagesArray[0].getWidth() / 2
                - 1
                - ImageAssets.carSettingsRectangleImagesArray[0].getWidth()
                - 1
                - ImageAssets.carSettingsRectangleImagesArray[0].getWidth()
                - 1
                - ImageAssets.carSettingsRectangleImagesArray[0].getWidth();

        // The slot strip and side labels sit at three quarters of the bar height, the title at one
        // quarter.
        int rectY = rowY
                + 3 * ImageAssets.carSettingsVerticalImagesArray[rowSkin].getHeight() / 4;

        for (int i = 0; i < 7; ++i) {
            Renderer.drawSprite(ImageAssets.carSettingsRectangleImagesArray[0],
                    rectLeft
                    + i * (ImageAssets.carSettingsRectangleImagesArray[0].getWidth() + 1),
                    rectY,
                    Graphics.VCENTER | Graphics.LEFT);
        }

        // The marker uses the second image but steps by the plain slot width plus the gap, so it
        // lands exactly on slot value.
        Renderer.drawSprite(ImageAssets.carSettingsRectangleImagesArray[1],
                rectLeft
                + value * (ImageAssets.carSettingsRectangleImagesArray[0].getWidth() + 1),
                rectY,
                Graphics.VCENTER | Graphics.LEFT);

        TextUtils.draw(title,
                Game.screenWidth / 2,
                rowY
                + ImageAssets.carSettingsVerticalImagesArray[rowSkin].getHeight() / 4,
                Graphics.VCENTER | Graphics.HCENTER, 0);
        TextUtils.draw(leftLabel,
                0,
                rowY
                + 3 * ImageAssets.carSettingsVerticalImagesArray[rowSkin].getHeight() / 4,
                Graphics.VCENTER | Graphics.LEFT, 0);
        TextUtils.draw(rightLabel,
                Game.screenWidth,
                rowY
                + 3 * ImageAssets.carSettingsVerticalImagesArray[rowSkin].getHeight() / 4,
                Graphics.VCENTER | Graphics.RIGHT, 0);
        // The car name and counter are drawn just inside the right edge, inset by a thirtieth of
        // the screen width.
        Renderer.drawSprite(GarageScreen.getCarNameImage(owner),
                Game.screenWidth - Game.screenWidth / 30,
                owner.topBarY
                - StatusScreen.barWidth() / 2
                + 7,
                Graphics.TOP | Graphics.RIGHT);
        TextUtils.draw(GarageScreen.getCarLabel(owner),
                Game.screenWidth - Game.screenWidth / 30,
                owner.topBarY + StatusScreen.barWidth() / 2,
                Graphics.BOTTOM | Graphics.RIGHT, 0);
    }
}
