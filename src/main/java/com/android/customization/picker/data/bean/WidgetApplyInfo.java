package com.android.customization.picker.data.bean;

/**
 * A widget a theme puts on the desktop, as listed under "widget_cfgs" of the theme's
 * icon_color_adapter.json: its type, its name and where its files come from (a URL or a path
 * inside the theme folder).
 */
public class WidgetApplyInfo {
    public String widgetType;
    public String widgetName;
    public String download_url;
}
