/*
 * Drives the whole MIDlet through its screens as a user would. Each test restarts it headless,
 * presses keys by calling the current screen's keyPressed, and polls until the expected screen
 * appears. Menu choices are reached by pressing up to the top, then down a count of times: play is
 * 0, instructions 1, high scores 2, settings 3, about 4 and exit 5. Game rounds are repeated from
 * the canvas's own roundSteps once its input unlocks. Music is checked through the menu player's
 * state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import a.j;

/**
 * Each test from a fresh start of the MIDlet in MicroEmulator, in-process, keys pressed through the
 * screens' keyPressed as the phone does.
 */
public class RetroRememberTest {
	/**
	 * These raw key codes go straight to keyPressed, whereas arrow keys come from the canvas's
	 * getKeyCode. STEP_KEYS below keeps index 0 as 0 because steps run from 1 to 4.
	 */
	private static final int FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7, END = -11;
	/** The key that repeats each step of a sequence: 1 top, 2 right, 3 left, 4 bottom. */
	private static final int[] STEP_KEYS = {0, Canvas.KEY_NUM2, Canvas.KEY_NUM6, Canvas.KEY_NUM4, Canvas.KEY_NUM8};

	private RetroRemember midlet;

	@Before
	public void start() throws Exception {
		// Settings.sound is static, so it outlives each test in the JVM. Setting it first keeps
		// the music checks from depending on an earlier test.
		Settings.sound = true;
		Headless.main(new String[] {"--usesystemclassloader", "unnamed.RetroRemember"});
		// This is read after every start, because j.c sets a_15 to null when the MIDlet ends and
		// the exit test starts a second time.
		midlet = j.a_15;
	}

	private Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	/**
	 * getMethod finds only public methods, so each screen must declare keyPressed public. The call
	 * runs on the test thread, so state it sets can be asserted right after.
	 */
	private void press(int keyCode) throws Exception {
		Displayable screen = current();
		screen.getClass().getMethod("keyPressed", int.class).invoke(screen, keyCode);
	}

	/**
	 * This throws ClassCastException if the current screen is not a Canvas.
	 */
	private int keyCode(int gameAction) {
		return ((Canvas) current()).getKeyCode(gameAction);
	}

