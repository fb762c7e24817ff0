package brivavik.welrovan.com;

import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Undoes the dimming that was applied to the activity window while the popup showed.
 */
public class RewardPopupDismiss implements PopupWindow.OnDismissListener {
    private final BrivaVikActivity activity;

    public RewardPopupDismiss(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
}
