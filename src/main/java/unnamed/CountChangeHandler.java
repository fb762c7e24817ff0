package unnamed;

/**
 * An icon count listener that stores each stepped count into the edited widget (widgetInfo)
 * through the editor that hosts it (host).
 */
public class CountChangeHandler implements CountChangeListener {
    public Object widgetInfo;
    public Object host;
}
