import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

public class FlipTest
{
	@Test
	public void fireFlipsTheLevelAndItComesToRestOnFrameZeroOrOne() throws Exception
	{
		GameCanvas canvas = Emulator.start(0, 0);
		Sprite button = (Sprite) Emulator.field("buttonSprite");
		Emulator.press(53);
		assertEquals(50, Emulator.number("flipCountdown"));
		Set<Integer> frames = new HashSet<Integer>();
		while (Emulator.number("flipCountdown") > 0)
		{
			frames.add(Emulator.levelSprite().getFrame());
			// the OK button shows pressed until the key is released
			assertEquals(1, button.getFrame());
		}
		Emulator.release(53);
		assertEquals(0, button.getFrame());
		assertTrue(frames.contains(2) && frames.contains(3));
		Emulator.waitFor(() -> Emulator.levelSprite().getFrame() < 2);
		// a tap on the middle third starts one too, and fire during a flip stops it at once
		Set<Integer> rests = new HashSet<Integer>();
		for (int i = 0; i < 100 && rests.size() < 2; i++)
		{
			Emulator.touch(120);
			assertEquals(1, button.getFrame());
			Emulator.lift(120);
			assertEquals(0, button.getFrame());
			assertTrue(Emulator.number("flipCountdown") > 0);
			Emulator.press(canvas.getKeyCode(Canvas.FIRE));
			assertEquals(0, Emulator.number("flipCountdown"));
			rests.add(Emulator.levelSprite().getFrame());
		}
		assertTrue(rests.contains(0) && rests.contains(1));
		// fire during a slide starts no flip
		Emulator.press(54);
		Emulator.press(53);
		assertEquals(0, Emulator.number("flipCountdown"));
	}
}
