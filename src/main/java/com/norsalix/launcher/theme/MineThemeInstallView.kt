/*
 * Supplies the built-in entries of a theme list: a ThemeInstalledView subclass hands out a
 * ThemeAdapter and, once themes are loaded, appends a fixed set of ThemeDataBeans to the list it
 * is given. FeatureFlags2.simpleThemeList picks the set first, then an integer read from default
 * shared preferences. Each entry gets a name, a package name, an applied flag from markApplied, a
 * position and an empty launcher tag. Its package name is then recorded with that position in the
 * inherited packageIndexMap, so the list and the map are always filled together, one entry at a
 * time.
 */
package com.norsalix.launcher.theme

import android.content.Context
import android.preference.PreferenceManager
import android.util.AttributeSet
import com.welrovan.lib.theme.ThemeInstalledView
import com.welrovan.lib.theme.beans.ThemeDataBeans
import com.norsalix.launcher.cool.R
import unnamed.FeatureFlags2
import unnamed.ThemeAdapter

class MineThemeInstallView : ThemeInstalledView {

    /**
     * Constructor used when the view comes from XML; it passes a defStyle of 0 to the
     * three-argument form.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * A new ThemeAdapter is built on this view's context on every call.
     */
    override fun getAdapter(): ThemeAdapter {
        return ThemeAdapter(context)
    }

