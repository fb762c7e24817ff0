package com.midelor.manager

import androidx.annotation.Keep
import kotlin.jvm.JvmField

@Keep
data class WidgetApplyInfo(
    @JvmField val widgetType: String,
    @JvmField val widgetName: String,
    @JvmField val downUrl: String
)
