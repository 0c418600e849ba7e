/*
 * Screen announcing a newly unlocked car. It draws the car's picture centred on screen with the
 * unlock text wrapped into lines below it. OK returns to the screen passed in, and back is left
 * unhandled.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextUtils;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;
import dormerix.ui.Director;

import java.util.Vector;

public final class CarUnlockDialog extends BaseScreen {
    private SpriteSheet carImage;
    private Vector statLines;
    private Director returnScreen;

    /**
     * i is the zero-based car index. Both the text key and the image path use i + 1, and the first
     * car's image is used when loading returns null.
     */
    public CarUnlockDialog(Director director, int i) {
        this.showTitle = false;
        this.returnScreen = director;
        setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected, null, null);
        // the unlock text uses '+' as its line separator
        this.statLines = TextUtils.wrapText(Game.texts.get(OptionsScreen.language, new StringBuffer("TID_CAR_UNLOCK_").append(i + 1).toString()), "+", Game.screenWidth, 2);
        this.statLines.size();
        Game.mediumFont.getHeight();
        this.carImage = ImageLoader.load(new StringBuffer("/car_").append(i + 1).append(".png").toString());
        if (this.carImage == null) {
            this.carImage = ImageLoader.load("/car_1.png");
        }
    }

    @Override
    public final void update() {
        Renderer.drawSprite(this.carImage, Game.screenWidth / 2, Game.screenHeight / 2, 33);
        ImageAssets.footerImage.getHeight();
        this.carImage.getHeight();
        // The text block's centre sits a tenth of the car height plus one font line below
        // mid-screen.
        int height = Game.screenHeight / 2 + this.carImage.getHeight() / 10 + Game.font.getHeight();
        int lineHeight = Game.mediumFont.getHeight();
        Renderer.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        for (int i = 0; i < this.statLines.size(); i++) {
            // The lines are centred on that point: with 3 lines of height 10, their offsets are
            // -15, -5 and 5.
            int y = height + i * lineHeight - this.statLines.size() * lineHeight / 2;
            TextUtils.draw((String) this.statLines.elementAt(i), Game.screenWidth / 2, y, 17, 2);
        }
    }

    @Override
    public final boolean confirm() {
        Director.show(this.returnScreen);
        return true;
    }

    @Override
    public final boolean onBack() {
        return false;
    }
}
