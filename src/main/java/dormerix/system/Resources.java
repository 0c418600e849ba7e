package dormerix.system;

import java.io.InputStream;

public final class Resources {
	/** The stream of a resource packed with the game, or null. */
	public static InputStream open(String path) {
		return Resources.class.getResourceAsStream(path);
	}
}
