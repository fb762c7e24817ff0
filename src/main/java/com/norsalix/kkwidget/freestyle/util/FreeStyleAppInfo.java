package com.norsalix.kkwidget.freestyle.util;

import android.content.ComponentName;

import com.midelor.compat.ComponentKey;

/**
 * One app slot of a free-style widget: its position in the shape and the app shown there.
 */
public class FreeStyleAppInfo {
    public final int index;
    public final ComponentKey componentKey;
    public final ComponentName componentName;

    public FreeStyleAppInfo(int index, ComponentKey componentKey) {
        this.index = index;
        this.componentKey = componentKey;
        this.componentName = componentKey.componentName;
    }
}
