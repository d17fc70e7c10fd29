/*
 * Starts GameMidlet in a headless MicroEmulator and drives it from the test thread. start stores a
 * two-int record in "B", launches the MIDlet, and keeps the canvas in a static field that field,
 * number and levelSprite read by reflection. Each key and pointer call is followed by sync, so
 * checks made afterwards see the event already handled.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.RecordStore;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.j2se.J2SEDevice;

import static org.junit.Assert.assertTrue;

/**
 * Starts GameMidlet in the headless MicroEmulator as org.microemu.app.Headless does, with store
 * "B" written first, and hands it key and pointer events through the emulator's display.
 */
final class Emulator
{
	static GameCanvas canvas;

	/**
	 * Sets up the emulator with an in-memory record store and the system class loader. It writes
	 * level and then sound as ints to store "B" before initMIDlet, so the MIDlet finds them when
	 * it starts.
	 */
	static GameCanvas start(int level, int sound) throws Exception
	{
		Common emulator = (Common) read(new Headless(), Headless.class, "emulator");
		emulator.initParams(new ArrayList(Arrays.asList("--rms", "memory", "--appclassloader", "system", "GameMidlet")),
				new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(bytes);
		data.writeInt(level);
		data.writeInt(sound);
		RecordStore store = RecordStore.openRecordStore("B", true);
		store.addRecord(bytes.toByteArray(), 0, bytes.size());
		store.closeRecordStore();
		emulator.initMIDlet(true);
		// The MIDlet starts on another thread, so this polls until a GameCanvas is the current
		// screen.
		waitFor(() -> GameMidlet.midlet != null && display().getCurrent() instanceof GameCanvas);
		canvas = (GameCanvas) display().getCurrent();
		return canvas;
	}

	static Display display()
	{
		return Display.getDisplay(GameMidlet.midlet);
	}

	static void press(int key) throws Exception
	{
		access().keyPressed(key);
		sync();
	}

	static void release(int key) throws Exception
	{
		access().keyReleased(key);
		sync();
	}

	static void touch(int x) throws Exception
	{
		// Only x varies in the tests; y stays fixed at 150.
		access().pointerPressed(x, 150);
		sync();
	}

	static void lift(int x) throws Exception
	{
		access().pointerReleased(x, 150);
		sync();
	}

	static void tap(int x) throws Exception
	{
		touch(x);
		lift(x);
	}

	/** Waits until the emulator's event thread has handled every event sent so far. */
	static void sync() throws Exception
	{
		// callSerially queues the countdown behind any events not yet handled, so await returns
		// once those events have run.
		CountDownLatch done = new CountDownLatch(1);
		display().callSerially(done::countDown);
		done.await();
	}

	/** A private field of the canvas. */
	static Object field(String name)
	{
		return read(canvas, GameCanvas.class, name);
	}

	static int number(String name)
	{
		// Unboxes the value, so it works only for fields that hold an int.
		return (Integer) field(name);
	}

	static Sprite levelSprite()
	{
		// The sprite array is indexed by currentLevel, so this gives the sprite of the level now
		// shown.
		return ((Sprite[]) field("sprites"))[GameCanvas.currentLevel];
	}

	static void waitFor(BooleanSupplier condition) throws Exception
	{
		// Polls every 2 ms and fails with "timed out" once 5000 ms have passed without the
		// condition holding.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean())
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(2);
		}
	}

	private static Object read(Object owner, Class type, String name)
	{
		try
		{
			// getDeclaredField finds only fields declared by type itself, not inherited ones.
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		}
		catch (ReflectiveOperationException e)
		{
			// Reflection errors become an AssertionError, so a misspelt field name fails the test.
			throw new AssertionError(e);
		}
	}

	static DisplayAccess access()
	{
		return MIDletBridge.getMIDletAccess(GameMidlet.midlet).getDisplayAccess();
	}
}
