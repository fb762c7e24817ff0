package unnamed;

/**
 * Marks the view that shows the drawer's content.
 */
public interface DrawerCallbacks {
}
