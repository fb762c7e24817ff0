/*
 * Opens the app's private "customization" preferences once, when constructed with a context.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class IconInflater {
    public final SharedPreferences preferences;

    public IconInflater(Context context) {
        this.preferences = context.getSharedPreferences("customization", Context.MODE_PRIVATE);
    }
}
