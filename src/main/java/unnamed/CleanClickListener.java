package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.norsalix.slidingmenu.BaseContainer;

/**
 * Mode 0 is the sidebar's fast-clean button: it restarts the load of the container it sits in.
 * Modes 4 and 5 sit on the blank area around the default-launcher prompt and only take the tap,
 * so it does not reach the views below.
 */
public final class CleanClickListener implements View.OnClickListener {
    public final int mode;

    public CleanClickListener(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(View v) {
        if (mode == 0) {
            ViewParent parent = v.getParent();
            while (parent != null && !(parent instanceof BaseContainer)) {
                parent = parent.getParent();
            }
            if (parent != null) {
                ((BaseContainer) parent).refresh();
            }
        }
    }
}
