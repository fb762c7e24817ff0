package unnamed;

import android.widget.CheckedTextView;

import com.weather.widget.WidgetWeatherActivity;

/**
 * The temperature unit switch of the weather settings: checked means Celsius.
 */
public final class UnitSwitchHolder {
    public CheckedTextView unitCheck;
    public WidgetWeatherActivity activity;
}
