/*
 * Gathers static helpers for an Android launcher: HSL color conversion, bitmap cropping,
 * reflective compatibility shims for drawables, compound buttons, toasts and image matrices on
 * older API levels, OkHttp and Okio parsing helpers, compression and little-endian I/O for profile
 * data, and config encryption plus signature checks. Several helpers share mutable companion
 * state. Reflection lookups are cached behind "resolved" flags, primeRateClickCount is shared by
 * both rate-dialog methods, and lastPrimeShowTime and lastAdShowTime are read and reset by
 * maybeCreateRateFlag. Ad popup timing starts in applyRemoteConfig, which writes remote values
 * into the "damixgg_pref" file. shouldShowDaPopup and getAdReqInterval read those values back, and
 * recordPopupShowTime stamps each popup so the next interval check has a baseline. The abstract
 * members describe a sampled curve and Glide module hooks that subclasses implement.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.InsetDrawable
import android.os.Build
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.graphics.drawable.WrappedDrawable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.midelor.glide.LibGlideModule
import com.norsalix.kkwidget.clock.ClockSettingActivity
import com.norsalix.launcher.LauncherApplication
import com.norsalix.launcher.cool.R
import com.norsalix.prime.PrimeActivity
import com.weather.widget.WidgetWeatherActivity
import com.bumptech.glide.module.GlideModule as ModuleRegistrar
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Protocol as HttpVersion
import okhttp3.internal.http.StatusLine
import okio.BufferedSource as SourceReader
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.ProtocolException
import java.security.InvalidKeyException
import java.security.KeyFactory
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Signature
import java.security.SignatureException
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.zip.DataFormatException
import java.util.zip.Deflater
import java.util.zip.DeflaterOutputStream
import java.util.zip.Inflater
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONException
import org.json.JSONObject

/**
 * Subclasses supply the curve sampling: value and slope at a point, position or slope written into
 * a caller-supplied array, and the time points. The two Glide hooks default to empty bodies, so a
 * subclass overrides only the ones it needs.
 */
abstract class AppUtils {
    abstract fun interpolate(d: Double): Double
    abstract fun getSlope(d: Double): Double
    abstract fun getPos(d: Double, dArr: DoubleArray)
    abstract fun getPos(d: Double, fArr: FloatArray)
    abstract fun getSlope(d: Double, dArr: DoubleArray)
    abstract fun getTimePoints(): DoubleArray
    /**
     * True for every instance except a LibGlideModule.
     */
    open fun isAppModule() = this !is LibGlideModule

    open fun registerComponents(context: Context, glide: com.bumptech.glide.Glide, registry: com.bumptech.glide.Registry) {}
    open fun applyOptions(context: Context, options: com.bumptech.glide.GlideBuilder?) {}

    companion object {
        /**
         * versionCode read lazily by shouldShowDaPopup. Zero means it has not been read yet, and
         * it stays zero if the package lookup throws.
         */
        @JvmField
        var cachedVersionCode = 0

        @JvmStatic
        fun markPurchased(context: Context) {
            // commit() writes synchronously before the static flag is flipped; its boolean result
            // is ignored. The static flag unlocks prime features for the running process without
            // rereading preferences.
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("is_purchased", true).commit()
            WidgetWeatherActivity.isPrimeUnlocked = true
        }

        @JvmStatic
        fun markSubscribed(flag: Boolean, activity: Activity) {
            // The flag is stored whichever way it goes, but only true touches the static unlock;
            // false leaves WidgetWeatherActivity.isPrimeUnlocked as it was.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_subscribed", flag).commit()
            if (flag) {
                WidgetWeatherActivity.isPrimeUnlocked = true
            }
        }

        @JvmStatic
        fun hslToColor(hue: Float, saturation: Float, lightness: Float): Int {
            val h = normalizeDegrees(hue)
            val s = saturation.coerceIn(0.0f, 100.0f) / 100.0f
            val l = lightness.coerceIn(0.0f, 100.0f) / 100.0f
            // Zero saturation makes all channels equal, so gray is returned directly. For example,
            // l=0.5 gives gray 127 after truncation.
            if (s == 0.0f) {
                val gray = (l * 255.0f).toInt()
                return Color.rgb(gray, gray, gray)
            }
            // q is the highest value any channel can take: l*(1+s) in the darker half and l+s-l*s
            // in the lighter half.
            val q = if (l < 0.5f) {
                (1.0f + s) * l
            } else {
                l + s - s * l
            }
            // p is the lowest channel value, placed symmetrically so that (p+q)/2 equals l.
            val p = 2.0f * l - q
            // The three channels sample the same trapezoid at hue offsets of +120, 0 and -120
            // degrees; hueToChannel wraps the out-of-range offsets.
            val red = hueToChannel(p, q, h + 120.0f)
            val green = hueToChannel(p, q, h)
            val blue = hueToChannel(p, q, h - 120.0f)
            // Each channel is clamped after scaling so that float rounding can never push it
            // outside 0..255.
            return Color.rgb(
                (red * 255.0f).toInt().coerceIn(0, 255),
                (green * 255.0f).toInt().coerceIn(0, 255),
                (blue * 255.0f).toInt().coerceIn(0, 255)
            )
        }

        @JvmStatic
        fun hueToChannel(p: Float, q: Float, hue: Float): Float {
            // Kotlin's % keeps the dividend's sign, so -120 % 360 is -120; adding 360 maps it to
            // 240.
            var h = hue % 360.0f
            if (h < 0.0f) {
                h += 360.0f
            }
            if (h < 60.0f) {
                return (q - p) * h / 60.0f + p
            }
            if (h < 180.0f) {
                return q
            }
            if (h < 240.0f) {
                return (240.0f - h) * (q - p) / 60.0f + p
            }
            return p
        }

        @JvmStatic
        fun isNotificationListenerEnabled(context: Context): Boolean {
            val listeners = Settings.Secure.getString(context.contentResolver, "enabled_notification_listeners")
            // Covers both a missing setting (null) and an empty list; either means no listener is
            // enabled.
            if (TextUtils.isEmpty(listeners)) {
                return false
            }
            return try {
                val components = listeners.split(":")
                for (component in components) {
                    val parts = component.split("/")
                    if (context.packageName == parts[0]) {
                        return true
                    }
                }
                false
            } catch (e: Exception) {
                listeners.contains(context.packageName)
            }
        }

        /**
         * Delegates to OkHttp's Cache.key, which returns the hex MD5 of the URL string; OkHttp's
         * disk cache uses this value as the entry name.
         */
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class)
        fun cacheKey(url: HttpUrl): String = okhttp3.Cache.key(url)

