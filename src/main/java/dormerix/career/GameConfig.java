/*
 * Loads a level configuration from a binary stream in a fixed order: object templates into
 * TmpObjectStore, then ten SpatialGrid slots one after another, then a count of string key/value
 * pairs. Each load first discards the previous grids and table. It empties the template store
 * again at the end, so templates exist only while load runs. getSlot returns the loaded grids and
 * needs a prior load.
 */
package dormerix.career;

import java.io.DataInputStream;
import java.io.IOException;

public final class GameConfig {
	protected SpatialGrid[] slots;
	private PairList table;

public GameConfig() {
		super();
		this.slots = null;
		this.table = null;
	}
public final int load(DataInputStream data) throws IOException {
		// release the previously loaded grids
		if (this.slots != null) {
			for (int i = 0; i < 10; ++i) {
				if (this.slots[i] != null) {
					this.slots[i].clear();
					this.slots[i] = null;
				}
			}

			this.slots = null;
		}
		this.table = null;
		TmpObjectStore.clearObjects();
		TmpObjectStore.loadObjects(data);
		this.slots = new SpatialGrid[10];
		this.slots[0] = new SpatialGrid();
		for (int i = 0; i < 10; ++i) {
			(this.slots[i] = new SpatialGrid()).load(data);
		}
		this.table = new PairList();
		int count = data.readInt();
		for (int i = 0; i < count; ++i) {
			int keyLength;
			String key;
			if ((keyLength = data.readInt()) > 0) {
				char[] keyChars = new char[keyLength];
				for (int j = 0; j < keyLength; ++j) {
					// Each string is an int length followed by that many unsigned bytes, and each
					// byte becomes the char of the same value, e.g. byte 0xE9 becomes char 233; a
					// length of zero or less gives an empty string.
					keyChars[j] = (char)data.readUnsignedByte();
				}
				key = new String(keyChars);
			}
			else {
				key = new String("");
			}

			int valueLength;
			String value;
			if ((valueLength = data.readInt()) > 0) {
				char[] valueChars = new char[valueLength];
				for (int k = 0; k < valueLength; ++k) {
					valueChars[k] = (char)data.readUnsignedByte();
				}
				value = new String(valueChars);
			}
			else {
				value = new String("");
			}

			table.add(key, value);
		}

		TmpObjectStore.clearObjects();
		return 1;
	}
	public final SpatialGrid getSlot(int index) {
		return this.slots[index];
	}
}
