// Stand-in for AndroidAutoSize, not served here: undoing the density adaptation for an activity. The stand-in
// never adapts the density, so the activity already has the plain one.
package me.jessyan.autosize;

import android.app.Activity;

public final class AutoSize {
    private AutoSize() {
    }

    public static void cancelAdapt(Activity activity) {
    }
}
