package com.android.customization.model.color;

import android.content.Context;

/**
 * Where the color options come from: the resources of the given package.
 */
public class ColorOptionsLoader {
    public final Context context;
    public final String packageName;

    public ColorOptionsLoader(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }
}