    /**
     * Appends to the caller's list and never clears it, so entries already in it stay in front. A
     * second call adds the built-ins again, while packageIndexMap.put only overwrites the earlier
     * position for the same package name.
     */
    override fun onThemesLoaded(themeDataBeans: ArrayList<ThemeDataBeans>) {
        // The simple list always has three entries with fixed positions 1, 2 and 3, whatever the
        // list already holds.
        if (FeatureFlags2.simpleThemeList) {
            var theme = ThemeDataBeans()
            theme.mThemeName = "Normal Theme"
            theme.mThemePackageName = "com.norsalix.launcher.androidL"
            // markApplied runs after the name and package are set but before position and tag, so
            // at that moment the bean carries only those two fields.
            theme.mIsApply = markApplied(theme.mThemePackageName, theme)
            theme.mPosition = 1
            theme.launcherTag = ""
            themeDataBeans.add(theme)
            // The map is keyed by package name. The "native" entry appears in several branches,
            // but only one branch runs per call, so it gets one position per call.
            packageIndexMap.put(theme.mThemePackageName, theme.mPosition)

            theme = ThemeDataBeans()
            theme.mThemeName = context.getString(R.string.android_wallpaper_adapter_theme)
            theme.mThemePackageName = "com.welrovan.theme.wallpaper_adapter"
            theme.mIsApply = markApplied(theme.mThemePackageName, theme)
            theme.mPosition = 2
            theme.launcherTag = ""
            themeDataBeans.add(theme)
            packageIndexMap.put(theme.mThemePackageName, theme.mPosition)

            theme = ThemeDataBeans()
            theme.mThemeName = context.getString(R.string.native_theme)
            theme.mThemePackageName = "native"
            theme.mIsApply = markApplied(theme.mThemePackageName, theme)
            theme.mPosition = 3
            theme.launcherTag = ""
            themeDataBeans.add(theme)
            packageIndexMap.put(theme.mThemePackageName, theme.mPosition)
        } else {
            // The preference reads as 0 when it was never written.
            var type = PreferenceManager.getDefaultSharedPreferences(context)
                    .getInt("pref_theme_tab_init_type", 0)
            // 0 is treated as 1, so a missing preference gives the 1/3 list below.
            if (type == 0) {
                type = 1
            }
            // Values other than 1, 2 or 3, such as 4 or -1, match no branch and add nothing to the
            // list or the map.
            when (type) {
                // Types 1 and 3 get the same list with hard-coded positions 1 to 5, plus 6 for the
                // rounded square.
                1, 3 -> {
                    val theme = ThemeDataBeans()
                    // String.format puts "Happy" into the placeholder of the android_l_theme
                    // resource string.
                    theme.mThemeName = String.format(context.getString(R.string.android_l_theme), "Happy")
                    theme.mThemePackageName = "com.norsalix.launcher.androidL"
                    theme.mIsApply = markApplied(theme.mThemePackageName, theme)
                    theme.mPosition = 1
                    theme.launcherTag = ""
                    themeDataBeans.add(theme)
                    packageIndexMap.put(theme.mThemePackageName, theme.mPosition)

                    val theme2 = ThemeDataBeans()
                    theme2.mThemeName = context.getString(R.string.android_n_theme)
                    theme2.mThemePackageName = "com.norsalix.launcher.androidN_1"
                    theme2.mIsApply = markApplied(theme2.mThemePackageName, theme2)
                    theme2.mPosition = 2
                    theme2.launcherTag = ""
                    themeDataBeans.add(theme2)
                    packageIndexMap.put(theme2.mThemePackageName, theme2.mPosition)

                    val theme3 = ThemeDataBeans()
                    theme3.mThemeName = context.getString(R.string.native_theme)
                    theme3.mThemePackageName = "native"
                    theme3.mIsApply = markApplied(theme3.mThemePackageName, theme3)
                    theme3.mPosition = 3
                    theme3.launcherTag = ""
                    themeDataBeans.add(theme3)
                    packageIndexMap.put(theme3.mThemePackageName, theme3.mPosition)

                    val theme4 = ThemeDataBeans()
                    theme4.mThemeName = context.getString(R.string.android_S10_theme)
                    theme4.mThemePackageName = "com.norsalix.launcher.androidS10"
                    theme4.mIsApply = markApplied(theme4.mThemePackageName, theme4)
                    theme4.mPosition = 4
                    theme4.launcherTag = ""
                    themeDataBeans.add(theme4)
                    packageIndexMap.put(theme4.mThemePackageName, theme4.mPosition)

                    val theme5 = ThemeDataBeans()
                    theme5.mThemeName = context.getString(R.string.android_square_theme)
                    theme5.mThemePackageName = "com.norsalix.launcher.squre"
                    theme5.mIsApply = markApplied(theme5.mThemePackageName, theme5)
                    theme5.mPosition = 5
                    theme5.launcherTag = ""
                    themeDataBeans.add(theme5)
                    packageIndexMap.put(theme5.mThemePackageName, theme5.mPosition)

                    // The rounded square is added here only while hideRoundedSquare is false.
                    // Branch 2 adds it with no such check.
                    if (!FeatureFlags2.hideRoundedSquare) {
                        val theme6 = ThemeDataBeans()
                        theme6.mThemeName = context.getString(R.string.android_rounded_square)
                        theme6.mThemePackageName = "com.norsalix.launcher.rounded.squre"
                        theme6.mIsApply = markApplied(theme6.mThemePackageName, theme6)
                        theme6.mPosition = 6
                        theme6.launcherTag = ""
                        themeDataBeans.add(theme6)
                        packageIndexMap.put(theme6.mThemePackageName, theme6.mPosition)
                    }
                }
                2 -> {
                    val theme = ThemeDataBeans()
                    theme.mThemeName = String.format(context.getString(R.string.android_S8_theme_unity), "Happy")
                    theme.mThemePackageName = "com.norsalix.launcher.androidS8.unity"
                    theme.mIsApply = markApplied(theme.mThemePackageName, theme)
                    // In this branch the position is the list size just before the add. An empty
                    // list on entry gives positions 0 to 4, and a list that already held 3 themes
                    // gives 3 to 7. Branch 1/3 uses fixed numbers instead.
                    theme.mPosition = themeDataBeans.size
                    theme.launcherTag = ""
                    themeDataBeans.add(theme)
                    packageIndexMap.put(theme.mThemePackageName, theme.mPosition)
                    val theme2 = ThemeDataBeans()
                    theme2.mThemeName = context.getString(R.string.android_n_theme)
                    theme2.mThemePackageName = "com.norsalix.launcher.androidN_1"
                    theme2.mIsApply = markApplied(theme2.mThemePackageName, theme2)
                    theme2.mPosition = themeDataBeans.size
                    theme2.launcherTag = ""
                    themeDataBeans.add(theme2)
                    packageIndexMap.put(theme2.mThemePackageName, theme2.mPosition)
                    val theme3 = ThemeDataBeans()
                    theme3.mThemeName = context.getString(R.string.native_theme)
                    theme3.mThemePackageName = "native"
                    theme3.mIsApply = markApplied(theme3.mThemePackageName, theme3)
                    theme3.mPosition = themeDataBeans.size
                    theme3.launcherTag = ""
                    themeDataBeans.add(theme3)
                    packageIndexMap.put(theme3.mThemePackageName, theme3.mPosition)
                    val theme5 = ThemeDataBeans()
                    theme5.mThemeName = context.getString(R.string.android_square_theme)
                    theme5.mThemePackageName = "com.norsalix.launcher.squre"
                    theme5.mIsApply = markApplied(theme5.mThemePackageName, theme5)
                    theme5.mPosition = themeDataBeans.size
                    theme5.launcherTag = ""
                    themeDataBeans.add(theme5)
                    packageIndexMap.put(theme5.mThemePackageName, theme5.mPosition)

                    // Added here with no hideRoundedSquare check.
                    val theme6 = ThemeDataBeans()
                    theme6.mThemeName = context.getString(R.string.android_rounded_square)
                    theme6.mThemePackageName = "com.norsalix.launcher.rounded.squre"
                    theme6.mIsApply = markApplied(theme6.mThemePackageName, theme6)
                    theme6.mPosition = themeDataBeans.size
                    theme6.launcherTag = ""
                    themeDataBeans.add(theme6)
                    packageIndexMap.put(theme6.mThemePackageName, theme6.mPosition)
                }
            }
        }
    }
}
