/*
 * A full-screen canvas that lets the player switch the shared sound flag on or off. It draws a
 * background sprite and a selector image at one of two heights. UP and DOWN change only the
 * pending choice. Key codes -6 or -5 commit that choice to the flag, start or stop the looping
 * menu effect to match, and return to the menu; key code -7 returns without committing.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Settings extends Canvas {
	public GameSprite sprite;
	/**
	 * Static, so the value outlives each new Settings screen and menuList can read it before
	 * starting a game.
	 */
	public static boolean sound = true;
	public RetroRemember midlet;
	public Image selector;
	public int cursorY;
	/**
	 * Pending choice; it is copied into sound only when the player confirms.
	 */
	public boolean selectedOn;

	public Settings(RetroRemember application) {
		midlet = application;
		setFullScreenMode(true);
		// Start the selection at the current setting
		selectedOn = sound;
		try {
			sprite = new GameSprite(Image.createImage("/setting.png"));
			selector = Image.createImage("/s1.png");
			
			// Row 119 marks "on" and row 138 marks "off"; these must match the values set in
			// keyPressed.
			if (sound) cursorY = 119;
			else cursorY = 138;
			
			sprite.setX(0);
			sprite.setY(0);
		} catch (Exception e) {
		}
	}

	public void paint(Graphics g) {
		g.setColor(0, 0, 0);
		sprite.draw(g);
		g.drawImage(selector,75, cursorY, Graphics.TOP | Graphics.LEFT);	
	}

	// This method handles a key press.
	public void keyPressed(int keyCode) {
		try {
			if (keyCode == -7) {
				//back to menu
				System.gc();
				midlet.showMenu();
			}
			if (keyCode == -11) {
				midlet.exit();
			}
			if (keyCode == -6 || keyCode == -5) {
				sound = selectedOn;
				// The menu effect loops, so turning sound off has to stop it explicitly, and
				// turning it on restarts it.
				if (selectedOn == false) midlet.menusEffect.stop();
				else midlet.menusEffect.playLooped();
				System.gc();
				midlet.showMenu();
				
			}
			
			int gameAction = getGameAction(keyCode);
			
			if (gameAction == UP) {
				selectedOn = true;
				cursorY = 119;
				repaint();
			} else if (gameAction == DOWN) {
				selectedOn = false;
				cursorY = 138;
				repaint();
			}
		} catch (Exception e) {
		}
	}
	
}
