/*
 * Stand-in for the obfuscated library's text resolver a.c, which cannot be had.
 * Only the member that a.TextItem calls.
 */
package a;

public class c {

  /** Returns text with each {n} replaced by skin variable n. */
  public String a(String text, Object[] vars, Object unused) {
    StringBuffer out = new StringBuffer();
    int start = 0;
    int open;
    while ((open = text.indexOf('{', start)) >= 0) {
      int close = text.indexOf('}', open);
      if (close < 0) {
        break;
      }
      out.append(text.substring(start, open));
      out.append(vars[Integer.parseInt(text.substring(open + 1, close))]);
      start = close + 1;
    }
    out.append(text.substring(start));
    return out.toString();
  }
}
