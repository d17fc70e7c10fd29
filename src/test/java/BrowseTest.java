/*
 * Checks level browsing on the emulated canvas from level 0: keys 52 and 54 and the RIGHT and LEFT
 * game keys step one level back or forward, taps at x 50 and 180 do the same, and each slide runs
 * its countdown to zero.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class BrowseTest
{
	@Test
	public void keysAndTapsMoveThroughTheSevenLevelsAfterTheSlide() throws Exception
	{
		GameCanvas canvas = Emulator.start(0, 0);
		// Going back from level 0 wraps to level 6, the last of levels 0 to 6.
		slide(52, 6);
		// a second press during the slide is ignored
		Emulator.press(54);
		// This press arrives while slideCountdown is still above zero, so the slide ends on level
		// 0, one step from 6 rather than two.
		Emulator.press(54);
		finish(0);
		slide(canvas.getKeyCode(Canvas.RIGHT), 1);
		slide(canvas.getKeyCode(Canvas.LEFT), 0);
		Emulator.tap(180);
		finish(1);
		Emulator.tap(50);
		finish(0);
		// a level image that fails to load starts no slide, and a later press still slides
		File image = new File(GameCanvas.class.getResource("/1.png").toURI());
		// new File(URI) needs a file: URI, so this works only while resources load from a
		// directory.
		File hidden = new File(image.getPath() + ".hidden");
		assertTrue(image.renameTo(hidden));
		try
		{
			Emulator.press(54);
		}
		finally
		{
			// Renaming back in finally keeps the image in place for later steps even if the press
			// throws.
			assertTrue(hidden.renameTo(image));
		}
		assertEquals(0, Emulator.number("slideCountdown"));
		slide(54, 1);
	}

	private static void slide(int key, int level) throws Exception
	{
		Emulator.press(key);
		Emulator.release(key);
		finish(level);
	}

	/**
	 * Needs a slide already running; it then waits for currentLevel to change, and checks the
	 * level, the cleared countdown and sprite frame 0.
	 */
	private static void finish(int level) throws Exception
	{
		int before = GameCanvas.currentLevel;
		assertTrue(Emulator.number("slideCountdown") > 0);
		Emulator.waitFor(() -> GameCanvas.currentLevel != before);
		assertEquals(level, GameCanvas.currentLevel);
		assertEquals(0, Emulator.number("slideCountdown"));
		assertEquals(0, Emulator.levelSprite().getFrame());
	}
}
