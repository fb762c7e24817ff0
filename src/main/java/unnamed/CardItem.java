package unnamed;

/**
 * One card of the search page: its label and whether it is shown.
 */
public final class CardItem {
    public String label;
    public boolean visible;
}
