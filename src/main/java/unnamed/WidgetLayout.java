package unnamed;

/**
 * The layout an element belongs to.
 */
public interface WidgetLayout {
}
