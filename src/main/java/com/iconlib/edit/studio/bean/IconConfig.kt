package com.iconlib.edit.studio.bean

/**
 * An icon pack made in the icon studio: its title, which names its folder under
 * icon_studio/configs, the icon pack it starts from, if any, and the settings for all its icons:
 * the background shape, the fill colour and the global decorations, texture and shine.
 */
data class IconConfig(val title: String = "", val iconPack: String? = null) {
    val global: Global = Global()
    val background: Background = Background()
    val fill: ColorInfo = ColorInfo().apply { hexCode.add("#FFFFFF") }
}
