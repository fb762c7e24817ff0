package unnamed;

import android.content.Context;

import com.midelor.manager.WidgetApplyInfo;

/**
 * Applies a theme's widget once its file is in place: the widgets of the desktop hear it through
 * ConfigEventBus. Kind 0 comes from widget_cfgs, kind 1 from launcher_layout_cfg.json.
 */
public final class WidgetApplyTask {
    public final Context context;
    public final String widgetType;
    public final String widgetName;
    public final String downloadUrl;
    public final int kind;

    public WidgetApplyTask(Context context, String widgetType, String widgetName, String downloadUrl, int kind) {
        this.context = context;
        this.widgetType = widgetType;
        this.widgetName = widgetName;
        this.downloadUrl = downloadUrl;
        this.kind = kind;
    }

    public final void invoke() {
        ConfigEventBus.widgetApplyEvent.postValue(new WidgetApplyEvent(new WidgetApplyInfo(widgetType, widgetName, downloadUrl)));
    }
}
