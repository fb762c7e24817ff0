/*
 * A one-shot pre-draw listener for the quote edit sheet's dialog. On its first pre-draw pass it
 * drops the system-window fitting and padding on the dialog's container and pads the content's
 * parent by the navigation bar height. It also hands inset handling to a WallpaperActionTask,
 * scrolls the grid to a saved position and adds spacing decorations to both lists. It then
 * unregisters itself.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.WeakHashMap;

public final class DialogLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final QuoteEditSheet fragment;
    public final ConfigBinding holder;
    public final int scrollPos;
    public final int spacing;

    public DialogLayoutPreDrawListener(QuoteEditSheet quoteEditSheet, ConfigBinding viewHolder, int scrollPos, int spacing) {
        this.fragment = quoteEditSheet;
        this.holder = viewHolder;
        this.scrollPos = scrollPos;
        this.spacing = spacing;
    }

    /**
     * Returning true lets this frame draw; the decorations added here apply from the next layout
     * pass.
     */
    @Override
    public final boolean onPreDraw() {
        ConfigBinding holder = this.holder;
        RecyclerView gridList = holder.gridList;
        RecyclerView horizontalList = holder.horizontalList;
        QuoteEditSheet quoteEditSheet = this.fragment;
        Dialog dialog = quoteEditSheet.getDialog();
        // With no dialog, no window or no container view, the inset and padding setup is skipped,
        // but scrolling and decorations still run.
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View container = window.getDecorView().findViewById(R.id.container);
                if (container != null) {
                    container.setFitsSystemWindows(false);
                    container.setPadding(0, 0, 0, 0);
                    View view = holder.contentView;
                    // The bottom padding goes on the content's parent, so the content itself sits
                    // above the navigation bar.
                    if (view.getParent() instanceof View) {
                        // The navigation bar height.
                        int navBarHeight = FeatureFlags2.getNavBarHeight(quoteEditSheet.getResources());
                        ViewParent viewParent = view.getParent();
                        ((View) viewParent).setPadding(0, 0, 0, navBarHeight);
                    }
                    WallpaperActionTask wallpaperActionTask = new WallpaperActionTask(4, container, holder);
                    ViewCompat.setOnApplyWindowInsetsListener(view, wallpaperActionTask);
                }
            }
        }
        // Read here because measurement is done by pre-draw time; the decoration uses this width.
        int measuredWidth = horizontalList.getMeasuredWidth();
        int scrollPos = this.scrollPos;
        // Zero or a negative position leaves the grid at its default scroll.
        if (scrollPos > 0) {
            RecyclerView.LayoutManager layoutManager = gridList.getLayoutManager();
            layoutManager.scrollToPosition(scrollPos);
        }
        gridList.addItemDecoration(new GridSpacingDecoration2(3));
        horizontalList.addItemDecoration(new HorizontalSpacingDecoration(measuredWidth, this.spacing, 0));
        // Removing itself is what keeps this one-shot; left registered, each frame would add yet
        // another pair of decorations.
        horizontalList.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
