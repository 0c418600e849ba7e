/*
 * Loads a set of ObjectLists from a stream, then buckets the sprites of the first list into a grid
 * of 256-unit square cells sized from that list's maximum x and y. markRegion updates every cell
 * in a clamped rectangle of cell indices, and itemAt searches all lists for a sprite id. build
 * must follow load, since it reads the loaded lists, and markRegion does nothing until the grid
 * exists.
 */
package dormerix.career;

import java.io.DataInputStream;
import java.io.IOException;

public final class SpatialGrid {
	private ObjectList[] items = null;
	private int itemCount = 0;
	private ObjectList[][] grid = null;
	private int gridW = 0;
	private int gridH = 0;

	/**
	 * Loads the object lists from a data stream.
	 * Reads the list count and then deserializes each list in sequence.
	 *
	 * @param stream The DataInputStream containing the serialized lists
	 * @return 1 on successful load
	 * @throws IOException if an I/O error occurs while reading from the stream
	 */
	public final int load(DataInputStream stream) throws IOException {
		// Releases any lists from an earlier load first.
		this.clear();
		this.itemCount = stream.readInt();
		this.items = new ObjectList[this.itemCount];

		for (int i = 0; i < this.itemCount; ++i) {
			this.items[i] = new ObjectList();
			this.items[i].load(stream);
		}

		return 1;
	}

	public final void build() {
		if (this.itemCount != 0 && this.items != null && this.items[0] != null && this.items[0].size() > 0) {
			float maxX = this.items[0].maxX();
			float maxY = this.items[0].maxY();
			// The cast precedes integer division, so maxX 700 gives 2 columns; the part beyond 512
			// falls into the last column by the clamping below.
			this.gridW = (int) maxX / 256;
			if (this.gridW <= 0) {
				this.gridW = 1;
			}

			this.gridH = (int) maxY / 256;
			if (this.gridH <= 0) {
				this.gridH = 1;
			}

			this.grid = new ObjectList[this.gridW][this.gridH];

			int i;
			for (i = 0; i < this.gridW; ++i) {
				for (int j = 0; j < this.gridH; ++j) {
					this.grid[i][j] = new ObjectList();
				}
			}

			for (i = 0; i < this.items[0].size(); ++i) {
				Sprite sprite;
				int cellX;
				// A sprite at x 600 computes column 2 and is clamped to column 1 when gridW is 2.
				if ((cellX = (int) (sprite = this.items[0].get(i)).x / 256) < 0) {
					cellX = 0;
				}

				if (cellX >= this.gridW) {
					cellX = this.gridW - 1;
				}

				int cellY;
				if ((cellY = (int) sprite.y / 256) < 0) {
					cellY = 0;
				}

				if (cellY >= this.gridH) {
					cellY = this.gridH - 1;
				}

				this.grid[cellX][cellY].items.addElement(sprite);
			}

		}
	}

	/**
	 * Bounds are inclusive cell indices; if from exceeds to after clamping, no cell is updated.
	 */
	public final void markRegion(int fromX, int toX, int fromY, int toY) {
		if (this.grid != null && this.gridW != 0 && this.gridH != 0) {
			if (fromX < 0) {
				fromX = 0;
			}

			if (fromY < 0) {
				fromY = 0;
			}

			if (toX >= this.gridW) {
				if (this.gridW > 0) {
					toX = this.gridW - 1;
				} else {
					toX = this.gridW;
				}
			}

			if (toY >= this.gridH) {
				if (this.gridH > 0) {
					toY = this.gridH - 1;
				} else {
					toY = this.gridH;
				}
			}

			for (int cellX = fromX; cellX <= toX; ++cellX) {
				for (int cellY = fromY; cellY <= toY; ++cellY) {
					this.grid[cellX][cellY].update();
				}
			}

		}
	}

	public final void clear() {
		if (this.items != null) {
			for (int i = 0; i < this.itemCount; ++i) {
				if (this.items[i] != null) {
					this.items[i].clear();
					this.items[i] = null;
				}
			}

			this.items = null;
		}

		this.itemCount = 0;
		this.grid = null;
	}

	/**
	 * Requires a prior load, because items must not be null; the first list holding the id wins.
	 */
	final Sprite itemAt(int id) {
		int length = this.items.length;

		for (int i = 0; i < length; ++i) {
			Sprite sprite;
			if ((sprite = this.items[i].findById(id)) != null) {
				return sprite;
			}
		}

		return null;
	}
}
