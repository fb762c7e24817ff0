package unnamed;

import android.content.Context;
import android.provider.Settings;

import org.json.JSONObject;

import java.util.Map;

/**
 * Writes the chosen overlay packages to the system setting the platform applies them from.
 */
public final class ThemeOverlayApplier {
    public boolean applyFailed;

    public final void applyOverlay(Context context, Map<String, String> overlayState) {
        String json = new JSONObject(overlayState).toString();
        applyFailed = !Settings.Secure.putString(context.getContentResolver(), "theme_customization_overlay_packages", json);
    }
}
