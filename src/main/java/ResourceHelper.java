import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/***************************************
*	Plays the menu sound through MMAPI.
*****************************************/
final class ResourceHelper
{
	/**
	 * The player of the last sound started, or null before the first.
	 */
	static Player sound;

	/***************************************
	 * Plays "/sound<index>.wav" from the media time startTime (in microseconds), loopCount times.
	 *****************************************/
	void playSound(int index, long startTime, int loopCount)
	{
		try
		{
			// The previous player is released before a new one takes its place.
			if (sound != null)
			{
				sound.close();
			}
			sound = Manager.createPlayer(getClass().getResourceAsStream("/sound" + index + ".wav"), "audio/x-wav");
			sound.realize();
			sound.setMediaTime(startTime);
			sound.setLoopCount(loopCount);
			sound.start();
		}
		catch (Exception e)
		{
			System.out.println("sound error: " + e);
		}
	}

	/***************************************
	 * Stops the given player, if there is one.
	 *****************************************/
	static void stopSound(Player player)
	{
		if (player != null)
		{
			try
			{
				player.stop();
			}
			catch (Exception e)
			{
				System.out.println("sound error: " + e);
			}
		}
	}
}
