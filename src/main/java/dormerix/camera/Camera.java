package dormerix.camera;

import dormerix.core.Bounds;
import dormerix.core.Target;

public class Camera
{
	public static float centerX = 0f;
    public static float centerY = 0f;
    public static float zoom = 1f;
    public static float worldX = 0f;
    public static float worldY = 0f;

    public static boolean active = false;

    public void setTime(long time) {
	}

	public void follow(Target target) {
	}

	public void clampTo(Bounds bounds) {
	}

	public void reset() {
	}

	public int getX() {
		return 0;
	}

	public int getY() {
		return 0;
	}

	public int readIndex(String key) {
		return 0;
	}

	public int readCount(String key) {
		return 0;
	}

}
