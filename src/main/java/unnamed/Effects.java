/*
 * Wraps one media Player made from a bundled sound resource, which the name given to the
 * constructor selects. play, replay and playLooped each stop the player and then restart it with a
 * loop count. stop only halts it.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class Effects {
	public Player player;

	/**
	 * If no branch matches, or load throws, player stays null; the later calls then throw inside
	 * their try blocks and do nothing.
	 */
	public Effects(String name) {
		if (name == "button1") {
			load("/s1.wav", "audio/x-wav");
		} else if (name == "button2") {
			load("/s2.wav", "audio/x-wav");
		} else if (name == "button3") {
			load("/s3.wav", "audio/x-wav");
		} else if (name == "button4") {
			load("/s4.wav", "audio/x-wav");
		} else if (name == "gOver") {
			load("/go.wav", "audio/x-wav");
		} else if (name == "menus") {
			load("/ms.mid", "audio/midi");
		}
	}

	public void play() {
		try {
			player.stop();
			player.setLoopCount(1);
			player.start();
		} catch (Exception e) {
		}
		System.gc();
	}

	public void replay() {
		try {
			player.stop();
			player.setLoopCount(1);
			player.start();
		} catch (Exception e) {
		}
		System.gc();
	}

	public void playLooped() {
		try {
			player.stop();
			// A loop count of 10 plays the clip ten times in total before it stops by itself.
			player.setLoopCount(10);
			player.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.gc();
	}

	public void stop() {
		try {
			player.stop();
		} catch (Exception e) {
		}

	}

	private void load(String url, String format) {
		try {
			player = Manager.createPlayer(getClass().getResourceAsStream(url),
					format);

		} catch (Exception e) {
		}
	}

}
