/*
 * Full-screen canvas that shows the stored high score in bold white text over a background image.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class HighScore extends Canvas {
	public RetroRemember midlet;
	public Image background;

	public int score;

	public HighScore(RetroRemember m) {
		midlet = m;
		setFullScreenMode(true);

		// The score is read only here, so a score saved later shows only on a newly constructed
		// screen.
		score = midlet.loadHighScore();
		try {
			background = Image.createImage("/highscore.png");

		} catch (Exception e) {
			System.out.println("Error In highscore Constructor");
		}
	}

	public void paint(Graphics g) {
		g.setColor(255, 255, 255);

		g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
		// The position 134,103 is a fixed pixel offset and is not derived from the screen size.
		g.drawString(score + "", 134, 103, Graphics.TOP | Graphics.LEFT);
	}

	public void keyPressed(int keyCode) {
		if (keyCode == -7 || keyCode == -5) {
			midlet.backToMenu();
		}
		if (keyCode == -11) {
			midlet.exit();
		}

	}

}
