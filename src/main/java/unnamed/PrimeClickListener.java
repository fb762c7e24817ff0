/*
 * Click handler on the prime purchase screen. Position 0 buys the prime-all product unless the
 * user is already premium; every other position buys the ad-free product. Both paths go through
 * the activity's BillingManager, which runs the purchase now or after a connection.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.collection.widgetbox.MainActivity;
import com.collection.dalnorio.billing.PrimeProActivity;
import com.norsalix.launcher.cool.R;

public final class PrimeClickListener implements View.OnClickListener {
    public final int position;
    public final PrimeProActivity activity;

    public PrimeClickListener(PrimeProActivity primeProActivity, int position) {
        this.position = position;
        this.activity = primeProActivity;
    }

    @Override
    public final void onClick(View view) {
        PrimeProActivity activity = this.activity;
        switch (this.position) {
            case 0:
                {
                    int i = PrimeProActivity.NO_FLAGS;
                    if (MainActivity.isPremium) {
                        // Duration 1 is Toast.LENGTH_LONG; premium users get this message and no
                        // purchase starts.
                        Toast.makeText(activity, R.string.prime_user, 1).show();
                        return;
                    } else {
                        BillingManager billingManager = activity.billingManager;
                        PurchaseRunnable purchase = new PurchaseRunnable(billingManager, "nice_widget_prime_all");
                        // Purchase right away when connected, otherwise connect first
                        if (billingManager.ready) {
                            purchase.run();
                        } else {
                            // ActionHandler2 holds the purchase runnable, so the connection result
                            // decides when it runs.
                            billingManager.billingClient.startConnection(new ActionHandler2(billingManager, 13, purchase, false));
                        }
                        return;
                    }
                }
        }
        // Every position except 0 arrives here and starts the ad-free purchase with the same
        // connect-or-run pattern.
        int i2 = PrimeProActivity.NO_FLAGS;
        boolean isPremium = MainActivity.isPremium;
        BillingManager billingManager = activity.billingManager;
        PurchaseRunnable purchase = new PurchaseRunnable(billingManager, "nice_widget_ad_free");
        if (billingManager.ready) {
            purchase.run();
        } else {
            billingManager.billingClient.startConnection(new ActionHandler2(billingManager, 13, purchase, false));
        }
    }
}
