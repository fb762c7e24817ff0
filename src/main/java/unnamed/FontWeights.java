/*
 * Maps font-weight keywords and the numeric strings 100 to 900 to integer weights.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontWeights {
  public static final HashMap<String, Integer> fontWeights = new HashMap<>(13);

  static {
    fontWeights.put("normal", 400);
    fontWeights.put("bold", 700);
    // bolder and lighter get 1 and -1, outside the 100 to 900 range of the other entries.
    fontWeights.put("bolder", 1);
    fontWeights.put("lighter", -1);
    fontWeights.put("100", 100);
    fontWeights.put("200", 200);
    fontWeights.put("300", 300);
    fontWeights.put("400", 400);
    fontWeights.put("500", 500);
    fontWeights.put("600", 600);
    fontWeights.put("700", 700);
    fontWeights.put("800", 800);
    fontWeights.put("900", 900);
  }
}
