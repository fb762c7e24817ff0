/*
 * Ripple click callback that asks the Launcher to start a search.
 */
package unnamed;

import com.example.search.view.RippleView;
import com.norsalix.launcher.Launcher;

public final class SearchClickListener implements RippleClickCallback, RippleActionListener {

    public final int kind;

    public final Launcher launcher;

    public SearchClickListener(Launcher launcher,int kind) {
        this.kind=kind;
        this.launcher = launcher;
    }

    @Override
    public void onRippleClick(RippleView view) {
        // Kind 1 and every other kind do the same thing, so kind currently has no effect on the
        // result.
        switch (kind) {
            case 1:
                launcher.onSearchRequested();
                break;

            default:
                launcher.onSearchRequested();
                break;
        }
    }
}
