package com.dalnorio.lib.base.bean;

import java.io.Serializable;

/**
 * One widget of the widget box as described by the widget config server (widget_cfg). Gson fills
 * the fields from the JSON keys of the same names; name and preview come from the enclosing node.
 */
public class WidgetCfgBean implements Serializable {
    private String name;
    private String preview;
    private String type;
    private String span;
    private String category;
    private int version;
    private int compat_version;
    private boolean is_new;
    private boolean is_recommend;

    public String getCategory() {
        return category;
    }

    public int getCompat_version() {
        return compat_version;
    }

    public String getSpan() {
        return span;
    }

    public String getType() {
        return type;
    }

    public int getVersion() {
        return version;
    }

    public boolean is_new() {
        return is_new;
    }

    public boolean is_recommend() {
        return is_recommend;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getPreview() {
        return preview;
    }
}