	/**
	 * It polls up to 200 times, 50 ms apart (about 10 seconds), then asserts once more so that a
	 * timeout fails the test.
	 */
	private static void waitUntil(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200 && !condition.call(); i++) {
			Thread.sleep(50);
		}
		assertTrue(condition.call());
	}

	private menuList toMenu() throws Exception {
		waitUntil(() -> current() instanceof menuList);
		return (menuList) current();
	}

	/** From the menu, moves from the top to a choice and opens it with fire. */
	private Displayable open(int choice) throws Exception {
		toMenu();
		// Five presses up reach choice 0 from any of the six choices, since the menu holds at its
		// ends.
		for (int i = 0; i < 5; i++) {
			press(keyCode(Canvas.UP));
		}
		for (int i = 0; i < choice; i++) {
			press(keyCode(Canvas.DOWN));
		}
		press(FIRE);
		waitUntil(() -> !(current() instanceof menuList));
		return current();
	}

	private MyCanvas play() throws Exception {
		Displayable game = open(0);
		assertTrue(game instanceof MyCanvas);
		return (MyCanvas) game;
	}

	/** Waits for the sequence to play, then repeats it key by key. */
	private void repeatRound(MyCanvas game) throws Exception {
		// The sequence must finish playing first, and roundSteps is read only then so that it
		// holds this round's steps.
		waitUntil(() -> !game.inputLocked);
		for (int step : game.roundSteps) {
			press(STEP_KEYS[step]);
		}
	}

	private boolean musicPlaying() {
		return midlet.menusEffect.player.getState() == Player.STARTED;
	}

	@Test
	public void startShowsLogoAndSplashThenMenuWithMusic() throws Exception {
		// The same Starting screen shows one image, then another, before the menu appears.
		// Comparing against the first image catches the switch.
		waitUntil(() -> current() instanceof Starting);
		Starting starting = (Starting) current();
		Image logo = starting.image;
		waitUntil(() -> starting.image != logo && current() == starting);
		toMenu();
		assertTrue(musicPlaying());
	}

	@Test
	public void menuMovesBetweenChoicesHeldAtBothEnds() throws Exception {
		menuList menu = toMenu();
		// Up at the top stays at 0, and seven downs stop at 5, the last choice. Three ups from 5
		// give 2, and the left soft key opens it as fire does.
		press(keyCode(Canvas.UP));
		assertEquals(0, menu.selected);
		for (int i = 0; i < 7; i++) {
			press(keyCode(Canvas.DOWN));
		}
		assertEquals(5, menu.selected);
		press(keyCode(Canvas.UP));
		press(keyCode(Canvas.UP));
		press(keyCode(Canvas.UP));
		assertEquals(2, menu.selected);
		press(LEFT_SOFT);
		waitUntil(() -> current() instanceof HighScore);
	}

	@Test
	public void playRepeatsSequencesRoundByRound() throws Exception {
		// Play stops the menu music. Round 1 has one step worth 10, and round 2 adds 20 for a
		// total of 30. Each round's sequence has as many steps as its number.
		MyCanvas game = play();
		assertFalse(musicPlaying());
		repeatRound(game);
		assertEquals(10, game.score);
		assertEquals(2, game.round);
		assertEquals(2, game.roundSteps.length);
		repeatRound(game);
		assertEquals(30, game.score);
		assertEquals(3, game.roundSteps.length);
		// The right soft key leaves the game and brings the music back.
		press(RIGHT_SOFT);
		toMenu();
		assertTrue(musicPlaying());
	}

	@Test
	public void wrongKeyShowsMessagesAndEndsGame() throws Exception {
		MyCanvas game = play();
		waitUntil(() -> !game.inputLocked);
		// The expression step % 4 + 1 maps 1 to 2, 2 to 3, 3 to 4 and 4 to 1, so the key is always
		// wrong. The message and the stopped sequence thread are checked at once.
		press(STEP_KEYS[game.roundSteps[0] % 4 + 1]);
		assertEquals(" Try Again !!!", game.message);
		assertNull(game.sequenceThread);
		toMenu();
	}

	@Test
	public void tenthRoundWinsAndEndsGame() throws Exception {
		MyCanvas game = play();
		waitUntil(() -> !game.inputLocked);
		// Setting round to 10 after the first sequence plays means that repeating its single step
		// finishes the tenth round.
		game.round = 10;
		repeatRound(game);
		assertEquals("Congrats !  You Won ", game.message);
		assertNull(game.sequenceThread);
		toMenu();
	}

	@Test
	public void highScoreIsStoredAndShown() throws Exception {
		// With nothing stored, the high score screen shows 10, and fire goes back to the menu.
		HighScore none = (HighScore) open(2);
		assertEquals(10, none.score);
		press(FIRE);
		MyCanvas game = play();
		// One full round, then the first step of round 2 right and the second wrong, ends the game
		// with 20. That beats 10 and is shown.
		repeatRound(game);
		waitUntil(() -> !game.inputLocked);
		press(STEP_KEYS[game.roundSteps[0]]);
		press(STEP_KEYS[game.roundSteps[1] % 4 + 1]);
		waitUntil(() -> current() instanceof HighScore);
		HighScore best = (HighScore) current();
		assertEquals(20, best.score);
		// a restart compares the next game with the stored best, not with 10
		midlet.init();
		assertEquals(20, midlet.highScore);
	}

	@Test
	public void instructionsScrollWithinTheText() throws Exception {
		Instruction instruction = (Instruction) open(1);
		// Fifteen downs stop at -120, and one up gives -108, a 12-pixel step. Fifteen ups from
		// -108 stop at 43, which about 13 would already pass.
		for (int i = 0; i < 15; i++) {
			press(keyCode(Canvas.DOWN));
		}
		assertEquals(-120, instruction.mainY);
		press(keyCode(Canvas.UP));
		assertEquals(-108, instruction.mainY);
		for (int i = 0; i < 15; i++) {
			press(keyCode(Canvas.UP));
		}
		assertEquals(43, instruction.mainY);
		press(RIGHT_SOFT);
		toMenu();
	}

	@Test
	public void settingsTurnSoundOffAndOn() throws Exception {
		// Down then the right soft key leaves settings unchanged. Down then fire turns sound off
		// and stops the music, which stays off after a game. Up then the left soft key turns sound
		// on and restarts the music.
		open(3);
		press(keyCode(Canvas.DOWN));
		press(RIGHT_SOFT);
		assertTrue(Settings.sound);
		open(3);
		press(keyCode(Canvas.DOWN));
		press(FIRE);
		assertFalse(Settings.sound);
		assertFalse(musicPlaying());
		play();
		press(RIGHT_SOFT);
		assertFalse(musicPlaying());
		open(3);
		press(keyCode(Canvas.UP));
		press(LEFT_SOFT);
		assertTrue(Settings.sound);
		assertTrue(musicPlaying());
	}

	@Test
	public void aboutOpensAndReturns() throws Exception {
		assertTrue(open(4) instanceof About);
		press(FIRE);
		toMenu();
	}

	@Test
	public void exitFromMenuOrEndKeyEndsTheMidlet() throws Exception {
		// Five downs from the first choice reach exit, and a null MIDlet context shows the MIDlet
		// ended. The second start reads the new MIDlet, and END on the About screen ends it too.
		toMenu();
		for (int i = 0; i < 5; i++) {
			press(keyCode(Canvas.DOWN));
		}
		press(FIRE);
		assertNull(MIDletBridge.getMIDletContext(midlet));
		start();
		open(4);
		press(END);
		assertNull(MIDletBridge.getMIDletContext(midlet));
	}
}
