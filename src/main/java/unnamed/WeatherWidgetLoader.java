/*
 * Builds a weather or clock view for host, chosen by str. A str that parses as a WidgetBgBean
 * gives a clock view whose background comes from a preview file or a named drawable, then
 * refreshes the host and returns. Otherwise an empty str follows the FeatureFlags2 chain and a
 * named theme picks its clock class. A posted task then puts the chosen view into the host, and
 * any exception is only logged.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.lib.request.Request;
import com.norsalix.kkwidget.LauncherRWeatherClockView;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.BlurBatteryRamStorageWeatherView;
import com.norsalix.launcher.widget.WidgetBgBean;
import com.weather.widget.BatteryClockWeather4x2;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.LiuDigtalClock2;
import com.weather.widget.LiuDigtalClock3;
import com.weather.widget.LiuDigtalClock4;
import com.weather.widget.LiuDigtalClock6;

import java.io.File;

public final class WeatherWidgetLoader implements Runnable {

    public final WeatherHost host;
    public final String str;
    public final Context context;
    public final int textColorStateList;
    public final int styleIndex;

    public WeatherWidgetLoader(WeatherHost host, String str, Context context, int textColorStateList, int styleIndex) {
        this.host = host;
        this.str = str;
        this.context = context;
        this.textColorStateList = textColorStateList;
        this.styleIndex = styleIndex;
    }

    @Override
    public final void run() {
        WidgetBgBean widgetBgBean;
        File findPreviewFile;
        View textClock;
        try {
            if (!TextUtils.isEmpty(str)) {
                widgetBgBean = null;
                // A failed parse leaves widgetBgBean null, so the theme switch below handles str.
                try {
                    widgetBgBean = new Gson().fromJson(str, WidgetBgBean.class);
                } catch (Exception unused) {
                }
                if (widgetBgBean != null) {
                    try {
                        findPreviewFile = Request.Companion.findPreviewFile(context, widgetBgBean.getName(), widgetBgBean.getPreviewUrl());
                        host.weatherView = new LauncherRWeatherClockView(context, null);
                        textClock = host.weatherView.findViewById(R.id.digital_clock);
                        // Without a usable preview file the background is looked up by the bean's
                        // name among this package's drawables; getIdentifier gives 0 when none
                        // matches.
                        if (findPreviewFile == null || !findPreviewFile.exists()) {
                            textClock.setBackgroundResource(host.getResources().getIdentifier(widgetBgBean.getName(), "drawable", context.getPackageName()));
                        } else {
                            textClock.setBackgroundDrawable(Drawable.createFromPath(findPreviewFile.getAbsolutePath()));
                        }
                        ((LiuDigtalClock) host.weatherView).updateTextColor(textColorStateList);
                        // This path returns here, so the view-swap task posted below is never
                        // posted for it.
                        host.post(new RefreshRunnable(host, 0));
                        return;
                    } catch (Exception unused) {
                    }
                }
            }
            if (TextUtils.isEmpty(str)) {
                // The battery clock wins over hideWeatherWidget; hiding gives a null view.
                // Otherwise the blur view, clock 2 and the R clock are tried in that order before
                // the default clock.
                if (FeatureFlags2.batteryClockEnabled) {
                    host.weatherView = new BatteryClockWeather4x2(context, null);
                } else if (!FeatureFlags2.hideWeatherWidget) {
                    if (FeatureFlags2.blurBatteryRamStorage) {
                        host.weatherView = new BlurBatteryRamStorageWeatherView(context, styleIndex);
                    } else if (FeatureFlags2.digitalClock2Enabled) {
                        host.weatherView = new LiuDigtalClock2(context, null);
                    } else if (FeatureFlags2.rWeatherClockEnabled) {
                        host.weatherView = new LauncherRWeatherClockView(context, null);
                    } else {
                        host.weatherView = new LiuDigtalClock(context);
                    }
                } else {
                    host.weatherView = null;
                }
            } else {
                switch (str) {
                    case "weather_theme_1":
                        host.weatherView = new LiuDigtalClock(context);
                        break;
                    case "weather_theme_2":
                        host.weatherView = new LiuDigtalClock2(context, null);
                        break;
                    case "weather_theme_3":
                        host.weatherView = new LiuDigtalClock3(context, null);
                        break;
                    case "weather_theme_4":
                        host.weatherView = new LiuDigtalClock4(context, null);
                        break;
                    case "weather_theme_5":
                        host.weatherView = new LiuDigtalClock6(context, null);
                        break;
                    // An unknown name, e.g. weather_theme_6, leaves host.weatherView as it was
                    // before this run.
                    default:
                        break;
                }
            }
            FrameLayout frameLayout = host.weatherView;
            // Only LiuDigtalClock views and their subclasses take the text colour.
            if (frameLayout instanceof LiuDigtalClock) {
                ((LiuDigtalClock) frameLayout).updateTextColor(textColorStateList);
            }
            // The decompiled follow-up named wallpaperLoadTask (which sets wallpapers); the host shows the chosen view.
            host.post(() -> {
                // Reads host.weatherView when it runs, not when it is posted; a null view leaves
                // the host empty.
                host.removeAllViews();
                if (host.weatherView != null) {
                    host.addView(host.weatherView);
                }
            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
