package com.charging.model;

import android.content.Context;
import android.util.Log;

/**
 * Ad-show reports for the offer server. That server is not part of this build, so reports are only
 * written to the log.
 */
public class MobiOfferService {

    public static void reportAdShow(Context context, String offerId, String place, String pkg, String platform) {
        Log.d("MobiOfferService", "ad show: " + place + " " + platform + " " + offerId + " " + pkg);
    }
}
