/*
 * Each button gets its own instance with a mode; onClick starts one of two guide activities from
 * the test activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.norsalix.launcher.desktopguide.GuideSetDefaultActivity;
import com.norsalix.launcher.desktopguide.GuideSetDefaultSelectorActivity;
import com.norsalix.launcher.setting.TestActivity;

/**
 * The two buttons of the test screen: 0 plays the set-default guide, 1 opens the default launcher
 * chooser guide.
 */
public final class TestClickListener implements View.OnClickListener {
    private final TestActivity activity;
    private final int mode;

    public TestClickListener(TestActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        // Only mode 0 opens the set-default guide; every other mode opens the selector guide.
        if (mode == 0) {
            activity.startActivity(new Intent(activity, GuideSetDefaultActivity.class));
        } else {
            activity.startActivity(new Intent(activity, GuideSetDefaultSelectorActivity.class));
        }
    }
}
