/*
 * Holds one shared, raw-typed static list, created when the class loads.
 */
package unnamed;

import java.util.ArrayList;

public final class WidgetBgStore {
    public static final ArrayList backgrounds = new ArrayList();
}
