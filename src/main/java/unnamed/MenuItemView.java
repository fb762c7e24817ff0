package unnamed;

/**
 * Implemented by views that show a MenuEntry; initialize binds the entry with an offset.
 */
public interface MenuItemView
{
    void initialize(MenuEntry homeItemInfo, int offset);
    MenuEntry getItemData();
}
