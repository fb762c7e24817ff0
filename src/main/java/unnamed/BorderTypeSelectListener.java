package unnamed;

import com.lib.liveeffect.rgbLight.RGBLightSettingActivity;

/**
 * Takes the border style chosen in the list into the marquee settings and the preview.
 */
public final class BorderTypeSelectListener {
    public final RGBLightSettingActivity activity;
    public final int type;

    public BorderTypeSelectListener(RGBLightSettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void onBorderTypeSelected(int borderType) {
        activity.borderType = borderType;
        SeekBarListener.applyToPreview(activity);
    }
}
