/*
 * Runnable that acts on one view according to an action code: 0 shows the target as a
 * FloatingActionButton, 1 hides it, and any other code sets the view to INVISIBLE.
 */
package unnamed;

import android.view.View;

import com.material.widget.FloatingActionButton;
import com.norsalix.launcher.cool.R;

public final class FabActionRunnable implements Runnable {

    public final int action;
    public final View target;

    public FabActionRunnable(int action, View target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        int action = this.action;
        View target = this.target;
        // Codes 0 and 1 cast target to FloatingActionButton, so those codes need that type or a
        // ClassCastException is thrown.
        switch (action) {
            case 0:
                ((FloatingActionButton) target).show();
                View fabLabel2 = (View) target.getTag(R.id.fab_label);
                return;

            case 1:
                ((FloatingActionButton) target).hide();
                View fabLabel1 = (View) target.getTag(R.id.fab_label);
                return;

            default:
                target.setVisibility(View.INVISIBLE);
                return;
        }
    }
}
