package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;

/**
 * The month grid of the calendar widget sets: blank cells up to the first day's weekday (weeks
 * start on Sunday), then the days of the current month, today in bold.
 */
public final class CalendarGridAdapter extends BaseAdapter {
    public final Context context;
    public final int widgetType;
    private final int leadingBlanks;
    private final int dayCount;
    private final int today;

    public CalendarGridAdapter(Context context, int widgetType) {
        this.context = context;
        this.widgetType = widgetType;
        Calendar calendar = Calendar.getInstance();
        today = calendar.get(Calendar.DAY_OF_MONTH);
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        leadingBlanks = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
    }

    @Override
    public int getCount() {
        return leadingBlanks + dayCount;
    }

    /** The day of the month in this cell, 0 for a blank cell. */
    @Override
    public Object getItem(int position) {
        return position < leadingBlanks ? 0 : position - leadingBlanks + 1;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        cell.setGravity(Gravity.CENTER);
        int day = (Integer) getItem(position);
        cell.setText(day == 0 ? "" : String.valueOf(day));
        cell.setTypeface(null, day == today ? Typeface.BOLD : Typeface.NORMAL);
        return cell;
    }
}
