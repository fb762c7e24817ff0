package unnamed;

import com.lib.liveeffect.PictureEffectSettingActivity;

/**
 * Options that change the pictures themselves. Type 0, the picture list: the "more" option opens
 * the picture picker. Type 1 selects the edge frame, type 2 adds or removes a mask shape (at
 * least one stays). Both then render the pictures again.
 */
public final class ItemSelectListener implements OptionAdapter.Listener {
    public final PictureEffectSettingActivity activity;
    public final int type;

    public ItemSelectListener(PictureEffectSettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onOptionClick(OptionAdapter adapter, PictureEffectItem item) {
        if (type == 0) {
            activity.pickerLauncher.launch(null);
            return;
        }
        if (type == 1) {
            activity.edgeIndex = Integer.parseInt(item.key);
            adapter.countText = item.key;
        } else {
            Integer shape = Integer.valueOf(item.key);
            if (adapter.selectedKeys.contains(shape)) {
                if (adapter.selectedKeys.size() > 1) {
                    adapter.selectedKeys.remove(shape);
                }
            } else {
                adapter.selectedKeys.add(shape);
            }
        }
        adapter.notifyDataSetChanged();
        activity.runSaveTask();
    }
}
