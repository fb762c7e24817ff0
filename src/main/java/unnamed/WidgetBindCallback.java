/*
 * Callback for a bind carrying a request and extra object, and for removal.
 */
package unnamed;

public interface WidgetBindCallback {
    void onBind(ItemRequest request, Object extra);

    void onRemoved();
}
