package brivavik.welrovan.com;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Closes the guide and opens the system's default home app setting; the reward is checked again
 * when the user comes back.
 */
public class GuideConfirmClick implements View.OnClickListener {
    private final BrivaVikActivity activity;
    private final PopupWindow popup;

    public GuideConfirmClick(BrivaVikActivity activity, PopupWindow popup) {
        this.activity = activity;
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        activity.adDismissPending = true;
        try {
            activity.startActivity(new Intent(Settings.ACTION_HOME_SETTINGS));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(Intent.createChooser(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), null));
        }
    }
}
