package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the battery charge on a weather widget layout. kind is the layout: 7 shows the charge as
 * lit segments, the others as a percentage text and a filled power icon where the layout has them.
 */
public final class BatteryReceiver extends BroadcastReceiver {
    public final WeatherWidgetView view;
    public final int kind;

    public BatteryReceiver(WeatherWidgetView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int percent = scale > 0 ? level * 100 / scale : 0;
        switch (kind) {
            case 7: {
                ImageView[] segments = {view.battery8Iv1, view.battery8Iv2, view.battery8Iv3, view.battery8Iv4,
                        view.battery8Iv5, view.battery8Iv6, view.battery8Iv7, view.battery8Iv8, view.battery8Iv9};
                for (int i = 0; i < segments.length; i++) {
                    if (segments[i] != null) {
                        segments[i].setVisibility(i < percent / 10 ? View.VISIBLE : View.INVISIBLE);
                    }
                }
                return;
            }
            default: {
                if (view.batteryTv != null) {
                    view.batteryTv.setText(percent + "%");
                }
                if (view.powerIv != null && view.powerIv.getDrawable() != null) {
                    view.powerIv.getDrawable().setLevel(percent * 100);
                }
            }
        }
    }
}
