/*
 * Holds the sprites of one layer, read from a stream as a count followed by records that each
 * begin with a template id. After loading, update advances and draws every sprite once per frame,
 * maxX and maxY give the largest coordinates, and findById looks sprites up by their lane value.
 * Loading needs the template store to be filled first.
 */
package dormerix.career;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class ObjectList {
	protected Vector items;

public ObjectList() {
		super();
		this.items = new Vector();
	}
public final int load(DataInputStream data) throws IOException {
		this.items.removeAllElements();
		int count = data.readInt();
		for (int i = 0; i < count; i++) {
			int id;
			TmpObject obj = TmpObjectStore.getObject(id = data.readInt());
			if (obj == null) {
				System.out.println(new StringBuffer("ERROR: Bad object ID (").append(id).append(")").toString());
				// The record is still parsed so the stream stays aligned for the next one, but the
				// sprite is dropped.
				new Sprite().load(data, id);
			}
			else {
				new String(obj.firstName);
				Sprite entity;
				(entity = new Sprite()).load(data, id);
				this.items.addElement(entity);
			}
		}

		return 1;
	}
	public final int size() {
		return this.items.size();
	}
	public final Sprite get(int index) {
		return (Sprite)items.elementAt(index);
	}
	public final void clear() {
		this.items.removeAllElements();
	}
	public final void update() {
		int size = this.items.size();
		Sprite sprite;
		for (int i = 0; i < size; ++i) {
			(sprite = (Sprite)this.items.elementAt(i)).update();
		}
	}
	public final float maxX() {
		int size = this.items.size();
		// With no sprites, maxX and maxY return -100000.
		float maxX = -100000.0f;
		Sprite sprite;
		for (int i = 0; i < size; ++i) {
			if ((sprite = (Sprite)this.items.elementAt(i)).x > maxX) {
				maxX = sprite.x;
			}
		}

		return maxX;
	}
	public final float maxY() {
		int size = this.items.size();
		float maxY = -100000.0f;
		Sprite sprite;
		for (int i = 0; i < size; ++i) {
			if ((sprite = (Sprite)this.items.elementAt(i)).y > maxY) {
				maxY = sprite.y;
			}
		}

		return maxY;
	}
	final Sprite findById(int id) {
		int size = this.items.size();
		Sprite sprite;
		for (int i = 0; i < size; ++i) {
			// Matches the lane copied from the template, not the object id; the first match wins.
			if ((sprite = (Sprite)this.items.elementAt(i)).lane == id) {
				return sprite;
			}
		}

		return null;
	}
}
