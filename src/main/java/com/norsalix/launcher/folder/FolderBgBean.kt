/*
 * Mutable holder of three strings, all empty by default; @Keep retains it.
 */
package com.norsalix.launcher.folder

import androidx.annotation.Keep

@Keep
class FolderBgBean {
    var name: String = ""
    var previewUrl: String = ""

    var preview_name: String = ""
}
