package unnamed;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;

import com.lib.liveeffect.rgbLight.RGBLightSettingActivity;
import com.norsalix.switchwidget.SettingSwitchActivity;

/**
 * Mode 9 is the notch switch of the edge light settings: it shows the notch controls and stores
 * the flag the light renderer reads. Mode 10 is the edit box of the switch widget settings: while
 * checked the switches can be dragged into a new order and the page does not scroll. colorSection
 * is the target this listener was made for.
 */
public final class SwitchCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Object colorSection;
    public final int mode;

    public SwitchCheckListener(Object target, int mode) {
        this.colorSection = target;
        this.mode = mode;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (mode == 9) {
            RGBLightSettingActivity activity = (RGBLightSettingActivity) colorSection;
            activity.notchEnabled = isChecked;
            activity.notchContainer.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            PreferenceManager.getDefaultSharedPreferences(activity).edit()
                    .putBoolean("pref_marquee_notch_enable", isChecked)
                    .apply();
            return;
        }
        SettingSwitchActivity activity = (SettingSwitchActivity) colorSection;
        activity.switchGrid.setDraggable(isChecked);
        activity.scrollView.setStat(isChecked);
    }
}
