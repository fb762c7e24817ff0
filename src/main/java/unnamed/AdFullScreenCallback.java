/*
 * Reacts to full-screen ad events for one AdController, and the int mode picks which set of
 * reactions applies. On dismissal it always tells the owner's listener that the ad closed. In
 * modes other than 0 it then drops that listener and may post a RunnableTask to AdHelper.handler
 * two seconds later. On show, modes 1 and 2 clear the owner's loaded ads, reset status to "none"
 * and loadedTime to -1, and count the show under "daily_show_ad"; a failed show in those modes
 * only resets status. For interstitial owners in mode 1, the static
 * AdController.interstitialShowing is set true on show and false on dismiss.
 */
package unnamed;

import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

import java.util.HashMap;

public final class AdFullScreenCallback extends FullScreenContentCallback {
    /**
     * Each switch tests this value; a value without its own case takes that switch's default
     * branch, so mode 2 dismissals act like any other non-0, non-1 mode and mode 0 shows only call
     * super.
     */
    public final int mode;
    public final AdController owner;

    public AdFullScreenCallback(AdController adController, int i) {
        this.mode = i;
        this.owner = adController;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.mode) {
            case 0:
                super.onAdDismissedFullScreenContent();
                AdStateListener adListener = owner.listener;
                if (adListener != null) {
                    adListener.onAdClosed();
                    return;
                }
                return;
            case 1:
                super.onAdDismissedFullScreenContent();
                Objects.toString(owner.listener);
                AdStateListener adListener2 = owner.listener;
                if (adListener2 != null) {
                    adListener2.onAdClosed();
                }
                if (TextUtils.equals("interstitial", owner.type)) {
                    AdController.interstitialShowing = false;
                }
                // Cleared after notifying, so a later dismissal from this owner does not reach the
                // old listener.
                owner.listener = null;
                if (TextUtils.equals(owner.type, "app_open") || TextUtils.equals(owner.type, "reward_interstitial")) {
                    AdHelper.ensureHandler(AdHelper.INSTANCE).getClass();
                    // Only app_open and reward_interstitial owners get the delayed task: a
                    // RunnableTask with mode 3, run 2000 ms after the dismissal.
                    AdHelper.handler.postDelayed(new RunnableTask(this, 3), 2000L);
                    return;
                }
                return;
            default:
                super.onAdDismissedFullScreenContent();
                Objects.toString(owner.listener);
                AdStateListener adListener3 = owner.listener;
                if (adListener3 != null) {
                    adListener3.onAdClosed();
                }
                owner.listener = null;
                AdHelper.ensureHandler(AdHelper.INSTANCE).getClass();
                // Unlike mode 1, this branch posts the task (RunnableTask mode 4) for every owner
                // type.
                AdHelper.handler.postDelayed(new RunnableTask(this, 4), 2000L);
                return;
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (this.mode) {
            case 1:
                super.onAdFailedToShowFullScreenContent(adError);
                Objects.toString(adError);
                HashMap preferences = TimingTracker.timestamps;
                owner.status = "none";
                return;
            case 2:
                super.onAdFailedToShowFullScreenContent(adError);
                Objects.toString(adError);
                HashMap preferences2 = TimingTracker.timestamps;
                owner.status = "none";
                return;
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                return;
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        switch (this.mode) {
            case 1:
                super.onAdShowedFullScreenContent();
                HashMap preferences = TimingTracker.timestamps;
                if (owner.loadedAd != null) {
                    owner.loadedAd = null;
                }
                if (owner.loadedBackupAd != null) {
                    owner.loadedBackupAd = null;
                }
                owner.pendingAd = null;
                if (TextUtils.equals("interstitial", owner.type)) {
                    AdController.interstitialShowing = true;
                }
                owner.status = "none";
                // -1 is written together with clearing every loaded ad reference, so it pairs with
                // the state in which no ad is held.
                owner.loadedTime = -1L;
                AdHelper.increaseCount(AdHelper.INSTANCE, "daily_show_ad");
                return;
            case 2:
                super.onAdShowedFullScreenContent();
                HashMap preferences2 = TimingTracker.timestamps;
                owner.loadedRewardAd = null;
                owner.status = "none";
                owner.loadedTime = -1L;
                AdHelper.increaseCount(AdHelper.INSTANCE, "daily_show_ad");
                return;
            default:
                super.onAdShowedFullScreenContent();
                return;
        }
    }
}
