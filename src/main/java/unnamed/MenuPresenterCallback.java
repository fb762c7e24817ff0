package unnamed;

public interface MenuPresenterCallback {
    boolean onMenuItemSelected(OverflowMenu menu);

    void onCloseMenu(OverflowMenu menu, boolean allMenusAreClosing);
}
