package unnamed;

import android.view.View;

import com.collection.widgetbox.edit.EditActivity;
import com.collection.widgetbox.edit.EditDynamicFragment;

import java.util.ArrayList;

/**
 * Click on one item of a list. widget is the object the click acts on; mode 4 is a page
 * indicator of the widget editor, where widget is the EditPagerAdapter, and selects that page.
 */
public final class ClickListener implements View.OnClickListener {
    public final int position;
    public final int mode;
    public final Object widget;

    public ClickListener(int position, int mode, Object widget) {
        this.position = position;
        this.mode = mode;
        this.widget = widget;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 4) {
            EditPagerAdapter adapter = (EditPagerAdapter) widget;
            EditActivity activity = adapter.activity;
            activity.selectedPosition = position;
            activity.currentPosition = position;
            adapter.notifyDataSetChanged();
            ArrayList widgets = activity.widgets;
            if (position < widgets.size()) {
                EditWidgetConfig config = (EditWidgetConfig) widgets.get(position);
                activity.stateHolder.getState().setValue(config);
                EditDynamicFragment fragment = activity.dynamicFragment;
                fragment.widgetConfig = config;
                fragment.stateHolder = activity.stateHolder;
                fragment.refreshPreview();
            }
        }
    }
}
