import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

/***************************************
*	This class is used for saving and loading
*	the game values.
*****************************************/

public final class SaveManager {

	/**
	 * All three methods share this one handle. Each opens it afresh and closes it before
	 * returning.
	 */
	private static RecordStore recordStore = null;

	/***************************************
	 * Save game data
	 * 
	 * @param recordName
	 *            name of data storage
	 *****************************************/
	public final void saveGame(String recordName) {
		System.out.println("saveGame() - in");

		System.out.println("deleteSavedGame(boolean) - in");
		// delete data storage
		try {
			// The store is deleted and recreated on each save, so it holds exactly one record,
			// which is the record loadGame reads. When no store exists yet, the exception is only
			// printed.
			RecordStore.deleteRecordStore(recordName);
		} catch (Exception e) {
			System.out.println(e.toString());
		}
		System.out.println("deleteSavedGame(boolean) - out");
		
		try {
			// open data storage
			recordStore = RecordStore.openRecordStore(recordName, true);

			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DataOutputStream data = new DataOutputStream(out);

			System.out.println("saveGame(data) - in");

			// The write order must match loadGame: level, then sound, each a 4-byte int, so a
			// full record is 8 bytes. If a write fails, the bytes already written are still
			// stored.
			try {

				// save current level
				data.writeInt(GameCanvas.currentLevel);


				// save sound
				data.writeInt(GameCanvas.soundState);

			} catch (Exception e) {
				System.out.println("Error saveGame: " + e);
			}
			System.out.println("saveGame(data) - out");

			recordStore.addRecord(out.toByteArray(), 0, out.toByteArray().length);

			recordStore.closeRecordStore();

		} catch (Exception e) {
			System.out.println(e.toString());
		} finally {
			// This also runs after the normal close. Any exception from closing a second time is
			// ignored.
			if (recordStore != null) {
				try {
					recordStore.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}
		System.out.println("saveGame() - out");
	}

	/***************************************
	 * Load game data
	 * 
	 * @param recordName
	 *            name of data storage
	 *****************************************/
	public final void loadGame(String recordName) {
		// If the store is missing, openRecordStore throws and the exception is printed, so
		// currentLevel and soundState keep their values.
		System.out.println("loadGame() - in");
		
		try {
			// open data storage
			recordStore = RecordStore.openRecordStore(recordName, false);

			RecordEnumeration re = recordStore.enumerateRecords(null, null, false);

			// With no records this throws, and the outer catch handles it.
			int id = re.nextRecordId();

			byte[] data = recordStore.getRecord(id);

			ByteArrayInputStream in = new ByteArrayInputStream(data);
			DataInputStream dataInput = new DataInputStream(in);

			System.out.println("loadGame(data) - in");

			// A record of 4 to 7 bytes sets currentLevel but not soundState. A record under 4
			// bytes sets neither.
			try {
				

				// load current level
				GameCanvas.currentLevel = dataInput.readInt();

				// load sound
				GameCanvas.soundState = dataInput.readInt();

			} catch (Exception e) {
				System.out.println("error loadGame: " + e);
			}

			System.out.println("loadGame(data) - out");

			recordStore.closeRecordStore();

		} catch (Exception e) {
			System.out.println(e.toString());
		} finally {
			if (recordStore != null) {
				try {
					recordStore.closeRecordStore();
				} catch (Exception e) {
				}
			}
		}

		System.out.println("loadGame() - out");
	}

	/***************************************
	 * Check for availability of game data
	 * 
	 * @param recordName
	 *            name of data storage
	 * @return if EXIST data
	 *****************************************/
	public static boolean canLoadGame(String recordName) {
		// Returns true only when the store exists and holds at least one record. Any exception
		// gives false, and recordStore is always null on return.
		System.out.println("canLoadGame() - in");
		boolean status = true;

		try {
			// open data storage
			recordStore = RecordStore.openRecordStore(recordName, false);

			RecordEnumeration re = recordStore.enumerateRecords(null, null, false);

			if (re.numRecords() > 0) {
				status = true;
			} else {
				status = false;
			}

			recordStore.closeRecordStore();
			// Nulled so that the close below is skipped after a normal close.
			recordStore = null;
			System.gc();
		} catch (Exception e) {
			status = false;
		}

		if (recordStore != null) {
			try {
				recordStore.closeRecordStore();
			} catch (Exception e) {
			}
		}
		recordStore = null;
		System.gc();

		System.out.println("canLoadGame() - out");
		return status;
	}
}
