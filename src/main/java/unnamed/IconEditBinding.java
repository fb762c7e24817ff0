/*
 * Binds the icon editing screen's view tree to typed fields. The constructor looks up every view
 * once through ViewDataBinding.mapBindings, using the id-to-slot table, then casts each slot to
 * its view type and stores it. The binding has no variables, so dirtyFlags only tracks whether the
 * first executeBindings pass has run: it is set at construction, a rebind is requested, and
 * executeBindings clears it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsalix.launcher.cool.R;

public final class IconEditBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is kept for the
     * root.
     */
    public static final SparseIntArray sViewsWithIds;
    @androidx.annotation.NonNull
    public final ImageView add;
    @androidx.annotation.NonNull
    public final TextView apply;
    @androidx.annotation.NonNull
    public final TextView changeIcon;
    @androidx.annotation.NonNull
    public final ViewPager container;
    @androidx.annotation.NonNull
    public final LinearLayout customIcon;
    public long dirtyFlags;
    @androidx.annotation.NonNull
    public final ImageView icon;
    @androidx.annotation.NonNull
    public final TextView iconTextSize;
    @androidx.annotation.NonNull
    public final ImageView minus;
    @androidx.annotation.NonNull
    public final TextView ok;
    @androidx.annotation.NonNull
    public final LinearLayout options;
    @androidx.annotation.NonNull
    public final TextView preview;
    @androidx.annotation.NonNull
    public final FrameLayout previewContainer;
    @androidx.annotation.NonNull
    public final TextView reset;
    @androidx.annotation.NonNull
    public final TextView save;
    @androidx.annotation.NonNull
    public final TabLayout tabLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 1);
        sparseIntArray.put(R.id.custom_icon, 2);
        sparseIntArray.put(R.id.reset, 3);
        sparseIntArray.put(R.id.ok, 4);
        sparseIntArray.put(R.id.options, 5);
        sparseIntArray.put(R.id.preview, 6);
        sparseIntArray.put(R.id.change_icon, 7);
        sparseIntArray.put(R.id.save, 8);
        sparseIntArray.put(R.id.apply, 9);
        sparseIntArray.put(R.id.preview_container, 10);
        sparseIntArray.put(R.id.icon, 11);
        sparseIntArray.put(R.id.minus, 12);
        sparseIntArray.put(R.id.icon_text_size, 13);
        sparseIntArray.put(R.id.add, 14);
        sparseIntArray.put(R.id.tab_layout, 15);
        sparseIntArray.put(R.id.container, 16);
    }

    public IconEditBinding(@androidx.annotation.NonNull View view) {
        super(view, 0, null);
        // The 17 slots hold the root plus the 16 ids above; a cast throws ClassCastException if a
        // view's type in the layout no longer matches.
        Object[] mapBindings = ViewDataBinding.mapBindings(view, 17, null, sViewsWithIds);
        ImageView imageView = (ImageView) mapBindings[14];
        TextView textView = (TextView) mapBindings[9];
        TextView textView2 = (TextView) mapBindings[7];
        ViewPager viewPager = (ViewPager) mapBindings[16];
        LinearLayout linearLayout = (LinearLayout) mapBindings[2];
        ImageView imageView2 = (ImageView) mapBindings[11];
        TextView textView3 = (TextView) mapBindings[13];
        ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
        ImageView imageView3 = (ImageView) mapBindings[12];
        TextView textView4 = (TextView) mapBindings[4];
        LinearLayout linearLayout2 = (LinearLayout) mapBindings[5];
        TextView textView5 = (TextView) mapBindings[6];
        FrameLayout frameLayout = (FrameLayout) mapBindings[10];
        TextView textView6 = (TextView) mapBindings[3];
        TextView textView7 = (TextView) mapBindings[8];
        TabLayout tabLayout2 = (TabLayout) mapBindings[15];
        Toolbar toolbar = (Toolbar) mapBindings[1];
        this.dirtyFlags = -1;
        this.add = imageView;
        this.apply = textView;
        this.changeIcon = textView2;
        this.container = viewPager;
        this.customIcon = linearLayout;
        this.icon = imageView2;
        this.iconTextSize = textView3;
        // Clears the root view's tag once it has been mapped.
        constraintLayout.setTag(null);
        this.minus = imageView3;
        this.ok = textView4;
        this.options = linearLayout2;
        this.preview = textView5;
        this.previewContainer = frameLayout;
        this.reset = textView6;
        this.save = textView7;
        this.tabLayout = tabLayout2;
        // Attaches this binding to the root view so it can be found from the view later.
        setRootTag(view);
        // Marks the binding dirty under its own lock; requestRebind then schedules
        // executeBindings, which clears the flag.
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no variables or expressions to evaluate, so running the bindings only
            // clears the pending state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings run.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
}
