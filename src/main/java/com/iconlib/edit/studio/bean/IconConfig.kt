package com.iconlib.edit.studio.bean

/**
 * An icon pack made in the icon studio: its title, which names its folder under
 * icon_studio/configs, and the icon pack it starts from, if any.
 */
data class IconConfig(val title: String, val iconPack: String? = null)
