/*
 * Starts with level 3 and sound 1 saved, and checks that both are loaded on screen 0 with a sprite
 * for that level.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

public class StartTest
{
	@Test
	public void startShowsTheLevelChooserWithTheSavedLevelAndSound() throws Exception
	{
		Emulator.start(3, 1);
		assertEquals(0, Emulator.number("screenState"));
		assertEquals(3, GameCanvas.currentLevel);
		assertEquals(1, GameCanvas.soundState);
		assertNotNull(Emulator.levelSprite());
	}
}
