/*
 * Full-screen canvas that scrolls a tall instruction image up and down between a fixed header
 * image and a fixed footer image. UP and DOWN game actions move it 12 pixels on each press or
 * repeat. Key -7 or -5 drops the three images before it goes back to the menu.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Instruction extends Canvas {
	private final RetroRemember midlet;
	public Image header, bottom, main;
	/**
	 * mainY stays within -120..43, and 43 is both its start and its topmost position.
	 */
	public int mainY = 43, gameAction = 0;

	public Instruction(RetroRemember midlet) {
		this.midlet = midlet;
		setFullScreenMode(true);
		try {
			main = Image.createImage("/main.png");
			header = Image.createImage("/header.png");
			bottom = Image.createImage("/bottom.png");
		} catch (Exception e) {
		}
	}

	public void paint(Graphics g) {

		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		// It is drawn before header and bottom, so those two images cover it where they overlap.
		g.drawImage(main, 0, mainY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(header, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(bottom, 0, 192, Graphics.TOP | Graphics.LEFT);
	}

	public void keyPressed(int keyCode) {
		if (keyCode == -11) {
			midlet.exit();
		}
		if (keyCode == -7 || keyCode == -5) {
			main = null;
			header = null;
			bottom = null;
			System.gc();
			midlet.backToMenu();
		} else {
			gameAction = getGameAction(keyCode);
		}
		if (gameAction == DOWN) {
			// For example, from 43 one DOWN gives 31, and from -114 a DOWN gives -126, which is
			// clamped to -120.
			mainY -= 12;
			if (mainY < -120) {
				mainY = -120;
			}
			repaint();
		} else if (gameAction == UP) {
			mainY += 12;
			if (mainY > 43) {
				mainY = 43;
			}
			repaint();
		}

	}

	public void keyRepeated(int keyCode) {

		gameAction = getGameAction(keyCode);

		if (gameAction == DOWN) {
			mainY -= 12;
			if (mainY < -120) {
				mainY = -120;
			}
			repaint();
		} else if (gameAction == UP) {
			mainY += 12;
			if (mainY > 43) {
				mainY = 43;
			}
			repaint();
		}

	}

}
