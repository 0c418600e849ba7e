/*
 * Draws one sprite in world space through the shared camera and skips it when its box lies wholly
 * off screen. When the sprite has more than one frame, it picks the frame from a horizontal strip.
 */
package dormerix.career;

import dormerix.core.Game;
import dormerix.graphics.Renderer;
import dormerix.graphics.SpriteSheet;
import dormerix.camera.Camera;

import javax.microedition.lcdui.Graphics;

public class ObjectRenderer {

    /**
     * RaceState.startRace resets this counter; draw itself leaves it unchanged.
     */
    public static int drawCount = 0;

    public static void draw(Sprite sprite) {

        // sprite.x and sprite.y act as the top-left corner, because the culling tests add the full
        // width and height to them.
        float zoom = 1.0F * Camera.zoom;

        float sx = sprite.x - Camera.worldX;
        float sy = sprite.y - Camera.worldY;

        float screenX = Camera.centerX + sx * zoom;
        if (screenX > (float) Game.screenWidth) {
            return;
        }

        if (Camera.centerX + (sx + (float) sprite.width) * zoom < 0.0F) {
            return;
        }

        float screenY = Camera.centerY + sy * zoom;
        if (screenY > (float) Game.screenHeight) {
            return;
        }

        if (Camera.centerY + (sy + (float) sprite.height) * zoom < 0.0F) {
            return;
        }

        // Screen position of the sprite's centre; width / 2 and height / 2 are computed before
        // scaling.
        int centerScreenX = (int) (Camera.centerX + (sx + sprite.width / 2) * zoom);
        int centerScreenY = (int) (Camera.centerY + (sy + sprite.height / 2) * zoom);
        if (sprite.frameCount <= 1) {
            Renderer.drawSpriteCentered(sprite.images[0], centerScreenX, centerScreenY);
        } else {
            // the frames stand side by side in the image
            SpriteSheet sheet = sprite.images[0];
            // Frames share the sheet width equally: a 240-wide sheet with 4 frames gives 60-wide
            // frames, and frame 2 starts at x 120.
            int frameWidth = sheet.getWidth() / sprite.frameCount;
            Renderer.drawSpriteRegion(sheet, sprite.frame * frameWidth, 0, frameWidth, sheet.getHeight(), 0,
                    centerScreenX, centerScreenY, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public ObjectRenderer() {
    }

    
}
