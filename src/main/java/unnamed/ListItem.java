package unnamed;

/**
 * An item of an ItemBuffer; toString gives its text.
 */
public abstract class ListItem {
}
