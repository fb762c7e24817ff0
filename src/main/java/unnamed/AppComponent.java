/*
 * Creates the single launcher-wide state object on first use and connects the launcher model to
 * package add, remove and change broadcasts and to content changes under the clock widget URI.
 * init is synchronized and returns early once holder.value is set, so getInstance, from and
 * Holder.get all reuse the first instance. The constructor sizes two widget cells from the device
 * grid, and init then publishes the instance to the static fields before building and registering
 * the model. Any content change replays the model's broadcast handler with an empty intent.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.LauncherProvider;

/**
 * Makes and holds the launcher's app-wide state and keeps the model informed of package changes
 * and of changes to the favorites table.
 */
public class AppComponent extends LauncherAppState {
    public static final Holder INSTANCE = new Holder();
    public static final Holder holder = INSTANCE;
    public static LauncherProvider provider;
    public static AppComponent launcherProvider;
    public static AppComponent idGenerator;

    public final ProfileHolder profile;
    public final ProfileHolder gridState;
    public final ProfileHolder deviceProfileHolder;
    public final ProfileHolder profiles;
    public BroadcastReceiver receiver;
    public ContentObserver observer;

    AppComponent(Context context) {
        super(context);
        profile = profileHolder;
        gridState = profileHolder;
        deviceProfileHolder = profileHolder;
        profiles = profileHolder;
        DeviceProfile grid = profileHolder.profile;
        // Weather cells span four grid cells by one and analog clock cells two by two; e.g. 100 by
        // 120 px grid cells give 400 by 120 and 200 by 240.
        InstallState.weatherCellSize.set(grid.cellWidthPx * 4, grid.cellHeightPx);
        InstallState.analogCellSize.set(grid.cellWidthPx * 2, grid.cellHeightPx * 2);
    }

    /** Makes the state once; later calls do nothing. */
    public static synchronized void init(Context context) {
        if (holder.value != null) {
            return;
        }
        // Holding the application context keeps the shared state from referencing whichever
        // activity called first.
        final AppComponent app = new AppComponent(context.getApplicationContext());
        holder.value = app;
        instance = app;
        widgetIdHolder = app;
        launcherProvider = app;
        idGenerator = app;

        final LauncherModel model = new LauncherModel(app.context, app.iconCache);
        app.model = model;
        app.appData = model;
        app.receiver = model;
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addDataScheme("package");
        // The RECEIVER_EXPORTED flag exists only from API 33, so earlier releases use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            app.context.registerReceiver(model, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.context.registerReceiver(model, filter);
        }
        // The handler is on the main looper, so onChange runs there; the intent passed on carries
        // no action or data.
        app.observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                model.onReceive(app.context, new Intent());
            }
        };
        // Passing true makes changes to any URI below CONTENT_URI trigger the observer too.
        app.context.getContentResolver().registerContentObserver(ClockWidgetUris.CONTENT_URI, true, app.observer);
        app.isInitialized = true;
    }

    public static AppComponent getInstance(Context context) {
        init(context);
        return holder.value;
    }

    public static AppComponent from(Context context) {
        return getInstance(context);
    }

    /** Takes a new desktop screen id from the launcher database. */
    public long generateNewScreenId() {
        // The static provider must already be set when this runs; init does not assign it.
        return provider.nextScreenId();
    }

    /** Holds the one AppComponent. */
    public static final class Holder {
        public AppComponent value;

        public AppComponent get(Context context) {
            return getInstance(context);
        }
    }
}
