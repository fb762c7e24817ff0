package unnamed;

import com.lib.liveeffect.rgbLight.RGBLightSettingActivity;

/**
 * Applies a ready-made marquee style: its colours, speed, border type and width replace the
 * current ones on screen and in the preview.
 */
public final class PresetSelectListener {
    public final RGBLightSettingActivity activity;
    public final int type;

    public PresetSelectListener(RGBLightSettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public void onPresetSelected(PresetItem preset) {
        activity.presetStyleName = preset.name;
        activity.colors = preset.colors.clone();
        activity.cycleTime = preset.cycleTime;
        activity.borderType = preset.borderType;
        activity.borderWidth = preset.borderWidth;
        activity.borderTypeAdapter.selectedType = preset.borderType;
        activity.borderTypeAdapter.notifyDataSetChanged();
        activity.borderWidthSeekBar.setProgress(preset.borderWidth);
        activity.speedSeekBar.setProgress(preset.cycleTime == 0 ? 0 : preset.cycleTime <= 9000 ? 100 - preset.cycleTime / 100 : 50);
        activity.populateColorGrid();
        SeekBarListener.applyToPreview(activity);
    }
}
