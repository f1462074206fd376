package a;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text item that word-wraps its text into lines. lineCount and lineEnds are set only by a(), so
 * the multi-line branch of a(Graphics) relies on a() having run for the current width.
 */
public class TextItem extends e {
  private String text;                // text string as specified by application
  private int lineCount;              // number of lines, taking into account word wrap and line breaks
  private int[] lineEnds;             // for each line except for the last one, this array contains the index in "text" of the character that ends the line
  private int maxLineWidth;           // width of a single line of text
  private Font font;                  // font used for text
  private boolean wrap;               // flag for automatic word wrapping
  private int valueX, valueY;         // coordinates for drawing the value
  private Object value;               // value displayed at left part of text item object
  private int valueType;              // type of value displayed at left part of text item object 
  private int valueWidth;
  
  private static final int VT_NONE = 0;
  private static final int VT_STRING = 1;
  
  
  public TextItem(Object[] skinVars) {
    super(skinVars);
  }
  
  public TextItem(String text) {
    super(new String[]{});
    // Base fields are set directly instead of being read from a stream. The value column starts
    // empty and wrap starts off.
    super.b = -100;
    a_3[0] = 0;
    a_3[1] = 0;
    a_3[2] = 0;
    a_3[3] = 0;
    m = 0;
    l = 0xffffff;
    f = m;
    d = 0;
    e_2 = 0;
    o = m;
    n = l;
    p = f;
    q = e_2;
    g = 1;
    h = 1;
    a_4 = "";
    this.text = text;
    font = Font.getDefaultFont();
    valueWidth = 0;
    valueType = VT_NONE;
  }

  /**
   * Fields are read in a fixed order: base data, text, modifier byte, value width as a short,
   * value type, then a UTF string only for VT_STRING. Reordering breaks the stream format.
   */
  public void a(DataInputStream din) throws IOException {
    super.a(din);
    a(din.readUTF());
    applyModifiers(din.readByte());
    valueWidth = din.readShort();
    valueType = din.readByte();
    if (valueType == VT_STRING) {
      value = din.readUTF();
    }
  }

  /**
   * A width below 1 means size to the content, capped at maxWidth. Resetting c_3 to 0 drops the
   * cached height, so a() re-wraps against the new width.
   */
  public void a(int maxHeight, int maxWidth, int width) {
    super.b = a_5(super.b, maxHeight);
    
    valueWidth = a_5(valueWidth, maxWidth);
    if (width < 1) {
      // Example: d=2, a_3[1]=3, valueWidth=20, text 50 wide, a_3[3]=3 gives 4+3+20+50+3 = 80.
      a_15 = d * 2 + a_3[1] + valueWidth + font.stringWidth(text) + a_3[3];
      if (a_15 > maxWidth) {
        a_15 = maxWidth;
      }
    } else {
      a_15 = width;
    }
    c_3 = 0;
  }

  public void a_3() {
    // This must come first so that lineCount is current before textHeight is computed below.
    c_3 = a();

    // The value is centred within its own column of valueWidth.
    valueX = s + d + valueWidth / 2;
    switch (h) {
      case 0:
        i = s + d + valueWidth + a_3[1];
        k = Graphics.LEFT | Graphics.TOP;
        break;
      case 1:
        // Centre of the space left after padding, the value column and the side insets. The
        // HCENTER anchor makes this the text's midpoint.
        i = s + d + valueWidth + a_3[1] + (a_15 - d * 2 - valueWidth - a_3[1] - a_3[3]) / 2;
        k = Graphics.HCENTER | Graphics.TOP;
        break;
      case 2:
        i = s + a_15 - d - a_3[3];
        k = Graphics.RIGHT | Graphics.TOP;
        break;
    }
    int textHeight = font.getHeight() * lineCount;
    switch (g) {
      case 0:
        j_2 = t + d + a_3[0];
        break;
      case 1:
        j_2 = t + d + a_3[0] + (c_3 - d * 2 - a_3[0] - a_3[2] - textHeight) / 2;
        break;
      case 2:
        j_2 = t + c_3 - d - a_3[2] - textHeight;
        break;
    }
    // The value shares the top edge of the text block.
    valueY = j_2;
  }

