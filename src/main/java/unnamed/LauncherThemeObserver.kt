/*
 * Applies a selected launcher theme when a LiveData-style observer receives it. For any type other
 * than 0, onChanged reads the theme's package and display names and picks a folder preview style
 * and background from the package name and FeatureFlags2. It then fills in a default package name
 * if none was given and may turn on the icon-shape preference. Finally it signals THEME_APPLY_SUC
 * and saves the theme names through PrefsHelper, the default SharedPreferences and DeviceUtils.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import android.os.Looper
import android.util.Log
import android.preference.PreferenceManager
import android.text.TextUtils
import com.welrovan.lib.theme.beans.ThemeDataBeans
import com.midelor.eventbus.LiveDataEvent
import com.norsalix.launcher.Launcher

/**
 * Handles two message kinds chosen by type: 0 is the widget event kind, which nothing in the
 * program posts or registers; any other value takes the ThemeDataBeans of an applied theme. A
 * mismatched message throws a ClassCastException, since the cast is not inside the try.
 */
class LauncherThemeObserver (
    @JvmField val launcher: Launcher,
    @JvmField val type: Int): Observer<Any>
{
    /**
     * Does no work for type 0; every other type treats the message as an applied theme and runs
     * each step in order.
     */
    override fun onChanged(message: Any) {
        when(type) {
            0 -> {
            }
            else -> {
                val event = message as ThemeDataBeans
                try {
                    var themePackageName = event.mThemePackageName
                    val themeName = event.mThemeName
                    // Part of the package name after the "com.norsalix.launcher." prefix
                    var themeName2 = ""
                    // The check is strictly greater, so a name equal to the bare prefix leaves
                    // themeName2 empty. For example, "com.norsalix.launcher.squre" gives "squre",
                    // while "native" gives "".
                    if (themePackageName.length > "com.norsalix.launcher.".length) {
                        themeName2 = themePackageName.substring("com.norsalix.launcher.".length)
                    }
                    // Only the first matching branch runs. An empty or unrecognised package name
                    // matches none, so the folder preview settings are left unchanged.
                    if (TextUtils.equals("com.norsalix.launcher.androidN_1", themePackageName)) {
                        DeviceUtils.setFolderPreviewStyle(launcher, "clip")
                    } else if ((FeatureFlags2.isS8Style || FeatureFlags2.isS8StyleAlt) && TextUtils.equals(
                            "com.norsalix.launcher.androidS8.unity",
                            themePackageName
                        )
                    ) {
                        DeviceUtils.setFolderPreviewStyle(launcher, "grid2")
                        DeviceUtils.setFolderPreviewBackground(launcher, "6")
                    } else if (TextUtils.equals("com.norsalix.launcher.squre", themePackageName)) {
                        DeviceUtils.setFolderPreviewStyle(launcher, "grid3")
                        DeviceUtils.setFolderPreviewBackground(launcher, "2")
                    } else if (TextUtils.equals("com.norsalix.launcher.rounded.squre", themePackageName)) {
                        DeviceUtils.setFolderPreviewStyle(launcher, "grid3")
                        DeviceUtils.setFolderPreviewBackground(launcher, "8")
                    } else if (TextUtils.equals("com.norsalix.launcher.androidS10", themePackageName)) {
                        DeviceUtils.setFolderPreviewStyle(launcher, "grid2")
                        DeviceUtils.setFolderPreviewBackground(launcher, "6")
                    } else if (TextUtils.equals("native", themePackageName)) {
                        DeviceUtils.setFolderPreviewStyle(launcher, "grid2")
                        DeviceUtils.setFolderPreviewBackground(launcher, "2")
                    } else if (TextUtils.equals("com.norsalix.launcher.androidL", themePackageName)) {
                        // The square flags are checked before the S8 flags, so a build with both
                        // set gets grid3 with background "8". If none of the six flags is set,
                        // androidL changes nothing.
                        if (FeatureFlags2.isSquareStyle || FeatureFlags2.isSquareStyleAlt) {
                            DeviceUtils.setFolderPreviewStyle(launcher, "grid3")
                            DeviceUtils.setFolderPreviewBackground(launcher, "8")
                        } else if (FeatureFlags2.isS8Style || FeatureFlags2.isS8StyleAlt) {
                            DeviceUtils.setFolderPreviewStyle(launcher, "grid2")
                            DeviceUtils.setFolderPreviewBackground(launcher, "6")
                        } else if (FeatureFlags2.isClipStyle || FeatureFlags2.isShapeStyle) {
                            DeviceUtils.setFolderPreviewStyle(launcher, "clip")
                        }
                    }
                    // This runs after the folder preview choice, so an empty name gets no folder
                    // style but is still stored as a default package. For example, with the S8
                    // flags off, "" becomes "com.norsalix.launcher.androidL".
                    if (TextUtils.isEmpty(themePackageName) && TextUtils.isEmpty(themeName2)) {
                        if (FeatureFlags2.isS8Style || FeatureFlags2.isS8StyleAlt) {
                            themePackageName = "com.norsalix.launcher.androidS8.unity"
                        } else {
                            themePackageName = "com.norsalix.launcher.androidL"
                        }
                    }
                    // The test uses the name after defaulting, so an empty package name on a
                    // non-S8 build also counts as androidL here.
                    if (FeatureFlags2.isShapeStyle || FeatureFlags2.isShapeStyleAlt) {
                        val needOpenNewShape = TextUtils.equals("com.norsalix.launcher.androidL", themePackageName)
                        // The preference is written only under isShapeStyle; with only
                        // isShapeStyleAlt set, the kill request below can still be made.
                        if (FeatureFlags2.isShapeStyle) {
                            PrefsHelper.getInstance(launcher)
                                .putBoolean(PrefsHelper.getPrefsName(launcher), "use_icon_shape", needOpenNewShape)
                        }
                        if (needOpenNewShape) {
                            // Only set to true here, never cleared, so a later theme does not undo
                            // a request made earlier.
                            launcher.isProcessKillRequested = true
                        }
                    }
                    // If no LiveData is registered under this key, the success signal is skipped
                    // and the preference writes still run.
                    val sucObserver: MutableLiveData<Any?>? =
                        LiveEventRegistry.events.get("THEME_APPLY_SUC")
                    if (sucObserver != null) {
                        // setValue is used on the main thread and postValue otherwise, which
                        // follows LiveData's rule that values are set only on the main thread.
                        if (Looper.myLooper() == Looper.getMainLooper()) sucObserver.setValue(
                            LiveDataEvent("SUC")
                        ) else sucObserver.postValue(
                            LiveDataEvent("SUC")
                        )
                    }

                    // On the main thread, setValue delivers to active observers right away, so
                    // those observers run before the preferences below are written.
                    PrefsHelper.getInstance(launcher)
                        .putBoolean(PrefsHelper.getPrefsName(launcher), "pref_had_change_theme", true)
                    // themeName2 was computed before defaulting, so a defaulted theme stores ""
                    // here. commit writes synchronously, and its result is ignored.
                    PreferenceManager.getDefaultSharedPreferences(launcher).edit()
                        .putString("theme_file_name", themeName2).commit()
                    DeviceUtils.setThemeAppName(launcher, themeName)
                    // This may be a defaulted name rather than the one the message carried.
                    DeviceUtils.setThemePackageName(launcher, themePackageName)
                } catch (e: Exception) {
                    // Writes made before the failing step are kept, and the steps after it are
                    // skipped.
                    Log.e("LauncherThemeObserver", "Failed to apply theme", e)
                    return
                }
            }
        }
    }
}
