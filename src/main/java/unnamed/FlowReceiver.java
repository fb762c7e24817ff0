package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;
import com.norsalix.prime.PrimeActivity;

/**
 * Broadcasts for the prime screen. Type 0 (receiver_finish) closes it. Type 1 follows the
 * purchase: the spinner goes away once the store is connected or not reached; a store that cannot
 * be reached is reported once, a failed purchase each time.
 */
public final class FlowReceiver extends BroadcastReceiver {

    public final PrimeActivity activity;
    public final int type;

    public FlowReceiver(PrimeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (type) {
            case 0:
                activity.finish();
                break;
            default:
                activity.dismissLoading();
                if (intent.getBooleanExtra("connect_fail", false)) {
                    activity.showNetworkErrorToast();
                } else if ("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT".equals(intent.getAction())) {
                    Toast.makeText(activity, R.string.prime_fail, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
