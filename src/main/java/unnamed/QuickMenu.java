/*
 * A horizontal popup of icon-and-label items shown just above an anchor view. Items are added with
 * addItem before show. A tap closes the popup and passes the anchor, the item's action id and the
 * drag object to the listener.
 */
package unnamed;

import android.content.Context;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norsalix.launcher.DragLayer;

public final class QuickMenu {
    public final Context context;
    public final DragObject dragObject;
    public final DragLayer dragLayer;
    public final View anchorView;
    public final EntryListener listener;
    public final LinearLayout itemContainer;
    /**
     * Read as each item is added, so it must be set before addItem to tint that item's icon.
     */
    public PorterDuffColorFilter colorFilter;
    public PopupWindow popupWindow;

    public QuickMenu(Context context, DragObject dragObject, DragLayer dragLayer, View anchorView, EntryListener listener) {
        this.context = context;
        this.dragObject = dragObject;
        this.dragLayer = dragLayer;
        this.anchorView = anchorView;
        this.listener = listener;
        this.itemContainer = new LinearLayout(context);
        this.itemContainer.setOrientation(LinearLayout.HORIZONTAL);
    }

    public void addItem(int actionId, int iconResId, int labelResId) {
        TextView item = new TextView(this.context);
        item.setText(labelResId);
        item.setGravity(Gravity.CENTER);
        // mutate gives this icon its own state, so the color filter does not tint other uses of
        // the same drawable resource.
        Drawable icon = this.context.getResources().getDrawable(iconResId).mutate();
        if (this.colorFilter != null) {
            icon.setColorFilter(this.colorFilter);
        }
        item.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        // 8 dp in pixels: at density 2.0 the padding is 16 px on each side.
        int padding = (int) (8 * this.context.getResources().getDisplayMetrics().density);
        item.setPadding(padding, padding, padding, padding);
        item.setOnClickListener(view -> {
            // Dismissed first; popupWindow is null only if show was never called.
            if (this.popupWindow != null) {
                this.popupWindow.dismiss();
            }
            this.listener.onQuickMenuItemClick(this.anchorView, actionId, this.dragObject);
        });
        this.itemContainer.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void show() {
        // Focusable, so the popup takes touches; with outside touches enabled, a tap outside
        // dismisses it.
        this.popupWindow = new PopupWindow(this.itemContainer, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(0xEEFFFFFF));
        this.popupWindow.setOutsideTouchable(true);
        // Measured before showing, so its height is known for the offset below.
        this.itemContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the popup under the anchor's bottom edge; moving it up by the anchor
        // height plus the menu height places it on top. An anchor of 100 px and a menu of 60 px
        // give -160.
        this.popupWindow.showAsDropDown(this.anchorView, 0, -this.anchorView.getHeight() - this.itemContainer.getMeasuredHeight());
    }
}
