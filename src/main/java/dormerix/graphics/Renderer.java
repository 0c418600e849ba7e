/*
 * Static drawing facade over a single Graphics target installed by setGraphics, so setGraphics
 * must run before any draw call. Colour, font and clip set by one call stay on that target for
 * later calls. Sprite draws reload a SpriteSheet through restore when isReady reports that its
 * image and frames are both absent. scaleImage resamples an image bilinearly in 12-bit fixed
 * point.
 */
package dormerix.graphics;

import dormerix.core.Game;
import dormerix.system.Application;
import dormerix.system.GameScreen;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Renderer {

	private static Graphics gBuffer = null;

	public static void setGraphics(Graphics graphics) {
		gBuffer = graphics;
	}
	
	/**
	 * Application.gameData must hold a GameScreen, or the cast throws ClassCastException.
	 */
	public static void refresh() {
        ((GameScreen)Application.gameData).flushBuffer();
	}


	public static void clearScreen(int c) {
		gBuffer.setColor(c);
		// Covers the whole screen as sized by Game.screenWidth and Game.screenHeight.
		gBuffer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
    }

    public static void drawString(String text, int x, int y, int anchor, Font font) {
        // Always draws white and leaves both the colour and the font set on the target.
        gBuffer.setColor(0xFFFFFF);
        gBuffer.setFont(font);
        gBuffer.drawString(text, x, y, anchor);
    }

    public static void drawBackground(int x, int y, int width, int height) {
        gBuffer.setColor(0x343A58);
        gBuffer.fillRect(x, y, width, height);
    }

    public static void setColor(int color) {
        gBuffer.setColor(color);
    }

    public static void fillRect(int x, int y, int width, int height) {
        gBuffer.fillRect(x, y, width, height);
	}

	public static void drawLine(int color, int x0, int y0, int x1, int y1) {
		gBuffer.setColor(color);
		gBuffer.drawLine(x0, y0, x1, y1);
	}

    public static void setClip (int x, int y, int width, int height) {
        // The clip stays in force for every later draw until it is set again.
        gBuffer.setClip(x, y, width, height);

    }

	/**
	 * isReady is true when nothing is loaded, so the sheet is reloaded before its image is used.
	 */
	public static void drawSpriteCentered(SpriteSheet spriteSheet, int x, int y) {
		if (spriteSheet.isReady()) {
			spriteSheet.restore();
		}

        // Centres by subtracting half the size with integer division: a 31-pixel-wide image at x
        // 100 starts at 85. Anchor 0 acts as TOP|LEFT in MIDP.
        gBuffer.drawImage(spriteSheet.image, x - spriteSheet.image.getWidth() / 2, y - spriteSheet.image.getHeight() / 2, 0);
    }

    public static void drawSprite(SpriteSheet spriteSheet, int x, int y, int anchor) {
        if (spriteSheet.isReady()) {
            spriteSheet.restore();
        }

        gBuffer.drawImage(spriteSheet.image, x, y, anchor);
    }


    public static void drawSpriteRegion(SpriteSheet spriteSheet, int srcX,
        int srcY, int width, int height, int transform, int x, int y, int anchor) {
		if (spriteSheet.isReady()) {
			spriteSheet.restore();
		}

        gBuffer.drawRegion(spriteSheet.image, srcX, srcY, width, height, transform, x, y, anchor);
	}

	/**
	 * left, top, right and bottom are fractions of the sheet size, and the region is drawn with
	 * its top-left at the offset; a null sheet draws nothing.
	 */
	public static void drawScaledRegion(SpriteSheet spriteSheet,
			float offsetX, float offsetY, float left, float top, float right,
			float bottom) {
		if (spriteSheet == null) {
			return;
		}

		if (spriteSheet.isReady()) {
			spriteSheet.restore();
		}

		// Example: with a sheet 200 wide, left 0.25 and right 0.75 give srcX 50 and width 100.
		float srcX = left * spriteSheet.getWidth();
		float width = right * spriteSheet.getWidth() - srcX;

		float srcY = top * spriteSheet.getHeight();
		float height = bottom * spriteSheet.getHeight() - srcY;

        // Coordinates are truncated to int; transform 0 means no rotation or mirroring.
        gBuffer.drawRegion(spriteSheet.image, (int) srcX, (int) srcY, (int) width, (int) height,
                0, (int) offsetX, (int) offsetY, 0);


	}

	public static Image scaleImage(Image image, int newWidth, int newHeight) {
		return scaleImageBilinear(image, newWidth, newHeight, true);
	}

    /**
     * Returns the input unchanged when the size already matches, and null if its pixels cannot be
     * read.
     */
    private static Image scaleImageBilinear(Image image, int newWidth, int newHeight, boolean isPNG) {
        int[] scaledImageRaster = new int[newWidth * newHeight];
        int[] pixels = new int[image.getWidth() * image.getHeight()];

        if (image.getWidth() == newWidth && image.getHeight() == newHeight) {
            return image;
        }
        try
        {
            image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(),
                    image.getHeight());
        } catch (Exception ec)
        {
            return null;
        }

        int oldWidth = image.getWidth();
        int oldHeight = image.getHeight();

        int[] src = pixels;
        int[] dst = scaledImageRaster;
        int srcW = oldWidth;
        int srcH = oldHeight;
        int dstW = newWidth;
        int dstH = newHeight;
        long PREC = 4096;

        // source step per destination pixel in 12-bit fixed point
        long incX = srcW * 4096 / dstW;
        long incY = srcH * 4096 / dstH;

        // Outer loop over destination columns, inner loop over rows; each result goes to index i +
        // j * dstW.
        for (int i = 0; i < dstW; i++)
        {
            for (int j = 0; j < dstH; j++)
            {
                long xPos = i * incX;
                long yPos = j * incY;
                // Integer part kept in fixed point: xPos 6144 gives 6144 / 4096 = 1, shifted back
                // to 4096, leaving a fraction of 2048, which is half a pixel.
                long xPosInt = (xPos / PREC << 12);
                long yPosInt = (yPos / PREC << 12);
                long xPosFrac = xPos - xPosInt;
                long yPosFrac = yPos - yPosInt;

                // The two weights on each axis always sum to PREC, so a fraction of 0 takes the
                // left or top pixel whole.
                long xPosFracSub = PREC - xPosFrac;
                long yPosFracSub = PREC - yPosFrac;
                long xPosIntPrev;
                long yPosIntPrev;

                // On the last column the right neighbour is clamped to the same pixel. Example:
                // with srcW 4, xPosInt 12288 + 4096 reaches 16384, so no read goes past the row.
                if (xPosInt + PREC >= srcW * 4096)
                {
                    xPosIntPrev = xPosInt;
                } else
                {
                    xPosIntPrev = xPosInt + PREC;
                }

                if (yPosInt + PREC >= srcH * 4096)
                {
                    yPosIntPrev = yPosInt;
                } else
                {
                    yPosIntPrev = yPosInt + PREC;
                }

                // Both positions are multiples of 4096, so dividing by PREC yields the plain array
                // index x + y * srcW.
                long blue00 = src[(int) ((xPosInt + yPosInt * srcW) / PREC)] & 0xFF;
                long green00 = src[(int) ((xPosInt + yPosInt * srcW) / PREC)] >> 8 & 0xFF;
                long red00 = src[(int) ((xPosInt + yPosInt * srcW) / PREC)] >> 16 & 0xFF;
                // Alpha comes only from the top-left sample; the arithmetic shift keeps the sign,
                // and the later << 24 restores the top byte.
                long alpha00 = src[(int) ((xPosInt + yPosInt * srcW) / PREC)] >> 24;
                long blue10 = src[(int) (xPosIntPrev + yPosInt * srcW) / 4096] & 0xFF;
                long green10 = src[(int) (xPosIntPrev + yPosInt * srcW) / 4096] >> 8 & 0xFF;
                long red10 = src[(int) (xPosIntPrev + yPosInt * srcW) / 4096] >> 16 & 0xFF;
                long blue11 = src[(int) (xPosIntPrev + yPosIntPrev * srcW) / 4096] & 0xFF;
                long green11 = src[(int) (xPosIntPrev + yPosIntPrev * srcW) / 4096] >> 8 & 0xFF;
                long red11 = src[(int) (xPosIntPrev + yPosIntPrev * srcW) / 4096] >> 16 & 0xFF;
                long blue01 = src[(int) (xPosInt + yPosIntPrev * srcW) / 4096] & 0xFF;
                long green01 = src[(int) (xPosInt + yPosIntPrev * srcW) / 4096] >> 8 & 0xFF;
                long red01 = src[(int) (xPosInt + yPosIntPrev * srcW) / 4096] >> 16 & 0xFF;

                // Each channel blends the top and bottom pairs horizontally, then blends the two
                // results vertically, dividing by PREC after each step. Example: blue00 100,
                // blue10 200 and a half fraction give (100 * 2048 + 200 * 2048) / 4096 = 150.
                dst[i + j * dstW] = (int) (((blue00 * xPosFracSub + blue10 * xPosFrac) / PREC * yPosFracSub
                        + (blue01 * xPosFracSub + blue11 * xPosFrac) / PREC * yPosFrac) / PREC)
                        + ((int) (((green00 * xPosFracSub + green10 * xPosFrac) / PREC * yPosFracSub
                        + (green01 * xPosFracSub + green11 * xPosFrac) / PREC * yPosFrac) / PREC) << 8)
                        + ((int) (((red00 * xPosFracSub + red10 * xPosFrac) / PREC * yPosFracSub
                        + (red01 * xPosFracSub + red11 * xPosFrac) / PREC * yPosFrac) / PREC) << 16)
                        + ((int) alpha00 << 24);
            }
        }

        // processAlpha true keeps the per-pixel alpha stored in the top byte.
        return Image.createRGBImage(scaledImageRaster, newWidth, newHeight, true);
    }

}
