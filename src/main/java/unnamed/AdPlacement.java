/*
 * Base for one ad slot: it holds the source, ids, place, type and a status string, and links to
 * another placement through next so several can form a chain. Subclasses load and show the ad.
 * Both load callbacks end in onFilled, which logs a fill event, sets status to "suc" and stamps
 * loadedTime, and isExpired later compares that stamp with the clock.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.norsalix.prime.PrimeCloseAdActivity;

public abstract class AdPlacement {
    public String source = "fb";
    public String adUnitId;
    public String placementId;
    public String place = "Boost";
    public String type = "interstitial";
    public String status = "none";
    public long createdTime = -1;
    public long lastShownTime = -1;
    public long loadedTime = -1;

    public AdPlacement next;
    public AdStateListener listener;

    public void show(AppCompatActivity activity) {
        toString();
    }

    public final void onFilled() {
        AdHelper.recordEvent(
                AdHelper.appContext,
                "daily_req_ad_filled"
        );

        status = "suc";

        toString();

        loadedTime = System.currentTimeMillis();

        if (TextUtils.equals(place, "setting") ||
                TextUtils.equals(place, "edit_mode")) {
            System.currentTimeMillis();
        }
    }

    /**
     * Walks next before setting its own field, so every placement down the chain ends with the
     * same listener.
     */
    public final void setListener(AdStateListener listener) {
        if (next != null) {
            next.setListener(listener);
        }

        this.listener = listener;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Expired if never filled (loadedTime still -1) or filled over an hour ago: filled 59 minutes
     * back gives false, 61 gives true.
     */
    public final boolean isExpired() {
        return loadedTime < 0 || System.currentTimeMillis() - loadedTime > 3_600_000L;
    }

    public boolean showAd(PrimeCloseAdActivity activity, AdStateListener adHelper) { return false; }
    public abstract boolean isReady();
    public abstract void load(Context context);
    public abstract Object getAd();

    @Override
    public final String toString() {
        return " place:" + place
                + " source:" + source
                + " Type:" + type
                + " pid:" + placementId;
    }

    public void onAdLoaded(Ad ad) {
        onFilled();
    }

    public void onAdsLoaded() {
        onFilled();
    }
}
