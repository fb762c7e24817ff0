/*
 * Starts a system settings screen from the panel's context. Any kind other than 0 falls through to
 * the storage settings.
 */
package unnamed;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

/**
 * Kind 0 opens the battery usage settings and kind 1 the storage settings.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final StorageRamBatteryPanel panel;
    public final int kind;

    public PanelClickListener(StorageRamBatteryPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        Intent intent;
        switch (this.kind) {
            case 0:
                intent = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                break;
            default:
                intent = new Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
                break;
        }
        // NEW_TASK is required whenever the panel's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.panel.getContext().startActivity(intent);
    }
}
