package unnamed;

import com.collection.widgetbox.SelectWidgetActivity;
import com.lib.request.Request;

import java.util.ArrayList;

/**
 * Receives the widget box's widget list (stored from an earlier request, then from the server),
 * keeps it in HomeFragment.widgetCfgCache and shows it on the widget selection screen.
 */
public final class WidgetCfgCallback implements Request.Callback<Object> {
    public final SelectWidgetActivity activity;

    public WidgetCfgCallback(SelectWidgetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onNodes(ArrayList<?> result) {
        show(result);
    }

    @Override
    public final void onCachedNodes(ArrayList<?> cached) {
        show(cached);
    }

    @Override
    public final void onRaw(String raw) {
    }

    @Override
    public final void onError(Throwable t) {
    }

    private void show(ArrayList<?> widgets) {
        ArrayList copy = new ArrayList(widgets);
        activity.runOnUiThread(() -> {
            HomeFragment.widgetCfgCache.clear();
            HomeFragment.widgetCfgCache.addAll(copy);
            activity.showWidgets(new ArrayList(copy));
        });
    }
}
