/*
 * Preference group that flips between collapsed and expanded on each click and scrolls its list to
 * itself after expanding. The expanded flag drives isOnSameScreenAsChildren, so children are
 * listed inline only while expanded. onBindView keeps a weak reference to the last bound row,
 * which the scroll uses.
 */
package com.norsalix.launcher.setting.pref;

import android.content.Context;
import android.preference.PreferenceGroup;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.norsalix.launcher.cool.R;

import java.lang.ref.WeakReference;

import unnamed.DelayedTabScroll;

public class ExpandablePreferenceGroup extends PreferenceGroup {
    /**
     * Weak, so a recycled row view is not kept alive by the preference.
     */
    public WeakReference<View> bindingView;
    public boolean expanded;

    @Override
    public final boolean isOnSameScreenAsChildren() {
        return expanded;
    }

    public ExpandablePreferenceGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onBindView(View view) {
        bindingView = new WeakReference<View>(view);
        super.onBindView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.expander);
        if (imageView != null) {
            imageView.setImageResource(expanded ? R.drawable.ic_action_arrow_up : R.drawable.ic_action_arrow_down);
        }
    }

    @Override
    public final void onClick() {
        super.onClick();
        expanded = !expanded;
        // Rebuilds the list so the children appear or disappear according to the new flag.
        notifyHierarchyChanged();
        if (expanded && bindingView != null) {
            // Walk up the view hierarchy to find the enclosing list
            View view = null;
            for (Object o = bindingView.get(); o != null; o = ((View) o).getParent()) {
                if (o instanceof ListView) {
                    view = (View) o;
                    break;
                }
            }

            if (view instanceof ListView) {
                ListView lv = (ListView) view;
                // getPositionForView returns -1 when the row is no longer in the list, so the
                // position is clamped to 0. The scroll is posted 100 ms later rather than run
                // during this hierarchy change.
                int position = Math.max(0, lv.getPositionForView(bindingView.get()));
                lv.postDelayed(new DelayedTabScroll(position, 4, lv), 100);
            }
        }
    }
}
