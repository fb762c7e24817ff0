/*
 * Contract for a view that shows one menu item: initialize binds a MenuItemImpl with an offset,
 * and getItemData exposes the item.
 */
package unnamed;

public interface MenuItemView
{
    void initialize(androidx.appcompat.view.menu.MenuItemImpl homeItemInfo, int offset);
    androidx.appcompat.view.menu.MenuItemImpl getItemData();
}
