/*
 * Serves MainActivity.fragmentsFlow's fragments as pager pages. getCount and getItem both read the
 * list's current value, so it must be non-null whenever the pager asks.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.iconlib.edit.studio.MainActivity;

/**
 * Pages of the icon studio: the editor fragments the activity holds in fragmentsFlow.
 */
public final class IconPagerAdapter extends FragmentStatePagerAdapter {
    public final MainActivity activity;

    public IconPagerAdapter(MainActivity activity, FragmentManager fragmentManager) {
        // Only the visible page is resumed; the other pages stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragmentsFlow.getValue().get(position);
    }

    @Override
    public int getCount() {
        return activity.fragmentsFlow.getValue().size();
    }
}
