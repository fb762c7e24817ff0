/*
 * Shows a grid of analog clock themes and provides helpers that put a theme's dial and hand images
 * onto an AnalogClock. onCreate reads the launch extras, decides which theme key is current,
 * builds the ThemeOption list in a fixed order with that option flagged, and sizes the grid
 * columns to the window width. The four resource-id arrays in the companion list drawables in that
 * same order, so index i in themeOptions matches index i in each array while
 * FeatureFlags.useExtendedThemes gives both the same branch. When the window loses focus while
 * hasPendingChange is true, an update broadcast goes to the launcher package. The image setters
 * use the Icon-based AnalogClock setters when FeatureFlags.useIconApi is true, and otherwise write
 * the clock's private drawable fields by reflection.
 */
package com.norsalix.kkwidget.clock

import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AnalogClock
import android.widget.CompoundButton
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.window.layout.WindowMetricsCalculator
import com.norsalix.launcher.BaseCompatActivity
import com.norsalix.launcher.cool.R
import java.util.ArrayList
import unnamed.CheckedChangeListener
import unnamed.ColorPalettes
import unnamed.ConfigHolder
import unnamed.DeviceUtils
import unnamed.DirectionNames
import unnamed.FeatureFlags
import unnamed.GridSpacingItemDecoration
import unnamed.MultiTypeAdapter
import unnamed.PreloadHolder
import unnamed.StringUtils
import unnamed.ThemeOption
import unnamed.WidgetUtils

