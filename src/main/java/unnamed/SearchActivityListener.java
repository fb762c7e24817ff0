package unnamed;

/**
 * The listener side of the search screen: SearchCallback holds the SearchActivity it reports to.
 */
public interface SearchActivityListener {
}
