package unnamed;

import com.norsalix.launcher.PagedViewWidget;

/**
 * Told when a widget preview in the widget list is pressed briefly.
 */
public interface WidgetCallback {
    void onShortPress(PagedViewWidget widget);
}
