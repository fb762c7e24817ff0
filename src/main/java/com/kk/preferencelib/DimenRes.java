package com.kk.preferencelib;

import com.norsalix.launcher.cool.R;

/**
 * The preference library's dimensions, under the names its views read.
 */
public final class DimenRes {
    public static final int swatch_size_large = R.dimen.swatch_size_large;
    public static final int swatch_margin_large = R.dimen.swatch_margin_large;
    public static final int swatch_size_small = R.dimen.swatch_size_small;
    public static final int swatch_margin_small = R.dimen.swatch_margin_small;
}
