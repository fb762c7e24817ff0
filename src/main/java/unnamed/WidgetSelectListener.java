package unnamed;

/**
 * Receives the widget picked in a widget panel for a flip widget.
 */
public interface WidgetSelectListener {

    void addWidget(WidgetEntry info);
}
