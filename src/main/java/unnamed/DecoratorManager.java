package unnamed;

import android.content.ContentValues;
import android.content.Context;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Applies the decorations laid over app icons. The choice is written as JSON to the "name" column of
 * "icon_decorator_name" in the launcher's customization provider, on this manager's executor.
 */
public final class DecoratorManager {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public static DecoratorManager sInstance;
    public final ContentProviderHelper provider;
    public boolean enabled;
    public boolean loaded;

    public DecoratorManager(Context context) {
        this.provider = new ContentProviderHelper(context.getApplicationContext(), 0);
    }

    public static synchronized DecoratorManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DecoratorManager(context);
        }
        return sInstance;
    }

    public final void apply(Object option, ViewCallback callback) {
        String json = new Gson().toJson(option);
        executor.submit(() -> {
            try {
                ContentValues values = new ContentValues();
                values.put("name", json);
                provider.context.getContentResolver().update(provider.uriHelper.getUri("icon_decorator_name"), values, null, null);
                callback.onSuccess();
            } catch (RuntimeException e) {
                callback.onError(e);
            }
        });
    }

    /**
     * The decorations last read from the provider.
     */
    public final ArrayList decorators = new ArrayList();
}
