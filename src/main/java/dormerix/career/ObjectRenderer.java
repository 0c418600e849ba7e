package dormerix.career;

import dormerix.core.Game;
import dormerix.graphics.Renderer;
import dormerix.camera.Camera;

public class ObjectRenderer {

    public static int drawCount = 0;

    public static void draw(Sprite sprite) {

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

        if (sprite.frameCount <= 1) {
            int centerScreenX = (int) (Camera.centerX + (sx + sprite.width / 2) * zoom);
            int centerScreenY = (int) (Camera.centerY + (sy + sprite.height / 2) * zoom);
            Renderer.drawSpriteCentered(sprite.images[0], centerScreenX, centerScreenY);
        }
    }

    public ObjectRenderer() {
    }

    
}
