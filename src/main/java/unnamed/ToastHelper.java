/*
 * Creates a toast of text for the given duration without showing it; note the argument order
 * differs from Toast.makeText.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {
    public static Toast makeToast(Context context, int duration, String text) {
        return Toast.makeText(context, text, duration);
    }
}
