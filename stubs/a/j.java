/*
 * Stand-in for the obfuscated library's wrapper a.j, which the game was packaged with and which
 * cannot be had: it holds the MIDlet, hands control to the game, shows its screens and ends it.
 * Only the members that the game and a.TextItem call.
 */
package a;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import unnamed.RetroRemember;

public class j {
  public static RetroRemember a_15;   // the running MIDlet
  public static j a_6 = new j();      // the wrapper that startApp hands control to
  public static Object a_4 = new c(); // the text resolver

  /** Hands control to the game: shows its start screens. */
  public void f() {
    a_15.showStarting();
  }

  /** Shows a screen. */
  public static void a(Display display, Displayable screen) {
    display.setCurrent(screen);
  }

  /** Ends the MIDlet, once: exit() calls this both directly and through destroyApp(). */
  public static void c() {
    if (a_15 != null) {
      a_15.notifyDestroyed();
      a_15 = null;
    }
  }
}
