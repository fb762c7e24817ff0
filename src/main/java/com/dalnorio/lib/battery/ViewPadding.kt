package com.dalnorio.lib.battery

import android.view.View

val View.paddingHorizontal: Int
    get() = paddingLeft + paddingRight

val View.paddingVertical: Int
    get() = paddingTop + paddingBottom
