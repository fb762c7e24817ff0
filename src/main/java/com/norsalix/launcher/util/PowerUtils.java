/*
 * Opens the system battery usage screen from any context.
 */
package com.norsalix.launcher.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

public class PowerUtils {

    /** Opens the system's battery usage screen. */
    public static void openBatteryUsage(Context context) {
        Intent intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
        // NEW_TASK so that a non-Activity context can start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // On a device without that screen the exception is swallowed and nothing opens.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }
    }
}
