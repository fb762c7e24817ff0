package unnamed;

import com.norsalix.launcher.widget.FlipWidgetView;
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;

public final class FlipWidgetLifecycleObserver implements k60 {
    public final FlipWidgetView widget;
    public final FlipWidgetConfigBottomSheet configSheet;

    public FlipWidgetLifecycleObserver(FlipWidgetView widget, FlipWidgetConfigBottomSheet configSheet) {
        this.widget = widget;
        this.configSheet = configSheet;
    }

    @Override
    public final void B(yh1 owner) {
    }

    @Override
    public final void O(yh1 owner) {
    }

    /**
     * The widget stops listening to preference changes here. It reloads only if the config sheet
     * changed the widget colour.
     */
    @Override
    public final void a(yh1 owner) {
        FlipWidgetView widget = this.widget;
        widget.prefs.unregisterOnSharedPreferenceChangeListener(widget);
        if (this.configSheet.hadChangeWidgetColor) {
            this.widget.reloadWidgets();
        }
    }

    @Override
    public final void k(yh1 owner) {
        // Must stay paired with the unregister in a(), or the widget stays registered as a
        // listener.
        FlipWidgetView widget = this.widget;
        widget.prefs.registerOnSharedPreferenceChangeListener(widget);
    }

    @Override
    public final void n(yh1 owner) {
    }

    @Override
    public final void o(yh1 owner) {
    }
}
