package unnamed

import com.teldarel.edit.lib.bean.IconEditThemeBean

/**
 * A step that draws the icon with the pictures of an icon theme.
 */
class ThemeStep(val theme: IconEditThemeBean?) : EditStep(theme?.name ?: "")
