package unnamed;

import android.preference.PreferenceManager;

import com.android.billingclient.api.SkuDetails;
import com.norsalix.prime.PrimeActivity;

/**
 * Shows a price from the store on the prime screen: type 0 the one-time purchase (also kept in
 * one_time_paid_price), type 1 the yearly subscription.
 */
public final class PriceTask implements Runnable {

    public final PrimeActivity activity;
    public final SkuDetails details;
    public final int type;

    public PriceTask(PrimeActivity activity, SkuDetails details, int type) {
        this.activity = activity;
        this.details = details;
        this.type = type;
    }

    @Override
    public void run() {
        final String price = details.getPrice();
        switch (type) {
            case 0:
                activity.oneTimeBuyPrice.setText("One time paid " + price);
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("one_time_paid_price", price).apply();
                break;
            default:
                activity.oneYearPaidText.setText("Subscription " + price + "/year");
                break;
        }
    }
}
