package dormerix.graphics;

import java.util.Enumeration;
import java.util.Hashtable;

/** Loads images once and keeps them by path until they are released. */
public final class ImageLoader {
	private static Hashtable cache = new Hashtable();

	/** The image at a path, loaded; null when there is none. */
	public static SpriteSheet load(String path) {
		SpriteSheet sheet = (SpriteSheet) cache.get(path);
		if (sheet != null) {
			return sheet;
		}
		sheet = new SpriteSheet();
		sheet.path = path;
		if (sheet.load(path, 0, 0, null, null) == 0) {
			return null;
		}
		cache.put(path, sheet);
		return sheet;
	}

	public static void cacheImage(String path) {
		load(path);
	}

	public static void release(String path) {
		release((SpriteSheet) cache.get(path));
	}

	public static void release(SpriteSheet sheet) {
		if (sheet != null) {
			cache.remove(sheet.path);
			sheet.unload();
		}
	}

	/** Unloads every image; one that is drawn again is loaded again. */
	public static void releaseAll() {
		for (Enumeration e = cache.elements(); e.hasMoreElements();) {
			((SpriteSheet) e.nextElement()).unload();
		}
		cache.clear();
	}

	/** Forgets the loaded images without unloading them. */
	public static void clearCache() {
		cache.clear();
	}
}
