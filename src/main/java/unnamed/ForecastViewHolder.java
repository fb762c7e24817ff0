/*
 * Looks up a forecast row's day text, temperature text and icon once from its root view, and keeps
 * them with the root for reuse.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

public final class ForecastViewHolder {
    public final View rootView;
    public final TextView dayText;
    public final TextView tempText;
    public final ImageView iconView;

    public ForecastViewHolder(View rootView) {
        this.rootView = rootView;
        this.dayText = rootView.findViewById(R.id.forecast_day_tv);
        this.tempText = rootView.findViewById(R.id.forecast_temp_tv);
        this.iconView = rootView.findViewById(R.id.forecast_icon_iv);
    }
}
