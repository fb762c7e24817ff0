package unnamed;

/**
 * Follows the pages of a pager: the selected page, and optionally the scroll progress and the
 * scroll state.
 */
public interface PageChangeListener {
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    void onPageSelected(int position);

    default void onPageScrollStateChanged(int state) {
    }
}
