package dormerix.screens;

import dormerix.core.Bounds;
import dormerix.core.Game;
import dormerix.core.Target;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.ui.Director;

/**
 * Shows each logo image on a filled background. A key press, a pointer action of 1, or more than
 * 3000 time units moves to the next image. After the last image it frees the image and goes to the
 * menu.
 */
public final class LogoScreen extends Director {
    private int frameIndex;
    private SpriteSheet[] images = new SpriteSheet[1];
    /**
     * One fill colour per image, indexed the same way as images.
     */
    private int[] imageIds = {-1};
    private int timer = 0;

    public LogoScreen() {
        this.images[0] = ImageLoader.load("/logo_baltoro.png");
        this.timer = 0;
        this.frameIndex = 0;
    }

    @Override
    public final void onEnter() {
    }

    @Override
    public final void onExit() {
    }

    @Override
    public final void paint() {
        Renderer.setColor(this.imageIds[this.frameIndex]);
        Renderer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        // A missing image still shows the background fill.
        if (this.images[this.frameIndex] != null) {
            Renderer.drawSprite(this.images[this.frameIndex], Game.screenWidth / 2, Game.screenHeight / 2, 3);
        }
    }

    @Override
    public final boolean onKey(Bounds bounds) {
        // Only the press advances the screen. The release is consumed so it does nothing else.
        if (bounds.released) {
            return true;
        }
        this.timer = 0;
        this.frameIndex++;
        if (this.frameIndex >= this.images.length) {
            // Only images[0] is released, which covers the whole array while it holds one image.
            this.finished = true;
            if (this.images[0] != null) {
                ImageLoader.release(this.images[0]);
            }
            Director.show(null);
            Game.exitToMenu();
        }
        return true;
    }

    @Override
    public final boolean onPointer(Target target) {
        // Any other pointer action is left unhandled.
        if (target.action != 1) {
            return false;
        }
        this.timer = 0;
        this.frameIndex++;
        if (this.frameIndex >= this.images.length) {
            this.finished = true;
            if (this.images[0] != null) {
                ImageLoader.release(this.images[0]);
            }
            Director.show(null);
            Game.exitToMenu();
        }
        return true;
    }

    @Override
    public final void onTick(int i) {
        this.timer += i;
        // Every advance resets the timer, so a manual skip restarts the countdown for the next
        // image.
        if (this.timer > 3000) {
            this.timer = 0;
            this.frameIndex++;
            if (this.frameIndex >= this.images.length) {
                this.finished = true;
                if (this.images[0] != null) {
                    ImageLoader.release(this.images[0]);
                }
                Director.show(null);
                Game.exitToMenu();
            }
        }
    }
}
