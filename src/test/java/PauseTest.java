/*
 * Starts on level 4, slides to level 5 and opens screen state 3 with key -6. It then pauses and
 * resumes the MIDlet and checks that the canvas, screen state and level are unchanged.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class PauseTest
{
	@Test
	public void resumeShowsTheSameCanvasScreenAndLevel() throws Exception
	{
		GameCanvas canvas = Emulator.start(4, 0);
		Emulator.press(54);
		Emulator.waitFor(() -> GameCanvas.currentLevel == 5);
		Emulator.press(-6);
		MIDletAccess access = MIDletBridge.getMIDletAccess(GameMidlet.midlet);
		access.pauseApp();
		access.startApp();
		Emulator.sync();
		assertSame(canvas, Emulator.display().getCurrent());
		assertEquals(3, Emulator.number("screenState"));
		assertEquals(5, GameCanvas.currentLevel);
	}
}
