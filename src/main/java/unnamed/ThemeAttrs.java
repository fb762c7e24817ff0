/*
 * Holds two fixed integer arrays, grouped for shape and button attributes, whose values and order
 * are used exactly as written.
 */
package unnamed;

public abstract class ThemeAttrs {

  public static final int[] SHAPE_ATTRS =
      new int[] {
        2130968662,
        2130968663,
        2130969189,
        2130969272,
        2130969322
      };

  public static final int[] BUTTON_ATTRS =
      new int[] {
        2130969058,
        2130969059,
        2130969657,
        2130970130
      };
}
