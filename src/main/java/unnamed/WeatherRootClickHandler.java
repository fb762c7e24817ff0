package unnamed;

import android.view.View;

import com.weather.widget.WidgetWeatherActivity;

/**
 * Kind 0: a tap on a weather widget's root opens the weather screen.
 */
public final class WeatherRootClickHandler implements View.OnClickListener {
    public final int kind;

    public WeatherRootClickHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        WidgetWeatherActivity.launch(view.getContext());
    }
}
