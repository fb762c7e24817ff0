/*
 * Handles the buttons of SelectAppsActivity by mode: 0 cancels and closes, and any other mode
 * returns the chosen apps. On return, and only while the activity has selection enabled, it
 * gathers the component names of the selected entries from the static SelectAppsActivity.appList;
 * with at least minSelectCount entries it sends them as "extra_selected" with RESULT_OK and
 * finishes, otherwise it shows a toast and stays open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

public final class SelectAppsClickListener implements View.OnClickListener {
    public final int mode;
    public final SelectAppsActivity activity;

    public SelectAppsClickListener(SelectAppsActivity activity, int mode)
    {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v)
    {
        int mode = this.mode;
        SelectAppsActivity activity = this.activity;
        switch (mode)
        {
            case 0:
                // No intent is returned to the caller.
                activity.setResult(Activity.RESULT_CANCELED);
                activity.finish();
                return;
            default:
                // With selection disabled the click does nothing and the activity stays open.
                if (activity.selectEnabled)
                {
                    Intent intent = new Intent();
                    ArrayList selectedPackages = new ArrayList<>();
                    // appList is static, so it holds the state shared by every listener and by the
                    // activity; each element must be a ShortcutInfo2.
                    for (int position = 0; position < SelectAppsActivity.appList.size(); position++)
                    {
                        if (((ShortcutInfo2) SelectAppsActivity.appList.get(position)).selected)
                        {
                            selectedPackages.add(((ShortcutInfo2) SelectAppsActivity.appList.get(position)).componentName);
                        }
                    }
                    // E.g. with minSelectCount 3 and two selected apps, the toast reads "Please
                    // select at least 3 apps" and no result is set.
                    if (selectedPackages.size() < activity.minSelectCount)
                    {
                        Toast.makeText(activity, "Please select at least " + activity.minSelectCount + " apps", Toast.LENGTH_SHORT)
                                        .show();
                    }
                    else
                    {
                        // Stored as a Serializable extra, since ArrayList implements Serializable.
                        intent.putExtra("extra_selected", selectedPackages);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    }
                }
                return;
        }
    }
}
