package com.iconlib.edit.studio.bean

/**
 * A sub-config of an icon studio pack, as its folder's sub_configs.json lists them: key, the
 * component of the app it is for (a key of the pack's icon mappings), and name, its config file in
 * the pack's folder.
 */
data class SubConfigs(val key: String? = null, val name: String = "")
