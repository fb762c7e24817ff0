package unnamed;

import android.view.View;

import java.util.ArrayList;

/**
 * Dots under a pager: the dot of the shown page gets selectedRes, the others normalRes.
 */
public final class DotIndicator {

    public int pageCount;
    public ArrayList dots;
    public int selectedRes;
    public int normalRes;

    public void onPageSelected(int position) {
        if (dots == null || dots.isEmpty()) {
            return;
        }
        final int selected = position % dots.size();
        for (int i = 0; i < dots.size(); i++) {
            ((View) dots.get(i)).setBackgroundResource(i == selected ? selectedRes : normalRes);
        }
    }
}
