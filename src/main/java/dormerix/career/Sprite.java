/*
 * A placed level object. load reads its position and two strings from the stream, copies size,
 * animation and movement settings from the TmpObjectStore template with the same id, and loads its
 * two images from /gameplay/. update runs once per frame: it moves objects with non-zero speed and
 * wraps them around the screen, chooses the current frame, and then hands the sprite to
 * ObjectRenderer. Objects with a lane of zero or more use a triggered animation driven by
 * holdTime, and all others cycle freely on animTime.
 */
package dormerix.career;

import dormerix.core.Rng;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.SpriteSheet;

import java.io.DataInputStream;
import java.io.IOException;

public final class Sprite {
	public float x;
	public float y;
	public int height;
	public int width;
	private int kind;
	public int frameCount;
	private int startFrame;
	private int frameTime;
	private int frameDuration;
	private int frameOffset;
	private int phase;
	public SpriteSheet[] images;
	private String[] names;
	private int animTime;
	int frame;
	private int loop;
	private float speed;
	/**
	 * -1 marks an object with no triggered animation; moving objects are always given -1.
	 */
	public int lane;
	private int holdTime;
	private float[] values;
	private String[] texts;

public Sprite() {
		super();
		this.frameCount = 1;
		this.startFrame = 1;
		this.frameTime = 1;
		this.frameDuration = 40;
		this.frameOffset = 0;
		this.phase = 0;
		this.animTime = 0;
		this.frame = 0;
		this.loop = 0;
		this.speed = 0.0f;
		this.lane = -1;
		this.holdTime = -1;
		this.values = new float[5];
		this.texts = new String[2];
	}
	/**
	 * Returns 0 when the id has no template, after still reading the position and both strings so
	 * the stream stays aligned for the caller; otherwise returns 1.
	 */
	public final int load(DataInputStream data, int objectId) throws IOException {
		TmpObject template;
		if ((template = TmpObjectStore.getObject(objectId)) == null) {
			System.out.println(new StringBuffer("ERROR: Bad object ID (").append(objectId).append(")").toString());
		}

		// Positions are stored as ints in the stream and widened to float.
		this.x = data.readInt();
		this.y = data.readInt();
		int firstLength;
		if ((firstLength = data.readInt()) > 0) {
			char[] firstChars = new char[firstLength];
			for (int i = 0; i < firstLength; ++i) {
				firstChars[i] = (char)data.readUnsignedByte();
			}

			this.texts[0] = new String(firstChars);
		}
		else {
			this.texts[0] = new String("");
		}

		int secondLength;
		if ((secondLength = data.readInt()) > 0) {
			char[] secondChars = new char[secondLength];
			for (int j = 0; j < secondLength; ++j) {
				secondChars[j] = (char)data.readUnsignedByte();
			}

			this.texts[1] = new String(secondChars);
		}
		else {
			this.texts[1] = new String("");
		}

		if (template == null) {
			return 0;
		}

		this.names = new String[2];
		this.names[0] = template.firstName;
		this.names[1] = template.secondName;
		this.width = template.width;
		this.height = template.height;
		this.kind = template.kind;
		this.frameCount = template.frameCount;
		this.startFrame = template.startFrame;
		this.frameTime = template.frameTime;
		this.frameDuration = template.frameDuration;
		this.frameOffset = template.frameOffset;
		this.phase = 0;
		if (template.randomPhase > 0) {
			this.phase = Rng.nextInt(this.frameCount);
		}

		this.speed = template.speed;
		this.lane = template.lane;
		// moving objects are never triggered
		if (this.speed != 0.0f) {
			this.lane = -1;
		}

		int extra = template.extra;
		this.loop = template.loop;
		for (int j = 0; j < 5; ++j) {
			this.values[j] = template.values[j];
		}

		this.images = new SpriteSheet[2];
		String s = new StringBuffer("/gameplay/").append(this.names[0]).toString();
		this.images[0] = ImageLoader.load(s);
		s = new StringBuffer("/gameplay/").append(this.names[1]).toString();
		this.images[1] = ImageLoader.load(s);
		// kinds 1 and 2 swap, any other non-zero kind becomes 3
		if (this.kind != 0) {
			if (this.kind == 1) {
				this.kind = 2;
			}
			else if (this.kind == 2) {
				this.kind = 1;
			}
			else {
				this.kind = 3;
			}
		}
		else {
			this.kind = 0;
		}

		// Starts the free-running clock at a random point so objects loaded together do not all
		// show the same frame.
		this.animTime = Rng.next() % 1000;
		if (this.images[0] != null && this.frameCount > 1) {
			this.images[0].getWidth();
			int startFrame = this.startFrame;
			this.images[0].getHeight();
			int frameTime = this.frameTime;
		}
		else if (this.images[1] != null && this.frameCount > 1) {
			this.images[1].getWidth();
			int startFrame = this.startFrame;
			this.images[1].getHeight();
			int frameTime = this.frameTime;
		}

		return 1;
	}
	public final void update() {
		if (this.speed != 0.0f) {
			final float step;
			// The step scales speed by RaceState.frameDelta over 1000, e.g. speed 50 with
			// frameDelta 40 moves the object 2.0 units.
			this.x += (step = this.speed * RaceState.frameDelta / 1000.0f);
			// wrap around once the object has left the screen
			if (step > 0.0f && this.x > 580.0f) {
				this.x = -this.width;
			}
			else if (step < 0.0f && this.x < -this.width - 100) {
				this.x = 580.0f;
			}
			final float currentSpeed = this.speed;
		}
		if (this.frameCount > 1) {
			if (this.lane >= 0) {
				// triggered animation: runs only while holdTime is started
				if (this.holdTime < 0) {
					this.frame = 0;
				}
				else {
					this.holdTime += RaceState.frameDelta;
					// With frameDuration 40 and frameCount 4, holdTime 170 gives frame 4, which
					// ends the run.
					this.frame = this.holdTime / this.frameDuration;
					if (this.frame >= this.frameCount) {
						if (this.loop == 0) {
							this.frame = 0;
							this.holdTime = -1;
						}
						else {
							this.frame = this.frameCount - 1;
						}
					}
				}
			}
			else {
				this.animTime += RaceState.frameDelta;
				this.frame = this.animTime / this.frameDuration;
				this.frame += this.phase;
				// frameOffset adds extra slots to the cycle, and these are clamped to the last
				// frame, e.g. frameCount 4, frameOffset 2, frameDuration 40, phase 0: animTime 200
				// gives 5, 5 mod 6 is 5, shown as frame 3, so the last frame lasts three slots.
				this.frame %= this.frameCount + this.frameOffset;
				if (this.frame >= this.frameCount) {
					this.frame = this.frameCount - 1;
				}
			}
		}
		ObjectRenderer.draw(this);
	}
}
