/*
 * Holds one static list of integer lists, built with Kotlin's arrayListOf. The first inner list
 * holds only the value 0, and each of the other six holds three values.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public abstract class ColorPalettes {
  // Define the palettes
  public static final ArrayList PALETTES = CollectionsKt.arrayListOf(
      CollectionsKt.arrayListOf(0),
      CollectionsKt.arrayListOf(-10144278, -5136897, -11796269),
      CollectionsKt.arrayListOf(-16753223, -8672001, -16759410),
      CollectionsKt.arrayListOf(-16749021, -12598444, -16755944),
      CollectionsKt.arrayListOf(-9020672, -802789, -10927104),
      CollectionsKt.arrayListOf(-5296115, -29843, -7791360),
      CollectionsKt.arrayListOf(-4325320, -30831, -7208919));
}
