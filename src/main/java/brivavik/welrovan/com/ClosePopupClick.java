/*
 * Dismisses the popup it was given on any click, which also runs that popup's dismiss listener if
 * one is set.
 */
package brivavik.welrovan.com;

import android.view.View;
import android.widget.PopupWindow;

public class ClosePopupClick implements View.OnClickListener {
    private final BrivaVikActivity activity;
    private final PopupWindow popup;

    public ClosePopupClick(BrivaVikActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
