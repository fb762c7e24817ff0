/*
 * Runs on each page change: it writes the long date title of that page's day and turns the two
 * arrows on or off.
 */
package unnamed;

import androidx.viewpager2.widget.ViewPager2;

import com.collection.widgetbox.CollectionActivity;

/**
 * Keeps the header's date and arrows in step with the page shown.
 */
public final class CollectionPageCallback extends ViewPager2.OnPageChangeCallback {
    private final CollectionActivity activity;
    private final int firstPage;

    public CollectionPageCallback(CollectionActivity activity, int firstPage) {
        this.activity = activity;
        this.firstPage = firstPage;
    }

    @Override
    public void onPageSelected(int position) {
        activity.dateTv.setText(CollectionPagerAdapter.titleOf(CollectionPagerAdapter.dateAt(position)));
        int count = activity.viewPager.getAdapter() == null ? 0 : activity.viewPager.getAdapter().getItemCount();
        // ivNext moves toward today, so it is off on firstPage; with firstPage 0, page 0 disables
        // it.
        activity.ivNext.setEnabled(position > firstPage);
        // ivLast is off on the last page, and always off when there is no adapter, because the
        // count is then 0.
        activity.ivLast.setEnabled(position < count - 1);
    }
}
