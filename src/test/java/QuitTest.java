import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class QuitTest
{
	@Test
	public void leftSoftKeyOnTheQuitScreenSavesAndEndsTheMidlet() throws Exception
	{
		Emulator.start(2, 1);
		Emulator.press(-7);
		assertEquals(4, Emulator.number("screenState"));
		Emulator.press(-7);
		assertEquals(0, Emulator.number("screenState"));
		Emulator.press(54);
		Emulator.waitFor(() -> GameCanvas.currentLevel == 3);
		// a tap at the right edge opens it too
		Emulator.tap(230);
		assertEquals(4, Emulator.number("screenState"));
		MIDlet midlet = GameMidlet.midlet;
		// the MIDlet ends with this key, so no wait for the emulator's event thread follows it
		Emulator.access().keyPressed(-6);
		Emulator.waitFor(() -> MIDletBridge.getMIDletContext(midlet) == null);
		RecordStore store = RecordStore.openRecordStore("B", false);
		DataInputStream saved = new DataInputStream(new ByteArrayInputStream(store.enumerateRecords(null, null, false).nextRecord()));
		assertEquals(3, saved.readInt());
		assertEquals(1, saved.readInt());
	}
}
