/*
 * Runs the memory game screen. The constructor splits a comma-separated digit string into ten
 * rounds. run waits two seconds, loads the first round and starts GameThread playback, and
 * keyPressed checks keys 2, 6, 4 and 8 against the expected step. roundSteps, matched and
 * inputLocked are shared with GameThread, which flashes the sequence and then unlocks input. A
 * wrong key ends the game, a completed round starts the next one, and finishing the tenth round
 * wins.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public class MyCanvas extends GameCanvas implements Runnable {
	public Thread thread = new Thread(this);
	public RetroRemember midlet;
	public GameSprite stars;
	public GameSprite[] spriteSlots = new GameSprite[4];
	public GameSprite[] buttons = new GameSprite[4];
	public int score;
	public Image scoreImage, backImage, bgImage;
	/**
	 * True while a sequence plays back. Key presses 2, 4, 6 and 8 are ignored until GameThread
	 * sets it to false.
	 */
	public boolean inputLocked = true;
	public int level = 1;
	public MyRandom random = new MyRandom();
	public GameThread sequenceThread = new GameThread(this);
	public boolean showMessage = false;
	public int parseIndex = 0;
	/**
	 * Ten comma-separated rounds, where each digit 1-4 is one step. For example "313" means step
	 * 3, then step 1, then step 3.
	 */
	public String sequenceData = "1,42,313,21113,11234421,34441224113,42441111313321,22123211114422331,3233332211114311244421,21324213422221144321111212442";
	public String[] rounds = new String[10];
	public char[] roundChars;
	/**
	 * Digits of the current round as ints. GameThread reads it both for playback and for matching.
	 */
	public int[] roundSteps;

	/**
	 * Count of correct presses in the current round, which is also the index of the next expected
	 * step.
	 */
	public int matched = 0;
	public String message;
	public int messageX = 15;
	/**
	 * Number of rounds loaded so far. After nextRound it is one past the index of the round being
	 * played.
	 */
	public int round = 0;

	public MyCanvas(RetroRemember m) {
		super(false);
		midlet = m;
		setFullScreenMode(true);

		try {
			scoreImage = Image.createImage("/score.png");
			backImage = Image.createImage("/back.png");
			bgImage = Image.createImage("/bg.png");

			stars = new GameSprite(Image.createImage("/bgst.png"));
			stars.setX(32);
			stars.setY(35);

			buttons[0] = new GameSprite(Image.createImage("/one.png"));
			buttons[0].setX(78);
			buttons[0].setY(28);
			buttons[1] = new GameSprite(Image.createImage("/two.png"));
			buttons[1].setX(137);
			buttons[1].setY(79);
			buttons[2] = new GameSprite(Image.createImage("/three.png"));
			buttons[2].setX(28);
			buttons[2].setY(79);
			buttons[3] = new GameSprite(Image.createImage("/four.png"));
			buttons[3].setX(78);
			buttons[3].setY(139);

			round = 0;
			parseIndex = 0;
			roundChars = sequenceData.toCharArray();
			// parseIndex walks the characters and appends each one to rounds[i] until a comma,
			// which is skipped and closes that round. For example "1,42,313" gives "1", "42" and
			// "313". Exactly ten rounds are read, matching the ten entries, whose lengths grow
			// from 1 to 29 digits.
			for (int i = 0; i < 10; i++) {
				rounds[i] = "";
				while (parseIndex < roundChars.length) {
					if (roundChars[parseIndex] == ',') {
						parseIndex++;
						break;
					} else {
						rounds[i] = rounds[i] + roundChars[parseIndex];
						parseIndex++;
					}
				}
			}

		} catch (Exception e) {
			System.out.println("Error In canvas Constructor");
		}
	}

	/**
	 * Drawing order matters: background, stars, the four buttons, then the back image and score.
	 * When shown, the grey message bar at y 95-130 is drawn last, over everything else.
	 */
	public void paint(Graphics g) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.drawImage(bgImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		stars.draw(g);

		buttons[0].draw(g);
		buttons[1].draw(g);
		buttons[2].draw(g);
		buttons[3].draw(g);

		g.setColor(255, 255, 255);
		g.drawImage(backImage, 162, 191, Graphics.TOP | Graphics.LEFT);
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
		g.drawString(score + "", 130, 3, Graphics.TOP | Graphics.LEFT);

		g.drawImage(scoreImage, 70, 2, Graphics.TOP | Graphics.LEFT);

		if (showMessage) {
			try {
				g.setColor(150, 150, 150);
				g.fillRect(0, 95, 176, 35);

				g.setColor(0, 0, 0);
				g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
				g.drawString(message, messageX, 102, Graphics.TOP
						| Graphics.LEFT);
			} catch (Exception e) {
			}
		}

	}

	public void nextRound() {
		try {
			// round equals 10 only after the tenth round has been loaded and completed, so this is
			// the win branch.
			if (round == 10) {
				if (Settings.sound)
					midlet.gameOverEffect.replay();
				showMessage = true;
				messageX = 20;
				message = "Congrats !  You Won ";
				repaint();
				serviceRepaints();
				Thread.sleep(3000);
				endGame();
			} else {
				roundChars = null;
				// Each digit character of rounds[round] becomes an int, so "42" gives {4, 2}. A
				// non-digit makes parseInt throw, and the catch below prints it.
				roundChars = rounds[round].toCharArray();
				roundSteps = null;
				roundSteps = new int[roundChars.length];
				for (int i = 0; i < roundSteps.length; i++) {
					roundSteps[i] = Integer.parseInt(String
							.valueOf(roundChars[i]));
				}
				round++;
			}
		} catch (Exception xe) {
			xe.printStackTrace();
		}
	}

	/**
	 * Key -7 stops every effect, plays the menu music looped if sound is on, drops the sprites and
	 * calls showMenu. Keys 2, 6, 4 and 8 map to steps 1, 2, 3 and 4, which are the top, right,
	 * left and bottom sprites by position. They are checked only while input is unlocked.
	 */
	public void keyPressed(int keyCode) {
		try {
			if (keyCode == -7) {
				if (Settings.sound)
					midlet.menusEffect.playLooped();
				midlet.button1Effect.stop();
				midlet.button2Effect.stop();
				midlet.button3Effect.stop();
				midlet.button4Effect.stop();
				midlet.gameOverEffect.stop();

				clearButtons();
				midlet.showMenu();
			} else if (keyCode == KEY_NUM2) {
				if (!inputLocked) {
					// A correct press flashes the button, blocking for 800 ms, then advances
					// matched and adds 10 points. A wrong press shows two messages for 2 s and 1 s
					// and then calls endGame.
					if (sequenceThread.matches(1)) {
						flashOne();
						matched++;
						score += 10;
					} else {
						if (Settings.sound)
							midlet.gameOverEffect.replay();
						showMessage = true;
						message = "Your Memory Is Low !!!";
						repaint();
						serviceRepaints();
						Thread.sleep(2000);
						messageX = 48;
						message = " Try Again !!!";
						repaint();
						serviceRepaints();
						Thread.sleep(1000);
						endGame();
					}
				}
			} else if (keyCode == KEY_NUM4) {
				if (!inputLocked) {
					if (sequenceThread.matches(3)) {
						flashThree();
						matched++;
						score += 10;
					} else {
						if (Settings.sound)
							midlet.gameOverEffect.replay();
						showMessage = true;
						message = "Your Memory Is Low !!!";
						repaint();
						serviceRepaints();
						Thread.sleep(2000);
						messageX = 48;
						message = " Try Again !!!";
						repaint();
						serviceRepaints();
						Thread.sleep(1000);
						endGame();
					}
				}
			} else if (keyCode == KEY_NUM6) {
				if (!inputLocked) {
					if (sequenceThread.matches(2)) {
						flashTwo();
						matched++;
						score += 10;
					} else {
						if (Settings.sound)
							midlet.gameOverEffect.replay();
						showMessage = true;
						message = "Your Memory Is Low !!!";
						repaint();
						serviceRepaints();
						Thread.sleep(2000);
						messageX = 48;
						message = " Try Again !!!";
						repaint();
						serviceRepaints();
						Thread.sleep(1000);
						endGame();
					}
				}
			} else if (keyCode == KEY_NUM8) {
				if (!inputLocked) {
					if (sequenceThread.matches(4)) {
						flashFour();
						matched++;
						score += 10;
					} else {
						if (Settings.sound)
							midlet.gameOverEffect.replay();
						showMessage = true;
						message = "Your Memory Is Low !!!";
						repaint();
						serviceRepaints();
						Thread.sleep(2000);
						messageX = 48;
						message = " Try Again !!!";
						repaint();
						serviceRepaints();
						Thread.sleep(1000);
						endGame();
					}
				}
			}

			// matched equals the round length only after the last correct press. Input is locked
			// again before nextRound replaces roundSteps, so no press is checked while the new
			// sequence plays.
			if (matched == roundChars.length) {
				// round completed: pause before playing the next sequence
				repaint();
				serviceRepaints();
				Thread.sleep(2000);
				matched = 0;
				inputLocked = true;
				nextRound();
				sequenceThread.startPlayback();
			}
		} catch (Exception e) {
		}

	}

	/**
	 * Swaps in the lit image and forces a repaint with serviceRepaints. It then sleeps 800 ms on
	 * the calling thread, which is either GameThread or the key handler, and restores the normal
	 * image at the same spot.
	 */
	public void flashOne() {
		try {
			if (Settings.sound)
				midlet.button1Effect.play();
			buttons[0] = new GameSprite(Image.createImage("/1.png"));
			buttons[0].setX(78);
			buttons[0].setY(28);
			repaint();
			serviceRepaints();
			Thread.sleep(800);
			buttons[0] = new GameSprite(Image.createImage("/one.png"));
			buttons[0].setX(78);
			buttons[0].setY(28);
			repaint();
		} catch (Exception e) {
		}
	}

	/**
	 * Follows the same pattern as flashOne, for buttons[1] at 137,79.
	 */
	public void flashTwo() {
		try {
			if (Settings.sound)
				midlet.button2Effect.play();
			buttons[1] = new GameSprite(Image.createImage("/2.png"));
			buttons[1].setX(137);
			buttons[1].setY(79);
			repaint();
			serviceRepaints();
			Thread.sleep(800);
			buttons[1] = new GameSprite(Image.createImage("/two.png"));
			buttons[1].setX(137);
			buttons[1].setY(79);
			repaint();
		} catch (Exception e) {
		}
	}

	public void flashThree() {
		try {
			if (Settings.sound)
				midlet.button3Effect.play();
			buttons[2] = new GameSprite(Image.createImage("/3.png"));
			buttons[2].setX(28);
			buttons[2].setY(79);
			repaint();
			serviceRepaints();
			Thread.sleep(800);
			buttons[2] = new GameSprite(Image.createImage("/three.png"));
			buttons[2].setX(28);
			buttons[2].setY(79);
			repaint();
		} catch (Exception e) {
		}
	}

	public void flashFour() {
		try {
			if (Settings.sound)
				midlet.button4Effect.play();
			buttons[3] = new GameSprite(Image.createImage("/4.png"));
			buttons[3].setX(78);
			buttons[3].setY(139);
			repaint();
			serviceRepaints();
			Thread.sleep(800);
			buttons[3] = new GameSprite(Image.createImage("/four.png"));
			buttons[3].setX(78);
			buttons[3].setY(139);
			repaint();
		} catch (Exception e) {
		}
	}

	public void run() {
		try {
			// Waits two seconds before the first round is loaded and played back.
			Thread.sleep(2000);
			nextRound();
			sequenceThread.startPlayback();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void clearButtons() {
		// Called from the key -7 branch and from endGame, both times just before another screen is
		// shown.
		buttons[0] = null;
		buttons[1] = null;
		buttons[2] = null;
		buttons[3] = null;

	}

	public void startThread() {
		// A Thread starts only once, so this works once for each MyCanvas.
		thread.start();
	}

	/**
	 * Drops images and thread references. A score above midlet.highScore is saved and the high
	 * score screen shown; otherwise the game waits two seconds and shows the menu. For example,
	 * 120 against 100 is saved, but a tie is not. Menu music then loops if sound is on.
	 */
	public void endGame() {
		clearButtons();

		scoreImage = null;
		backImage = null;
		bgImage = null;
		sequenceThread = null;
		thread = null;
		if (score > midlet.highScore)
			try {
				midlet.saveHighScore(score);
				midlet.showHighScore();
			} catch (Exception xc) {
			}
		else
			try {
				Thread.sleep(2000);
				midlet.showMenu();
			} catch (Exception xc) {
			}
		if (Settings.sound)
			midlet.menusEffect.playLooped();
	}

}
