/*
 * Starts with sound on, then checks that a slide and a flip each start their own WAV player, and
 * that fire during a flip calls only stop. With sound turned off, neither a slide nor a flip
 * replaces the player.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.media.Player;

import org.junit.Test;

public class SoundTest
{
	@Test
	public void levelChangeAndFlipPlayTheShippedSoundOnlyWhileSoundIsOn() throws Exception
	{
		Emulator.start(0, 1);
		// No player exists yet, because starting the MIDlet plays no sound.
		assertNull(ResourceHelper.sound);
		Emulator.press(54);
		Player slide = ResourceHelper.sound;
		assertEquals("audio/x-wav", slide.getContentType());
		// A growing media time shows that the player has started.
		Emulator.waitFor(() -> slide.getMediaTime() > 0);
		Emulator.waitFor(() -> GameCanvas.currentLevel == 1);
		Emulator.press(53);
		Player flip = ResourceHelper.sound;
		assertNotSame(slide, flip);
		Emulator.waitFor(() -> flip.getMediaTime() > 0);
		// fire during the flip stops the flip's player
		List<String> calls = new ArrayList<String>();
		// The proxy records each method name and passes the call on to the flip's real player.
		Player watched = (Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[] { Player.class },
				(proxy, method, args) -> { calls.add(method.getName()); return method.invoke(flip, args); });
		ResourceHelper.sound = watched;
		Emulator.press(53);
		// Exactly one call, stop, and no close or new player.
		assertEquals(Arrays.asList("stop"), calls);
		// sound off: neither a level change nor a flip starts a sound
		Emulator.press(-6);
		// Opening and then confirming the sound screen turns sound from 1 to 0.
		Emulator.press(-6);
		assertEquals(0, GameCanvas.soundState);
		Emulator.press(54);
		Emulator.waitFor(() -> GameCanvas.currentLevel == 2);
		Emulator.press(53);
		// The watched proxy is still in place, so no new player was created.
		assertSame(watched, ResourceHelper.sound);
	}
}
