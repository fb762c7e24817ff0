package unnamed;

import android.content.Intent;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.View;

/**
 * Taps on the blur battery/RAM/storage widget: kind 0 (date) opens the calendar app, 1 (time)
 * the alarms, 2 (battery) the battery usage settings and 3 the storage settings.
 */
public final class BatteryRamStorageClickHandler implements View.OnClickListener {
    public final View widget;
    public final int kind;

    public BatteryRamStorageClickHandler(View widget, int kind) {
        this.widget = widget;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.kind) {
            case 0:
                intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
                break;
            case 1:
                intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
                break;
            case 2:
                intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                break;
            default:
                intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                break;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            this.widget.getContext().startActivity(intent);
        } catch (Exception e) {
            // no app on the device handles this
        }
    }
}
