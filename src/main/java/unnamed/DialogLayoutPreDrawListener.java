package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.WeakHashMap;

/**
 * A one-shot pre-draw hook that fixes the dialog's insets and sets up both lists once they are
 * measured.
 */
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

    @Override
    public final boolean onPreDraw() {
        ConfigBinding holder = this.holder;
        RecyclerView gridList = holder.gridList;
        RecyclerView horizontalList = holder.horizontalList;
        QuoteEditSheet quoteEditSheet = this.fragment;
        Dialog dialog = quoteEditSheet.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                View container = window.getDecorView().findViewById(R.id.container);
                if (container != null) {
                    // System-window fitting and padding are cleared so that only the bottom
                    // padding set below applies.
                    container.setFitsSystemWindows(false);
                    container.setPadding(0, 0, 0, 0);
                    View view = holder.contentView;
                    if (view.getParent() instanceof View) {
                        // Defaults to the navigation bar height, and is overridden only by a
                        // positive stored value.
                        int navBarHeight = FeatureFlags2.getNavBarHeight(quoteEditSheet.getResources());
                        int insetHeight;
                        if (FeatureFlags2.enabled) {
                            ManagedProcessHolder.INSTANCE.getClass();
                            PreloadHolder.initialize();
                            SettingsHolderProvider instance = SettingsHolderProvider.INSTANCE;
                            Context requireContext = quoteEditSheet.requireContext();
                            InsetsBatch batch = instance.get(requireContext).settings;
                            if (batch == null) {
                                insetHeight = 0;
                            } else {
                                // A missing batch or a missing entry at index 2 falls back to the
                                // navigation bar height.
                                SettingsItem field = batch.items.get(2);
                                if (field != null) {
                                    insetHeight = field.value;
                                } else {
                                    insetHeight = 0;
                                }
                            }
                            if (insetHeight > 0) {
                                navBarHeight = insetHeight;
                            }
                        }
                        ViewParent viewParent = view.getParent();
                        ((View) viewParent).setPadding(0, 0, 0, navBarHeight);
                    }
                    WallpaperActionTask wallpaperActionTask = new WallpaperActionTask(4, container, holder);
                    i53.n(view, wallpaperActionTask);
                }
            }
        }
        // The width is read here because the list has been measured by pre-draw time.
        int measuredWidth = horizontalList.getMeasuredWidth();
        int scrollPos = this.scrollPos;
        // Position 0 is already the default, so it is not scrolled to.
        if (scrollPos > 0) {
            RecyclerView.LayoutManager layoutManager = gridList.getLayoutManager();
            layoutManager.scrollToPosition(scrollPos);
        }
        gridList.addItemDecoration(new GridSpacingDecoration2(3));
        horizontalList.addItemDecoration(new HorizontalSpacingDecoration(measuredWidth, this.spacing, 0));
        // Removing the listener stops the decorations from piling up on later frames. Returning
        // true lets this frame draw.
        horizontalList.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
