/*
 * Backs a RemoteViews collection. onDataSetChanged reloads two parallel lists, titles and times,
 * from the calendar provider's event instances for the current local day, and getCount and
 * getViewAt serve rows from them. Without READ_CALENDAR permission, or when the query returns null
 * or throws a SecurityException, the list is left empty. onDestroy empties both lists.
 */
package unnamed;

import android.Manifest;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.DateFormat;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import androidx.core.content.ContextCompat;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Rows of the calendar widget's schedule list: today's event instances, earliest first, each
 * with its title and start time (or "All day").
 */
public class CalendarRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory {
    private final Context context;
    private final Intent intent;
    /**
     * Parallel with times: index i of both lists describes the same event, so they are cleared and
     * filled together.
     */
    private final List<String> titles = new ArrayList<>();
    private final List<String> times = new ArrayList<>();

    public CalendarRemoteViewsFactory(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDataSetChanged() {
        // Clearing first means a refused or failed reload shows no rows rather than the previous
        // ones.
        titles.clear();
        times.clear();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        // Truncates the current time to local midnight, which becomes the start of the range.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long start = calendar.getTimeInMillis();
        // Adds one calendar day rather than a fixed number of milliseconds, so the range ends at
        // the next local midnight even across a daylight-saving change.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        long end = calendar.getTimeInMillis();
        Uri.Builder builder = CalendarContract.Instances.CONTENT_URI.buildUpon();
        // The instances URI takes the begin and end times in milliseconds as path segments, in
        // that order.
        ContentUris.appendId(builder, start);
        ContentUris.appendId(builder, end);
        String[] projection = {CalendarContract.Instances.TITLE, CalendarContract.Instances.BEGIN,
                CalendarContract.Instances.ALL_DAY};
        // try-with-resources closes the cursor even if reading throws.
        try (Cursor cursor = context.getContentResolver().query(builder.build(), projection, null, null,
                CalendarContract.Instances.BEGIN + " ASC")) {
            if (cursor == null) {
                return;
            }
            while (cursor.moveToNext()) {
                // Column indexes follow the projection order: 0 is the title, 1 the start time, 2
                // the all-day flag.
                titles.add(cursor.getString(0));
                // A non-zero all-day flag shows fixed text; otherwise the start time is formatted
                // with the user's 12- or 24-hour setting.
                times.add(cursor.getInt(2) != 0 ? "All day"
                        : DateFormat.getTimeFormat(context).format(cursor.getLong(1)));
            }
        } catch (SecurityException e) {
            // The exception may come after some rows were added; clearing both lists leaves them
            // empty and still matched.
            titles.clear();
            times.clear();
        }
    }

    @Override
    public void onDestroy() {
        titles.clear();
        times.clear();
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.lib_calendar_event_item);
        views.setTextViewText(R.id.event_title, titles.get(position));
        views.setTextViewText(R.id.event_time, times.get(position));
        return views;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null makes the host use its default loading view.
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
        // Ids are positions, which shift when the events change, so they are not stable.
        return false;
    }
}
