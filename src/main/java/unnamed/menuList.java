/*
 * The main menu canvas draws a menu image and an arrow whose height tracks the selected index. UP
 * and DOWN move selected within 0 to 5 and move arrowY by 15 pixels within 67 to 141; for example,
 * DOWN from the top moves the arrow from 67 to 82 and selects 1. Key codes -5 or -6 open the
 * screen for the selected index through the midlet, and -7 or -11 exit.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class menuList extends Canvas {

	public Image menuImage;
	public Image arrowImage;
	/**
	 * Starts on the top row, matching selected 0.
	 */
	public int arrowY = 67;
	public int menuX = 0;
	public int selected ;
	public RetroRemember midlet;
	
	public menuList(RetroRemember application) {
		midlet = application;
		setFullScreenMode(true);
		try
		{
			repaint();
			menuImage = Image.createImage("/menu.png");
			arrowImage = Image.createImage("/arrow.png");
		}
		catch(Exception e)
		{
			System.out.println(" Error ");
		}
	}

	public void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.drawImage(menuImage, menuX, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(arrowImage, 39, arrowY, Graphics.TOP | Graphics.LEFT);
	}
	

    public void keyPressed(int keyCode) {
		if (keyCode == -7 || keyCode == -11) {
	    	//Exit from the game
	    	midlet.exit();
		}
		if (keyCode == -5 || keyCode == -6) {
			if (selected == 0) {
				//Play
				if (Settings.sound) midlet.menusEffect.stop();
				midlet.startGame();
			 } else if (selected == 1) {
				//Instruction
		    	midlet.showInstruction();
		    } else if (selected == 2) {
		    	//High Score
		    	midlet.showHighScore();
		    } else if (selected == 3) {
		    	//Settings
		    	midlet.showSettings();
		    } else if (selected == 4) {
		    	//About
		    	midlet.showAbout();
		    } else if (selected == 5) {
		    	//Exit
		    	midlet.exit();
		    }
		}
		
		// Game actions are still checked after a confirm or exit key in the same call.
		int gameAction = getGameAction(keyCode);

		if (gameAction == DOWN) {
		    arrowY +=  15;
		    selected += 1;
		    // The index and the arrow are clamped separately, to 5 and to 141.
		    if (selected >5) selected = 5;
		    repaint();
		    if ( arrowY > 141) arrowY = 141;
		} else if (gameAction == UP) {
		    arrowY -= 15;
		    selected -= 1;
		    if (selected <0) selected = 0;
		    repaint();  
		    if (arrowY < 67) arrowY = 67;
		}
	}
}
