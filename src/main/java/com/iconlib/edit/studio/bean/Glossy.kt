package com.iconlib.edit.studio.bean

/**
 * The glossy shine over the icons of an icon studio pack, on or off.
 */
class Glossy {
    var isEnabled: Boolean = false
}
