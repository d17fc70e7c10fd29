import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class StartTest
{
	@Test
	public void startShowsTheLevelChooserWithTheSavedLevelAndSound() throws Exception
	{
		GameCanvas canvas = Emulator.start(3, 1);
		assertSame(canvas, Emulator.display().getCurrent());
		assertEquals(0, Emulator.number("screenState"));
		assertEquals(3, GameCanvas.currentLevel);
		assertEquals(1, GameCanvas.soundState);
		assertNotNull(Emulator.levelSprite());
	}
}
