package com.welrovan.cmnwidgetsdk.bean

import com.lib.widgetbox.clockcalenderwidget.data.ViewInfo
import com.lib.widgetbox.clockcalenderwidget.data.ViewPosition

/**
 * One layer of a composed widget: its type, where it sits and the views it styles.
 */
class ClockFreeStyleLayerBean {
    var type: String = ""
    var position: ViewPosition? = null
    var views: ArrayList<ViewInfo>? = null
}