        // On API 24/25 the toast's internal handler is wrapped so it cannot crash the app.
        @JvmStatic
        fun makeSafeToast(context: Context, duration: Int, text: String?): Toast {
            // The toast is created before any version check, so callers on every API level get
            // one.
            val toast = Toast.makeText(context, text, duration)
            val sdk = Build.VERSION.SDK_INT
            // Only these two API levels go through the reflective swap; every other level returns
            // the plain toast.
            if (sdk == 24 || sdk == 25) {
                try {
                    // Reads the private mTN object from the toast, then its private mHandler
                    // field. Both lookups depend on field names inside the platform's Toast class.
                    val tnField = Toast::class.java.getDeclaredField("mTN")
                    tnField.isAccessible = true
                    val tn = tnField.get(toast)
                    val handlerField = tn.javaClass.getDeclaredField("mHandler")
                    handlerField.isAccessible = true
                    val handler = handlerField.get(tn) as Handler?
                    val safeHandler = SafeToastHandler(0)
                    // The original handler is stored as the wrapper's delegate before the wrapper
                    // replaces it in mTN.
                    safeHandler.delegate = handler
                    handlerField.set(tn, safeHandler)
                    return toast
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                    return toast
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                    return toast
                }
            }
            return toast
        }

        @JvmStatic
        fun writeOptionalParcelable(parcel: Parcel, parcelable: Parcelable?) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, 0)
                return
            }
            parcel.writeInt(0)
        }

        // Crops the bitmap to a square around its non-transparent content and scales it back.
        @JvmStatic
        fun cropToSquare(bitmap: Bitmap): Bitmap {
            // Four scans find how far non-zero pixels sit from each edge. A pixel counts as
            // content whenever its ARGB value is not 0, so fully transparent black is the only
            // value treated as empty.
            val height = bitmap.height
            val width = bitmap.width
            var left = 0
            var x = 0
            // The scan stops as soon as left becomes non-zero. Content found in column 0 leaves
            // left at 0, so the scan keeps going.
            while (x < width && left == 0) {
                for (y in 0 until height) {
                    if (bitmap.getPixel(x, y) != 0) {
                        left = x
                        break
                    }
                }
                x++
            }
            // left is still 0 both when content touches column 0 and when the bitmap has no
            // non-zero pixel at all; in either case the bitmap is returned untouched.
            if (left == 0) {
                return bitmap
            }
            // right counts empty columns from the right edge. Example: width 100 with the last
            // content in column 89 gives right = 99 - 89 = 10.
            val lastColumn = width - 1
            var right = 0
            x = lastColumn
            while (x >= 0 && right == 0) {
                for (y in 0 until height) {
                    if (bitmap.getPixel(x, y) != 0) {
                        right = lastColumn - x
                        break
                    }
                }
                x--
            }
            // top is the index of the first row that holds any content.
            var top = 0
            var row = 0
            while (row < height && top == 0) {
                for (column in 0 until width) {
                    if (bitmap.getPixel(column, row) != 0) {
                        top = row
                        break
                    }
                }
                row++
            }
            val lastRow = height - 1
            // bottom counts empty rows from the lower edge, in the same way as right.
            var bottom = 0
            row = lastRow
            while (row >= 0 && bottom == 0) {
                for (column in 0 until width) {
                    if (bitmap.getPixel(column, row) != 0) {
                        bottom = lastRow - row
                        break
                    }
                }
                row--
            }
            // The square starts from the content width. Example: width 100 with left 10 and right
            // 10 gives size 80 and halfWidth 40.
            var origin = left
            var size = width - (right + left)
            val halfWidth = (size / 2).toFloat()
            val contentHeight = height - (bottom + top)
            // If half the content width is not greater than half the content height, the height
            // and top are used instead. contentHeight / 2 is integer division. Example:
            // contentHeight 90 gives 45, which is at least 40, so origin = top and size = 90.
            if (!(halfWidth > contentHeight / 2)) {
                origin = top
                size = contentHeight
            }
            // origin is used as both the x and y offset. Bitmap.createBitmap throws
            // IllegalArgumentException when origin + size exceeds either source dimension.
            val bitmapSource = Bitmap.createBitmap(bitmap, origin, origin, size, size)
            val width2 = bitmapSource.width
            val height2 = bitmapSource.height
            val matrix = Matrix()
            // The horizontal scale is the original height over the crop width, and the vertical
            // scale is the original width over the crop height. For a 100x100 source cropped to
            // 80x80, both are 1.25, which restores a 100x100 result.
            matrix.postScale(height.toFloat() / width2.toFloat(), width.toFloat() / height2.toFloat())
            // Passing true for filter smooths the scaled pixels with bilinear filtering.
            return Bitmap.createBitmap(bitmapSource, 0, 0, width2, height2, matrix, true)
        }

        /**
         * Each array's positions are the indices used to read a TypedArray obtained with that
         * array. For example, index 0 of groupAttrs reads android:name and index 5 reads
         * android:rotation, so reordering an array shifts every read that uses it.
         */
        @JvmField
        val groupAttrs = intArrayOf(android.R.attr.name, android.R.attr.pivotX, android.R.attr.pivotY, android.R.attr.scaleX, android.R.attr.scaleY, android.R.attr.rotation, android.R.attr.translateX, android.R.attr.translateY)
        @JvmField
        val vectorAttrs = intArrayOf(android.R.attr.name, android.R.attr.tint, android.R.attr.height, android.R.attr.width, android.R.attr.alpha, android.R.attr.autoMirrored, android.R.attr.tintMode, android.R.attr.viewportWidth, android.R.attr.viewportHeight)
        @JvmField
        val pathAttrs = intArrayOf(android.R.attr.name, android.R.attr.fillColor, android.R.attr.pathData, android.R.attr.strokeColor, android.R.attr.strokeWidth, android.R.attr.trimPathStart, android.R.attr.trimPathEnd, android.R.attr.trimPathOffset, android.R.attr.strokeLineCap, android.R.attr.strokeLineJoin, android.R.attr.strokeMiterLimit, android.R.attr.strokeAlpha, android.R.attr.fillAlpha, android.R.attr.fillType)
        @JvmField
        val clipPathAttrs = intArrayOf(android.R.attr.name, android.R.attr.pathData, android.R.attr.fillType)
        @JvmField
        val drawableAttrs = intArrayOf(android.R.attr.drawable)
        @JvmField
        val animatedVectorAttrs = intArrayOf(android.R.attr.name, android.R.attr.animation)
        @JvmField
        val animatorAttrs = intArrayOf(android.R.attr.interpolator, android.R.attr.duration, android.R.attr.startOffset, android.R.attr.repeatCount, android.R.attr.repeatMode, android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType)
        @JvmField
        val orderingAttrs = intArrayOf(android.R.attr.ordering)
        @JvmField
        val propertyValuesAttrs = intArrayOf(android.R.attr.valueFrom, android.R.attr.valueTo, android.R.attr.valueType, android.R.attr.propertyName)
        @JvmField
        val keyframeAttrs = intArrayOf(android.R.attr.value, android.R.attr.interpolator, android.R.attr.valueType, android.R.attr.fraction)
        @JvmField
        val pathMotionAttrs = intArrayOf(android.R.attr.propertyName, android.R.attr.pathData, android.R.attr.propertyXName, android.R.attr.propertyYName)

        @JvmStatic
        fun normalizeDegrees(rotation: Float): Float {
            var angle = rotation
            angle %= 360.0f
            return if (angle < 0) angle + 360.0f else angle
        }

        @JvmStatic
        fun getResourceIdFromAttr(attr: Int, context: Context): Int {
            val typedArray = context.obtainStyledAttributes(android.R.style.Animation_Activity, intArrayOf(attr))
            val resourceId = typedArray.getResourceId(0, -1)
            typedArray.recycle()
            return resourceId
        }

        /**
         * Set to true after the first lookup attempt whether or not it found the field, so the
         * reflective lookup runs at most once per process.
         */
        @JvmField
        var buttonDrawableFieldResolved = false
        @JvmField
        var buttonDrawableField: Field? = null

        @JvmStatic
        fun getCompoundButtonDrawable(button: CompoundButton): Drawable? {
            if (Build.VERSION.SDK_INT >= 23) {
                return button.buttonDrawable
            }
            if (!buttonDrawableFieldResolved) {
                try {
                    buttonDrawableField = CompoundButton::class.java.getDeclaredField("mButtonDrawable")
                    buttonDrawableField!!.isAccessible = true
                } catch (e: NoSuchFieldException) {}
                buttonDrawableFieldResolved = true
            }
            val field = buttonDrawableField
            if (field != null) {
                try {
                    return field.get(button) as Drawable?
                } catch (e: IllegalAccessException) {
                    // After an access failure the handle is dropped, but the resolved flag stays
                    // true, so every later call returns null without retrying.
                    buttonDrawableField = null
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun wrapForLayoutDirection(drawable: Drawable?): Drawable? {
            var wrapped = drawable
            if (Build.VERSION.SDK_INT < 23 && wrapped != null && wrapped !is WrappedDrawable) {
                wrapped = DrawableCompat.wrap(wrapped)
            }
            return wrapped
        }

        @JvmField
        var getLayoutDirectionResolved = false
        @JvmField
        var getLayoutDirectionMethod: Method? = null

        @JvmStatic
        fun getLayoutDirectionCompat(drawable: Drawable): Int {
            if (Build.VERSION.SDK_INT >= 23) {
                return drawable.layoutDirection
            }
            if (!getLayoutDirectionResolved) {
                try {
                    getLayoutDirectionMethod = Drawable::class.java.getDeclaredMethod("getLayoutDirection")
                    getLayoutDirectionMethod!!.isAccessible = true
                } catch (e: NoSuchMethodException) {}
                getLayoutDirectionResolved = true
            }
            val method = getLayoutDirectionMethod
            if (method != null) {
                try {
                    return method.invoke(drawable) as Int
                } catch (e: Exception) {
                    // A failed invocation drops the handle, so later calls return 0 without trying
                    // again.
                    getLayoutDirectionMethod = null
                    return 0
                }
            }
            return 0
        }

        @JvmField
        var setLayoutDirectionResolved = false
        @JvmField
        var setLayoutDirectionMethod: Method? = null

        @JvmStatic
        fun setLayoutDirectionCompat(drawable: Drawable, layoutDirection: Int): Boolean {
            if (Build.VERSION.SDK_INT >= 23) {
                return drawable.setLayoutDirection(layoutDirection)
            }
            if (!setLayoutDirectionResolved) {
                try {
                    setLayoutDirectionMethod = Drawable::class.java.getDeclaredMethod("setLayoutDirection", Int::class.javaPrimitiveType)
                    setLayoutDirectionMethod!!.isAccessible = true
                } catch (e: NoSuchMethodException) {}
                setLayoutDirectionResolved = true
            }
            val method = setLayoutDirectionMethod ?: return false
            try {
                method.invoke(drawable, layoutDirection)
                return true
            } catch (e: Exception) {
                // Any invocation failure disables the reflective path for the rest of the process.
                setLayoutDirectionMethod = null
                return false
            }
        }

        @JvmStatic
        fun unwrapDrawable(drawable: Drawable?): Drawable? {
            if (drawable is WrappedDrawable) {
                return drawable.wrappedDrawable
            }
            return drawable
        }

        @JvmStatic
        fun recordPopupShowTime(wrapper: ContextWrapper) {
            val helper = PrefsHelper.getInstance(wrapper)
            helper.putLong("damixgg_pref", "pref_ad_popup_show_time", System.currentTimeMillis())
        }

        @JvmStatic
        fun clearColorFilterRecursive(drawable: Drawable) {
            if (Build.VERSION.SDK_INT >= 23) {
                drawable.clearColorFilter()
                return
            }
            drawable.clearColorFilter()
            if (drawable is InsetDrawable) {
                // The inset drawable must hold a child; a null inner drawable throws
                // NullPointerException at !!.
                clearColorFilterRecursive(drawable.drawable!!)
            } else if (drawable is WrappedDrawable) {
                clearColorFilterRecursive(drawable.wrappedDrawable!!)
            } else {
                if (drawable is DrawableContainer) {
                    // Only children the container state already holds are visited; null slots from
                    // getChild are skipped.
                    val state = drawable.constantState as DrawableContainer.DrawableContainerState?
                    if (state != null) {
                        val count = state.childCount
                        for (i in 0 until count) {
                            val child = state.getChild(i)
                            if (child != null) {
                                clearColorFilterRecursive(child)
                            }
                        }
                    }
                }
            }
        }

        @JvmStatic
        fun getAdReqInterval(context: Context): Int {
            return context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getInt("each_ad_req_interval_d30s", 30)
        }

        @JvmStatic
        fun isIntervalElapsed(context: Context, key: String): Boolean {
            if (ListUtils.isPrime(context)) {
                return false
            }
            val prefs = PreferenceManager.getDefaultSharedPreferences(context)
            val lastTime = prefs.getLong(key, -1)
            val now = System.currentTimeMillis()
            if (now - lastTime <= 43200000L) { // 12 hours in milliseconds
                return false
            }
            // The timestamp is written only when true is returned, so false results never push the
            // window forward.
            prefs.edit().putLong(key, now).commit()
            return true
        }

        @JvmStatic
        fun shouldShowDaPopup(wrapper: ContextWrapper): Boolean {
            // Both handles open the same file. MODE_MULTI_PROCESS makes the platform reload it
            // from disk, which picks up writes made by other processes.
            val sp = wrapper.getSharedPreferences("damixgg_pref", Context.MODE_MULTI_PROCESS)
            val prefs = wrapper.getSharedPreferences("damixgg_pref", Context.MODE_MULTI_PROCESS)

            // The grace period is in minutes and defaults to 1.0 when the remote config has not
            // stored it.
            val daShowForNewUserMin = if (prefs.contains("da_show_for_new_user_min_d1")) {
                prefs.getFloat("da_show_for_new_user_min_d1", 1.0f)
            } else {
                1.0f
            }

            val defaultPrefs = PreferenceManager.getDefaultSharedPreferences(wrapper)
            // -1 means nothing has been recorded yet. The first call stores the version code and
            // the current time once, and later calls skip this block.
            if (defaultPrefs.getInt("key_default_primary_version", -1) == -1) {
                var version = cachedVersionCode
                // The package manager is asked only while the cached code is not positive. If the
                // lookup throws, 0 is cached and stored.
                if (version <= 0) {
                    try {
                        val info = wrapper.packageManager.getPackageInfo(wrapper.packageName, PackageManager.GET_ACTIVITIES)
                        if (info != null) {
                            cachedVersionCode = info.versionCode
                        }
                    } catch (t: Throwable) {}
                    version = cachedVersionCode
                }

                // key_current_version_install_time therefore holds the time of the first call to
                // this method, not the time the package was installed.
                defaultPrefs.edit().putInt("key_default_primary_version", version).putLong("key_current_version_install_time", System.currentTimeMillis()).commit()
            }

            val defaultPrefsUpdated = PreferenceManager.getDefaultSharedPreferences(wrapper)
            val installTime = defaultPrefsUpdated.getLong("key_current_version_install_time", -1L)
            val timeSinceInstall = System.currentTimeMillis() - installTime

            // Example: a grace period of 1.0 gives 60000 ms, so no popup is considered during the
            // first minute after the stamp.
            if (timeSinceInstall > daShowForNewUserMin * 60.0f * 1000.0f) {
                val now = System.currentTimeMillis()
                val cal = Calendar.getInstance()
                val hour = cal.get(Calendar.HOUR_OF_DAY)

                // The frame is "start-end" in hours. If the stored value does not split into two
                // integers, the catch keeps the defaults of 9 and 18.
                val timeFrame = sp.getString("ad_day_time_frame", "9-18")!!.split("-").toTypedArray()
                var start = 9
                var end = 18
                try {
                    start = timeFrame[0].toInt()
                    end = timeFrame[1].toInt()
                } catch (e: Exception) {}

                // The hour is shifted by one before the range check. At 8:30, hour 8 becomes 9,
                // which lies in 9..18, so it counts as daytime. At 18:05, hour 18 becomes 19, so
                // it counts as night.
                val isDayTime = hour + 1 in start..end
                var intervalMin = 1.0f
                try {
                    if (isDayTime) {
                        intervalMin = sp.getFloat("ad_all_popup_interval_min", 1.0f)
                    } else {
                        intervalMin = 0.2f
                        intervalMin = sp.getFloat("ad_all_popup_nigh_interval_min", 0.2f)
                    }
                } catch (e: Exception) {}

                // With no recorded show the value is -1, so the elapsed time is enormous and the
                // popup is allowed.
                val lastShowTime = sp.getLong("pref_ad_popup_show_time", -1L)
                // Example: an interval of 1.0 minute with the last show 45 s ago compares 45000 <
                // 60000, so the result is false.
                return !(now - lastShowTime < intervalMin * 60.0f * 1000.0f)
            }
            return false
        }

        @JvmStatic
        fun decodeInternalBitmap(context: Context, key: String): Bitmap? {
            return try {
                BitmapFactory.decodeStream(context.openFileInput(key))
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
                null
            }
        }

        @JvmStatic
        fun parseStatusLine(str: String): StatusLine {
            val httpVersion: HttpVersion
            val i: Int
            if (str.startsWith("HTTP/1.")) {
                if (str.length < 9 || str[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $str")
                }
                // Index 7 holds the minor version digit; subtracting 48 (the code of '0') turns it
                // into its number.
                val charAt = str[7].toInt() - 48
                if (charAt == 0) {
                    httpVersion = HttpVersion.HTTP_1_0
                } else if (charAt == 1) {
                    httpVersion = HttpVersion.HTTP_1_1
                } else {
                    throw ProtocolException("Unexpected status line: $str")
                }
                i = 9
            } else if (str.startsWith("ICY ")) {
                // In "ICY 200 OK" the code starts right after the four-character prefix.
                i = 4
                httpVersion = HttpVersion.HTTP_1_0
            } else {
                throw ProtocolException("Unexpected status line: $str")
            }
            val codeEnd = i + 3
            // There must be at least three characters for the code; the check that they are digits
            // follows.
            if (str.length < codeEnd) {
                throw ProtocolException("Unexpected status line: $str")
            }
            val code = try {
                str.substring(i, codeEnd).toInt()
            } catch (e: NumberFormatException) {
                throw ProtocolException("Unexpected status line: $str")
            }
            var message = ""
            // Any text after the code must start with a space. "HTTP/1.1 200" is valid and yields
            // an empty message.
            if (str.length > codeEnd) {
                if (str[codeEnd] != ' ') {
                    throw ProtocolException("Unexpected status line: $str")
                }
                message = str.substring(i + 4)
            }
            return StatusLine(httpVersion, code, message)
        }

        @JvmStatic
        fun throwModuleInstantiationError(cls: Class<*>, e: ReflectiveOperationException) {
            throw RuntimeException("Unable to instantiate GlideModule implementation for $cls", e)
        }

        @JvmStatic
        fun newModuleInstance(str: String): ModuleRegistrar? {
            val cls: Class<*> = try {
                Class.forName(str)
            } catch (e: ClassNotFoundException) {
                throw IllegalArgumentException("Unable to find GlideModule implementation", e)
            }
            val instance: Any = try {
                cls.getDeclaredConstructor().newInstance()
            } catch (e2: InstantiationException) {
                throwModuleInstantiationError(cls, e2)
                // Never reached, because the helper always throws. The throw gives the catch
                // branch type Nothing, so instance can be assigned from the try.
                throw NullPointerException()
            } catch (e3: IllegalAccessException) {
                throwModuleInstantiationError(cls, e3)
                throw NullPointerException()
            } catch (e4: NoSuchMethodException) {
                throwModuleInstantiationError(cls, e4)
                throw NullPointerException()
            } catch (e5: InvocationTargetException) {
                throwModuleInstantiationError(cls, e5)
                throw NullPointerException()
            }
            // A class that loads but is not a Glide module is rejected with the instance named in
            // the message.
            if (instance is ModuleRegistrar) {
                return instance
            }
            throw RuntimeException("Expected instanceof GlideModule, but found: $instance")
        }

        @JvmStatic
        fun parseVaryHeaders(headers: Headers): Set<String> {
            val size = headers.size()
            // The set stays null until the first Vary header appears, so responses without one
            // allocate nothing.
            var varyFields: MutableSet<String>? = null
            for (i in 0 until size) {
                if ("Vary".equals(headers.name(i), ignoreCase = true)) {
                    val value = headers.value(i)
                    if (varyFields == null) {
                        varyFields = TreeSet(String.CASE_INSENSITIVE_ORDER)
                    }
                    for (field in value.split(',')) {
                        varyFields.add(field.trim())
                    }
                }
            }
            return varyFields ?: emptySet()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readInt(source: SourceReader): Int {
            try {
                val buffer = source.buffer
                // require(1) throws EOFException when the source is already exhausted.
                source.require(1L)
                var index = 0L
                // Peeks at buffered bytes without consuming them, requesting one more byte each
                // step. It stops at the first byte that is neither a digit nor a leading '-', or
                // at the end of the source.
                while (true) {
                    val next = index + 1L
                    if (!source.request(next)) {
                        break
                    }
                    val b = buffer.getByte(index)
                    if (b >= 48 && b <= 57 || index == 0L && b.toInt() == 45) {
                        index = next
                        continue
                    }
                    // If the very first byte is neither a digit nor '-', a NumberFormatException
                    // reports that byte in hex.
                    if (index == 0L) {
                        throw NumberFormatException("Expected a digit or '-' but was 0x" + b.toString(16))
                    }
                    break
                }
                // readDecimalLong consumes the digits, and the rest of the line must then be
                // empty.
                val value = buffer.readDecimalLong()
                val rest = source.readUtf8LineStrict(Long.MAX_VALUE)
                // Rejects negatives, values above Int.MAX_VALUE and trailing text. "42\n" gives
                // 42, while "42 x\n" throws IOException quoting "42 x".
                if (value < 0L || value > 2147483647L || rest.length > 0) {
                    throw IOException("expected an int but was \"" + value + rest + "\"")
                }
                return value.toInt()
            } catch (e: NumberFormatException) {
                // The NumberFormatException's message is handed to Failures.raise, and 0 is
                // returned after it.
                Failures.raise(e.message)
                return 0
            }
        }

        @JvmStatic
        fun writeProfileTimestamp(info: PackageInfo, filesDir: File) {
            val file = File(filesDir, "profileinstaller_profileWrittenFor_lastUpdateTime.dat")
            try {
                DataOutputStream(FileOutputStream(file)).use { dataOutputStream ->
                    dataOutputStream.writeLong(info.lastUpdateTime)
                }
            } catch (e: IOException) {
            }
        }


        @JvmStatic
        fun maybeShowPrimeRateDialog(activity: Activity): Boolean {
            if (ListUtils.isPrime(activity) || !PrefsHelper.getInstance(activity).getBoolean("com.norsalix.launcher.prefs", "show_prime_rate_flag", true)) {
                return false
            }
            try {
                // The marker created by maybeCreateRateFlag turns the flag off for good; any error
                // while checking it is ignored and counting continues.
                if (File(getRatePrimeDir()).exists()) {
                    PrefsHelper.getInstance(activity).putBoolean("com.norsalix.launcher.prefs", "show_prime_rate_flag", false)
                    return false
                }
            } catch (e: Exception) {
            }
            // A count of 0 means it has not been loaded yet. The SharedPreferences handle is taken
            // from PrefsHelper's cache, or opened and placed in that cache.
            if (primeRateClickCount == 0) {
                val helper = PrefsHelper.getInstance(activity)
                val cache = helper.prefsCache as HashMap<Any?, Any?>
                var preferences = cache["com.norsalix.launcher.prefs"] as SharedPreferences?
                if (preferences == null) {
                    preferences = (helper.context as Context).getSharedPreferences("com.norsalix.launcher.prefs", Context.MODE_PRIVATE)
                    cache["com.norsalix.launcher.prefs"] = preferences
                }
                // The default here is 0, so the first call on a fresh install shows the dialog: 0
                // % 5 == 0. The count then becomes 1, calls four through seven of the cycle stay
                // silent, and the dialog returns at count 5.
                primeRateClickCount = preferences!!.getInt("show_prime_rate_click", 0)
            }
            val clicks = primeRateClickCount
            if (clicks % 5 == 0) {
                primeRateClickCount = clicks + 1
                val rateDialog = RateDialog(activity, R.layout.prime_rate_dialog)
                rateDialog.show()
                val str = activity.resources.getString(R.string.free_some_prime_features_title)
                rateDialog.rateTitle?.setText(str)
                val str2 = activity.resources.getString(R.string.free_some_prime_features_msg)
                rateDialog.rateMessage?.setText(str2)
                rateDialog.laterListener = RateDialogListener(activity, 0)
                rateDialog.rateListener = CleanClickListener(9)
                // The incremented count is saved before returning true, so a restart continues the
                // cycle.
                PrefsHelper.getInstance(activity).putInt(primeRateClickCount, "com.norsalix.launcher.prefs", "show_prime_rate_click")
                return true
            }
            // Non-showing calls also advance and persist the count.
            primeRateClickCount = clicks + 1
            PrefsHelper.getInstance(activity).putInt(primeRateClickCount, "com.norsalix.launcher.prefs", "show_prime_rate_click")
            return false
        }

        @JvmField
        val lock = Any()

        @JvmStatic
        fun showPrimeFailDialog(activity: Activity, billingManager: BillingManager, index: Int) {
            MaterialAlertDialogBuilder(activity, ThemeUtils.getDialogTheme(activity)).setTitle(R.string.prime_fail).setMessage(R.string.prime_fail_msg).setNegativeButton(R.string.cancel, DialogCancelListener(2)).setPositiveButton(R.string.lockpattern_retry_button_text, AppPickCallback(index, 1, billingManager)).show()
        }

        @JvmStatic
        fun getRatePrimeDir(): String {
            return LauncherApplication.getExternalFilesPath() + "/.rate_prime/"
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun applyRemoteConfig(context: Context, config: String?) {
            if (TextUtils.isEmpty(config)) {
                return
            }
            // The replacement runs on the whole text before parsing, so "~" and "/" inside values
            // are also turned into "_".
            val normalized = config!!.replace("~", "_").replace("/", "_")
            val json = JSONObject(normalized)
            val adPrefs = context.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE)
            val editor = adPrefs.edit()
            // Keys checked with has() overwrite the stored value only when present. Values such as
            // randomFactor are read with defaults and are always written.
            val randomFactor = json.optInt("ad_ourapp_showout_ramdon_factor", 20)
            if (json.has("ad_all_popup_interval_min")) {
                editor.putFloat("ad_all_popup_interval_min", json.optDouble("ad_all_popup_interval_min").toFloat())
            }
            if (json.has("pkg_name")) {
                editor.putString("pkg_name", json.optString("pkg_name"))
            }
            if (json.has("ad_req_max")) {
                editor.putInt("ad_req_max", json.optInt("ad_req_max", 200))
            }
            if (json.has("ad_show_max")) {
                editor.putInt("ad_show_max", json.optInt("ad_show_max", 80))
            }
            if (json.has("ad_click_max")) {
                editor.putInt("ad_click_max", json.optInt("ad_click_max", 20))
            }
            if (json.has("request_ad_at_startup_f")) {
                editor.putBoolean("request_ad_at_startup_f", json.optInt("request_ad_at_startup_f", 1) == 1)
            }
            if (json.has("da_show_for_new_user_min_d1")) {
                editor.putFloat("da_show_for_new_user_min_d1", json.optDouble("da_show_for_new_user_min_d1").toFloat())
            }
            if (json.has("ad_day_time_frame")) {
                editor.putString("ad_day_time_frame", json.optString("ad_day_time_frame"))
            }
            // This group is always written, so a missing key resets the stored value to its
            // default. For example, an absent openapp_ad_req_sec_d5 stores 5.
            val thirdAppMin = json.optDouble("openapp_ad_use_third_app_min_d5", 5.0).toFloat()
            val openAppReqSec = json.optInt("openapp_ad_req_sec_d5", 5)
            val biddingAppKey = json.optString("bidding_app_key", "")
            if (json.has("ad_all_popup_nigh_interval_min")) {
                editor.putFloat("ad_all_popup_nigh_interval_min", json.optDouble("ad_all_popup_nigh_interval_min").toFloat())
            }
            if (json.has("drawer_native_ad_big_small_d11")) {
                editor.putString("drawer_native_ad_big_small_d11", json.optString("drawer_native_ad_big_small_d11", "1:1"))
            }
            val recentsShow = json.optInt("ad_our_recents_show", 1)
            val reqInterval = json.optInt("each_ad_req_interval_d30s", 30)
            val transPkg = json.optString("trans_s_pkgn", "")
            val transLink = json.optString("trans_t_link", "")
            val transMsg = json.optString("trans_msg", "")
            val daMix = json.optString("da_mix", "")
            // da_mix is removed from preferences; its content is kept only in the file written
            // below.
            editor.remove("da_mix").putFloat("openapp_ad_use_third_app_min_d5", thirdAppMin).putInt("openapp_ad_req_sec_d5", openAppReqSec)
                .putInt("ad_ourapp_showout_ramdon_factor", randomFactor).putInt("ad_our_recents_show", recentsShow)
                .putInt("each_ad_req_interval_d30s", reqInterval).putString("bidding_app_key", biddingAppKey)
                .putString("trans_s_pkgn", transPkg).putString("trans_t_link", transLink).putString("trans_msg", transMsg).commit()
            // A non-empty payload goes to da_cache/da_mix.json under external cache. It is skipped
            // when no external cache directory is available.
            if (!TextUtils.isEmpty(daMix)) {
                val externalCacheDir = context.externalCacheDir
                if (externalCacheDir != null) {
                    File(externalCacheDir, "da_cache").mkdirs()
                    File(File(externalCacheDir, "da_cache"), "da_mix.json").writeText(daMix)
                }
            }
            val confVersion = json.optInt("conf_version")
            val pushSource = json.optString("push_source_pkgname", "")
            context.getSharedPreferences("push_launcher_pref", Context.MODE_PRIVATE).getString("push_source_pkgname", "")
            val pushLink = json.optString("push_target_link", "")
            val pushTitle = json.optString("push_title", "")
            val pushMsg = json.optString("push_msg", "")
            val pushButton = json.optString("push_button", "")
            val pushFrequency = json.optString("push_everyday_onetime", "onetime")
            // push_can_close_y_n becomes true only for exactly "y"; a missing key defaults to "y".
            val canClose = TextUtils.equals("y", json.optString("push_can_close_y_n", "y"))
            val pushVersionName = json.optString("push_version_name", "")
            val pushEditor = context.getSharedPreferences("push_launcher_pref", Context.MODE_PRIVATE).edit()
            // A conf_version different from the stored one resets push_last_show_time to -1 and
            // is stored, so the next fetch of the same version keeps it.
            if (adPrefs.getInt("conf_version", 0) != confVersion) {
                PrefsHelper.getInstance(context).putLong("push_launcher_pref", "push_last_show_time", -1L)
                adPrefs.edit().putInt("conf_version", confVersion).commit()
            }
            // Push fields are always overwritten, so missing keys store empty strings, apart from
            // push_everyday_onetime, which stores "onetime".
            pushEditor.putString("push_source_pkgname", pushSource).putString("push_target_link", pushLink)
                .putString("push_version_name", pushVersionName).putString("push_title", pushTitle).putString("push_msg", pushMsg)
                .putString("push_button", pushButton).putBoolean("push_can_close_y_n", canClose)
                .putString("push_everyday_onetime", pushFrequency).commit()
        }

        /**
         * In-memory copy of show_prime_rate_click, shared by both rate-dialog methods. 0 means it
         * has not been loaded.
         */
        @JvmField
        var primeRateClickCount = 0
        /**
         * -1 means no pending show. maybeCreateRateFlag checks it and then resets it.
         */
        @JvmField
        var lastPrimeShowTime: Long = -1
        @JvmField
        var lastAdShowTime: Long = -1

        @JvmStatic
        fun maybeCreateRateFlag(activity: AppCompatActivity) {
            if ((lastPrimeShowTime != -1L && System.currentTimeMillis() - lastPrimeShowTime > 10000) || (lastAdShowTime != -1L && System.currentTimeMillis() - lastAdShowTime > 10000)) {
                PrefsHelper.getInstance(activity).putBoolean("com.norsalix.launcher.prefs", "show_prime_rate_flag", false)
                val file = File(getRatePrimeDir())
                if (!file.exists()) {
                    try {
                        // createNewFile throws IOException when the parent directory is missing;
                        // the exception is only logged.
                        file.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            lastPrimeShowTime = -1
            lastAdShowTime = -1
        }

        @JvmStatic
        fun setOneTimePaidPrice(context: Context, price: String) {
            StringUtils.putPreference(context, "one_time_paid_price", price)
        }

        @JvmStatic
        fun maybeShowCloseAdRate(activity: Activity?) {
            if (ListUtils.isPrime(activity) || activity == null || !PrefsHelper.getInstance(activity).getBoolean("com.norsalix.launcher.prefs", "show_prime_rate_flag", true)) {
                return
            }
            try {
                if (File(getRatePrimeDir()).exists()) {
                    PrefsHelper.getInstance(activity).putBoolean("com.norsalix.launcher.prefs", "show_prime_rate_flag", false)
                    return
                }
            } catch (e: Exception) {
            }
            if (primeRateClickCount == 0) {
                val helper = PrefsHelper.getInstance(activity)
                val cache = helper.prefsCache as HashMap<Any?, Any?>
                var preferences = cache["com.norsalix.launcher.prefs"] as SharedPreferences?
                if (preferences == null) {
                    preferences = (helper.context as Context).getSharedPreferences("com.norsalix.launcher.prefs", Context.MODE_PRIVATE)
                    cache["com.norsalix.launcher.prefs"] = preferences
                }
                // The default here is 1, so on a fresh count the first dialog appears when the
                // count reaches 5, on the fifth call, not the first.
                primeRateClickCount = preferences!!.getInt("show_prime_rate_click", 1)
            }
            val clicks = primeRateClickCount
            if (clicks % 5 == 0) {
                primeRateClickCount = clicks + 1
                val rateDialog = RateDialog(activity, R.layout.close_ad_rate_dialog)
                rateDialog.show()
                rateDialog.laterListener = RateDialogListener(activity, 1)
                rateDialog.rateListener = CleanClickListener(10)
                PrefsHelper.getInstance(activity).putInt(primeRateClickCount, "com.norsalix.launcher.prefs", "show_prime_rate_click")
                return
            }
            primeRateClickCount = clicks + 1
            PrefsHelper.getInstance(activity).putInt(primeRateClickCount, "com.norsalix.launcher.prefs", "show_prime_rate_click")
        }

        @JvmStatic
        fun matches(p0: ByteArray, p1: Int, p2: ByteArray, p3: Int, p4: Int): Boolean {
            var i = 0
            while (i < p4) {
                if (p0[i + p1] != p2[i + p3]) {
                    return false
                }
                i++
            }
            return true
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException(
                    StringBuilder("size=").append(size).append(" offset=").append(offset).append(" byteCount=").append(byteCount).toString()
                )
            }
        }

        @JvmStatic
        fun maybeShowPrimeIfAllowed(activity: Activity?): Boolean {
            if (ListUtils.isPrime(activity) || activity == null) {
                return false
            }
            PrimeActivity.launch(activity)
            return true
        }

        @JvmStatic
        fun startClockSetting(context: Context, startType: Int, isDropWidget: Boolean, itemId: Int) {
            val intent = Intent(context, ClockSettingActivity::class.java)
            intent.putExtra("extra_start_type", startType)
            intent.putExtra("extra_is_drop_widget", isDropWidget)
            intent.putExtra("extra_item_id", itemId)
            context.startActivity(intent)
        }

        @JvmStatic
        fun setImageMatrixCompat(imageView: ImageView, matrix: Matrix?) {
            if (Build.VERSION.SDK_INT >= 29) {
                imageView.animateTransform(matrix)
            } else if (matrix == null) {
                if (imageView.drawable != null) {
                    // paddingLeft holds the width inside the padding. Example: width 200 with 10
                    // px padding on each side gives 180.
                    val paddingLeft = imageView.width - imageView.paddingLeft - imageView.paddingRight
                    val paddingTop = imageView.height - imageView.paddingTop - imageView.paddingBottom
                    val drawable = imageView.drawable
                    drawable.setBounds(0, 0, paddingLeft, paddingTop)
                    imageView.invalidate()
                }
            } else if (useImageMatrixApi) {
                try {
                    imageView.animateTransform(matrix)
                } catch (e: NoSuchMethodError) {
                    // Once the call is found missing, non-null matrices are ignored on later
                    // calls.
                    useImageMatrixApi = false
                }
            }
        }

        /**
         * Starts true and flips to false at most once; nothing here sets it back.
         */
        @JvmField
        var useImageMatrixApi = true
        @JvmField
        var emptyText: String = ""

        @JvmField
        var cachedText: String? = null

        // Layout: 24 inverted bytes of a reversed Base64 key seed, followed by the inverted Base64 cipher text.
        @JvmStatic
        fun decryptConfig(s: ByteArray): String? {
            // Each of the first 24 bytes is bitwise-inverted. This recovers the 24-character
            // reversed Base64 text of an 18-byte seed, which is exactly what encryptConfig writes.
            // Input shorter than 24 bytes throws ArrayIndexOutOfBoundsException here.
            val keyBytes = ByteArray(24)
            for (i in 0 until 24) {
                keyBytes[i] = s[i].toInt().inv().toByte()
            }
            val bodyLength = s.size - 24
            val bodyBytes = ByteArray(bodyLength)
            for (i in 0 until bodyLength) {
                val source = i + 24
                if (source >= s.size) {
                    break
                }
                bodyBytes[i] = s[source].toInt().inv().toByte()
            }
            val str = String(bodyBytes)
            val str2 = String(keyBytes)
            // Reversing the text and decoding it gives back the seed. This decode is outside the
            // try, so bad Base64 throws IllegalArgumentException instead of returning null.
            val decode = Base64.decode(StringBuffer(str2).reverse().toString(), Base64.DEFAULT)
            try {
                // The AES key is the SHA-256 digest of the seed. Both directions use the same
                // 16-byte IV, so only the seed differs between payloads.
                val instance = MessageDigest.getInstance("SHA-256")
                instance.update(decode)
                val key = ByteArray(32)
                System.arraycopy(instance.digest(), 0, key, 0, 32)
                val instance2 = Cipher.getInstance("AES/CBC/PKCS7Padding")
                // Mode 2 is Cipher.DECRYPT_MODE. Wrong padding or a wrong key makes doFinal throw,
                // and the catch turns that into null.
                instance2.init(2, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16)))
                return String(instance2.doFinal(Base64.decode(str, 0)), charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun encryptConfig(text: String): String? {
            val seed = ByteArray(18)
            SecureRandom().nextBytes(seed)
            val encoded: String
            try {
                val instance = MessageDigest.getInstance("SHA-256")
                instance.update(seed)
                val key = ByteArray(32)
                System.arraycopy(instance.digest(), 0, key, 0, 32)
                val instance2 = Cipher.getInstance("AES/CBC/PKCS7Padding")
                // Mode 1 is Cipher.ENCRYPT_MODE, with the same key derivation and IV as
                // decryptConfig.
                instance2.init(1, SecretKeySpec(key, "AES"), IvParameterSpec(ByteArray(16)))
                val encrypted = instance2.doFinal(text.toByteArray(charset("UTF-8")))
                encoded = String(Base64.encode(encrypted, 0), charset("UTF-8"))
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            // Base64.DEFAULT appends a newline, so whitespace is stripped to keep the seed text
            // exactly 24 characters; the character class also drops "*". The text is then
            // reversed.
            val seedText = String(Base64.encode(seed, 0)).replace(Regex("[\\s*\t\n\r]"), "")
            val seedBytes = String(StringBuffer(seedText).reverse()).toByteArray(charset("UTF-8"))
            val bodyBytes = encoded.toByteArray(charset("UTF-8"))
            val out = ByteArray(bodyBytes.size + seedBytes.size)
            // The inverted seed text comes first and the inverted body follows, which matches the
            // offsets decryptConfig reads.
            for (i in 0 until bodyBytes.size + seedBytes.size) {
                if (i < seedBytes.size) {
                    out[i] = seedBytes[i].toInt().inv().toByte()
                } else {
                    out[i] = bodyBytes[i - seedBytes.size].toInt().inv().toByte()
                }
            }
            return String(Base64.encode(out, 0))
        }

        @JvmStatic
        @Throws(IOException::class)
        fun verifySignature(str: String?, str2: String?): Boolean {
            if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty("YOUR_LICENSE_PUBLIC_KEY") && !TextUtils.isEmpty(str2)) {
                val publicKey: PublicKey
                try {
                    val keyBytes = Base64.decode("YOUR_LICENSE_PUBLIC_KEY", Base64.DEFAULT)
                    publicKey = KeyFactory.getInstance("RSA").generatePublic(X509EncodedKeySpec(keyBytes))
                } catch (e: NoSuchAlgorithmException) {
                    Failures.raiseCause(e)
                    return false
                } catch (e: InvalidKeySpecException) {
                    // A malformed key is reported as IOException, not as false.
                    throw IOException("Invalid key specification: $e")
                }
                val signature: ByteArray
                try {
                    signature = Base64.decode(str2, Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    // A signature that is not valid Base64 is treated as a failed check.
                    return false
                }
                try {
                    val instance = Signature.getInstance("SHA1withRSA")
                    instance.initVerify(publicKey)
                    // Kotlin's toByteArray encodes as UTF-8, so the signer must have signed the
                    // UTF-8 bytes.
                    instance.update(str!!.toByteArray())
                    if (instance.verify(signature)) {
                        return true
                    }
                } catch (e: NoSuchAlgorithmException) {
                    Failures.raiseCause(e)
                    return false
                } catch (e: InvalidKeyException) {
                } catch (e: SignatureException) {
                }
            }
            return false
        }

        @JvmStatic
        fun getThemeColor(i: Int, context: Context): Int {
            val obtainStyledAttributes = context.obtainStyledAttributes(intArrayOf(i))
            val color = obtainStyledAttributes.getColor(0, 0)
            obtainStyledAttributes.recycle()
            return color
        }

        @JvmStatic
        @Throws(IOException::class)
        fun inflateProfile(stream: FileInputStream, compressedSize: Int, uncompressedSize: Int): ByteArray {
            val maxOutLength = uncompressedSize
            val bytesToRead = compressedSize
            val inflater = Inflater()
            try {
                val result = ByteArray(maxOutLength)
                val input = ByteArray(2048)
                var offsetInOutputBuffer = 0
                var totalBytesRead = 0

                while (!inflater.finished() && !inflater.needsDictionary()) {
                    // stop decoding if we reach our max number of bytes to read
                    if (totalBytesRead >= bytesToRead) {
                        break
                    }

                    // read more input
                    val numBytesRead = stream.read(input)

                    // The stream ending before compressedSize bytes arrive is reported with both
                    // counts.
                    if (numBytesRead < 0) {
                        throw IllegalStateException(
                            "Invalid zip data. Stream ended after $totalBytesRead bytes. Expected $bytesToRead bytes"
                        )
                    }

                    inflater.setInput(input, 0, numBytesRead)

                    try {
                        // Output is written into the remaining space only. Data that inflates to
                        // more than uncompressedSize leaves the inflater unfinished, which the
                        // check below rejects.
                        offsetInOutputBuffer += inflater.inflate(
                            result,
                            offsetInOutputBuffer,
                            maxOutLength - offsetInOutputBuffer
                        )

                        // The chunk is counted only after it inflated without a format error.
                        totalBytesRead += numBytesRead
                    } catch (e: DataFormatException) {
                        throw IllegalStateException(e.message)
                    }
                }

                // The byte count must match exactly, so short reads and overshoot both fail.
                if (totalBytesRead != bytesToRead) {
                    throw IllegalStateException(
                        "Didn't read enough bytes during decompression." +
                            " expected=$bytesToRead" +
                            " actual=$totalBytesRead"
                    )
                }

                if (!inflater.finished()) {
                    throw IllegalStateException("Inflater did not finish")
                }
                return result
            } finally {
                // end() frees the inflater's native memory on every path, including the exceptions
                // above.
                inflater.end()
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun deflate(data: ByteArray): ByteArray {
            val deflater = Deflater(1)
            val out = ByteArrayOutputStream()
            try {
                DeflaterOutputStream(out, deflater).use { deflaterOS ->
                    deflaterOS.write(data)
                }
            } finally {
                // A DeflaterOutputStream given its own Deflater does not end it on close, so it is
                // ended here.
                deflater.end()
            }
            return out.toByteArray()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readExactBytes(inputStream: InputStream, numBytes: Int): ByteArray? {
            val data = ByteArray(numBytes)
            var pos = 0
            while (pos < numBytes) {
                val count = inputStream.read(data, pos, numBytes - pos)
                if (count < 0) {
                    EglLog.fail("Not enough bytes to read: $numBytes")
                    return null
                }
                pos += count
            }
            return data
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLongLe(byteArrayOS: ByteArrayOutputStream, value: Long, numBytes: Int) {
            val bytes = ByteArray(numBytes)
            for (i in 0 until numBytes) {
                bytes[i] = (value shr (i * 8) and 0xFF).toByte()
            }
            byteArrayOS.write(bytes)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readLittleEndianLong(inputStream: InputStream, numBytes: Int): Long {
            val data = readExactBytes(inputStream, numBytes)!!
            var value: Long = 0
            for (i in 0 until numBytes) {
                value += data[i].toLong() and 0xFFL shl i * 8
            }
            return value
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeShortLe(byteArrayOS: ByteArrayOutputStream, value: Int) {
            writeLongLe(byteArrayOS, value.toLong(), 2)
        }

        @JvmStatic
        fun toHexString(i: Int): String {
            if (i == 0) {
                return "0"
            }
            val digits = "0123456789abcdef"
            val buffer = CharArray(8)
            buffer[0] = digits[i ushr 28 and 0xf]
            buffer[1] = digits[i ushr 24 and 0xf]
            buffer[2] = digits[i ushr 20 and 0xf]
            buffer[3] = digits[i ushr 16 and 0xf]
            buffer[4] = digits[i ushr 12 and 0xf]
            buffer[5] = digits[i ushr 8 and 0xf]
            buffer[6] = digits[i ushr 4 and 0xf]
            buffer[7] = digits[i and 0xf]
            var start = 0
            while (start < 8 && buffer[start] == '0') {
                start++
            }
            return String(buffer, start, 8 - start)
        }

        @JvmField
        var configUrl: String? = null

        /**
         * True once the activity is finishing or has been destroyed.
         */
        @JvmStatic
        fun isActivityClosing(activity: Activity): Boolean = activity.isFinishing || activity.isDestroyed

        @JvmStatic
        fun refreshWindowState(activity: Activity) {
            activity.window.decorView.requestApplyInsets()
        }

        /** A second click within half a second of the last app launch is ignored. */
        @JvmStatic
        fun isClickBlocked(activity: Activity): Boolean = System.currentTimeMillis() - AdController.lastClickTime < 500L
    }
}
