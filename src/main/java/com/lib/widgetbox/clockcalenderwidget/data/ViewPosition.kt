package com.lib.widgetbox.clockcalenderwidget.data

/**
 * Where a widget layer or view sits: x and y as biases from 0 to 1, width and height in grid
 * units (or, from 0 to 1, as parts of the parent), and an optional dimension ratio.
 */
class ViewPosition {
    var x: Float = 0f
    var y: Float = 0f
    var width: Float = 0f
    var height: Float = 0f
    var dim_ratio: String? = null
}
