/*
 * Returns a view's Z, which the platform defines as its elevation plus its translationZ.
 */
package unnamed;

import android.view.View;

public abstract class ViewElevationUtil {
    public static float getViewZ(View view) {
        return view.getZ();
    }
}
