/*
 * Each page's day is worked out from its position relative to the current moment and is not
 * stored. Notes live in a private SharedPreferences file keyed by the day's yyyyMMdd string. The
 * static helpers are shared with the header's click and page callbacks, so all of them agree on
 * dates and keys.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.widgetbox.CollectionActivity;
import com.norsalix.launcher.cool.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Pages of the collection screen, one per day: page 0 is today and each later page a day before,
 * back over the given number of years. Each page holds the note kept for its day.
 */
public final class CollectionPagerAdapter extends RecyclerView.Adapter<CollectionPagerAdapter.PageHolder> {
    /**
     * Name of the preferences file that holds every note.
     */
    static final String PREFS = "collection_notes";

    private final CollectionActivity activity;
    private final int years;

    public CollectionPagerAdapter(CollectionActivity activity, int years) {
        this.activity = activity;
        this.years = years;
    }

    static Calendar dateAt(int position) {
        // A fresh instance on each call, so after midnight the same position maps to a new day.
        Calendar calendar = Calendar.getInstance();
        // Subtracting days lets Calendar roll months and years: position 1 on the first of a month
        // gives the last day of the month before.
        calendar.add(Calendar.DAY_OF_MONTH, -position);
        return calendar;
    }

    static String keyOf(Calendar date) {
        // Locale.US keeps the key as eight ASCII digits whatever the device locale, so saved keys
        // still match after a language change.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date.getTime());
    }

    static String titleOf(Calendar date) {
        // Uses the default locale, so the title follows the device language.
        return DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime());
    }

    static SharedPreferences notes(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        // Counts 365 pages per year with no leap days, so 2 years gives 730 pages.
        return 365 * years;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(activity).inflate(R.layout.collection_page_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        Calendar date = dateAt(position);
        holder.dateView.setText(titleOf(date));
        // A day with no saved note shows an empty field.
        holder.noteView.setText(notes(activity).getString(keyOf(date), ""));
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        final TextView dateView;
        final EditText noteView;

        PageHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.page_date);
            noteView = itemView.findViewById(R.id.page_note);
        }
    }
}
