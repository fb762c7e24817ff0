package unnamed;

import android.content.Intent;

import com.welrovan.editlib.ChangeIconSelectActivity;
import com.welrovan.editlib.EditInfoActivity;

/**
 * Opens the icon picker of a chosen icon pack for the edited app's component; the picked icon comes
 * back to the editor under request code 17.
 */
public final class EditActivityCallback {
    public final EditInfoActivity activity;
    public final int kind;

    public EditActivityCallback(EditInfoActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    public void onIconPackPicked(IconPackEntry2 entry) {
        Intent intent = new Intent(activity, ChangeIconSelectActivity.class);
        intent.putExtra("package_name", entry.packageName);
        intent.putExtra("app_name", entry.appName);
        intent.putExtra("component_name", activity.componentName);
        activity.startActivityForResult(intent, 17);
    }
}
