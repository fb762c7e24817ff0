/*
 * Maps CSS font-size keywords, from "xx-small" to "xx-large" plus "smaller" and "larger", to
 * ElementRange values in a static table filled once at class load.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontSizes {
    // Named CSS font sizes
    public static final java.util.HashMap<String, ElementRange> fontSizes;

    static {
        // An initial capacity of 9 gives a table large enough for the 9 entries below without
        // rehashing.
        fontSizes = new java.util.HashMap<String, ElementRange>(9);
        fontSizes.put("xx-small", new ElementRange(0.694f, 7));
        fontSizes.put("x-small", new ElementRange(0.833f, 7));
        fontSizes.put("small", new ElementRange(10f, 7));
        fontSizes.put("medium", new ElementRange(12f, 7));
        fontSizes.put("large", new ElementRange(14.4f, 7));
        fontSizes.put("x-large", new ElementRange(17.3f, 7));
        fontSizes.put("xx-large", new ElementRange(20.7f, 7));
        // The two relative keywords use 9 as the second argument, while the seven absolute ones
        // use 7.
        fontSizes.put("smaller", new ElementRange(83.33f, 9));
        fontSizes.put("larger", new ElementRange(120f, 9));
    }
}
