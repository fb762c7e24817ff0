package unnamed;

/**
 * Makes the entry picked on a tab page the tab section's choice and redraws the pages.
 */
public final class PageListener implements PageAdapter.OnItemPickedListener {
    public final TabState tabState;
    public final PageAdapter pageAdapter;
    public final int kind;

    public PageListener(TabState tabState, PageAdapter pageAdapter, int kind) {
        this.tabState = tabState;
        this.pageAdapter = pageAdapter;
        this.kind = kind;
    }

    @Override
    public void onItemPicked(Object item) {
        if (!(item instanceof TabItem)) {
            return;
        }
        tabState.selectedItem = (TabItem) item;
        tabState.tabs.clear();
        tabState.tabs.add(item);
        pageAdapter.innerAdapter.notifyDataSetChanged();
    }
}
