package unnamed;

import com.lib.liveeffect.PictureEffectSettingActivity;

/**
 * Options that only change how the pictures are shown: type 0 the screen they appear on, type 1
 * their size in the preview.
 */
public final class SizeSelectListener implements OptionAdapter.Listener {
    public final PictureEffectSettingActivity activity;
    public final int type;

    public SizeSelectListener(PictureEffectSettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onOptionClick(OptionAdapter adapter, PictureEffectItem item) {
        adapter.countText = item.key;
        adapter.notifyDataSetChanged();
        if (type == 0) {
            activity.screenIndex = Integer.parseInt(item.key);
        } else {
            activity.sizeIndex = Integer.parseInt(item.key);
            activity.updateLiveEffect();
        }
    }
}
