/*
 * Holds a panel that can show a desktop widget by index.
 */
package unnamed;

public final class DesktopWidgetHolder {
    public interface Panel {
        void showWidget(int index, boolean smooth);
    }

    public Panel panel;
}
