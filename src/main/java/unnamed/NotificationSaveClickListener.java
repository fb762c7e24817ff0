/*
 * Click handler for the notification app chooser. With action 0 it saves the selected item into a
 * notification preference and shows either a saved or a not-saved toast. With any other action it
 * only closes the activity. The stored value reuses the first two semicolon-separated fields of
 * the activity's first saved entry, followed by the selection.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.hide.ChoseNotificationAppActivity;

import java.util.ArrayList;

public final class NotificationSaveClickListener implements View.OnClickListener {
    public final int action;
    public final ChoseNotificationAppActivity activity;

    public NotificationSaveClickListener(ChoseNotificationAppActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        ChoseNotificationAppActivity activity = this.activity;
        switch (action) {
            case 0:
                ArrayList entries = activity.savedEntries;
                String prefKey = ChoseNotificationAppActivity.notificationPrefKey;
                try {
                    String selected = activity.selectedItem;
                    String value = null;
                    // Saving needs a non-empty selection that the activity does not exclude, plus
                    // at least one saved entry; otherwise value stays null and the not-saved toast
                    // is shown.
                    if (selected != null && !selected.isEmpty() && !activity.isExcluded(activity.selectedItem) && entries != null && !entries.isEmpty() && entries.size() != 0) {
                        // Keep the first two fields of the first entry and append the current selection
                        String[] parts = ((String) entries.get(0)).split(";");
                        StringBuffer stringBuffer = new StringBuffer();
                        stringBuffer.append(parts[0]);
                        stringBuffer.append(";");
                        // Example: entry "x;y;z" and selection "s" give "x;y;s;". An entry with
                        // fewer than two fields throws here, the catch logs it, no toast is shown,
                        // and the activity still finishes.
                        stringBuffer.append(parts[1]);
                        stringBuffer.append(";");
                        stringBuffer.append(activity.selectedItem);
                        stringBuffer.append(";");
                        value = stringBuffer.toString();
                    }
                    if (value != null && !value.equals("") && !value.isEmpty()) {
                        DeviceUtils.setNotificationString(activity, value, prefKey);
                        Toast.makeText(activity, R.string.pre_more_notification_save, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(activity, R.string.pre_more_notification_unsave, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                // Runs whether or not the save succeeded.
                activity.finish();
                break;
            default:
                activity.finish();
                break;
        }
    }
}
