/*
 * Builds a text item from a hand-written skin stream in a headless MicroEmulator, then checks
 * three things in order on the same item: its width on one line, its height once wrapped, and the
 * colours it paints. Each check reads fields left by the calls before it.
 */
package a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.app.Headless;

public class TextItemTest {
  /**
   * These are three distinct colours, so each pixel check can tell border, background and text
   * apart.
   */
  private static final int BACKGROUND = 0x000080, TEXT = 0xffffff, BORDER = 0xff0000;

  @BeforeClass
  public static void startPhone() {
    // This runs once for the class: starting the emulator headless gives Font and Image a device
    // to work against.
    Headless.main(new String[] {"--usesystemclassloader", "unnamed.RetroRemember"});
  }

  /** A skin stream: base fields, then the text item's text, modifiers and value column. */
  private static DataInputStream skin(String text) throws Exception {
    // Each write must match the read order of the base reader e.a, up to and including "item". One
    // missing or extra field shifts every later read.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    DataOutputStream out = new DataOutputStream(bytes);
    out.writeShort(0);                               // min height
    out.writeShort(2);                               // padding top, left, bottom, right
    out.writeShort(3);
    out.writeShort(2);
    out.writeShort(3);
    out.writeInt(BACKGROUND);
    out.writeInt(TEXT);
    out.writeInt(BORDER);
    out.writeByte(1);                                // border width
    // This is the int that e.a reads between the border width and the focused colours.
    out.writeInt(0);
    out.writeInt(0);                                 // focused colours
    out.writeInt(0);
    out.writeInt(0);
    out.writeInt(0);
    out.writeByte(0);                                // top
    out.writeByte(0);                                // left
    out.writeUTF("item");
    // The text keeps its {0} placeholder, which resolves to the first skin variable given to the
    // constructor, "Ann".
    out.writeUTF(text);
    out.writeByte(1 << 3);                           // wrap, small plain system font
    out.writeShort(20);                              // value column
    out.writeByte(1);
    out.writeUTF("7");
    return new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
  }

  @Test
  public void itemFromSkinResolvesWrapsAndDraws() throws Exception {
    TextItem item = new TextItem(new Object[] {"Ann"});
    item.a(skin("Hello {0} and all"));
    Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    // With last argument 0 the text stays on one line. The expected width is 2 + 3 + the value
    // column 20 + the width of the resolved text + 3.
    item.a(208, 176, 0);
    assertEquals(2 + 3 + 20 + font.stringWidth("Hello Ann and all") + 3, item.a_15);

    // With 60 as the last argument the text wraps. The height less 2 and 4 must be a whole number
    // of font lines. For example, a 12-pixel font and height 30 give (30 - 6) / 12 = 2 lines, and
    // 2 * 12 + 6 = 30 again.
    item.a(208, 176, 60);
    item.a_3();
    int lines = (item.c_3 - 2 - 4) / font.getHeight();
    assertEquals(lines * font.getHeight() + 2 + 4, item.c_3);
    assertTrue(lines > 1);

    // The item is drawn onto a 176 by 208 image, then a strip 60 pixels wide and as tall as the
    // item is read back from the top-left corner.
    Image image = Image.createImage(176, 208);
    item.a(image.getGraphics());
    int[] pixels = new int[60 * item.c_3];
    image.getRGB(pixels, 0, 60, 0, 0, 60, item.c_3);
    // Masking with 0xffffff drops the alpha byte. The corner pixel lies on the 1-pixel border, and
    // pixel (1, 1) just inside it shows the background.
    assertEquals(BORDER, pixels[0] & 0xffffff);
    assertEquals(BACKGROUND, pixels[60 + 1] & 0xffffff);
    // Any single pixel in the text colour shows that the text was painted.
    boolean text = false;
    for (int i = 0; i < pixels.length; i++) {
      text |= (pixels[i] & 0xffffff) == TEXT;
    }
    assertTrue(text);
  }
}
