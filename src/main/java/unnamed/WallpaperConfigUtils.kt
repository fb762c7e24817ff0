/*
 * Static helpers for wallpaper and widget settings: fetching a remote config over HTTP, spotting
 * wallpaper changes through a cached id, two small number helpers, and storing per-widget type and
 * category. fetchConfigText calls openConfigStream, which builds the query from the bundle and
 * opens a GET connection; fetchConfigText then reads the body and closes both streams. Widget type
 * and category share one preferences file, under keys that end in the widget id, and
 * saveWidgetCategory also passes the value to WidgetPrefsSync.
 */
package unnamed

import android.app.WallpaperManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

public abstract class WallpaperConfigUtils {
    public companion object {
        // Downloads the remote config and returns its lines joined without separators.
        @JvmStatic
        fun fetchConfigText(bundle: Bundle): String {
            // Nullable holders let the catch close whatever had been opened before a failure.
            var inputStream: InputStream? = null
            var bufferedReader: BufferedReader? = null
            try {
                inputStream = openConfigStream(bundle)
                // A null stream gives an empty string, not an exception.
                if (inputStream == null) return ""
                val bufferedReader2 = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
                bufferedReader = bufferedReader2
                val stringBuffer = StringBuffer()
                while (true) {
                    // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
                    val readLine = bufferedReader2.readLine() ?: break
                    stringBuffer.append(readLine)
                }
                val stringBuffer2 = stringBuffer.toString()
                // Close errors after a full read are ignored, so the text is still returned.
                try {
                    inputStream.close()
                } catch (ignored: IOException) {
                }
                try {
                    bufferedReader2.close()
                } catch (ignored: IOException) {
                }
                return stringBuffer2
            } catch (th: Throwable) {
                // On any Throwable, closes what exists and rethrows the original, so the caller
                // sees the network or read error and not a close error.
                try {
                    inputStream?.close()
                } catch (ignored: IOException) {
                }
                try {
                    bufferedReader?.close()
                } catch (ignored: IOException) {
                }
                throw th
            }
        }

        // Compares an id of the current system wallpaper with the cached one and stores the new id.
        @JvmStatic
        fun hasWallpaperChanged(context: Context): Boolean {
            // The id is picked in order: a live wallpaper gives package plus service; otherwise
            // getWallpaperId(FLAG_SYSTEM), reached by reflection on API 27 and up; otherwise the
            // wallpaper file's modification time plus its size.
            val prefs = context.getSharedPreferences("wallpaper_color_cache_v2", Context.MODE_PRIVATE)
            val homePreviewKey = "wallpaper_id_system"
            var changedWallpaperId: String

            try {
                val wallpaperManager = WallpaperManager.getInstance(context)
                val wallpaperInfo = wallpaperManager.wallpaperInfo

                if (wallpaperInfo != null) {
                    changedWallpaperId = wallpaperInfo.packageName + "_" + wallpaperInfo.serviceName
                } else {
                    var id: Int? = null
                    if (Build.VERSION.SDK_INT >= 27) {
                        try {
                            val method = WallpaperManager::class.java.getDeclaredMethod("getWallpaperId", Int::class.javaPrimitiveType)
                            method.isAccessible = true
                            id = method.invoke(wallpaperManager, 1) as? Int
                        } catch (ignored: Exception) {
                        }
                    }
                    // A missing or zero id falls through to the file check.
                    if (id != null && id != 0) {
                        changedWallpaperId = "system_" + id
                    } else {
                        val wallpaperFile = WallpaperFileHelper.getWallpaperFile()
                        if (wallpaperFile != null && wallpaperFile.exists()) {
                            changedWallpaperId = wallpaperFile.lastModified().toString() + "_" + wallpaperFile.length()
                        } else {
                            // The fallback and error ids contain the current time, so on those
                            // paths each call reports a change.
                            changedWallpaperId = "fallback_" + System.currentTimeMillis()
                        }
                    }
                }
            } catch (e: Exception) {
                Log.e("WallpaperLoader", "getWallpaperId failed", e)
                changedWallpaperId = "error_" + System.currentTimeMillis()
            }

            // The first call, with nothing cached yet, returns true. The new id is saved with
            // apply, which writes in the background.
            var lastId = prefs.getString(homePreviewKey, null)
            var changed = false
            if (lastId != changedWallpaperId) {
                changed = true
                prefs.edit().putString(homePreviewKey, changedWallpaperId).apply()
            }
            return changed
        }

        /**
         * Limits value to 0..max: clamp(7, 5) is 5 and clamp(-2, 5) is 0. A negative max always
         * gives 0.
         */
        @JvmStatic
        fun clamp(value: Int, max: Int): Int {
            return Math.max(0, Math.min(value, max))
        }

        /**
         * Rounds half away from zero: 2.5 gives 3, -2.5 gives -3, and -2.4 gives -2.
         */
        @JvmStatic
        fun round(x: Float): Int {
            val d = x.toDouble()
            return if (x < 0.0f) (d - 0.5).toInt() else (d + 0.5).toInt()
        }

        // Builds the config URL from the bundle entries, percent-encoding values with "*" as %2A, "+" as %20 and "%7E" as "~".
        @JvmStatic
        @Throws(IOException::class)
        fun openConfigStream(bundle: Bundle): InputStream? {
            val stringBuffer = StringBuffer("https://config.example/videowp/getcfg.txt")
            val keySet = bundle.keySet()
            val iterator = keySet.iterator()
            val hasNext = iterator.hasNext()
            val kSeparators = "="
            // "?" is added only when the bundle has at least one key.
            if (hasNext) {
                stringBuffer.append("?")
            }
            while (iterator.hasNext()) {
                val key = iterator.next()
                stringBuffer.append(key)
                stringBuffer.append(kSeparators)
                // getString returns null for a missing or non-String value; that key is still
                // written as "key=" with nothing after it.
                val obtain = bundle.getString(key)
                if (obtain != null) {
                    var encode: String? = try {
                        URLEncoder.encode(obtain, "UTF-8")
                    } catch (unused: UnsupportedEncodingException) {
                        null
                    }
                    var stringBuffer2 = StringBuffer(encode!!.length)
                    var i = 0
                    while (true) {
                        if (i >= encode.length) {
                            break
                        }
                        val charAt = encode.get(i)
                        val kPlus = '+'
                        val kStar = '*'
                        val kWave = '~'
                        // URLEncoder uses form encoding, and these swaps change it afterwards: "a
                        // b*~" encodes to "a+b*%7E" and comes out as "a%20b%2A~".
                        if (charAt == kStar) {
                            stringBuffer2.append("%2A")
                        } else if (charAt == kPlus) {
                            stringBuffer2.append("%20")
                        } else if (charAt == '%' && i + 1 < encode.length && encode[i + 1] == '7' && encode[i + 2] == 'E') {
                            stringBuffer2.append(kWave)
                            // Also skips the two characters after '%' so they aren't copied again.
                            i += 2
                        } else {
                            stringBuffer2.append(charAt)
                        }
                        i++
                    }
                    stringBuffer.append(stringBuffer2.toString())
                }
                // "&" goes only between pairs, never after the last one.
                if (iterator.hasNext()) {
                    stringBuffer.append("&")
                }
            }
            // The assembled address is passed through Request.serverUrl before it is opened.
            val url = URL(com.lib.request.Request.serverUrl(stringBuffer.toString()))
            val httpURLConnection = url.openConnection() as HttpURLConnection
            // Connect and read timeouts of 30 s each; the no-cache headers ask any cache on the
            // way not to serve a stored copy.
            httpURLConnection.connectTimeout = 30000
            httpURLConnection.readTimeout = 30000
            httpURLConnection.addRequestProperty("Cache-Control", "no-cache,max-age=0")
            httpURLConnection.addRequestProperty("Pragma", "no-cache")
            httpURLConnection.requestMethod = "GET"
            httpURLConnection.connect()
            return httpURLConnection.inputStream
        }

        /**
         * Returns "" when no type has been stored for this widget id; defValue holds the key, not
         * a default.
         */
        @JvmStatic
        fun getWidgetType(appWidgetId: Int, context: Context): String {
            val prefs = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
            val defValue = "pref_widget_type" + appWidgetId
            val widgetType = prefs.getString(defValue, "")
            return widgetType!!
        }

        @JvmStatic
        fun saveWidgetType(context: Context, appWidgetId: Int, str: String) {
            // commit writes synchronously, so the type is stored before this returns.
            val prefs = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
            val key = "pref_widget_type" + appWidgetId
            prefs.edit().putString(key, str).commit()
        }

        /**
         * Also passes the value to WidgetPrefsSync under "pref_widget_type" with no widget id,
         * then stores it locally under the category key for this id.
         */
        @JvmStatic
        fun saveWidgetCategory(context: Context, appWidgetId: Int, str: String) {
            val prefs = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE)
            WidgetPrefsSync.getInstance(context).putString("widget_cfg_pref_name", "pref_widget_type", str)
            val key = "pref_widget_category_" + appWidgetId
            prefs.edit().putString(key, str).commit()
        }
    }
}
