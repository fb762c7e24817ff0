/*
 * Brings this launcher's own home screen forward, then finishes this activity.
 */
package brivavik.welrovan.com;

import android.content.Intent;
import android.view.View;

/**
 * Goes back to this launcher's home screen.
 */
public class NameLabelClick implements View.OnClickListener {
    private final BrivaVikActivity activity;

    public NameLabelClick(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // setPackage limits the home intent to this app, so no other home app is ever chosen.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(activity.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The intent is started only if this package has a home activity, which avoids
        // ActivityNotFoundException; the activity finishes either way.
        if (home.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(home);
        }
        activity.finish();
    }
}
