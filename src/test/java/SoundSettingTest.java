/*
 * Key -6 opens screen state 3, and a second -6 closes it and turns sound from 0 to 1. A tap at x
 * 20 opens it again, and -7 closes it with sound left at 1.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SoundSettingTest
{
	@Test
	public void leftSoftKeyTogglesSoundAndRightSoftKeyLeavesIt() throws Exception
	{
		Emulator.start(0, 0);
		Emulator.press(-6);
		assertEquals(3, Emulator.number("screenState"));
		Emulator.press(-6);
		assertEquals(0, Emulator.number("screenState"));
		assertEquals(1, GameCanvas.soundState);
		// a tap at the left edge opens it too
		Emulator.tap(20);
		assertEquals(3, Emulator.number("screenState"));
		Emulator.press(-7);
		assertEquals(0, Emulator.number("screenState"));
		assertEquals(1, GameCanvas.soundState);
	}
}
