/*
 * Holds a widget background's name and preview fields, each defaulting to an empty string.
 */
package com.norsalix.launcher.widget

import androidx.annotation.Keep

@Keep
class WidgetBgBean {
    var name: String = ""
    var previewUrl: String = ""
    var preview_name: String = ""

    companion object {
    }
}
