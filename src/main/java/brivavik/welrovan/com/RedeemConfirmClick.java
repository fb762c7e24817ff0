/*
 * Runs when a redeem popup is confirmed. Note that the constructor takes cost before days, whereas
 * showRedeemPopup takes days first.
 */
package brivavik.welrovan.com;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import brivavik.launcher.com.a.PrefsUtil;

/**
 * Pays the item's cost from the points balance and adds its days.
 */
public class RedeemConfirmClick implements View.OnClickListener {
    private final BrivaVikActivity activity;
    private final int cost;
    private final int days;
    private final PopupWindow popup;

    public RedeemConfirmClick(BrivaVikActivity activity, int cost, int days, PopupWindow popup) {
        this.activity = activity;
        this.cost = cost;
        this.days = days;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before the check, so it closes on both paths.
        popup.dismiss();
        // Checked again because the balance may have changed while the popup was open.
        if (activity.pointsBalance < cost) {
            Toast.makeText(activity, "Not enough points", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: with 700 points, buying 7 days for 600 leaves 100 and adds 7 to dayCount. Each
        // value is stored, then set on the activity, then animated from its old value.
        int base = activity.pointsBalance;
        PrefsUtil.setPointsBalance(activity, base - cost);
        activity.pointsBalance -= cost;
        activity.animatePoints(base, base - cost);
        int oldDays = activity.dayCount;
        activity.dayCount += days;
        PrefsUtil.setPurchaseDays(activity, activity.dayCount);
        activity.animateDays(oldDays, activity.dayCount);
        // Dims again any items the lower balance no longer covers.
        activity.gridAdapter.notifyDataSetChanged();
    }
}
