/*
 * Loads an image from a resource path and keeps it in one of three forms chosen by the arguments
 * of load: a raw ARGB pixel array, an array of frames each scaled to a given size, or the plain
 * image. unload drops these forms. Once the image and frames are both null, isReady returns true
 * and Renderer calls restore. restore runs load again with the stored path, columns, rows and the
 * frame sizes recorded by splitFrames.
 */
package dormerix.graphics;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {
	public Image image = null;
	private int[] pixels = null;

	private int width;
	private int height;
    private int columns;
    private int rows;

	private Image[] frames;
	private int[] scaledWidths;
	private int[] scaledHeights;

    private static int quality = 10;

	/**
	 * Sets quality to 0 whatever width and height are passed.
	 */
	public static void resetQuality(int width, int height) {
		quality = 0;
	}

	public String path;

	public boolean dirty;

	public SpriteSheet() {
		this.path = new String("");
		this.image = null;
		this.frames = null;
		this.pixels = null;
	}

	/**
	 * Returns 1 on success and 0 when createImage throws or yields null. width and height are
	 * taken from the loaded image before the form is chosen.
	 */
	public final int load(String path, int columns, int rows, int[] frameWidths, int[] frameHeights) {
        // load image
        Image img = null;

        try {
			img = Image.createImage(path);
		} catch (Exception ex) {
			ex.printStackTrace();
			System.out.println("EXCEPTION: Image.createImage !!!" + path);
            return 0;
		}

        if (img == null) {
			System.out.println("EXCEPTION: Image.createImage !!!" + path);
            return 0;
		}

		this.width = img.getWidth();
		height = img.getHeight();

		this.columns = columns;
        this.rows = rows;

		// columns > 0 keeps the raw ARGB pixels, rows > 0 builds scaled frames
		if (columns > 0) {
			Image image = img;
			SpriteSheet spriteSheet = this;

			// An existing pixel array is kept, so a repeat load does not read the pixels again.
			if (pixels == null) {
				spriteSheet.pixels = new int[spriteSheet.width *
					spriteSheet.height];
				image.getRGB(spriteSheet.pixels, 0, spriteSheet.width, 0, 0,
					spriteSheet.width, spriteSheet.height);
			}
		} else {
			if (rows > 0) {
				splitFrames(img, frameWidths, frameHeights);
			} else {
				this.image = img;
			}
		}

		return 1;
	}

	private void splitFrames(Image originalImage, int[] frameWidths,
			int[] frameHeights) {
		// Frames already built are kept as they are, and the new sizes are ignored.
		if (frames != null) return;

		frames = new Image[frameWidths.length];

		// Allocated once, sized from the arrays passed on the first build.
		if (scaledWidths == null) {
			scaledWidths = new int[frameWidths.length];
			scaledHeights = new int[frameHeights.length];
		}

		for (int i = 0; i < frameWidths.length; i++) {
			// Sizes of zero or less become 1 in the caller's own array, so {0, 32} becomes {1,
			// 32}.
			if (frameWidths[i] <= 0) {
				frameWidths[i] = 1;
			}

			if (frameHeights[i] <= 0) {
				frameHeights[i] = 1;
			}

			// scaleImage returns null when the pixels cannot be read, which leaves a null frame.
			frames[i] = Renderer.scaleImage(originalImage,
				frameWidths[i], frameHeights[i]);
			// Recorded so that restore can rebuild the frames at the same sizes.
			scaledWidths[i] = frameWidths[i];
			scaledHeights[i] = frameHeights[i];
		}
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	/**
	 * Only drops the loaded data; path, columns, rows and the recorded sizes stay set so that
	 * restore can reload.
	 */
	public final void unload() {
		image = null;

		if (frames != null) {
			for (int i = 0; i < frames.length; i++)
				frames[i] = null;
		}

		frames = null;
		pixels = null;
	}

	// true when neither the image nor the scaled frames are loaded
	public final boolean isReady() {
		if ((this.image == null) && (this.frames == null)) {
			return true;
		}
		return false;
	}

	public final void restore() {
		System.out.println("Restore " + path + " ...");
		load(path, columns, rows, scaledWidths, scaledHeights);
	}
}
