package com.iconlib.edit.studio.bean

/**
 * The texture laid over the icons of an icon studio pack: the texture's name (type), its
 * rotation in degrees, its scale, its fill (whose opacity is the texture's), whether the
 * rotation is random and whether the fill colour is used. target is a bit mask of the layers it
 * covers: bit 0 (1) and bit 8 (256).
 */
class Texture {
    @JvmField var enabled: Boolean = false
    var type: String = "texture01"
    var rotation: Float = 0f
    var scale: Float = 0.5f
    var fill: ColorInfo = ColorInfo().apply { hexCode.add("#FFFFFF") }
    var randomRotation: Boolean = false
    var target: Int = 1
    var fillColor: Boolean = false

    var isEnabled: Boolean
        get() = enabled
        set(value) {
            enabled = value
        }
}
