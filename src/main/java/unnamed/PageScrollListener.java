package unnamed;

import android.widget.AbsListView;

import com.norsalix.launcher.widget.RulerView;

/**
 * Keeps the drawer's ruler on the letters of the rows in view while a list page scrolls. Type 0
 * serves the apps list page, type 1 the category page; a page asking for it skips the first call,
 * which the list makes on its first layout.
 */
public final class PageScrollListener implements AbsListView.OnScrollListener {

    public final Object page;
    public final int type;

    public PageScrollListener(Object page, int type) {
        this.page = page;
        this.type = type;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        final RulerView rulerView;
        switch (type) {
            case 0: {
                final AppsListPage listPage = (AppsListPage) page;
                if (listPage.firstScroll) {
                    listPage.firstScroll = false;
                    return;
                }
                rulerView = listPage.rulerView;
                break;
            }
            default: {
                final CategoryPage categoryPage = (CategoryPage) page;
                if (categoryPage.firstScroll) {
                    categoryPage.firstScroll = false;
                    return;
                }
                rulerView = categoryPage.rulerView;
                break;
            }
        }
        if (rulerView == null || visibleItemCount == 0) {
            return;
        }
        final Object first = view.getItemAtPosition(firstVisibleItem);
        final Object last = view.getItemAtPosition(firstVisibleItem + visibleItemCount - 1);
        if (first instanceof ItemInfo && last instanceof ItemInfo) {
            final LabelHelper labels = LabelHelper.getInstance();
            rulerView.setHighlightRange(labels.getLabel(String.valueOf(((ItemInfo) first).title)),
                    labels.getLabel(String.valueOf(((ItemInfo) last).title)), false);
        }
    }
}