class ClockSettingActivity : BaseCompatActivity() {
    /**
     * Read only in onWindowFocusChanged; while it is false, losing focus sends no update
     * broadcast.
     */
    var hasPendingChange = false
    /**
     * Comes from the launch intent, false when absent, and is added to the update broadcast only
     * when startType is 101.
     */
    var isDropWidget = false
    /**
     * Defaults to -1 when the extra is absent; only values above 0 make onCreate look up a theme
     * saved for this item.
     */
    var itemId = 0
    /**
     * Starts as 100 dp in pixels, 300 at density 3.0, and onCreate replaces it with a value
     * derived from the grid layout.
     */
    var previewSize = (100 * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * Filled by addThemeOption in the order of the calls in onCreate, which is the order of the
     * companion's resource-id arrays.
     */
    lateinit var themeOptions: MutableList<ThemeOption>
    lateinit var adapter: MultiTypeAdapter
    lateinit var inflater: LayoutInflater
    lateinit var recyclerView: RecyclerView

    /**
     * 150 dp converted with the system display density, e.g. 450 px at density 3.0; the Icon-based
     * setters scale up any bitmap narrower than this.
     */
    val dialSize = (150.0f * Resources.getSystem().displayMetrics.density).toInt()
    /**
     * Set to an empty string for startType 101, which matches no option key; for start types other
     * than 101 and 102 it stays null, so no option is flagged.
     */
    var selectedTheme: String? = null
    /**
     * Position in themeOptions of the flagged option, or -1 when none matched.
     */
    var selectedIndex = -1
    /**
     * Read from the intent with 102 as the default; 101 and 102 take different paths in onCreate
     * and onWindowFocusChanged.
     */
    var startType = 0

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.clock_theme_list_view)
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER)
        // With the flag set, the background is fully transparent and whatever lies behind the
        // window is blurred with a radius of 300.
        if (FeatureFlags.useIconApi) {
            window.addFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND)
            window.setBackgroundDrawable(ColorDrawable(0))
            window.getAttributes().setBlurBehindRadius(300)
        } else {
            window.setBackgroundDrawable(ColorDrawable(16777216))
        }
        // Each extra has a fallback, 102, false and -1, used when the caller leaves it out.
        startType = getIntent().getIntExtra("extra_start_type", 102)
        isDropWidget = getIntent().getBooleanExtra("extra_is_drop_widget", false)
        itemId = getIntent().getIntExtra("extra_item_id", -1)
        // The !! throws if the layout lacks the view, so both ids must stay in
        // clock_theme_list_view.
        recyclerView = findViewById(R.id.kk_clock_rv_view)!!
        val autoChangeSwitch = findViewById<CompoundButton>(R.id.clock_auto_change_switch)!!
        // The switch appears only with extended themes; it starts from the stored preference,
        // which reads as true when it was never written.
        if (FeatureFlags.useExtendedThemes) {
            autoChangeSwitch.setVisibility(View.VISIBLE)
            autoChangeSwitch.setChecked(
                PreferenceManager.getDefaultSharedPreferences(this)
                    .getBoolean("pref_widget_clock_auto_change_theme", true)
            )
            autoChangeSwitch.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        }
        themeOptions = ArrayList<ThemeOption>()
        // 101 forces an empty key; 102 tries the item's saved key and then the device-wide clock
        // key; any other start type leaves the key null.
        if (startType != 101) {
            if (startType == 102) {
                // Ids of 0 or below, including the default -1, skip the per-item lookup and go
                // straight to the device key.
                if (itemId > 0) {
                    val themeKeyMap = ColorPalettes.PALETTES
                    selectedTheme = WidgetUtils.getThemeKey(itemId, this)
                }
                // Also runs when the per-item lookup gave null or an empty string.
                if (TextUtils.isEmpty(selectedTheme)) {
                    selectedTheme = DeviceUtils.getClockThemeKey(this)
                }
            }
        } else {
            selectedTheme = ""
        }
        inflater = getSystemService("layout_inflater") as LayoutInflater
        // TextUtils.equals is false against a null key, and the keys are distinct, so at most one
        // option is flagged.
        addThemeOption("kk_clock_theme_key_default_first", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_first"))
        // These five options exist only with extended themes, giving 14 options instead of 9, the
        // same lengths as the resource-id arrays.
        if (FeatureFlags.useExtendedThemes) {
            addThemeOption("kk_clock_theme_key_default_11", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_11"))
            addThemeOption("kk_clock_theme_key_default_12", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_12"))
            addThemeOption("kk_clock_theme_key_default_13", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_13"))
            addThemeOption("kk_clock_theme_key_default_14", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_14"))
            addThemeOption("kk_clock_theme_key_default_15", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_15"))
        }
        addThemeOption("kk_clock_theme_key_default_second", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_second"))
        addThemeOption("kk_clock_theme_key_default_third", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_third"))
        addThemeOption("kk_clock_theme_key_default_fourth", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_fourth"))
        addThemeOption("kk_clock_theme_key_default_fifth", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_fifth"))
        addThemeOption("kk_clock_theme_key_default_sixth", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_sixth"))
        addThemeOption("kk_clock_theme_key_default_seventh", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_seventh"))
        addThemeOption("kk_clock_theme_key_default_eighth", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_eighth"))
        addThemeOption("kk_clock_theme_key_default_ninth", TextUtils.equals(selectedTheme, "kk_clock_theme_key_default_ninth"))
        adapter = MultiTypeAdapter(this, 6)
        ConfigHolder.config
        PreloadHolder.get()
        // Column sizing works in pixels: items are 100 dp wide and the gap is 32 dp, with the
        // window width as the limit.
        val sceneBounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this).bounds
        val maxScreenWidth = sceneBounds.width()
        val itemWidth = (100.0f * Resources.getSystem().displayMetrics.density).toInt()
        val gap = (32.0f * Resources.getSystem().displayMetrics.density).toInt()
        // Use the largest column count whose total width still fits the screen
        var columnNum = 2
        // The count never drops below 2, even if two columns do not fit; e.g. if 4 columns fit and
        // 5 do not, the loop tests 3, 4 and 5 and stops at 4.
        while (true) {
            val nextColumnNum = columnNum + 1
            if (DirectionNames.calcTotalWidth(itemWidth, gap, nextColumnNum, gap) > maxScreenWidth) {
                break
            }
            columnNum = nextColumnNum
        }
        recyclerView.setLayoutManager(GridLayoutManager(this, columnNum, GridLayoutManager.VERTICAL, false))
        val space = (32.0f * Resources.getSystem().displayMetrics.density).toInt()
        // The preview size gets the window width minus the spaces between columns; e.g. 1080 px at
        // density 3.0 with 3 columns gives 1080 - 2 * 96 = 888 px.
        previewSize = StringUtils.calcPreviewSize(gap, 2, (maxScreenWidth - ((columnNum - 1) * space)), columnNum)
        // Uses the same column count, window width and spacing values as the layout manager and
        // preview size above.
        recyclerView.addItemDecoration(GridSpacingItemDecoration(columnNum, maxScreenWidth, this, gap, space))
        recyclerView.setAdapter(adapter)
    }

    public override fun onWindowFocusChanged(hasFocus: Boolean) {
        // Sends on every loss of focus while hasPendingChange is true; gaining focus never sends.
        if (!hasFocus && hasPendingChange) {
            if (startType == 101) {
                // For startType 101 the broadcast also needs selectedIndex to differ from -1, and
                // it carries isDropWidget.
                if (selectedIndex != -1) {
                    val intent = Intent("action_clock_view_update")
                    intent.putExtra("extra_is_drop_widget", isDropWidget)
                    // setPackage limits delivery to receivers in that package.
                    intent.setPackage("com.norsalix.launcher.cool")
                    sendBroadcast(intent)
                }
            } else {
                // Other start types send the same action without the extra.
                sendBroadcast(Intent("action_clock_view_update").setPackage("com.norsalix.launcher.cool"))
            }
        }
        // The base call runs on every focus change, after any broadcast.
        super.onWindowFocusChanged(hasFocus)
    }

    /**
     * The index is taken before the add, so it is the new option's position; e.g. a match on
     * kk_clock_theme_key_default_second gives 6 with extended themes and 1 without.
     */
    fun addThemeOption(theme: String, isCurrent: Boolean) {
        if (isCurrent) {
            selectedIndex = themeOptions.size
        }
        val themeOption = ThemeOption()
        themeOption.theme = theme
        themeOption.current = isCurrent
        themeOptions.add(themeOption)
    }


    companion object {
        /**
         * Holds the first key and the five extended keys, in the same order as the first six
         * entries of the extended resource arrays.
         */
        @JvmField
        val themeKeys: Array<String> = arrayOf(
            "kk_clock_theme_key_default_first",
            "kk_clock_theme_key_default_11",
            "kk_clock_theme_key_default_12",
            "kk_clock_theme_key_default_13",
            "kk_clock_theme_key_default_14",
            "kk_clock_theme_key_default_15"
        )

        /**
         * On the Icon path a resId of 0 leaves the clock unchanged; otherwise a bitmap narrower
         * than dialSize is stretched to a dialSize square, so at density 3.0 a 200 px wide image
         * becomes 450 x 450 while a 500 px wide one keeps its size.
         */
        @JvmStatic
        fun setDialImage(activity: ClockSettingActivity, analogClock: AnalogClock, resId: Int) {
            if (FeatureFlags.useIconApi) {
                if (resId != 0) {
                    var bitmap = BitmapFactory.decodeResource(activity.getResources(), resId)
                    if (bitmap.getWidth() < activity.dialSize) {
                        bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            activity.dialSize,
                            activity.dialSize,
                            true
                        )
                    }
                    analogClock.setDial(Icon.createWithBitmap(bitmap))
                    return
                }
                return
            }
            // Older platforms have no setter, so the private field is replaced
            try {
                // If the field lookup or the resource lookup throws, the trace is printed and the
                // clock keeps its previous dial.
                val field = AnalogClock::class.java.getDeclaredField("mDial")
                field.isAccessible = true
                // resId 0 is not screened on this path, so a failed resource lookup ends in the
                // catch below.
                field.set(analogClock, activity.getResources().getDrawable(resId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * One entry per theme option, 14 with extended themes and 9 without; the branch is chosen
         * once when the companion is initialized.
         */
        @JvmField
        val dialResIds: IntArray = if (FeatureFlags.useExtendedThemes) intArrayOf(
            R.drawable.clock_theme_default_first_dial,
            R.drawable.clock_theme_default_11_dial,
            R.drawable.clock_theme_default_12_dial,
            R.drawable.clock_theme_default_13_dial,
            R.drawable.clock_theme_default_14_dial,
            R.drawable.clock_theme_default_15_dial,
            R.drawable.clock_theme_default_second_dial,
            R.drawable.clock_theme_default_third_dial,
            R.drawable.clock_theme_default_fourth_dial,
            R.drawable.clock_theme_default_fifth_dial,
            R.drawable.clock_theme_default_sixth_dial,
            R.drawable.clock_theme_default_seventh_dial,
            R.drawable.clock_theme_default_eighth_dial,
            R.drawable.clock_theme_default_ninth_dial
        ) else intArrayOf(
            R.drawable.clock_theme_default_first_dial,
            R.drawable.clock_theme_default_second_dial,
            R.drawable.clock_theme_default_third_dial,
            R.drawable.clock_theme_default_fourth_dial,
            R.drawable.clock_theme_default_fifth_dial,
            R.drawable.clock_theme_default_sixth_dial,
            R.drawable.clock_theme_default_seventh_dial,
            R.drawable.clock_theme_default_eighth_dial,
            R.drawable.clock_theme_default_ninth_dial
        )

        /**
         * Follows setDialImage step for step for the hour hand: dialSize scaling on the Icon path,
         * no change for resId 0, and the mHourHand field otherwise.
         */
        @JvmStatic
        fun setHourHandImage(
            activity: ClockSettingActivity,
            analogClock: AnalogClock,
            resId: Int
        ) {
            if (FeatureFlags.useIconApi) {
                if (resId != 0) {
                    var bitmap = BitmapFactory.decodeResource(activity.getResources(), resId)
                    if (bitmap.getWidth() < activity.dialSize) {
                        bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            activity.dialSize,
                            activity.dialSize,
                            true
                        )
                    }
                    analogClock.setHourHand(Icon.createWithBitmap(bitmap))
                    return
                }
                return
            }
            try {
                val field = AnalogClock::class.java.getDeclaredField("mHourHand")
                field.isAccessible = true
                // Unlike setMinuteHandImage, this path sets no bounds on the drawable before
                // storing it.
                field.set(analogClock, activity.getResources().getDrawable(resId))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same order and length as dialResIds, so a theme sits at the same index in both.
         */
        @JvmField
        val hourHandResIds: IntArray = if (FeatureFlags.useExtendedThemes) intArrayOf(
            R.drawable.clock_theme_default_first_hour,
            R.drawable.clock_theme_default_11_hour,
            R.drawable.clock_theme_default_12_hour,
            R.drawable.clock_theme_default_13_hour,
            R.drawable.clock_theme_default_14_hour,
            R.drawable.clock_theme_default_15_hour,
            R.drawable.clock_theme_default_second_hour,
            R.drawable.clock_theme_default_third_hour,
            R.drawable.clock_theme_default_fourth_hour,
            R.drawable.clock_theme_default_fifth_hour,
            R.drawable.clock_theme_default_sixth_hour,
            R.drawable.clock_theme_default_seventh_hour,
            R.drawable.clock_theme_default_eighth_hour,
            R.drawable.clock_theme_default_ninth_hour
        ) else intArrayOf(
            R.drawable.clock_theme_default_first_hour,
            R.drawable.clock_theme_default_second_hour,
            R.drawable.clock_theme_default_third_hour,
            R.drawable.clock_theme_default_fourth_hour,
            R.drawable.clock_theme_default_fifth_hour,
            R.drawable.clock_theme_default_sixth_hour,
            R.drawable.clock_theme_default_seventh_hour,
            R.drawable.clock_theme_default_eighth_hour,
            R.drawable.clock_theme_default_ninth_hour
        )

        /**
         * Same Icon path as the other setters; the reflection path also sizes the drawable to the
         * clock before storing it in mMinuteHand.
         */
        @JvmStatic
        fun setMinuteHandImage(
            activity: ClockSettingActivity,
            theClock: AnalogClock,
            theResId: Int
        ) {
            if (FeatureFlags.useIconApi) {
                if (theResId != 0) {
                    var bitmap = BitmapFactory.decodeResource(activity.getResources(), theResId)
                    if (bitmap.getWidth() < activity.dialSize) {
                        bitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            activity.dialSize,
                            activity.dialSize,
                            true
                        )
                    }
                    theClock.setMinuteHand(Icon.createWithBitmap(bitmap))
                    return
                }
                return
            }
            try {
                val minuteHandField = AnalogClock::class.java.getDeclaredField("mMinuteHand")
                minuteHandField.isAccessible = true
                val drawable = activity.getResources().getDrawable(theResId)
                // getWidth and getHeight return 0 before the clock has been laid out, which gives
                // the drawable empty bounds.
                drawable.setBounds(Rect(0, 0, theClock.getWidth(), theClock.getHeight()))
                minuteHandField.set(theClock, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Same order and length as dialResIds and hourHandResIds.
         */
        @JvmField
        val minuteHandResIds: IntArray = if (FeatureFlags.useExtendedThemes) intArrayOf(
            R.drawable.clock_theme_default_first_minute,
            R.drawable.clock_theme_default_11_minute,
            R.drawable.clock_theme_default_12_minute,
            R.drawable.clock_theme_default_13_minute,
            R.drawable.clock_theme_default_14_minute,
            R.drawable.clock_theme_default_15_minute,
            R.drawable.clock_theme_default_second_minute,
            R.drawable.clock_theme_default_third_minute,
            R.drawable.clock_theme_default_fourth_minute,
            R.drawable.clock_theme_default_fifth_minute,
            R.drawable.clock_theme_default_sixth_minute,
            R.drawable.clock_theme_default_seventh_minute,
            R.drawable.clock_theme_default_eighth_minute,
            R.drawable.clock_theme_default_ninth_minute
        ) else intArrayOf(
            R.drawable.clock_theme_default_first_minute,
            R.drawable.clock_theme_default_second_minute,
            R.drawable.clock_theme_default_third_minute,
            R.drawable.clock_theme_default_fourth_minute,
            R.drawable.clock_theme_default_fifth_minute,
            R.drawable.clock_theme_default_sixth_minute,
            R.drawable.clock_theme_default_seventh_minute,
            R.drawable.clock_theme_default_eighth_minute,
            R.drawable.clock_theme_default_ninth_minute
        )

        /**
         * Unlike the other setters, resId 0 on the Icon path clears the second hand by passing a
         * null Icon instead of leaving it unchanged.
         */
        @JvmStatic
        fun setSecondHandImage(
            activity: ClockSettingActivity,
            analogClock: AnalogClock,
            resId: Int
        ) {
            // Stays null unless the resource is found, so a missing id stores null into the field.
            var drawable: Drawable? = null
            if (FeatureFlags.useIconApi) {
                if (resId == 0) {
                    analogClock.setSecondHand(null as Icon?)
                    return
                }
                var bitmap = BitmapFactory.decodeResource(activity.getResources(), resId)
                if (bitmap.getWidth() < activity.dialSize) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, activity.dialSize, activity.dialSize, true)
                }
                analogClock.setSecondHand(Icon.createWithBitmap(bitmap))
                return
            }
            try {
                val secondHandField = AnalogClock::class.java.getDeclaredField("mSecondHand")
                secondHandField.isAccessible = true
                // A missing resource leaves the second hand empty
                try {
                    drawable = activity.getResources().getDrawable(resId)
                } catch (e: Resources.NotFoundException) {
                }
                // Errors from the field lookup or the assignment still reach the outer catch,
                // which prints them.
                secondHandField.set(analogClock, drawable)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * An added theme needs an entry at the same index here, in the three other arrays and in
         * the addThemeOption calls.
         */
        @JvmField
        val secondHandResIds: IntArray = if (FeatureFlags.useExtendedThemes) intArrayOf(
            R.drawable.clock_theme_default_first_second,
            R.drawable.clock_theme_default_11_second,
            R.drawable.clock_theme_default_12_second,
            R.drawable.clock_theme_default_13_second,
            R.drawable.clock_theme_default_14_second,
            R.drawable.clock_theme_default_15_second,
            R.drawable.clock_theme_default_second_second,
            R.drawable.clock_theme_default_third_second,
            R.drawable.clock_theme_default_fourth_second,
            R.drawable.clock_theme_default_fifth_second,
            R.drawable.clock_theme_default_sixth_second,
            R.drawable.clock_theme_default_seventh_second,
            R.drawable.clock_theme_default_eighth_second,
            R.drawable.clock_theme_default_ninth_second
        ) else intArrayOf(
            R.drawable.clock_theme_default_first_second,
            R.drawable.clock_theme_default_second_second,
            R.drawable.clock_theme_default_third_second,
            R.drawable.clock_theme_default_fourth_second,
            R.drawable.clock_theme_default_fifth_second,
            R.drawable.clock_theme_default_sixth_second,
            R.drawable.clock_theme_default_seventh_second,
            R.drawable.clock_theme_default_eighth_second,
            R.drawable.clock_theme_default_ninth_second
        )
    }
}
