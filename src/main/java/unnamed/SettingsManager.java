package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Applies the icon pack chosen on the icon-pack tabs. The choice is written as JSON to the "name" column of
 * "icon_pack_name" in the launcher's customization provider, on this manager's executor.
 */
public final class SettingsManager {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static SettingsManager sInstance;
    public final ContentProviderHelper provider;
    public boolean enabled;

    public SettingsManager(Context context) {
        this.provider = new ContentProviderHelper(context.getApplicationContext(), 0);
    }

    public static synchronized SettingsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SettingsManager(context);
        }
        return sInstance;
    }

    public final void apply(Object option, ViewCallback callback) {
        String json = new Gson().toJson(option);
        executor.submit(() -> {
            try {
                ContentValues values = new ContentValues();
                values.put("name", json);
                provider.context.getContentResolver().update(provider.uriHelper.getUri("icon_pack_name"), values, null, null);
                callback.onSuccess();
            } catch (RuntimeException e) {
                callback.onError(e);
            }
        });
    }
}
