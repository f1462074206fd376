/*
 * A launch canvas whose constructor loads the logo and starts its own thread. The thread shows the
 * logo for two seconds, swaps in the splash image for two more, then starts the looping menu
 * effect and switches to the menu. If the logo fails to load, the thread is never started.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Starting extends Canvas implements Runnable {
	public RetroRemember midlet;
	public Image image;
	public Thread thread = new Thread(this);
	public Starting(RetroRemember application) {
		midlet = application;
		setFullScreenMode(true);
		try
		{
			image = Image.createImage("/logo.png");
			thread.start();
		}
		catch(Exception e)
		{
			System.out.println(" Error ");
		}
	}

	public void paint(Graphics g) {
		try {
			g.drawImage(image,0, 0, Graphics.TOP | Graphics.LEFT);
		} catch (Exception e) {
		}
	}

	// Shows the logo, then the splash, then starts the menu sound and shows the menu.
	public void run() {
		try {
			repaint();
			// Sleeping here blocks only this thread, not the UI thread.
			Thread.sleep(2000);
			image = Image.createImage("/splash.png");
			repaint();
			Thread.sleep(2000);
			midlet.menusEffect.playLooped();
			midlet.backToMenu();
			
		} catch (Exception e) {
		}
		
	}
}
