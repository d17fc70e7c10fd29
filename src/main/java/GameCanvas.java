/*
 * Runs a seven-level coin screen on a full-screen canvas, plus a sound settings screen and a quit
 * confirmation, chosen by screenState (0, 3 and 4). A thread started in the constructor ticks at
 * most once every 35 ms while this canvas is the current Displayable. Each tick counts down the
 * arrow highlight, coin flip and level slide counters and requests a repaint. Key presses and
 * screen taps both end in handleKey: taps are turned into key codes, and keys also carry a game
 * action in keyAction. A left or right press loads the neighbouring level's sprite first, and the
 * tick loop switches currentLevel when the slide ends and drops the old sprite. currentLevel and
 * soundState are static so SaveManager can read and write them: they are loaded in the constructor
 * and saved under "B" when quitting is confirmed.
 */
import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class GameCanvas extends Canvas implements Runnable 
{

    /**
     * Single shared instance: the constructor loads through it and the quit screen saves through
     * it.
     */
    private static SaveManager saveManager;

    private Image arrowImage;

    private Image quitImage;

    private Image endImage;

    private Image levelImage;

    private Image buttonImage;
    
    private Image ornamentImage;
    
    private Image tableImage;
    
    private Image okImage;
    
    private Image numXImage;
    
    
    private Image backgroundImage;
    
    private Image coinBackgroundImage;
    
    private Image soundImage;
    private Image num4Image;
    private Image num6Image;
    /**
     * Ticks left in a coin flip: 50 when one starts, 0 when idle.
     */
    private int flipCountdown;
    /**
     * Index 0 to 6 of the level shown, and the slot in sprites that paint draws;
     * SaveManager.loadGame can overwrite it.
     */
    public static int currentLevel;
    /**
     * Ticks left in a level slide: 7 when one starts, and the level changes on the tick it reaches
     * 0.
     */
    private int slideCountdown;
    /**
     * -1 for a slide to the lower level, +1 for the higher one.
     */
    private int slideDirection;
    private int previousLevel;
    /**
     * Ticks the pressed arrow frame stays shown; a press sets it to 2.
     */
    private int leftHighlight,rightHighlight;
    /**
     * 0 is the level screen, 3 the sound settings and 4 the quit confirmation; paint,
     * pointerPressed and handleKey all switch on it.
     */
    private int screenState;
    /**
     * 1 means sound on and 0 off; the settings screen toggles it, and it is saved with the level.
     */
    public static int soundState;
    /**
     * Shared y for the sound sprite and the end image.
     */
    private int soundY;
    private int soundHalfWidth;
    
    private int leftArrowX, leftArrowY; 
    private int okButtonX, okButtonY;
    private int rightArrowX, rightArrowY; 
    private int levelX, levelY = 197;

    private Sprite buttonSprite, leftArrow, rightArrow, quitSprite, soundSprite, tableSprite;
    /**
     * One slot per level. Normally only currentLevel's slot holds a sprite; during a slide the
     * target slot holds one too.
     */
    private Sprite[] sprites = new Sprite[7];
    private Thread loopThread;
    private int spare;
    /**
     * Time the last tick finished, used to keep ticks at least 35 ms apart.
     */
    private static long lastFrameTime;
    /**
     * Game action of the last key, or 9999, which matches none of the Canvas game-action constants
     * and so means no action.
     */
    private static int keyAction;

    private static int inputFlags;
    private static boolean keyHeld;
    private static int lastKeyCode;
    /**
     * Key codes that handleKey treats as soft keys; taps near the screen edges are passed in as
     * these codes too.
     */
    private static int leftSoftKey;
    private static int rightSoftKey;
    private static ResourceHelper resourceHelper;

    private static Font largeFont;
    
    /**
     * Runs once when the class loads, so saveManager, resourceHelper and the font exist before the
     * first constructor call; level 0 and sound off stay unless saved data replaces them.
     */
    static
    {
    	new StartupHelper();
        saveManager = new SaveManager();
        resourceHelper = new ResourceHelper();
        largeFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        currentLevel = 0;
        soundState = 0;
        keyAction = 9999;
        inputFlags = 0;
        keyHeld = false;
        lastKeyCode = 0;
        leftSoftKey = -6;
        rightSoftKey = -7;
    }
    
    public GameCanvas()
    {
    	leftHighlight = rightHighlight = spare = 0;
        screenState = 0;
        
        super.setFullScreenMode(true);
        // The thread starts before the images exist, but run does nothing until this canvas is the
        // current Displayable, which GameMidlet.startMainApp sets only after the constructor
        // returns.
        loopThread = new Thread(this);
        loopThread.start();
        // The saved level and sound are loaded before the level image path is built, so the first
        // sprite shown is the saved level; with no record in store "B" the static defaults stay.
        if(SaveManager.canLoadGame("B"))
        	saveManager.loadGame("B");
        
        try
        {
        	// Level images are named by index, e.g. level 3 gives "/3.png".
        	levelImage = Image.createImage(new StringBuffer("/").append(currentLevel).append(".png").toString());
            backgroundImage = Image.createImage("/background.png");
            coinBackgroundImage = Image.createImage("/coin_background.png");
            
            buttonImage = Image.createImage("/button.png");
            arrowImage = Image.createImage("/arrow.png");
            endImage = Image.createImage("/koniec.png");
            soundImage = Image.createImage("/sound.png");
            
            
            num4Image = Image.createImage("/num_4.png");
            num6Image = Image.createImage("/num_6.png");
            
            ornamentImage = Image.createImage("/tabulka_ornament.png");
            tableImage = Image.createImage("/tabulka_sprite.png");
            okImage = Image.createImage("/ok.png");
            numXImage = Image.createImage("/num_x.png");
            
            quitImage = Image.createImage("/zvuk_quit.png");
            
            // Level images hold four frames side by side, each a quarter of the width: frames 0
            // and 1 are shown at rest, and 2 and 3 alternate while flipping or sliding.
            sprites[currentLevel] = new Sprite(levelImage, (levelImage.getWidth()/4), levelImage.getHeight());
            // These strips hold two frames each, so a frame is half the image width.
            tableSprite = new Sprite(tableImage, (tableImage.getWidth()/2), tableImage.getHeight());
            buttonSprite = new Sprite(buttonImage, (buttonImage.getWidth()/2), buttonImage.getHeight());
            soundSprite = new Sprite(soundImage, (soundImage.getWidth()/2), soundImage.getHeight());
            leftArrow = new Sprite(arrowImage, (arrowImage.getWidth()/2), arrowImage.getHeight());
            // Both arrows share one image; separate sprites let each keep its own frame and
            // position.
            rightArrow = new Sprite(arrowImage, (arrowImage.getWidth()/2), arrowImage.getHeight());
            quitSprite = new Sprite(quitImage, (quitImage.getWidth()/2), quitImage.getHeight());
            
            // Mirrored, one arrow image serves both directions.
            rightArrow.setTransform(Sprite.TRANS_MIRROR);
            
            
            // The arrows sit 8 pixels in from each edge, with their bottoms at y 303.
            leftArrowX = 8;
            leftArrowY = 303 - leftArrow.getHeight();
            
            // Centres the button: a frame 80 wide gives (240 - 80) >> 1 = 80.
            okButtonX = (240 - buttonSprite.getWidth()) >> 1; 
            okButtonY = 307 - buttonImage.getHeight();
            
            // leftArrow's width serves here because both arrows come from the same image.
            rightArrowX = 232 - leftArrow.getWidth();
            rightArrowY = 303 - leftArrow.getHeight(); 
            
            levelX = (240 - sprites[currentLevel].getWidth()) >> 1;
            
            buttonSprite.setPosition(okButtonX, okButtonY);
            leftArrow.setPosition(leftArrowX, leftArrowY);
            rightArrow.setPosition(rightArrowX, rightArrowY);
            
            // Each Sprite keeps its own reference to its image, so only these fields are dropped
            // before the collection is requested.
            arrowImage = null;
            buttonImage = null;
            levelImage = null;
        }
        catch (Exception e)
        {
            System.out.println("nastala chyba pri vytvarani obrazku: " + e);
        }
        System.gc();
        soundY = 119;
        // The sound image has two frames, so a quarter of its width is half a frame; paint
        // subtracts it from 120 to centre the sprite, e.g. a 160-wide image gives 40 and x 80.
        soundHalfWidth = soundImage.getWidth()>>2;
        
    }

    public final void showNotify()
    {
    }

    public final void paint(Graphics g)
    {
        switch(screenState)
        {
        case 0:
        {
            // All drawing in this class is laid out for a fixed 240x307 area.
            g.setClip(0, 0, 240, 307);
            g.setColor(0x999999);
            g.fillRect(0, 0, 240, 307);
            // The coin background sits at the level sprite's position, under the full background.
            g.drawImage(coinBackgroundImage, levelX, levelY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            sprites[currentLevel].setPosition(levelX, levelY);
            sprites[currentLevel].paint(g);
            // The background is drawn a second time, above the level sprite, so it lies both below
            // and over the coin.
            g.drawImage(backgroundImage, 0, 0, Graphics.TOP | Graphics.LEFT);
            g.setFont(largeFont);
            g.setColor(0x993333);
            buttonSprite.paint(g);
            leftArrow.paint(g);
            rightArrow.paint(g);
            // num4Image and num6Image are centred at x 72 and 168, 14 pixels below the tops of the
            // arrows.
            g.drawImage(num4Image, 72, leftArrowY+14, Graphics.TOP | Graphics.HCENTER);
            g.drawImage(num6Image, 168, rightArrowY+14, Graphics.TOP | Graphics.HCENTER);
            
            // One quit sprite is painted twice: frame 0 at the bottom-left corner, then frame 1 at
            // the bottom-right.
            quitSprite.setFrame(0);
            quitSprite.setPosition(0, 307 - quitImage.getHeight());
            quitSprite.paint(g);
            quitSprite.setFrame(1);
            // quitImage.getWidth() >> 1 is one frame's width, so this frame ends at x 240.
            quitSprite.setPosition(240 - (quitImage.getWidth()>>1), 307 - quitImage.getHeight());
            quitSprite.paint(g);
            return;
        }
            
        case 3: // sound settings
        {
            g.setColor(0x000000);
            g.fillRect(0, 0, 240, 307);
            // The table strip is drawn whole at each bottom corner, with okImage on the left and
            // numXImage on the right, the sides that act as the left and right soft keys.
            g.drawImage(tableImage, 0, 287, Graphics.TOP | Graphics.LEFT);
            g.drawImage(tableImage, 240, 287, Graphics.TOP | Graphics.RIGHT);
            g.drawImage(okImage, 1, 292, Graphics.TOP | Graphics.LEFT);
            g.drawImage(numXImage, 240, 292, Graphics.TOP | Graphics.RIGHT);
            
            g.setFont(largeFont);
            g.setColor(0x000000);
                       
            // Frame 1 shows sound on.
            if(soundState == 1)
            	soundSprite.setFrame(1);
            else
            	soundSprite.setFrame(0);
            soundSprite.setPosition(120-soundHalfWidth, soundY);
            soundSprite.paint(g);
            return;
        }
            
        case 4: // quit confirmation
        {
            
            g.setColor(0x000000);
            g.fillRect(0, 0, 240, 307);
            g.drawImage(ornamentImage, 120, 102, Graphics.TOP | Graphics.HCENTER);
            g.drawImage(tableImage, 0, 287, Graphics.TOP | Graphics.LEFT);
            g.drawImage(tableImage, 240, 287, Graphics.TOP | Graphics.RIGHT);
            g.drawImage(okImage, 1, 292, Graphics.TOP | Graphics.LEFT);
            g.drawImage(numXImage, 240, 292, Graphics.TOP | Graphics.RIGHT);
            g.drawImage(endImage, 120, soundY, Graphics.TOP | Graphics.HCENTER);
            
            // tableSprite's two frames are drawn side by side at x 68 and 162.
            tableSprite.setPosition(68, 105);
            tableSprite.setFrame(0);
            tableSprite.paint(g);
            tableSprite.setPosition(162, 105);
            tableSprite.setFrame(1);
            tableSprite.paint(g);
            
            return;
        }
        }
        
    }
    
    /**
     * The loop never sleeps; ticks are spaced only by comparing the clock against lastFrameTime.
     */
    public final void run()
    {
        while (loopThread == Thread.currentThread())
        {
        	long currentTime;
            // No counter moves and nothing repaints while another Displayable is current.
            if(Display.getDisplay(GameMidlet.midlet).getCurrent() == this)
            {
            	currentTime = System.currentTimeMillis();
                // Limits ticks to at most about 28 per second (1000 / 35).
                if(currentTime - lastFrameTime >= 35L)
                {
            		
                    // Only the level screen animates; other screens just repaint.
                    switch(screenState)
                    {
                    case 0:
                    	
                        // Trace after a press sets 2: tick one gives 1, tick two gives 0, and tick
                        // three resets the arrow to frame 0.
                        if(leftHighlight > 0)
                        {
                            leftHighlight--;
                        } else
                        if(leftHighlight == 0)
                        {
                            leftArrow.setFrame(0);
                        }
                        if(rightHighlight > 0)
                        {
                        	
                            rightHighlight--;
                        } else
                        if(rightHighlight == 0)
                        {
                            rightArrow.setFrame(0);
                        }
                        if(flipCountdown > 0)
                        {
                            // Odd counts show frame 3 and even counts frame 2, e.g. 50 gives 2 and
                            // 49 gives 3, so the coin alternates over 50 ticks; setFrame is
                            // skipped when the frame is already right.
                            if(sprites[currentLevel].getFrame() != (flipCountdown % 2) + 2)
                            {
                            	sprites[currentLevel].setFrame((flipCountdown % 2) + 2);
                            }
                            flipCountdown--;
                            // On the last tick the coin rests on a frame from
                            // AnimationHelper.randomInt(2).
                            if(flipCountdown == 0)
                            	sprites[currentLevel].setFrame(AnimationHelper.randomInt(2));
                            
                        }
                        // The slide is checked after the flip, so when both counters run in one
                        // tick, the slide's frame is the one painted.
                        if(slideCountdown > 0)
                        {
                            sprites[currentLevel].setFrame((slideCountdown % 2) + 2);
                            slideCountdown--;
                            if(slideCountdown == 0)
                            {
                            	
                                previousLevel = currentLevel;
                                // E.g. level 0 with direction -1 gives -1, which becomes 6; level
                                // 6 with +1 gives 7, which becomes 0.
                                int nextLevel = currentLevel + slideDirection;
                                // wrap around the seven levels before paint or a key can read the
                                // new level
                                if(nextLevel < 0)
                                {
                                    nextLevel = 6;
                                    
                                }
                                else if(nextLevel > 6)
                                {
                                    nextLevel = 0;
                                   
                                }
                                currentLevel = nextLevel;
                                // handleKey built this sprite when the slide began, so its slot is
                                // already filled here.
                                sprites[currentLevel].setFrame(0);
                                // Clearing the old slot leaves only the current level's slot
                                // filled.
                                sprites[previousLevel] = null;
                                System.gc();
                              
                            }
                        }
                        break;
                    	
                    }
                    repaint();
                    // The time is taken after the work, so the 35 ms gap counts from the end of
                    // this tick.
                    lastFrameTime = System.currentTimeMillis();
                }
            }
        }
    }

    // which third of the screen width the x coordinate falls in
    private static int zoneIndex(int index)
    {
        // Zones are 80 pixels wide, e.g. x 100 gives 1 and x 200 gives 2.
        if(index < (240 / 3))
            return 0;
        if(index < (240 / 3) * 2 && index > (240 / 3))
            return 1;
        if(index < (240 / 3) * 3 && index > (240 / 3) * 2)
            return 2;
        else
            return -1;
    }

    // which half of the screen width the x coordinate falls in
    private static int halfIndex(int index)
    {
        // E.g. x 119 gives 0 and x 120 gives 1.
        if(index < (240 / 2))
            return 0;
        else
            return 1;
    }

    protected final void pointerReleased(int x, int y)
    {
        // Any release, wherever it is, shows the OK button unpressed again.
        buttonSprite.setFrame(0);
    }

    protected final void pointerPressed(int x, int y)
    {
    	// a tap is not a key, so no game action from an earlier key may apply
    	keyAction = 9999;
    	
        switch(screenState)
        {
        case 0:
        	
        	
        	// Only x is tested, so a tap at any height within one quit-frame width of either edge
        	// counts as a soft key; the return keeps such a tap from also hitting a zone.
        	if(((x > 0 && x < quitSprite.getWidth()) || (x > (240-quitSprite.getWidth()))))
        	{
        		
        	if((x > 0 && x < quitSprite.getWidth()))
        	{
        		
        		
        		handleKey(leftSoftKey);
        	}
        	if((x > (240 - quitSprite.getWidth())))
        	{
        		
        		handleKey(rightSoftKey);
        	}
        	return;
        	}
        	// Thirds of the width stand in for keys 4, 5 and 6.
        	if(zoneIndex(x) == 0)
            	handleKey(KEY_NUM4);
            if(zoneIndex(x) == 1)
            	handleKey(KEY_NUM5);
           if(zoneIndex(x) == 2)
            	handleKey(KEY_NUM6);
                return;

        case 3: 
        	// On the settings and quit screens, the left half acts as the left soft key and the
        	// right half as the right one.
        	if(halfIndex(x) == 0)
        		handleKey(leftSoftKey);
            if(halfIndex(x) == 1)
            	handleKey(rightSoftKey);
                return;
        case 4:
        	
            if(halfIndex(x) == 0)
            {
            	
            	handleKey(leftSoftKey);
            	return;
            }
            if(halfIndex(x) == 1)
            {
            	
                handleKey(rightSoftKey);
            	return;
            }
            return;
        default:
            return;
        }
    }

    protected final void keyPressed(int keyCode)
    {
    	keyHeld = true;
        lastKeyCode = keyCode;
        keyAction = 9999;
        // Soft-key codes are kept out of getGameAction, which may throw IllegalArgumentException
        // for a code that is not a valid key code.
        if(lastKeyCode != leftSoftKey && lastKeyCode != rightSoftKey)
            keyAction = super.getGameAction(lastKeyCode);
        handleKey(keyCode);
    }
    
    /**
     * Input is tested in this order: fire, left soft key, left, right, right soft key; each branch
     * returns, so one key triggers at most one action.
     */
    private void handleKey(int key)
    {
    	// After a tap keyAction is 9999, so only the key code decides.
    	if((key == KEY_NUM5) || (keyAction == FIRE))
        {
        	inputFlags += 0x100;
        	// Fire acts only on the level screen with no slide running: an idle coin starts a
        	// 50-tick flip, with sound if it is on, and a running flip is stopped at once on a
        	// resting frame. The button still shows pressed during a slide.
        	if(screenState == 0)
        	{
        		if(slideCountdown == 0)
   	   			{
        			if(flipCountdown == 0)
        			{
        				if(soundState == 1)
        					resourceHelper.playSound(0, 0, 1);
           				flipCountdown = 50;
        			}
           		  	else
           		  	{
           				ResourceHelper.stopSound(ResourceHelper.sound);
           		  		sprites[currentLevel].setFrame(AnimationHelper.randomInt(2));
           		  		flipCountdown = 0;
           		  	}
           		}
               	buttonSprite.setFrame(1); 
               	return;
        	}
        	return;
        }
        else
        {
        	if(key == leftSoftKey)
            {
        		inputFlags |= 0x200;
            	// From the level screen the left soft key opens settings; in settings it toggles
            	// sound and goes back; on the quit screen it saves level and sound to store "B"
            	// before GameMidlet.startEndAd.
            	switch(screenState)
            	{
            	case 0:
            		screenState = 3;
            		break;
            		
            	case 3:
            		if(soundState == 0)
            			soundState = 1;
            		else
            			soundState = 0;
            		screenState = 0;
            		break;

            	case 4:
            		saveManager.saveGame("B");
            		GameMidlet.startEndAd();
                	break;

            	default:
            		break;
            	}
        	return;
            }
        }
        // The press is ignored while a slide runs.
        if((key == KEY_NUM4) || (keyAction == LEFT))
        {
        	// Bit 4 marks left and bit 0x20 marks right; setting one clears the other.
        	inputFlags |= 4;
	        inputFlags &= ~0x20;
	        switch(screenState)
	        {
	        case 0:
	        	if(slideCountdown == 0)
	        	{
	        		leftHighlight = 2;
	        		leftArrow.setFrame(1);
	        		
	        		// If the image load below throws, the arrow still shows pressed but
	        		// slideCountdown stays 0, so no slide starts.
	        		slideDirection = -1;
	        		try
	                {
	        			// Loads the level to the left, with 0 going round to 6, into its own slot
	        			// so the tick loop can show it when the slide ends.
	        			if(currentLevel == 0)
	        			{
	        				levelImage = Image.createImage("/6.png");
	        				sprites[6] = new Sprite(levelImage, (levelImage.getWidth()/4), levelImage.getHeight());
	                		levelImage = null;
	                		System.gc();
	        				
	                	}
	        			else
	        			{	
	        				levelImage = Image.createImage(new StringBuffer("/").append(currentLevel-1).append(".png").toString());
		        			sprites[currentLevel-1] = new Sprite(levelImage, (levelImage.getWidth()/4), levelImage.getHeight());
		        			
		                	levelImage = null;
		                	System.gc();
	        			}
	        			// Seven ticks of at least 35 ms each pass before the level changes.
	        			slideCountdown = 7;
	        			if(soundState == 1)
	        				resourceHelper.playSound(0, 0, 1);
	        			
	        			return;
	        			}
	            	catch (IOException e)
	                {
	                	
	                	System.out.println("nastala chyba pri vytvarani obrazku: " + e);
	                }        				
	        	}
	        	break;

	        default:
	        	break;
	        }
        	return;
        }
        if((key == KEY_NUM6) || (keyAction == RIGHT))
        {
        	inputFlags |= 0x20;
	        inputFlags &= ~4;
            switch(screenState)
	        {
            case 0:
            	if(slideCountdown == 0)
	        	{
	        		rightHighlight = 2;
	        		rightArrow.setFrame(1);
	        		
	        		slideDirection = 1;
            		try
	                {            			
	                	// Mirrors the left branch: from level 6 it loads level 0, otherwise
	                	// currentLevel + 1.
	                	if(currentLevel == 6)
	                	{
	                		levelImage = Image.createImage("/0.png");
	                		sprites[0] = new Sprite(levelImage, (levelImage.getWidth()/4), levelImage.getHeight());
	                		levelImage = null;
	                		System.gc();
	                	}
	                	else
                		{
	                		levelImage = Image.createImage(new StringBuffer("/").append(currentLevel+1).append(".png").toString());
		        			sprites[currentLevel+1] = new Sprite(levelImage, (levelImage.getWidth()/4), levelImage.getHeight());
		                	levelImage = null;
		                	System.gc();
                		}
            			slideCountdown = 7;
            			if(soundState == 1)
    	        				resourceHelper.playSound(0, 0, 1);
            			return;
	                }
	            	catch (IOException e)
	                {
	                	
	                	System.out.println("nastala chyba pri vytvarani obrazku: " + e);
	                }        				
	        	}
	        	break;
	        default:
	        	break;
	        }
        	return;
        }
        if(key == rightSoftKey)
        {
        	inputFlags |= 0x400;
        	switch(screenState)
        	{
        	case 0:
        		// The right soft key opens the quit screen from the level screen, and returns to
        		// the level screen from settings (without toggling sound) and from the quit
        		// screen.
        		screenState = 4;
        		break;

        	case 3:
        		screenState = 0;
        		break;
        		
        	case 4:
        		screenState = 0;
        		break;

        	default:
        		break;
        	}
        	return;
        }
    }

    protected final void keyReleased(int keyCode)
    {
        try
        {        	
        	// keyAction is rebuilt for the released key the same way keyPressed builds it.
        	keyAction = 9999;
            if(leftSoftKey != keyCode && rightSoftKey != keyCode)
            	keyAction = super.getGameAction(keyCode);
        	// Releasing fire clears the fire bit and unpresses the OK button.
        	if((keyCode == KEY_NUM5) || (keyAction == FIRE))
            {
            	// Clearing 0x100 undoes the fire flag set on press.
            	inputFlags &= ~0x100;
            	buttonSprite.setFrame(0);
            	keyHeld = false;
            	return;
            	
            } else            
            if((keyCode == KEY_NUM6) || (keyAction == RIGHT))
            {
            	inputFlags |= 32;
	            inputFlags &= ~4;
	            keyHeld = false;
            	return;

            } else
            if((keyCode == KEY_NUM4) || (keyAction == LEFT))
            {
            	inputFlags |= 32;
            	inputFlags &= ~4;
                keyHeld = false;
            	return;
            }
            // Releasing any other key also ends the held state.
            keyHeld = false;
            return;
        }
        catch(Exception e)
        {
        	System.out.println("keys released error: " + e);
        }
    }
}
