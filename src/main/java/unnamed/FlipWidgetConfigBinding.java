/*
 * Binds the views of the flip widget config sheet by id, with no variables to bind. The static
 * viewIdMap gives each view id a slot index; the public constructor has the data binding library
 * collect the view tree into a seven-slot array, and the private one casts slots 1 to 6 to the
 * typed fields and keeps the passed view as root. dirtyFlags tracks whether a rebind is pending:
 * executeBindings clears it and hasPendingBindings reports it.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

/**
 * Binding for the flip widget config sheet: the list of the flip widget's widgets, the panel to
 * pick a widget, the container of the edit panel, the loading view and the confirm button.
 */
public final class FlipWidgetConfigBinding extends ViewDataBinding {
    public final View root;
    public final View confirmButton;
    public final ViewGroup editContainer;
    public final View loadingView;
    public final com.norsalix.launcher.widget.WidgetsContainerView widgetPanel;
    public final com.yanzhenjie.recyclerview.SwipeRecyclerView widgetRecycler;
    public final View progressBar;
    public long dirtyFlags;

    /**
     * Static, so it is filled once by the static block before any constructor reads it.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public FlipWidgetConfigBinding(View view) {
        // Seven slots because the highest index in viewIdMap is 6, and mapBindings writes each
        // found view at its mapped index.
        this(view, mapBindings(view, 7, null, viewIdMap));
    }

    /**
     * Each index below must match the view type viewIdMap assigns to it, or the cast throws
     * ClassCastException.
     */
    private FlipWidgetConfigBinding(View view, Object[] bindingViews) {
        super(view, 0, null);
        this.root = view;
        this.confirmButton = (View) bindingViews[1];
        this.editContainer = (ViewGroup) bindingViews[2];
        this.loadingView = (View) bindingViews[3];
        this.widgetPanel = (com.norsalix.launcher.widget.WidgetsContainerView) bindingViews[4];
        this.widgetRecycler = (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindingViews[5];
        this.progressBar = (View) bindingViews[6];
        // Set to 1 under the lock before requestRebind, so a rebind is pending until
        // executeBindings runs.
        this.dirtyFlags = -1L;
        this.setRootTag(view);
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.confirm_button, 1);
        viewIdMap.put(R.id.edit_container, 2);
        viewIdMap.put(R.id.loading_view, 3);
        viewIdMap.put(R.id.widget_panel, 4);
        viewIdMap.put(R.id.widget_recycler, 5);
        viewIdMap.put(R.id.progress_bar, 6);
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, executing only clears the pending flag, under the same lock as the
        // constructor's write.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
