package com.kk.preferencelib;

import com.norsalix.launcher.cool.R;

public final class DimenRes {
    public static final int swatch_size_large = R.dimen.color_swatch_large;
    public static final int swatch_margin_large = R.dimen.color_swatch_margins_large;
    public static final int swatch_size_small = R.dimen.color_swatch_small;
    public static final int swatch_margin_small = R.dimen.color_swatch_margins_small;
}
