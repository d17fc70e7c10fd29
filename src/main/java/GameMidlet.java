import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/***************************************    
    This class extends MIDlet class. This class 
    is used for showing ads. 
****************************************/
public class GameMidlet extends MIDlet {
	/**
	 * Set only by constructorMainApp. startMainApp, startEndAd and GameCanvas.run all read it, so
	 * constructorMainApp has to be called before any of them.
	 */
	static GameMidlet midlet;
	private static GameCanvas cv = null;
	static Hashtable configHashTable;
	static MIDlet vservMidlet;	
	/**
	 * These flags stop repeated startApp or startEndAd calls from building a second VservManager
	 * for the same ad.
	 */
	static boolean isStartInstanceRunning = false;
	static boolean isEndInstanceRunning = false;

	/***************************************
	 * This function is used to start the main application.
	 *****************************************/
	public void startMainApp() {
		// The canvas is built once and reused, so a resume keeps the current screen and its
		// running loop thread.
		if (cv == null) {
			cv = new GameCanvas();
		}
		Display.getDisplay(midlet).setCurrent(cv);
	}

	/***************************************
	 * This function is used to pause the main application.
	 *****************************************/
	public void pauseMainApp() {
	}
	
	/************************************************************************
	 * This is a MIDLET life cycle method.
	 ***********************************************************************/
	public void destroyApp(boolean unconditional) {
	}
	
	/***************************************
	 * This function is used to show the ad at the end of the application.
	 ****************************************/
	static void startEndAd() {
		// The main app's destroyApp runs before the end ad is requested.
		midlet.destroyApp(true);
		vservMidlet=midlet;
		if (isEndInstanceRunning) {
			return;
		} else {
			isEndInstanceRunning = true;
			configHashTable = new Hashtable();
			configHashTable.put("staticAdOnlyOnFailure", "false");
			configHashTable.put("zoneId", "YOUR_ZONE_ID");
			configHashTable.put("viewMandatory", "true");
			configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
			configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
			configHashTable.put("staticAdPosition","0");
			configHashTable.put("staticAdTemplate", "staticAd_end.txt");
			configHashTable.put("showAds", "true");
			new VservManager(vservMidlet, configHashTable).showAtEnd();
		}

	}
	
	/***************************************
	 *This function is used to pause main application.
	******************************************/ 	
	public void pauseApp() {
		// Until VservManager.startMainApp is set, a pause does not reach the main app.
		if (!VservManager.startMainApp) {
			return;
		} else {
			pauseMainApp();
		}
	}
	/***************************************
	 * This function stores the MIDLET instance to a local variable 
	 *****************************************/
	 
	public void constructorMainApp() {
		midlet = this;
	}
/***************************************
	 * The application launches here and is shown
	 * the ad when the application is started.
 	****************************************/
	protected void startApp() {
		
		// Once VservManager.startMainApp is set, every later startApp, including a resume, goes
		// straight to the game.
		if (VservManager.startMainApp) {
			startMainApp();
			return;// if main midlet is launched, no need to show the ad
		} else {
			if (isStartInstanceRunning) {
				return;
			} else {
				// The flag is set before the manager is built, so a startApp that arrives while
				// the start ad runs returns at once.
				isStartInstanceRunning = true;
				
				configHashTable = new Hashtable();
				 
				configHashTable.put("staticAdOnlyOnFailure", "false");
				configHashTable.put("staticAdTemplate", "staticAd_start.txt");
				configHashTable.put("zoneId", "YOUR_ZONE_ID");
				configHashTable.put("viewMandatory", "true");
                                 configHashTable.put("staticAdPosition","0"); 
				configHashTable.put("staticAdResource","Your_Resource_Name.Extention");
				configHashTable.put("supportedScreens","352x288|300x250|216x162|168x126|120x90");
				configHashTable.put("showAds", "true");
				new VservManager(this,configHashTable).showAtStart();
			}
		}

	}
}
