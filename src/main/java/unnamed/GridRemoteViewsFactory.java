/*
 * Supplies the cells of a month grid to a collection widget. onDataSetChanged rebuilds days from
 * the current date: 0 entries pad the first week up to the weekday of the 1st, then the numbers 1
 * to the month's length follow. getCount and getViewAt read that list, so it must be filled before
 * them. A zero cell shows empty text, and today's number turns red only when isClick is set.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Cells of the date grid widget: blanks up to the weekday of the month's first day, then the
 * days of the current month. Once the widget has been clicked, today's cell is marked.
 */
public class GridRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private final RemoteViewsService service;
    private final Context context;
    private final Intent intent;
    private final boolean isClick;
    private final List<Integer> days = new ArrayList<>();
    private int today;

    public GridRemoteViewsFactory(RemoteViewsService service, Context context, Intent intent, boolean isClick) {
        this.service = service;
        this.context = context;
        this.intent = intent;
        this.isClick = isClick;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Clearing first stops repeated refreshes from appending a second month.
        days.clear();
        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        // Offset from Sunday: a month starting on a Wednesday gives 4 - 1 = 3 blanks, so the 1st
        // falls in the fourth column.
        int leading = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < leading; i++) {
            days.add(0);
        }
        // getActualMaximum follows the real month length, e.g. 29 for a leap-year February.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int day = 1; day <= max; day++) {
            days.add(day);
        }
    }

    @Override
    public void onDestroy() {
        days.clear();
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.date_grid_item);
        int day = days.get(position);
        views.setTextViewText(R.id.date_text, day == 0 ? "" : String.valueOf(day));
        // Only the day number is compared; blank cells hold 0 and never equal today, which is at
        // least 1.
        views.setTextColor(R.id.date_text, isClick && day == today ? 0xFFFF3B30 : 0xFFFFFFFF);
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }
}
