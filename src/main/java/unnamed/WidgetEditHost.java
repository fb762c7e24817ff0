package unnamed;

/**
 * The side of the widget editor that builds the section views; its database holds the widgets
 * being edited.
 */
public interface WidgetEditHost {
    WidgetDatabase database = new WidgetDatabase();
}
