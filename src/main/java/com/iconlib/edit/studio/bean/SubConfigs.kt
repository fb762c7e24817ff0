package com.iconlib.edit.studio.bean

/**
 * One sub-configuration of an icon pack made in the icon studio: the key it is listed under and
 * the name of the file it is saved in.
 */
data class SubConfigs(val key: String, val name: String)
