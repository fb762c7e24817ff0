/*
 * Picks the clock face for one ClockView and loads its dial, hour, minute and second-hand images.
 * The theme key comes from the widget's own setting when an id above 0 is known, and otherwise
 * from the device-wide setting. With the auto-theme flag on, a built-in key may first be swapped
 * for a random built-in key once per day of the year, and the last day is kept in the default
 * shared preferences. A built-in key maps directly to bundled drawables and shows the second hand.
 * Any other key is looked up by index in parallel arrays of a separate theme package, and if that
 * package is absent the first built-in theme is shown and saved.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsalix.kkwidget.clock.ClockSettingActivity;
import com.norsalix.kkwidget.clock.ClockView;
import com.norsalix.launcher.cool.R;

import java.util.Arrays;
import java.util.stream.Collectors;

import java.util.Calendar;
import java.util.List;
import java.util.Random;

/**
 * Holds only the target view and caches nothing between runs, so each run reads the settings, the
 * date and the theme package again.
 */
public final class ClockThemeUpdater implements Runnable {
    /**
     * The view whose dial and three hand ImageViews are updated; it also supplies the Context for
     * every preference and resource lookup.
     */
    public final ClockView clockView;

    public ClockThemeUpdater(ClockView clockView) {
        this.clockView = clockView;
    }

