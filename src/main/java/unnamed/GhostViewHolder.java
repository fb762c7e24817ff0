/*
 * A FrameLayout that accepts children only while mAttached is true and removes itself from its
 * original parent's overlay once its last child leaves. On that removal it also clears the
 * parent's ghost_view_holder tag and resets mAttached, so mOriginalParent must be set before any
 * child is removed.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class GhostViewHolder extends FrameLayout {

    public boolean mAttached;
    public static final int DEFAULT_STATE;
    public ViewGroup mOriginalParent;

    static {
        DEFAULT_STATE = 0;
    }

    // Collects the view and all of its ancestors, outermost first.
    public static void collectViewChain(View view, ArrayList<View> arrayList) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            // Recursion stops at the first parent that is not a ViewGroup, such as the view
            // hierarchy's root.
            collectViewChain((View) parent, arrayList);
        }
        arrayList.add(view);
    }

    @Override
    public final void onViewAdded(View view) {
        if (mAttached) {
            super.onViewAdded(view);
            return;
        }
        // Adding a child while mAttached is false goes to WeekField.throwIllegalState instead of
        // the normal add callback.
        WeekField.throwIllegalState("This GhostViewHolder is detached!");
    }

    @Override
    public final void onViewRemoved(View view) {
        ViewGroup viewGroup = mOriginalParent;
        super.onViewRemoved(view);
        // The removed view may still be counted as the only child at this point, so one remaining
        // child that is this view counts as empty, the same as zero children.
        if (getChildCount() == 1 && getChildAt(0) == view || getChildCount() == 0) {
            viewGroup.setTag(R.id.ghost_view_holder, null);
            viewGroup.getOverlay().remove(this);
            mAttached = false;
        }
    }

    public GhostViewHolder(Context context) {
        super(context);
    }
}
