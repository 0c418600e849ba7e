/*
 * Shows a two-step illustrated intro story, loading each step's text and image by step number.
 * Confirm advances, and the second confirm opens finalScreen; back on the first step opens
 * nextScreen.
 */
package dormerix.screens;

import dormerix.core.Game;
import dormerix.ui.Director;
import dormerix.ui.Page;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.system.ImageAssets;
import dormerix.system.OptionsScreen;

import javax.microedition.lcdui.Graphics;

public final class IntroStoryScreen extends Page {

    private SpriteSheet storyImage;
    private int step = 0;
    private Director nextScreen;
    private Director finalScreen;

    public IntroStoryScreen(Director nextScreen, Director finalScreen) {
        this.nextScreen = nextScreen;
        this.finalScreen = finalScreen;
        loadStep();
    }

    /**
     * Step 0 offers back as well as OK; the later step shows OK only.
     */
    private void loadStep() {
        setSoftKeys(ImageAssets.okButton, ImageAssets.okButtonSelected,
                step == 0 ? ImageAssets.backButton : null,
                step == 0 ? ImageAssets.backButtonSelected : null);

        String storyText = Game.texts.get(OptionsScreen.language,
                "TID_INTRO_STORY_STEP_" + step);
        storyImage = ImageLoader.load("/intro_story_" + step + ".png");
        setImage(storyImage);
        setText(storyText);
    }

    @Override
    public void drawScene() {
        // Fills the screen with a plain colour, then overlays the menu background anchored to the
        // bottom-right corner if it is loaded.
        Renderer.setColor(3422808);
        Renderer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        if (ImageAssets.menuBackground != null) {
            Renderer.drawSprite(ImageAssets.menuBackground, Game.screenWidth, Game.screenHeight, Graphics.BOTTOM | Graphics.RIGHT);
        }
        // Footer tiles are centred on multiples of the tile width, so the first is half
        // off-screen; looping to width / tileWidth + 1 inclusive keeps the right edge covered.
        for (int i = 0; i <= Game.screenWidth / ImageAssets.footerImage.getWidth() + 1; ++i) {
            Renderer.drawSprite(ImageAssets.footerImage,
                    i * ImageAssets.footerImage.getWidth(), Game.screenHeight, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    public boolean confirm() {
        // Resets the inherited scroll offset so the next step's text starts unscrolled.
        scrollX = 0;
        if (step == 1) {
            show(finalScreen);
        } else {
            ++step;
            loadStep();
        }
        return true;
    }

    /**
     * On the later step, back is swallowed without changing screen.
     */
    public boolean onBack() {
        if (step == 0) {
            show(nextScreen);
        }
        return true;
    }
}
