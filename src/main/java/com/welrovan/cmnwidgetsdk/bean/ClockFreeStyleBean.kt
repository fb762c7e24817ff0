package com.welrovan.cmnwidgetsdk.bean

/**
 * A composed clock widget design, as the widget config JSON gives it: its name and preview, its
 * span in cells and its layers. previewId is a bundled preview drawable, 0 for a remote one.
 */
class ClockFreeStyleBean {
    var name: String = ""
    var preview_name: String = ""
    var preivewUrl: String = ""
    var previewId: Int = 0
    var span_x: Int = 2
    var span_y: Int = 2
    var layer: ArrayList<ClockFreeStyleLayerBean>? = null
}
