/*
 * Handles preference changes for a DrawerSortingFragment, and kind selects the behavior. Kind 0
 * rewrites the preference summary from the new value. Any other kind treats the value as a numeric
 * sort mode, stores it on the fragment and enables sortControl only for mode 0.
 */
package unnamed;

import android.content.Intent;
import android.preference.Preference;

import com.norsalix.draggablegridviewpager.DraggableGridViewPagerTestActivity;

public final class PrefChangeListener implements Preference.OnPreferenceChangeListener {
    public final int kind;
    public final DrawerSortingFragment owner;

    @Override
    public final boolean onPreferenceChange(Preference p, Object o) {
        boolean enabled = true;
        DrawerSortingFragment drawerSortingFragment;
        switch (this.kind) {
            case 0:
                drawerSortingFragment = this.owner;
                p.setSummary(AsyncExecutor2.resolveSummary(drawerSortingFragment.getActivity(), (String) o));
                return true;
            default:
                drawerSortingFragment = this.owner;
                // A value that is not numeric makes parseInt throw NumberFormatException.
                int parseInt = Integer.parseInt((String) o);
                // Choosing mode 3 opens DraggableGridViewPagerTestActivity with request code 301.
                // If the fragment was not already in mode 3, returning false rejects the change:
                // switching from 1 to 3 launches the activity but leaves 1 stored.
                if (parseInt == 3) {
                    drawerSortingFragment.startActivityForResult(new Intent(drawerSortingFragment.mContext, DraggableGridViewPagerTestActivity.class), 301);
                    if (drawerSortingFragment.sortMode != 3) {
                        return false;
                    }
                }
                drawerSortingFragment.sortMode = parseInt;
                Preference sortControl = drawerSortingFragment.sortControl;
                if (parseInt != 0) {
                    enabled = false;
                }
                sortControl.setEnabled(enabled);
                return true;
        }
    }

    public PrefChangeListener(DrawerSortingFragment drawerSortingFragment, int kind) {
        this.kind = kind;
        this.owner = drawerSortingFragment;
    }
}
