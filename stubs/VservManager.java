import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/***************************************
	Stand-in for the Vserv ad service's VservManager, which is
	not rebuilt here. It shows no ad and ignores the settings:
	the start ad hands straight on to the main app and the end
	ad ends the MIDlet.
****************************************/
public class VservManager
{
	/**
	 * Becomes true once the start ad is over, from then on GameMidlet goes straight to the game.
	 */
	public static boolean startMainApp = false;

	private MIDlet midlet;

	public VservManager(MIDlet midlet, Hashtable config)
	{
		this.midlet = midlet;
	}

	/***************************************
	 * Ends the start ad: the MIDlet stores itself, then the main app starts.
	 *****************************************/
	public void showAtStart()
	{
		startMainApp = true;
		((GameMidlet) midlet).constructorMainApp();
		((GameMidlet) midlet).startMainApp();
	}

	/***************************************
	 * Ends the end ad: GameMidlet has saved and called destroyApp, so the MIDlet is destroyed.
	 *****************************************/
	public void showAtEnd()
	{
		midlet.notifyDestroyed();
	}
}
