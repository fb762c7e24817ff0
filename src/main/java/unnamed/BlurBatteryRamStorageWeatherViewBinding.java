/*
 * Data binding for a widget layout. The public constructor has mapBindings walk the root view
 * once, filling a 14-slot array by the ids in viewIdMap. The private constructor casts slots 1 to
 * 13 into final fields. The binding has no variables, so executeBindings only clears dirtyFlags,
 * and hasPendingBindings reports a rebind that was asked for but has not yet run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding for the blur battery, RAM and storage widget: its clocks, week, battery, memory and
 * storage texts and the side icon they are fitted to.
 */
public final class BlurBatteryRamStorageWeatherViewBinding extends ViewDataBinding {
    public final TextView cityText;
    public final TextView dateClock;
    public final View digitalClock;
    public final View forecastLayout;
    public final TextView highText;
    public final TextView humidityText;
    public final TextView lowText;
    public final View sideIcon;
    public final TextView temperatureText;
    public final TextView timeClock;
    public final ImageView weatherIcon;
    public final TextView weekText;
    public final TextView windText;
    /**
     * Nonzero means a rebind is pending. It is read and written only while holding this object's
     * lock.
     */
    public long dirtyFlags;

    /**
     * Maps a view id to its slot in the array. It is declared before the static block, so it
     * exists when the block fills it.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public BlurBatteryRamStorageWeatherViewBinding(View view) {
        // 14 is the array size: one more than the highest slot, 13.
        this(view, mapBindings(view, 14, null, viewIdMap));
    }

    private BlurBatteryRamStorageWeatherViewBinding(View view, Object[] bindingViews) {
        super(view, 0, null);
        // Each cast must match the view type in the layout; a mismatch throws ClassCastException
        // here.
        this.cityText = (TextView) bindingViews[1];
        this.dateClock = (TextView) bindingViews[2];
        this.digitalClock = (View) bindingViews[3];
        this.forecastLayout = (View) bindingViews[4];
        this.highText = (TextView) bindingViews[5];
        this.humidityText = (TextView) bindingViews[6];
        this.lowText = (TextView) bindingViews[7];
        this.sideIcon = (View) bindingViews[8];
        this.temperatureText = (TextView) bindingViews[9];
        this.timeClock = (TextView) bindingViews[10];
        this.weatherIcon = (ImageView) bindingViews[11];
        this.weekText = (TextView) bindingViews[12];
        this.windText = (TextView) bindingViews[13];
        this.dirtyFlags = -1L;
        this.setRootTag(view);
        synchronized (this) {
            // Marking the binding dirty before requestRebind makes hasPendingBindings true until
            // executeBindings runs.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        viewIdMap.put(R.id.city_text, 1);
        viewIdMap.put(R.id.date_clock, 2);
        viewIdMap.put(R.id.digital_clock, 3);
        viewIdMap.put(R.id.forecast_layout, 4);
        viewIdMap.put(R.id.high_text, 5);
        viewIdMap.put(R.id.humidity_text, 6);
        viewIdMap.put(R.id.low_text, 7);
        viewIdMap.put(R.id.side_icon, 8);
        viewIdMap.put(R.id.temperature_text, 9);
        viewIdMap.put(R.id.time_clock, 10);
        viewIdMap.put(R.id.weather_icon, 11);
        viewIdMap.put(R.id.week_text, 12);
        viewIdMap.put(R.id.wind_text, 13);
    }

    @Override
    public final void executeBindings() {
        // Only the flag is cleared; no view is changed.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
