/*
 * Reads the pager's current page and page count at click time. It then moves the pager, or saves
 * through CollectionPagerAdapter's date and note helpers. Pages count back from today, so a higher
 * page is an earlier day.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.widgetbox.CollectionActivity;
import com.norsalix.launcher.cool.R;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * The collection screen's header controls, by index: 0 back, 1 the day before, 2 the day after,
 * 3 pick a day, 4 save the note of the day shown.
 */
public final class CollectionClickListener implements View.OnClickListener {
    private final CollectionActivity activity;
    private final int index;

    public CollectionClickListener(CollectionActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        int current = activity.viewPager.getCurrentItem();
        // Zero when there is no adapter: cases 1 and 2 then do nothing, and case 3 clamps to page
        // 0.
        int count = activity.viewPager.getAdapter() == null ? 0 : activity.viewPager.getAdapter().getItemCount();
        switch (index) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Pages grow into the past, so the day before is current + 1, bounded by the last
                // page.
                if (current < count - 1) {
                    activity.viewPager.setCurrentItem(current + 1);
                }
                break;
            case 2:
                // Page 0 is today, and no page lies after it.
                if (current > 0) {
                    activity.viewPager.setCurrentItem(current - 1);
                }
                break;
            case 3: {
                // The dialog opens on the date of the page shown.
                Calendar shown = CollectionPagerAdapter.dateAt(current);
                DatePickerDialog dialog = new DatePickerDialog(activity, (picker, year, month, day) -> {
                    Calendar picked = Calendar.getInstance();
                    picked.set(year, month, day);
                    // set keeps the current time of day, so the difference is whole days; a date
                    // three days back gives 3.
                    long days = TimeUnit.MILLISECONDS.toDays(System.currentTimeMillis() - picked.getTimeInMillis());
                    // Clamped to the pages that exist; false jumps there without the scroll
                    // animation.
                    activity.viewPager.setCurrentItem((int) Math.max(0, Math.min(count - 1, days)), false);
                }, shown.get(Calendar.YEAR), shown.get(Calendar.MONTH), shown.get(Calendar.DAY_OF_MONTH));
                // Days after today cannot be picked.
                dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                dialog.show();
                break;
            }
            case 4: {
                // ViewPager2's first child is its internal RecyclerView. Only a page that is laid
                // out has a holder; otherwise nothing is saved and no toast shows.
                RecyclerView pages = (RecyclerView) activity.viewPager.getChildAt(0);
                RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(current);
                if (holder instanceof CollectionPagerAdapter.PageHolder) {
                    String note = ((CollectionPagerAdapter.PageHolder) holder).noteView.getText().toString();
                    // Stored under the shown day's yyyyMMdd key, the same key onBindViewHolder
                    // reads back.
                    CollectionPagerAdapter.notes(activity).edit()
                            .putString(CollectionPagerAdapter.keyOf(CollectionPagerAdapter.dateAt(current)), note).apply();
                    Toast.makeText(activity, R.string.saved, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }
}
