/*
 * Single-getter contract for objects that can hand out their WidgetLayout.
 */
package unnamed;

public interface HasLayout {
    WidgetLayout getLayout();
}
