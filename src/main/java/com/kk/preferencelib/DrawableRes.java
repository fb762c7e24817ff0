package com.kk.preferencelib;

import com.norsalix.launcher.cool.R;

/**
 * The preference library's drawables, under the names its views read.
 */
public final class DrawableRes {
    public static final int ic_more_colors = R.drawable.ic_more_colors;
}
