/*
 * Finishes the activity it was built with on any click, which closes that screen.
 */
package brivavik.welrovan.com;

import android.view.View;

public class CloseLabelClick implements View.OnClickListener {
    private final BrivaVikActivity activity;

    public CloseLabelClick(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
