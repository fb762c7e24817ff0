/*
 * Click listener that ignores which view was clicked and calls the activity's
 * showLauncherGuidePopup.
 */
package brivavik.welrovan.com;

import android.view.View;

public class ShowRulesClick implements View.OnClickListener {
    private final BrivaVikActivity activity;

    public ShowRulesClick(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLauncherGuidePopup();
    }
}
