/*
 * Plays back the canvas's current round on its own thread, flashing each step 800 ms apart and
 * then clearing canvas.inputLocked. matches compares a pressed step with roundSteps[matched].
 */
package unnamed;

public class GameThread implements Runnable {
	public MyCanvas canvas;
	public Thread thread;

	public GameThread(MyCanvas c) {
		canvas = c;
	}

	public void run() {
		try {
			for (int i = 0; i < canvas.roundSteps.length; i++) {
				switch (canvas.roundSteps[i]) {
				case 1:
					canvas.flashOne();
					break;
				case 2:
					canvas.flashTwo();
					break;
				case 3:
					canvas.flashThree();
					break;
				case 4:
					canvas.flashFour();
					break;
				}
				canvas.repaint();
				Thread.sleep(800);
			}
			unlockInput();
		} catch (Exception e) {
		}
	}

	public void startPlayback() {
		// A fresh Thread is made on each call because a Java Thread can be started only once.
		thread = null;
		thread = new Thread(this);
		thread.start();
	}

	public void unlockInput() {
		canvas.inputLocked = false;
	}

	public boolean matches(int button) {
		if (button == canvas.roundSteps[canvas.matched])
			return true;
		else
			return false;
	}

}
