/*
 * Fills a month grid from a CalendarView's fields. The grid has one cell per weekday letter, then
 * firstDayOffset blanks, then one cell per day of the month. Each cell is a centred text view in
 * the adapter's font color.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The month grid of a calendar widget: a row of weekday letters, blank cells up to the first day of
 * the month, then the day numbers with today in bold.
 */
public final class CalendarAdapter extends BaseAdapter {
    public final CalendarView calendarView;
    public int fontColor;

    public CalendarAdapter(CalendarView calendarView) {
        this.calendarView = calendarView;
        // Copies the view's color once; later changes go through setFontColor, which redraws the
        // grid.
        this.fontColor = calendarView.fontColor;
    }

    public void setFontColor(int color) {
        this.fontColor = color;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // For example, 7 letters, 3 blanks and 30 days give 40 cells.
        return CalendarView.DAY_LETTERS.length + calendarView.firstDayOffset + calendarView.daysInMonth;
    }

    @Override
    public Object getItem(int position) {
        return cellText(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private String cellText(int position) {
        int letters = CalendarView.DAY_LETTERS.length;
        if (position < letters) {
            return CalendarView.DAY_LETTERS[position];
        }
        // With 7 letters and an offset of 3, position 10 gives day 1, while positions 7 to 9 give
        // day 0 or less and show blank.
        int day = position - letters - calendarView.firstDayOffset + 1;
        return day < 1 ? "" : String.valueOf(day);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled TextView when one is passed in, else creates a new one.
        TextView cell = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        String text = cellText(position);
        cell.setText(text);
        cell.setTextColor(fontColor);
        // Letter cells are excluded so a letter never turns bold; blank cells hold "" and never
        // match today's number.
        boolean today = position >= CalendarView.DAY_LETTERS.length && text.equals(String.valueOf(calendarView.today));
        cell.setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
        return cell;
    }
}
