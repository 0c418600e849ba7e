/*
 * Holds the view state in static fields shared by all callers, which particle rendering reads to
 * map world coordinates to screen pixels.
 */
package dormerix.camera;

import dormerix.core.Bounds;
import dormerix.core.Target;

public class Camera
{
	public static float centerX = 0f;
    public static float centerY = 0f;
    public static float zoom = 1f;
    /**
     * World point drawn at (centerX, centerY); a world point p lands at centerX + (p.x - worldX) *
     * zoom on screen.
     */
    public static float worldX = 0f;
    public static float worldY = 0f;

    public static boolean active = false;

    public void update(long time) {
	}

	public void onPointer(Target target) {
	}

	public void onKey(Bounds bounds) {
	}

	public void render() {
	}

	public int init() {
		return 0;
	}

	public int reset() {
		return 0;
	}

	public int load(String path) {
		return 0;
	}

	public int finish(String path) {
		return 0;
	}

}
