package unnamed;

import com.norsalix.prime.PrimeActivity;

/**
 * Work the prime screen runs on its UI thread: type 0 hides the loading spinner, type 1 tells the
 * user that the store could not be reached.
 */
public final class UiTask implements Runnable {

    public final PrimeActivity activity;
    public final int type;

    public UiTask(PrimeActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                activity.dismissLoading();
                break;
            default:
                activity.showNetworkErrorToast();
                break;
        }
    }
}
