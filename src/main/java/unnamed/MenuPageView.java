package unnamed;

/**
 * A page of the sliding menu that wants to know when the menu shows it.
 */
public interface MenuPageView {
    void onPageShown();
}
