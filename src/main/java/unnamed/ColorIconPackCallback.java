/*
 * Handles the result of a color icon pack request for an IconPackManager. A successful JSON body
 * is first saved to the file color_iconpack.json. It is then either handed to a zip download, when
 * zip packs are enabled and the body names a non-empty zip URL, or parsed directly as an icon
 * pack. Errors in saving or parsing end in onLoadFailed with the same holder.
 */
package unnamed;

import android.util.Log;

import com.android.wallpaper.util.IconAdapterBeanV2;
import com.lib.request.PrefUtils;
import com.lib.request.Request;

public final class ColorIconPackCallback implements Request.Companion.NewCallback {
    public final ObjectHolder callback;
    public final IconPackManager manager;

    public ColorIconPackCallback(IconPackManager iconPackManager, ObjectHolder objectHolder) {
        manager = iconPackManager;
        callback = objectHolder;
    }

    public final void onFailure() {
        LogHolder.reporter.tag("IconPackManager");
        IconPackManager iconPackManager = manager;
        ErrorReporter.logDebug();
        ObjectHolder holder = callback;
        iconPackManager.onLoadFailed(holder);
    }

    public final void onSuccess(String json) {
        IconPackManager iconPackManager = manager;
        ObjectHolder holder = callback;
        ErrorReporter reporter = LogHolder.reporter;
        reporter.tag("IconPackManager");
        ErrorReporter.logDebug();
        try {
            PrefUtils.Companion.writeFile(iconPackManager.context, "color_iconpack.json", json);
            if (iconPackManager.zipEnabled) {
                try {
                    IconAdapterBeanV2 iconAdapterBeanV2 = iconPackManager.gson.fromJson(json, IconAdapterBeanV2.class);
                    if (iconAdapterBeanV2 != null && iconAdapterBeanV2.getZipUrl() != null && !iconAdapterBeanV2.getZipUrl().isEmpty()) {
                        reporter.tag("IconPackManager");
                        ErrorReporter.logInfo();
                        // The inner handler also catches an exception thrown by this call, so the
                        // code then falls back to parseIconPack with the same JSON.
                        IconPackManager.downloadZipPack(iconPackManager, iconPackManager.context, json, holder);
                        return;
                    }
                } catch (Exception e) {
                    // fall back to parsing the plain icon pack below
                }
            }
            iconPackManager.parseIconPack(json, holder);
        } catch (Exception e) {
            Log.e("IconPackManager", "Error parsing JSON", e);
            // Reports the holder passed to the request as failed, matching what onFailure does.
            iconPackManager.onLoadFailed(holder);
        }
    }
}
