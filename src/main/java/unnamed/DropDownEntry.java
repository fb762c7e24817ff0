package unnamed;

/**
 * Entry of a drop-down menu: its id, its title and an optional icon (0 for none).
 */
public class DropDownEntry {
    public final int id;
    public final String title;
    public int iconRes;

    public DropDownEntry(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
