package unnamed;

import android.widget.SeekBar;

import com.lib.liveeffect.rgbLight.RGBLightSettingActivity;

/**
 * One slider of the marquee settings, chosen by type: 0 notch height, 1 notch top radius, 2 notch
 * bottom radius, 3 top radius, 4 bottom radius, 5 border width, 6 speed, 7 notch top width, 8
 * notch bottom width. The value goes to the activity and to the preview.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final RGBLightSettingActivity activity;
    public final int type;

    public SeekBarListener(RGBLightSettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    /**
     * Speed 0 stops the marquee; otherwise the cycle time is (100 - speed) x 100 ms, the inverse
     * of the slider position the activity derives from it.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (type) {
            case 0: activity.notchHeight = progress; break;
            case 1: activity.notchTopRadius = progress; break;
            case 2: activity.notchBottomRadius = progress; break;
            case 3: activity.topRadius = progress; break;
            case 4: activity.bottomRadius = progress; break;
            case 5: activity.borderWidth = progress; break;
            case 6: activity.cycleTime = progress == 0 ? 0 : (100 - progress) * 100; break;
            case 7: activity.notchTopWidth = progress; break;
            default: activity.notchBottomWidth = progress; break;
        }
        applyToPreview(activity);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    static void applyToPreview(RGBLightSettingActivity activity) {
        MarqueeRenderer light = activity.effectView.getRGBLight();
        if (light == null) {
            return;
        }
        light.applyColors(activity.colors);
        light.setBorder(activity.borderWidth, activity.borderType);
        light.setCycleTime(activity.cycleTime);
        light.topRadius = activity.topRadius;
        light.bottomRadius = activity.bottomRadius;
        light.notchEnabled = activity.notchEnabled;
        light.notchTopWidth = activity.notchTopWidth;
        light.notchBottomWidth = activity.notchBottomWidth;
        light.notchHeight = activity.notchHeight;
        light.notchTopRadius = activity.notchTopRadius;
        light.notchBottomRadius = activity.notchBottomRadius;
        light.updatePath();
    }
}
