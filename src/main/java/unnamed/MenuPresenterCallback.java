package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

public interface MenuPresenterCallback {
    boolean onMenuItemSelected(MenuBuilder menu);

    void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);
}
