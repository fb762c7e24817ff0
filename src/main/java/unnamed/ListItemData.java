/*
 * Mutable row state: a title plus selected and pinned flags, both false by default.
 */
package unnamed;

public final class ListItemData {
    public String title;
    public boolean selected;
    public boolean pinned;
}
