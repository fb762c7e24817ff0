/*
 * Data-binding base class that holds the views of one result layout: icons, city, temperature,
 * condition, high, low, humidity and wind text, two clocks, a custom digital clock and two layout
 * containers. The constructor passes the root view to ViewDataBinding and keeps each child view in
 * a final field. Subclasses and callers reach the views directly, without findViewById.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextClock;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.weather.widget.CustomInspectLiuDigitalClock;

public abstract class SearchResultViewHolder extends androidx.databinding.ViewDataBinding {

    public final ImageView weatherIcon;
    public final TextView cityText;
    public final TextView temperatureText;
    /**
     * TextClock views format the system time themselves, so no code here sets their text.
     */
    public final TextClock timeClock;
    public final TextClock dateClock;
    public final TextView conditionText;
    public final ConstraintLayout forecastLayout;
    public final TextView highText;
    public final TextView lowText;
    public final TextView humidityText;
    public final TextView windText;
    public final ImageView sideIcon;
    /**
     * Typed as the custom clock class rather than View, so callers can use its own methods without
     * a cast.
     */
    public final CustomInspectLiuDigitalClock digitalClock;
    public final ConstraintLayout clockLayout;

    /**
     * Every child view arrives already created and is only stored, never looked up again.
     */
    public SearchResultViewHolder(androidx.databinding.DataBindingComponent dataBindingComponent,
            View rootView, ImageView weatherIcon, TextView cityText,
            TextView temperatureText, TextClock timeClock, TextClock dateClock,
            TextView conditionText, ConstraintLayout forecastLayout,
            TextView highText, TextView lowText, TextView humidityText,
            TextView windText, ImageView sideIcon, CustomInspectLiuDigitalClock digitalClock,
            ConstraintLayout clockLayout) {
        super(rootView, 0, dataBindingComponent);
        this.weatherIcon = weatherIcon;
        this.cityText = cityText;
        this.temperatureText = temperatureText;
        this.timeClock = timeClock;
        this.dateClock = dateClock;
        this.conditionText = conditionText;
        this.forecastLayout = forecastLayout;
        this.highText = highText;
        this.lowText = lowText;
        this.humidityText = humidityText;
        this.windText = windText;
        this.sideIcon = sideIcon;
        this.digitalClock = digitalClock;
        this.clockLayout = clockLayout;
    }
}
