package com.midelor.manager

import androidx.annotation.Keep

@Keep
sealed class ThemeWidgetEvent
