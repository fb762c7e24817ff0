/*
 * Reads the saved style id from the default preferences and shows the style names from a resource
 * array as a single-choice list with that id checked. It then tracks taps. The OK button is
 * handled by ClickDispatcher with code 16, which gets this activity and its public selectedStyle.
 */
package rounded.corners.roundcorner;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.norsalix.launcher.cool.R;

import unnamed.ClickDispatcher;

/**
 * Lets the user pick the style of the screen corners; selectedStyle is the style tapped last and
 * styleAdapter marks it in the list. OK stores it in "pref_style_selected" and closes.
 */
public class CornerStyleActivity extends Activity {
    /**
     * Replaced by a new Style on every tap, so code holding an earlier object keeps the old id.
     */
    public Style selectedStyle;
    public StyleAdapter styleAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.corner_style);
        selectedStyle = new Style();
        // Defaults to 0, the first row, when nothing was saved; a saved id outside the array
        // checks no row.
        selectedStyle.styleId = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_style_selected", 0);
        styleAdapter = new StyleAdapter(getResources().getTextArray(R.array.corner_styles));
        // Marks the saved style before the adapter is attached, so the first draw already shows it
        // checked.
        styleAdapter.selectStyle(selectedStyle.styleId);
        ListView list = findViewById(R.id.style_list);
        list.setAdapter(styleAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            selectedStyle = new Style();
            // The row position is the style id; for example, tapping the third row gives id 2.
            selectedStyle.styleId = position;
            styleAdapter.selectStyle(position);
        });
        findViewById(R.id.style_ok).setOnClickListener(new ClickDispatcher(this, 16));
    }

    /**
     * A corner style, known by its id.
     */
    public static final class Style {
        public int styleId;
    }

    /**
     * The list of styles; selectedId is the style marked as chosen.
     */
    public static final class StyleAdapter extends BaseAdapter {
        /**
         * Compared with each row position in getView; any value outside 0 to names.length - 1
         * checks no row.
         */
        public int selectedId;
        public final CharSequence[] names;

        public StyleAdapter(CharSequence[] names) {
            this.names = names;
        }

        public void selectStyle(int styleId) {
            selectedId = styleId;
            // Redraws the visible rows so the old check mark clears and the new one appears.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return names.length;
        }

        @Override
        public Object getItem(int position) {
            return names[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled row when one is given; the cast relies on the platform
            // single-choice layout having a CheckedTextView as its root.
            CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                    : LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
            row.setText(names[position]);
            row.setChecked(position == selectedId);
            return row;
        }
    }
}
