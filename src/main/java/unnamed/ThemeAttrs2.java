/*
 * Holds a static one-element array containing a single resource ID.
 */
package unnamed;

public abstract class ThemeAttrs2
{

    public static final int[] themeAttrs = {
        0x7f0405b1
    };

}
