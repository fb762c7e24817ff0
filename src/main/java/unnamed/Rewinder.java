package unnamed;

/**
 * Gives its data again from the start on each open, and frees it on release2.
 */
public interface Rewinder {
    Object open();

    void release2();
}
