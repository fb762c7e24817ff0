package com.kk.preferencelib;

import com.norsalix.launcher.cool.R;

/**
 * The preference library's strings, under the names its views read.
 */
public final class StringRes {
    public static final int color_swatch_description = R.string.color_swatch_description;
    public static final int color_swatch_description_selected = R.string.color_swatch_description_selected;
}
