package unnamed;

/**
 * Entry of a drop-down menu: its id, its title and an optional icon (0 for none).
 */
public class MenuItem2 {
    public final int id;
    public final String title;
    public int iconRes;

    public MenuItem2(int id, String title) {
        this.id = id;
        this.title = title;
    }
}
