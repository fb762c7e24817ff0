/*
 * Adds no behavior; the constructor forwards the fragment and the tab text to FragmentBase.
 */
package unnamed;

public final class TabPagerAdapter extends FragmentBase {

    public TabPagerAdapter(androidx.fragment.app.n fragment, String tabText) {
        super(fragment, tabText);
    }
}
