package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.collection.widgetbox.SelectWidgetActivity;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * Home tab of the widget box; it leads to the widget gallery. widgetCfgCache keeps the widget
 * configurations downloaded for the gallery while the process lives.
 */
public final class HomeFragment extends Fragment {
    public static final ArrayList widgetCfgCache = new ArrayList();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.widget_box_home, container, false);
        view.findViewById(R.id.add_widget).setOnClickListener(v ->
                startActivity(new Intent(v.getContext(), SelectWidgetActivity.class)));
        return view;
    }
}
