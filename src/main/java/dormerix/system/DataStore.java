package dormerix.system;

import dormerix.core.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

/** A record store that holds one record: read it whole, or write it anew and close. */
public final class DataStore {
	private RecordStore store;
	private ByteArrayOutputStream written = null;

	private DataStore(RecordStore store) {
		this.store = store;
	}

	/** An existing store, or null. */
	public static DataStore open(String name) {
		try {
			// Opening without create fails for a missing store; that and any other failure give
			// null.
			return new DataStore(RecordStore.openRecordStore(name, false));
		} catch (Exception e) {
			return null;
		}
	}

	/** A store to write, made when missing. */
	public static DataStore create(String name) {
		try {
			return new DataStore(RecordStore.openRecordStore(name, true));
		} catch (Exception e) {
			return null;
		}
	}

	/** The stored record, or null when nothing was written yet. */
	public DataInputStream openInput() throws Exception {
		// Only record id 1 is used. The first addRecord in an empty store gets id 1.
		if (store.getNumRecords() == 0) {
			return null;
		}
		return new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
	}

	public DataOutputStream openOutput() {
		// Each call starts a new buffer, so close stores only the bytes of the last stream handed
		// out.
		written = new ByteArrayOutputStream();
		return new DataOutputStream(written);
	}

	/** Stores what was written and closes the store; false when the record could not be stored. */
	public boolean close() {
		try {
			// Without openOutput, close only closes the store.
			if (written != null) {
				byte[] data = written.toByteArray();
				if (store.getNumRecords() == 0) {
					store.addRecord(data, 0, data.length);
				} else {
					store.setRecord(1, data, 0, data.length);
				}
			}
			return true;
		} catch (Exception e) {
			Log.write(16, "Record store not written");
			return false;
		} finally {
			try {
				// The store closes even when storing failed; the object must not be used after
				// close or discard.
				store.closeRecordStore();
			} catch (Exception e) {
				Log.write(16, "Record store not closed");
			}
		}
	}

	/** Closes the store and leaves its record as it was. */
	public void discard() {
		// Dropping the buffer first keeps close from overwriting the record.
		written = null;
		close();
	}
}
