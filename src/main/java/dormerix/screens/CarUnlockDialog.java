package dormerix.screens;

import dormerix.core.Game;
import dormerix.core.TextRenderer;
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

    public CarUnlockDialog(Director director, int i) {
        this.showTitle = false;
        this.returnScreen = director;
        setSoftButtons(ImageAssets.okButton, ImageAssets.okButtonSelected, null, null);
        // the unlock text uses '+' as its line separator
        this.statLines = TextRenderer.splitText(Game.strings.getText(OptionsScreen.language, new StringBuffer("TID_CAR_UNLOCK_").append(i + 1).toString()), "+", Game.width, 2);
        this.statLines.size();
        Game.mediumFont.getHeight();
        this.carImage = ImageLoader.load(new StringBuffer("/car_").append(i + 1).append(".png").toString());
        if (this.carImage == null) {
            this.carImage = ImageLoader.load("/car_1.png");
        }
    }

    @Override
    public final void paint() {
        Renderer.drawSprite(this.carImage, Game.width / 2, Game.height / 2, 33);
        ImageAssets.footerImage.getHeight();
        this.carImage.getHeight();
        int height = Game.height / 2 + this.carImage.getHeight() / 10 + Game.smallFont.getHeight();
        int lineHeight = Game.mediumFont.getHeight();
        Renderer.setClip(0, 0, Game.width, Game.height);
        for (int i = 0; i < this.statLines.size(); i++) {
            int y = height + i * lineHeight - this.statLines.size() * lineHeight / 2;
            TextRenderer.drawText((String) this.statLines.elementAt(i), Game.width / 2, y, 17, 2);
        }
    }

    @Override
    public final boolean onOk() {
        Director.setCurrent(this.returnScreen);
        return true;
    }

    @Override
    public final boolean onBack() {
        return false;
    }
}
