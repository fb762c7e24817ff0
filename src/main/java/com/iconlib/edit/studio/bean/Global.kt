package com.iconlib.edit.studio.bean

/**
 * Settings of an icon studio pack that apply to every icon: its decorations, whether they are
 * picked at random (shuffle_decoration), its texture and its glossy shine.
 */
class Global {
    var shuffle_decoration: Boolean = false
    var decorations: ArrayList<Decoration> = ArrayList()
    var texture: Texture = Texture()
    var glossy: Glossy = Glossy()
}
