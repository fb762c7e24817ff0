package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.collection.widgetbox.SelectWidgetActivity;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * Home tab of the widget box; it leads to the widget gallery, one entry per size that the gallery
 * lists. widgetCfgCache keeps the widget configurations downloaded for the gallery while the
 * process lives.
 */
public final class HomeFragment extends Fragment {
    public static final ArrayList widgetCfgCache = new ArrayList();
    /**
     * The sizes SelectWidgetActivity handles, with the titles it shows for them.
     */
    private static final String[][] SIZES = {{"2x2", "Small"}, {"3x3", "Medium"}, {"4x1", "Lite Horizontal"},
            {"4x2", "Large"}, {"4x3", "Extremely Large"}, {"4x4", "Extra Large"}, {"4x6", "Super"}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_box_home, container, false);
        LinearLayout sizes = view.findViewById(R.id.add_widget);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        for (String[] size : SIZES) {
            TextView entry = new TextView(inflater.getContext());
            entry.setText(size[1] + " (" + size[0] + ")");
            entry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            entry.setPadding(padding, padding, padding, padding);
            entry.setOnClickListener(v -> startActivity(new Intent(v.getContext(), SelectWidgetActivity.class)
                    .putExtra("widget_size", size[0])));
            sizes.addView(entry);
        }
        return view;
    }
}
