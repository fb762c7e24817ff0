package com.teldarel.edit.lib.bean

/**
 * An icon theme offered for one app in the icon editor: its name, the archive with its pictures
 * and the picture names (square, tall, wide and large, in that order).
 */
class IconEditThemeBean {
    var name: String? = null
    var download_url: String? = null
    var icon: ArrayList<String>? = null
}
