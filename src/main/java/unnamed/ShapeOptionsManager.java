package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.customization.model.iconback.IconBackOption;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Applies the icon backs. The choice is written as JSON to the "name" column of
 * "icon_back_name" in the launcher's customization provider, on this manager's executor.
 */
public final class ShapeOptionsManager {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static ShapeOptionsManager sInstance;
    public final ContentProviderHelper provider;
    public boolean enabled;
    public boolean loading;

    public ShapeOptionsManager(Context context) {
        this.provider = new ContentProviderHelper(context.getApplicationContext(), 0);
    }

    public static synchronized ShapeOptionsManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ShapeOptionsManager(context);
        }
        return sInstance;
    }

    public final void apply(Object option, ViewCallback callback) {
        String json = new Gson().toJson(option);
        executor.submit(() -> {
            try {
                ContentValues values = new ContentValues();
                values.put("name", json);
                provider.context.getContentResolver().update(provider.uriHelper.getUri("icon_back_name"), values, null, null);
                callback.onSuccess();
            } catch (RuntimeException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * Fills selected with the icon backs stored in the provider, then tells the listener.
     */
    public final void load(ArrayList selected, ViewCallback listener) {
        executor.submit(() -> {
            try (Cursor cursor = provider.context.getContentResolver().query(provider.uriHelper.getUri("icon_back_name"), null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    IconBackOption[] stored = new Gson().fromJson(cursor.getString(0), IconBackOption[].class);
                    if (stored != null) {
                        selected.clear();
                        selected.addAll(Arrays.asList(stored));
                    }
                }
                loading = false;
                listener.onSuccess();
            } catch (RuntimeException e) {
                loading = false;
                listener.onError(e);
            }
        });
    }

    /**
     * The icon backs last read from the provider, or null before the first read.
     */
    public ArrayList iconBacks;
}