    /**
     * Runs the whole pass in order: find the key, apply the optional daily switch, reorder the
     * hour hand, then load images. It changes views, so it belongs on the thread that owns them.
     */
    @Override
    public final void run() {
        ClockView clockView = this.clockView;
        ImageView secondView = clockView.clockSecond;
        ImageView minuteView = clockView.clockMinute;
        ImageView dialView = clockView.clockDial;
        ImageView hourView = clockView.clockHour;
        Object tag = clockView.getTag();
        int appWidgetId = clockView.appWidgetId;
        // A LauncherAppWidgetInfo tag takes priority over the view's own appWidgetId; the cast
        // narrows its id to int.
        if (tag instanceof LauncherAppWidgetInfo) {
            appWidgetId = (int) ((LauncherAppWidgetInfo) tag).id;
        }
        String themeKey;
        // Only a positive id has per-widget settings; 0 or a negative id skips them, including the
        // clock format update.
        if (appWidgetId > 0) {
            themeKey = WidgetUtils.getThemeKey(appWidgetId, clockView.getContext());
            clockView.updateClockFormat(WidgetUtils.getClockFormat(appWidgetId, clockView.getContext()));
        } else {
            themeKey = "";
        }
        // An empty per-widget key falls back to the device-wide theme key, the same as a missing
        // id.
        if (TextUtils.isEmpty(themeKey)) {
            themeKey = DeviceUtils.getClockThemeKey(clockView.getContext());
        }
        // Both the daily switch and the hour-hand reordering below depend on this flag; with it
        // off, the key found above is used as it is.
        boolean autoTheme = FeatureFlags2.clockAutoTheme;
        if (autoTheme) {
            Context context = clockView.getContext();
            // The preference defaults to true, so the daily change stays on until it is explicitly
            // turned off.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_widget_clock_auto_change_theme", true)) {
                // -1 means no day has been stored yet; otherwise this holds the Calendar day of
                // year (1 to 366) of the last check.
                int lastDay = PreferenceManager.getDefaultSharedPreferences(clockView.getContext()).getInt("pref_widget_clock_update_time", -1);
                // The year is ignored, so the same day number in the
                // next year counts as no change.
                int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
                // On the first run the default_11 key is forced and saved device-wide, replacing
                // any key found above for this run, and today is recorded. For example, a first
                // run on day 40 stores 40, another run on day 40 changes nothing, and a run on day
                // 41 may pick a random key.
                if (lastDay == -1) {
                    DeviceUtils.setWidgetClockTheme(clockView.getContext(), "kk_clock_theme_key_default_11");
                    PreferenceManager.getDefaultSharedPreferences(clockView.getContext()).edit().putInt("pref_widget_clock_update_time", today).commit();
                    themeKey = "kk_clock_theme_key_default_11";
                } else if (today != lastDay) {
                    // A new day: switch to a random built-in theme
                    List themeKeys = (List) Arrays.stream(ClockSettingActivity.themeKeys).collect(Collectors.toList());
                    // Only a key already in the built-in list is replaced, so a theme from the
                    // external package is kept; today is recorded below in either case.
                    if (themeKeys.contains(themeKey)) {
                        // The pick is uniform over the whole list and can return the current key,
                        // so some new days show no visible change.
                        themeKey = (String) themeKeys.get(new Random().nextInt(themeKeys.size()));
                        // Saved device-wide, even when the current key came from a per-widget
                        // setting.
                        DeviceUtils.setWidgetClockTheme(clockView.getContext(), themeKey);
                    }
                    PreferenceManager.getDefaultSharedPreferences(clockView.getContext()).edit().putInt("pref_widget_clock_update_time", today).commit();
                }
            }
        }
        // Built-in themes put the hour hand at child index 1 of its parent, and other themes move
        // it to the end, where it is drawn after every sibling.
        if (autoTheme) {
            // The list is rebuilt from ClockSettingActivity.themeKeys because the one above exists
            // only inside the new-day branch.
            if (((List) Arrays.stream(ClockSettingActivity.themeKeys).collect(Collectors.toList())).contains(themeKey)) {
                ViewGroup parent = (ViewGroup) hourView.getParent();
                if (parent != null) {
                    // The view is removed first because addView refuses a child that still has a
                    // parent.
                    parent.removeView(hourView);
                    // Index 1 is valid only while the parent still holds at least one other child
                    // after the removal.
                    parent.addView(hourView, 1);
                }
            } else {
                ViewGroup parent = (ViewGroup) hourView.getParent();
                if (parent != null) {
                    parent.removeView(hourView);
                    parent.addView(hourView);
                }
            }
        }
        // Built-in keys are matched in a fixed chain. Each branch sets all four images, makes the
        // second hand visible, unpauses the clock and returns, so the external lookup below runs
        // only for unmatched keys.
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_first")) {
            dialView.setImageResource(R.drawable.clock_theme_default_first_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_first_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_first_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_first_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        // This is also the key forced on the first auto-theme run above.
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_11")) {
            dialView.setImageResource(R.drawable.clock_theme_default_11_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_11_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_11_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_11_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_12")) {
            dialView.setImageResource(R.drawable.clock_theme_default_12_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_12_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_12_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_12_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_13")) {
            dialView.setImageResource(R.drawable.clock_theme_default_13_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_13_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_13_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_13_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_14")) {
            dialView.setImageResource(R.drawable.clock_theme_default_14_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_14_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_14_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_14_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_15")) {
            dialView.setImageResource(R.drawable.clock_theme_default_15_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_15_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_15_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_15_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_second")) {
            dialView.setImageResource(R.drawable.clock_theme_default_second_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_second_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_second_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_second_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_third")) {
            dialView.setImageResource(R.drawable.clock_theme_default_third_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_third_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_third_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_third_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_fourth")) {
            dialView.setImageResource(R.drawable.clock_theme_default_fourth_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_fourth_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_fourth_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_fourth_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_fifth")) {
            dialView.setImageResource(R.drawable.clock_theme_default_fifth_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_fifth_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_fifth_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_fifth_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_sixth")) {
            dialView.setImageResource(R.drawable.clock_theme_default_sixth_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_sixth_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_sixth_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_sixth_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_seventh")) {
            dialView.setImageResource(R.drawable.clock_theme_default_seventh_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_seventh_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_seventh_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_seventh_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_eighth")) {
            dialView.setImageResource(R.drawable.clock_theme_default_eighth_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_eighth_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_eighth_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_eighth_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        if (TextUtils.equals(themeKey, "kk_clock_theme_key_default_ninth")) {
            dialView.setImageResource(R.drawable.clock_theme_default_ninth_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_ninth_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_ninth_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_ninth_second);
            secondView.setVisibility(View.VISIBLE);
            clockView.setPaused(false);
            return;
        }
        // Not a built-in theme: look it up in the external clock theme package
        try {
            // Throws NameNotFoundException when the theme package is not installed; the catch at
            // the end handles that case.
            Context themeContext = clockView.getContext().createPackageContext("com.norsalix.kkwidget.kkclockwidgettheme", Context.CONTEXT_IGNORE_SECURITY);
            if (themeContext != null) {
                Resources resources = themeContext.getResources();
                // getIdentifier returns 0 for an array the package does not define. The five
                // arrays are parallel: entry i of each belongs to the key at position i.
                int keyId = resources.getIdentifier("widget_clock_style_list_key", "array", "com.norsalix.kkwidget.kkclockwidgettheme");
                int dialId = resources.getIdentifier("widget_clock_style_list_dial", "array", "com.norsalix.kkwidget.kkclockwidgettheme");
                int hourId = resources.getIdentifier("widget_clock_style_list_hour", "array", "com.norsalix.kkwidget.kkclockwidgettheme");
                int minuteId = resources.getIdentifier("widget_clock_style_list_minute", "array", "com.norsalix.kkwidget.kkclockwidgettheme");
                int secondId = resources.getIdentifier("widget_clock_style_list_second", "array", "com.norsalix.kkwidget.kkclockwidgettheme");
                // The key, dial, hour and minute arrays are required, and without any of them the
                // views keep their current images. The second-hand array is optional.
                if (dialId != 0 && keyId != 0 && hourId != 0 && minuteId != 0) {
                    String[] keys = resources.getStringArray(keyId);
                    TypedArray dialArray = resources.obtainTypedArray(dialId);
                    TypedArray hourArray = resources.obtainTypedArray(hourId);
                    TypedArray minuteArray = resources.obtainTypedArray(minuteId);
                    // A missing second-hand array pauses the clock. The static ClockView.paused is
                    // then read to decide whether the second array is loaded and whether the hand
                    // is shown.
                    clockView.setPaused(secondId == 0);
                    TypedArray secondArray;
                    if (!ClockView.paused) {
                        secondArray = resources.obtainTypedArray(secondId);
                    } else {
                        secondArray = null;
                    }
                    // Every required array must have as many entries as the key list; on any
                    // mismatch no image changes, but the arrays are still recycled below.
                    if (keys.length == dialArray.length() && keys.length == hourArray.length() && keys.length == minuteArray.length()) {
                        int i = 0;
                        while (i < keys.length) {
                            // Linear search for the key. For example, keys {a, b, c} with key b
                            // stop at i = 1 and take entry 1 of each array; with no match the
                            // views keep their images.
                            if (!TextUtils.equals(themeKey, keys[i])) {
                                i++;
                                continue;
                            }
                            // Ids and drawables are both resolved through the theme package's own
                            // Resources, not the app's R.
                            dialView.setImageDrawable(resources.getDrawable(dialArray.getResourceId(i, 0)));
                            hourView.setImageDrawable(resources.getDrawable(hourArray.getResourceId(i, 0)));
                            minuteView.setImageDrawable(resources.getDrawable(minuteArray.getResourceId(i, 0)));
                            int visibility;
                            if (ClockView.paused) {
                                // This hides the second hand but keeps its
                                // layout space.
                                visibility = View.INVISIBLE;
                            } else {
                                visibility = View.VISIBLE;
                            }
                            secondView.setVisibility(visibility);
                            // The second-hand image is replaced only when the theme supplies one;
                            // otherwise the hidden view keeps its previous image.
                            if (!ClockView.paused && secondArray != null) {
                                secondView.setImageDrawable(resources.getDrawable(secondArray.getResourceId(i, 0)));
                            }
                            // Stops at the first match, so a duplicated key always uses its first
                            // entry.
                            break;
                        }
                    }
                    // Each TypedArray obtained above is handed back with recycle; secondArray is
                    // null when it was never obtained.
                    dialArray.recycle();
                    hourArray.recycle();
                    minuteArray.recycle();
                    if (secondArray != null) {
                        secondArray.recycle();
                    }
                    return;
                }
            }
            // Reached when the theme context is null or a required array is missing; the images
            // are left as they were.
            return;
        } catch (PackageManager.NameNotFoundException nameNotFoundException) {
            nameNotFoundException.printStackTrace();
            // The theme package is absent, so the first built-in theme is shown.
            dialView.setImageResource(R.drawable.clock_theme_default_first_dial);
            hourView.setImageResource(R.drawable.clock_theme_default_first_hour);
            minuteView.setImageResource(R.drawable.clock_theme_default_first_minute);
            secondView.setImageResource(R.drawable.clock_theme_default_first_second);
            // Saving the key device-wide lets later runs that read the device-wide key take the
            // built-in branch instead of repeating this failed lookup.
            DeviceUtils.setWidgetClockTheme(clockView.getContext(), "kk_clock_theme_key_default_first");
            return;
        }
    }
}
