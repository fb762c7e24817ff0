package com.iconlib.edit.studio.bean

/**
 * A decoration drawn on the icons of an icon studio pack: the decoration's name, its rotation in
 * degrees, scale, opacity (0 to 100) and offset (dx, dy, each -0.5..0.5 of the icon size).
 * target is a bit mask of the layers it covers: bit 0 (1) and bit 8 (0x100); displaymode 1 shows
 * it in the adaptive place. fillColor tells whether fill colours it.
 */
class Decoration {
    var name: String = "decoration01"
    var rotation: Float = 0f
    var scale: Float = 1f
    var opacity: Float = 100f
    var offset: Offset = Offset()
    var target: Int = 1
    var displaymode: Int = 0
    var fillColor: Boolean = false
    var fill: ColorInfo = ColorInfo().apply { hexCode.add("#FFFFFF") }

    class Offset {
        var dx: Float = 0f
        var dy: Float = 0f
    }
}
