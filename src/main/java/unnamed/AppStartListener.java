package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.collection.widgetbox.MyApplication;

/**
 * Follows the activities of the widget box from the application start on; no start-up ad is ever
 * filled, so the callbacks leave the activities as they are.
 */
public final class AppStartListener implements Application.ActivityLifecycleCallbacks {
    public final MyApplication application;
    public final int type;

    public AppStartListener(MyApplication application, int type) {
        this.application = application;
        this.type = type;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
