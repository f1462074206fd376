/*
 * Stand-in for the obfuscated library's base item a.e, which a.TextItem extends and which cannot
 * be had: an item's box (size, padding, colours, border, alignment) read from a skin stream.
 * Only the members that a.TextItem uses.
 */
package a;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class e {
  protected Object[] a_5;             // skin variables
  protected int b;                    // min height, negative: percent of the maximum
  protected int[] a_3 = new int[4];   // padding top, left, bottom, right
  protected int m, l, f;              // background, text and border colours
  protected int o, n, p;              // the same when focused
  protected int d;                    // border width
  protected int e_2, q;
  protected int g, h;                 // vertical and horizontal alignment
  protected String a_4;               // id
  protected int a_15, c_3;            // width, height
  protected int s, t;                 // position
  protected int i, j_2, k;            // text position and anchor
  protected boolean a_6;              // focused

  public e(Object[] skinVars) {
    a_5 = skinVars;
  }

  /** Reads the base fields. */
  public void a(DataInputStream din) throws IOException {
    b = din.readShort();
    for (int x = 0; x < 4; x++) {
      a_3[x] = din.readShort();
    }
    m = din.readInt();
    l = din.readInt();
    f = din.readInt();
    d = din.readByte();
    e_2 = din.readInt();
    o = din.readInt();
    n = din.readInt();
    p = din.readInt();
    q = din.readInt();
    g = din.readByte();
    h = din.readByte();
    a_4 = din.readUTF();
  }

  /** Resolves a size: a negative value is a percentage of max. */
  protected int a_5(int value, int max) {
    return value < 0 ? -value * max / 100 : value;
  }

  /** Fills the item's rectangle in its background colour. */
  protected void c(Graphics g) {
    g.setColor(a_6 ? o : m);
    g.fillRect(s, t, a_15, c_3);
  }

  /** Draws the border, d pixels wide, in its border colour. */
  protected void b(Graphics g) {
    g.setColor(a_6 ? p : f);
    for (int w = 0; w < d; w++) {
      g.drawRect(s + w, t + w, a_15 - 1 - 2 * w, c_3 - 1 - 2 * w);
    }
  }
}
