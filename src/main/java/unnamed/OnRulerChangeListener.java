package unnamed;

/**
 * Receives the section picked on the drawer's ruler; the drawer's paged view.
 */
public interface OnRulerChangeListener {
}
