package unnamed;

import android.widget.CompoundButton;

import com.welrovan.editlib.EditInfoActivity;

/**
 * The editor's check boxes: 0 applies the change in the app drawer too, 1 resets the icon to the
 * original, shown in the preview while checked.
 */
public final class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final EditInfoActivity activity;
    public final int type;

    public ToggleListener(EditInfoActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (type == 0) {
            activity.isApplyInDrawer = isChecked;
        } else {
            activity.isReset = isChecked;
            activity.iconPreview.setImageBitmap(isChecked ? activity.originBitmap : activity.currentBitmap);
        }
    }
}
