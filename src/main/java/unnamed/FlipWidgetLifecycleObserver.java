/*
 * Ties a FlipWidgetView's preference listening to a lifecycle. The widget listens from ON_START
 * and stops at ON_STOP, so it only reacts to preference changes while started. On stop it also
 * reloads its widgets if the config sheet recorded a colour change.
 */
package unnamed;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.norsalix.launcher.widget.FlipWidgetView;
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;

public final class FlipWidgetLifecycleObserver implements LifecycleObserver {
    public final FlipWidgetView widget;
    public final FlipWidgetConfigBottomSheet configSheet;

    public FlipWidgetLifecycleObserver(FlipWidgetView widget, FlipWidgetConfigBottomSheet configSheet) {
        this.widget = widget;
        this.configSheet = configSheet;
    }

    public final void B(LifecycleOwner owner) {
    }

    public final void O(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void a(LifecycleOwner owner) {
        FlipWidgetView widget = this.widget;
        widget.prefs.unregisterOnSharedPreferenceChangeListener(widget);
        // The reload waits until stop, so it runs once after the config sheet has been used rather
        // than on each colour change.
        if (this.configSheet.hadChangeWidgetColor) {
            this.widget.reloadWidgets();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void k(LifecycleOwner owner) {
        FlipWidgetView widget = this.widget;
        // This registration is matched by the unregistration in the ON_STOP handler.
        widget.prefs.registerOnSharedPreferenceChangeListener(widget);
    }

    public final void n(LifecycleOwner owner) {
    }

    public final void o(LifecycleOwner owner) {
    }
}
