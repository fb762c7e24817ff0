package unnamed;

import android.view.View;

import com.norsalix.prime.PrimeActivity;

/**
 * A value computed off the main thread, applied on it by kind. Kind 9 shows the trial note of the
 * yearly plan on the prime screen when the plan has a trial.
 */
public final class PostTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final boolean value;

    public PostTask(int kind, Object owner, boolean value) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 9) {
            PrimeActivity activity = (PrimeActivity) owner;
            if (activity.oneYearPaidTrialText != null) {
                activity.oneYearPaidTrialText.setVisibility(value ? View.VISIBLE : View.GONE);
            }
        }
    }
}
