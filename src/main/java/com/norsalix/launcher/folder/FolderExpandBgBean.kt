/*
 * Mutable holder of string fields, all empty by default, plus an Int bg_color preset to -210176;
 * @Keep retains it.
 */
package com.norsalix.launcher.folder

import androidx.annotation.Keep

@Keep
class FolderExpandBgBean {

    var name: String = ""
    var previewUrl: String = ""
    var preview1: String = ""
    var preview2: String = ""

    var bg_color:Int = -210176
    var lt: String = ""
    var lb: String = ""
    var rt: String = ""
    var rb: String = ""
}
