package com.norsalix.ad.billing;

import android.app.Activity;

import unnamed.ListUtils;

/**
 * Whether the user bought the launcher's prime (one-time) or premium (subscription).
 */
public class BillingUtil {
    public static boolean isPrimeUser(Activity activity) {
        return ListUtils.isPrimeUser(activity);
    }

    public static boolean isPremiumUser(Activity activity) {
        return ListUtils.isPrime(activity);
    }
}
