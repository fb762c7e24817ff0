/*
 * Empty marker type; WidgetSelectListener.addWidget takes its implementers.
 */
package unnamed;

public interface WidgetEntry {
}
