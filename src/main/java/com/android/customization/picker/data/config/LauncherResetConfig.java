package com.android.customization.picker.data.config;

import java.util.ArrayList;
import java.util.List;

/**
 * A theme's launcher_layout_cfg.json, read with Gson: the widgets the theme puts on the desktop.
 */
public class LauncherResetConfig {
    private List<WidgetConfig> widgets = new ArrayList<>();

    public List<WidgetConfig> getWidgets() {
        return widgets != null ? widgets : new ArrayList<>();
    }
}
