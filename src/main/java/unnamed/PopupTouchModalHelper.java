/*
 * A static helper that sets whether a PopupWindow is touch modal by forwarding the flag to it.
 */
package unnamed;

import android.widget.PopupWindow;

public abstract class PopupTouchModalHelper {
    public static void setTouchModal(PopupWindow popupWindow, boolean touchModal) {
        popupWindow.setTouchModal(touchModal);
    }
}
