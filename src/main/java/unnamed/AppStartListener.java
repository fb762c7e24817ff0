package unnamed;

import com.collection.widgetbox.MyApplication;

/**
 * Follows the activities of the widget box from the application start on; no start-up ad is ever
 * filled, so the callbacks leave the activities as they are.
 */
public final class AppStartListener extends BaseActivityCallbacks {
    public final MyApplication application;
    public final int type;

    public AppStartListener(MyApplication application, int type) {
        this.application = application;
        this.type = type;
    }
}
