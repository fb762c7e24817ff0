/*
 * Mutable holder grouping an untyped item list with position, count, title and flag.
 */
package unnamed;

import java.util.ArrayList;

public final class WidgetListState {
    public ArrayList items;
    public int position;
    public int count;
    public String title;
    public boolean flagged;
}
