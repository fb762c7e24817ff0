/*
 * Each tap starts one activity, chosen by type; any type other than 0 takes the calendar branch.
 * If no app handles the intent, the tap does nothing.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.CalendarContract;
import android.view.View;

/**
 * Taps on the sidebar clock: type 0 (the time) opens the clock app's alarms, type 1 (the date)
 * opens the calendar at today.
 */
public final class SidebarClockClickListener implements View.OnClickListener {

    public final Context context;
    public final int type;

    public SidebarClockClickListener(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        final Intent intent;
        if (type == 0) {
            intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
        } else {
            // Appends "time" and the current epoch milliseconds to the calendar content URI, the
            // form calendar apps open at a given moment.
            final Uri.Builder builder = CalendarContract.CONTENT_URI.buildUpon().appendPath("time");
            ContentUris.appendId(builder, System.currentTimeMillis());
            intent = new Intent(Intent.ACTION_VIEW).setData(builder.build());
        }
        // The context may not be an activity, and starting an activity from a non-activity context
        // without this flag throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }
}