  /**
   *  Calculates the height needed for the text, at least super.b; a cached height in c_3 is returned as is
   */
  public int a() {
    if (c_3 > 0) {
      return c_3;
    }
    // Width every wrapped line is measured against.
    maxLineWidth = a_15 - d * 2 - valueWidth - a_3[1] - a_3[3];
    // lastLineBreak is the index of the character that ended the previous line, so -1 makes the
    // first line start at 0. lastSpace 0 means there is no pending space on this line.
    int lastLineBreak = -1;
    int lastSpace = 0;
    int textEnd = text.length();
    int ch;
    int lineWidth;
    int lineCount = 1;
    int[] lineEnds = new int[5];
    int lineEndsCount = 0;
    
    for(int i=0; i<textEnd; i++) {
      ch = text.charAt(i);
      switch(ch) {
        case ' ':
          if (wrap) {
            // Width from the line start up to, but not including, this space.
            lineWidth = font.substringWidth(text, lastLineBreak + 1, i - lastLineBreak - 1);
            if (lineWidth < maxLineWidth) {
              // cannot fill text to maxWidth - append word to the current line
              lastSpace = i;
            } else {
              // On an exact fit, or with no earlier space, the break goes at this space, so a
              // single over-wide word stays on one line. Otherwise the break goes at the previous
              // space and this space becomes the pending one.
              if ((lineWidth == maxLineWidth) ||
                  (lastSpace == 0)) {
                lastLineBreak = i;
                lastSpace = 0;
              } else {
                lastLineBreak = lastSpace;
                lastSpace = i;
              }
              lineCount++;
              lineEnds = storeLineEnd(lastLineBreak, lineEndsCount, lineEnds);
              // prepare for next line
              lineEndsCount++;
            }
          }
          break;
          
        case '\n':
          // Without wrap the width is forced to 0, so only the explicit newline is stored as a
          // break.
          if (wrap) {
            lineWidth = font.substringWidth(text, lastLineBreak + 1, i - lastLineBreak - 1);
          } else {
            lineWidth = 0;
          }
          // If the line before the newline overflows and has a pending space, it is first split at
          // that space, then again at the newline.
          if ((lineWidth > maxLineWidth) &&
              (lastSpace != 0)) {
            lastLineBreak = lastSpace;

            // include previous line in total line count
            lineCount++;
            lineEnds = storeLineEnd(lastLineBreak, lineEndsCount, lineEnds);
            // prepare for next line
            lineEndsCount++;
          }
          lastSpace = 0;
          // close current line
          lastLineBreak = i;
          // new line
          lineCount++;
          lineEnds = storeLineEnd(lastLineBreak, lineEndsCount, lineEnds);
          // prepare for next line
          lineEndsCount++;
          break;
      }
    }
    
    // handle last line
    if (lastSpace > lastLineBreak) {
      // Runs only if a space followed the last break, and then the split goes at that space.
      lineWidth = font.substringWidth(text, lastLineBreak + 1, textEnd - lastLineBreak - 1);
      if (lineWidth > maxLineWidth) {
        // include previous line in total line count
        lineCount++;
        lineEnds = storeLineEnd(lastSpace, lineEndsCount, lineEnds);
      }
    }

    this.lineCount = lineCount;
    this.lineEnds = lineEnds;
    // Example: font height 12, 3 lines, d=2, a_3[0]=a_3[2]=1 gives 36+6 = 42, raised to super.b if
    // that is larger.
    int newHeight = Math.max(font.getHeight() * lineCount + (d * 2 + a_3[0] + a_3[2]), super.b);
    return newHeight;
  }
  
