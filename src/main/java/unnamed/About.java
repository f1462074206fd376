/*
 * Full-screen canvas that draws the "/about.png" image at the top-left corner and passes key
 * presses back to the owning RetroRemember object.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class About extends Canvas {
	public RetroRemember midlet;
	public Image background;

	public About(RetroRemember m) {
		midlet = m;
		setFullScreenMode(true);

		try {
			background = Image.createImage("/about.png");

		} catch (Exception e) {
			System.out.println("Error In About Constructor");
		}
	}

	public void paint(Graphics g) {
		g.setColor(0, 0, 0);

		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);

	}

	/**
	 * Key codes -7 and -5 call backToMenu, -11 calls exit, and every other key is ignored.
	 */
	public void keyPressed(int keyCode) {
		if (keyCode == -7 || keyCode == -5) {
			midlet.backToMenu();
		}
		if (keyCode == -11) {
			midlet.exit();
		}

	}

}
