package unnamed;

/**
 * The other listener side of SearchClickListener, which the search ripple hands its actions to;
 * no member of it is called.
 */
public interface RippleActionListener {
}
