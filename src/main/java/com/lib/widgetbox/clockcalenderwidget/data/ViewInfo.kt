package com.lib.widgetbox.clockcalenderwidget.data

/**
 * One view of a widget layer as the layer config describes it: the view it styles (by id, or a
 * new one of view_type), its text and text style, its background (names of files in the config,
 * a URL, a tint) and its position.
 */
class ViewInfo {
    var view_id: String = ""
    var view_type: String = ""
    var text: String = ""
    var text_size: Float = 0f
    var text_color: String = ""
    var role_color: String = ""
    var text_font: String = ""
    var gravity: String = ""
    var bg: String = ""
    var bg_url: String = ""
    var bg_tint: String = ""
    var position: ViewPosition? = null
}
