package unnamed;

/**
 * The stored state of a widget in the widget editor: how many icons it shows, and whether it was
 * changed since it was last saved.
 */
public class WidgetInfo {
    public boolean changed;
    public int iconCount;
}
