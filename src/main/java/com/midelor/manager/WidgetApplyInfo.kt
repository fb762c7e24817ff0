/*
 * Holds a widget's type, name and download URL; Gson maps downUrl to the JSON key download_url.
 */
package com.midelor.manager

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

@Keep
data class WidgetApplyInfo(
    @JvmField val widgetType: String,
    @JvmField val widgetName: String,
    @JvmField @SerializedName("download_url") val downUrl: String
)
