/*
 * Keeps one process-wide AdManager, made on the first getInstance call; it holds only the
 * application context, so it keeps no activity alive.
 */
package com.garnolia.ad;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Hands out the ad holders of the app's screens.
 */
public class AdManager {
    private static AdManager instance;

    private final Context context;

    private AdManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    /**
     * Each call makes a new AdHolder for the given screen and listener.
     */
    public Object createAdHolder(Activity activity, RewardedVideoAdListener listener) {
        return new AdHolder(activity, listener);
    }
}
