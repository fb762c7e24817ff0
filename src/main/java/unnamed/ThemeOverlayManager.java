/*
 * applyOverlayPackages only parses: it replaces overlayState with the category-to-package pairs of
 * a JSON object and does not call applier.
 */
package unnamed;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The theme overlay packages chosen per category, read from their saved JSON and applied through
 * the applier.
 */
public final class ThemeOverlayManager {
    public final Context context;
    public final ThemeOverlayApplier applier = new ThemeOverlayApplier();
    public final Map<String, String> overlayState = new HashMap<>();

    public ThemeOverlayManager(Context context) {
        this.context = context;
    }

    /**
     * A parse error is thrown before overlayState is cleared, so the previous state is left as it
     * was.
     */
    public final void applyOverlayPackages(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        overlayState.clear();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String category = keys.next();
            overlayState.put(category, object.getString(category));
        }
    }
}
