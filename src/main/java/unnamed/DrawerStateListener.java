package unnamed;

/**
 * Receives the entry picked from a drop-down menu.
 */
public interface DrawerStateListener {
    default void onMenuItemSelected(DropDownItem item) {
    }
}
