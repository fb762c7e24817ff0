package com.collection.dalnorio.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.collection.widgetbox.edit.EditActivity;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import unnamed.ClockWidgetView;
import unnamed.EditWidgetConfig;
import unnamed.FrameWidgetView;
import unnamed.HuaRongWidgetView;
import unnamed.SwitchObserver;
import unnamed.WidgetBoxWeatherView;
import unnamed.ConfigurableWidgetView;

/**
 * One widget preview page of the editor. It builds the widget view for the config's type and
 * applies the config's settings to it; refresh applies them again after the config changed.
 */
public class WidgetWrapView extends FrameLayout {
    public EditWidgetConfig widgetConfig;
    public View widgetView;

    public WidgetWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The hosted widget when it takes editor settings, else null.
     */
    public ConfigurableWidgetView getBaseWidget() {
        return widgetView instanceof ConfigurableWidgetView ? (ConfigurableWidgetView) widgetView : null;
    }

    /**
     * Shows config's widget. A positive widgetId is a placed widget whose saved background and
     * title the config takes over first.
     */
    public void bindWidget(EditWidgetConfig config, EditActivity activity, WidgetCfgBean cfgBean, int widgetId) {
        if (widgetId > 0) {
            SharedPreferences saved = getContext().getSharedPreferences("widget_data_" + widgetId, Context.MODE_PRIVATE);
            config.backgroundName = saved.getString("background", config.backgroundName);
            config.title = saved.getString("title", config.title);
        }
        if (config != widgetConfig || widgetView == null) {
            removeAllViews();
            widgetView = null;
            Context context = getContext();
            String type = config.typeName;
            if (type != null) {
                if (type.startsWith("Weather")) {
                    widgetView = new WidgetBoxWeatherView(context, type);
                } else if (type.startsWith("Frame")) {
                    widgetView = new FrameWidgetView(context, type);
                } else if (type.startsWith("Clock")) {
                    widgetView = new ClockWidgetView(context, type);
                } else if (type.startsWith("HuaRongRoad")) {
                    widgetView = new HuaRongWidgetView(context);
                }
            }
            if (widgetView != null) {
                addView(widgetView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        if (widgetConfig == null && activity != null) {
            // The preview follows the settings that the editor's sections post for its widget.
            activity.stateHolder.getState().observe(activity, new SwitchObserver(this, 5));
        }
        widgetConfig = config;
        ConfigurableWidgetView baseWidget = getBaseWidget();
        if (baseWidget != null) {
            baseWidget.setEditConfig(config);
            baseWidget.setWidgetCfgBean(cfgBean);
        }
        refresh();
    }

    public void bind(EditWidgetConfig config, EditActivity activity, WidgetCfgBean cfgBean, int widgetId) {
        bindWidget(config, activity, cfgBean, widgetId);
    }

    public void refresh() {
        ConfigurableWidgetView baseWidget = getBaseWidget();
        EditWidgetConfig config = widgetConfig;
        if (baseWidget == null || config == null) {
            return;
        }
        // A frame draws its photo in the frame of its style (the first while none is chosen).
        baseWidget.applyFrameData(Math.max(config.frameIndex, 0), null);
        baseWidget.setPhotoPath(config.photoPath);
        baseWidget.setBgItem(config.backgroundName);
        baseWidget.setBorder(config.BORDER_NONE_KEY);
        baseWidget.setLamination(config.LAMINATION_NONE_KEY);
        baseWidget.setTitle(config.title);
        baseWidget.refresh();
    }
}
