/*
 * Keeps one static list of TmpObject records; loadObjects appends records read from a stream,
 * getObject returns one by index or null when out of range, and clearObjects empties the list.
 * Loading twice without clearing accumulates both sets.
 */
package dormerix.career;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class TmpObjectStore {
	private static Vector objects = new Vector();

	static void clearObjects() {
		objects.removeAllElements();
	}

	static TmpObject getObject(int index) {
		return index >= 0 && index < objects.size() ? (TmpObject) objects.elementAt(index) : null;
	}

	/**
	 * Each record holds two names, each an int length followed by one byte per char with no UTF
	 * decoding, then lane and kind ints, a signed byte, x, y, z, angle, width and height ints, a
	 * float scale, layer, frameCount and group ints, and five floats.
	 */
	public static int loadObjects(DataInputStream in) throws IOException {
		int count = in.readInt();
		System.out.println("TmpObjects = " + count);

		for (int i = 0; i < count; ++i) {
			int nameLength;
			String name;
			char[] chars;
			int c;
			// A length of zero or less reads no bytes and yields an empty name.
			if ((nameLength = in.readInt()) > 0) {
				chars = new char[nameLength];

				for (c = 0; c < nameLength; ++c) {
					chars[c] = (char) in.readUnsignedByte();
				}

				name = new String(chars);
			} else {
				name = new String("");
			}

			int modelNameLength;
			String modelName;
			if ((modelNameLength = in.readInt()) > 0) {
				chars = new char[modelNameLength];

				for (c = 0; c < modelNameLength; ++c) {
					chars[c] = (char) in.readUnsignedByte();
				}

				modelName = new String(chars);
			} else {
				modelName = new String("");
			}

			TmpObject object;
			(object = new TmpObject()).firstName = new String(name);
			object.secondName = new String(modelName);
			object.lane = in.readInt();
			object.kind = in.readInt();
			object.randomPhase = in.readByte();
			object.x = in.readInt();
			object.y = in.readInt();
			object.z = in.readInt();
			object.angle = in.readInt();
			object.width = in.readInt();
			object.height = in.readInt();
			object.scale = in.readFloat();
			object.layer = in.readInt();
			object.frameCount = in.readInt();
			object.group = in.readInt();

			for (int p = 0; p < 5; ++p) {
				object.values[p] = in.readFloat();
			}

			objects.addElement(object);
		}

		return 1;
	}
}
