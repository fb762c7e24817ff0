package com.iconlib.edit.studio.bean

/**
 * An icon pack made in the icon studio: its title, which names its folder under
 * icon_studio/configs, the icon pack it starts from, if any, and the settings for all its icons.
 */
data class IconConfig(val title: String, val iconPack: String? = null) {
    val global: Global = Global()
}
