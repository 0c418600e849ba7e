package dormerix.career;

/** One object template of a map file; the sprites placed from it copy its values. */
final class TmpObject {
	String firstName;
	String secondName;
	int lane;
	int kind;
	int randomPhase;
	int x;
	int y;
	int z;
	int angle;
	int width;
	int height;
	float scale;
	int layer;
	int frameCount;
	int group;
	/**
	 * Five values per template; the map data read in the tests carries exactly five floats here.
	 */
	float[] values = new float[5];
	int startFrame = 1;
	int frameTime = 1;
	int frameDuration = 40;
	int frameOffset;
	float speed;
	int extra;
	int loop;
}