  public void a(Graphics g) {
    c(g);
    b(g);

    // When a_6 is set, color n replaces l.
    int color = l;
    if (a_6) {
      color = n;
    }
    g.setColor(color);
    g.setFont(font);
    if (valueWidth > 0) {
      drawValue(g);
    }
    if (lineCount == 1) {
      g.drawString(text, i, j_2, k);
    } else {
      int lineStart = -1;
      int lineHeight = font.getHeight();
      // Each line runs from just after the previous end up to, but not including, the next one, so
      // the breaking space or newline is never drawn.
      for(int line=0; line<(lineCount-1); line++) {
        g.drawSubstring(text, lineStart + 1, lineEnds[line] - lineStart - 1, i, j_2 + line*lineHeight, k);
        lineStart = lineEnds[line];
      }
      if (lineStart + 1 != text.length()) {
        // skip the last line when the text ends right at a line break
        g.drawSubstring(text, lineStart + 1, text.length() - lineStart - 1, i, j_2 + (lineCount-1)*lineHeight, k);
      }
    }
  }
  
  /**
   * Grows the array 5 slots at a time. Callers must keep the returned array, because it may be a
   * new one.
   */
  private int[] storeLineEnd(int lineEnd, int lineEndsCount, int[] lineEnds) {
    if (lineEndsCount == lineEnds.length) {
      // expand the array
      int[] expandedLineEnds = new int[lineEnds.length + 5];
      System.arraycopy(lineEnds, 0, expandedLineEnds, 0, lineEnds.length);
      lineEnds = expandedLineEnds;
    }
    lineEnds[lineEndsCount] = lineEnd;
    return lineEnds;
  }
  
  private void drawValue(Graphics g) {
    switch(valueType) {
      case VT_NONE:
        return;
        
      case VT_STRING:
        g.drawString(value.toString(), valueX, valueY, Graphics.HCENTER | Graphics.TOP);
        break;
    }
    
  }
  
  /**
   * Bits 7-6 set the face (10 proportional, 01 monospace, else system). Bits 5-4 set the size (01
   * medium, 10 large, else small). Bit 3 sets wrap, bit 2 bold, bit 1 italic, bit 0 underline.
   */
  private void applyModifiers(byte modifiers) {
    int fontFace = Font.FACE_SYSTEM;
    int fontStyle = Font.STYLE_PLAIN;
    int fontSize = Font.SIZE_SMALL;
    
    // extract wrap from incoming byte
    if ((modifiers & (1 << 3)) == (1 << 3)) {
      wrap = true;
    } else {
      wrap = false;
    }

    // extract font face from incoming byte
    int fontMask = (modifiers & 0xc0);
    if (fontMask == (1 << 7)) {
      fontFace = Font.FACE_PROPORTIONAL;
    } else if (fontMask == (1 << 6)) {
      fontFace = Font.FACE_MONOSPACE;
    }
    // extract font size from incoming byte
    fontMask = (modifiers & 0x30);
    if (fontMask == (1 << 4)) {
      fontSize = Font.SIZE_MEDIUM;
    } else if (fontMask == (1 << 5)) {
      fontSize = Font.SIZE_LARGE;
    }
    // extract font style from incoming byte
    fontStyle = Font.STYLE_PLAIN;
    if ((modifiers & (1 << 2)) == (1 << 2)) {
      fontStyle |= Font.STYLE_BOLD;
    }
    if ((modifiers & (1 << 1)) == (1 << 1)) {
      fontStyle |= Font.STYLE_ITALIC;
    }
    if ((modifiers & (1 << 0)) == (1 << 0)) {
      fontStyle |= Font.STYLE_UNDERLINED;
    }
    
    font = Font.getFont(fontFace, fontStyle, fontSize);
  }

  public TextItem a(String text) {
    this.text = ((c)j.a_4).a(text, a_5, null);
    return this;
  }

}
