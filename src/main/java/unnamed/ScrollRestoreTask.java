/*
 * Restores a saved vertical scroll position in two steps. Mode 0 with a non-null Bundle posts a
 * mode-1 copy to scrollContainer, which runs on a later pass of its message queue. Any other mode
 * sets scrollY from SCROLL_POSITION_Y.
 */
package unnamed;

import android.os.Bundle;

public final class ScrollRestoreTask implements Runnable {
    public final int mode;
    public final IconCustomizationFragment target;
    public final Bundle args;

    @Override
    public final void run() {
        int i = this.mode;
        Bundle bundle = this.args;
        IconCustomizationFragment iconCustomizationFragment = this.target;
        switch (i) {
            case 0:
                if (bundle != null) {
                    iconCustomizationFragment.scrollContainer.post(new ScrollRestoreTask(iconCustomizationFragment, bundle, 1));
                    return;
                }
                return;
            default:
                // getInt yields 0 when the key is absent.
                iconCustomizationFragment.scrollContainer.setScrollY(bundle.getInt("SCROLL_POSITION_Y"));
        }
    }

    public ScrollRestoreTask(IconCustomizationFragment iconCustomizationFragment, Bundle bundle, int i) {
        this.mode = i;
        this.target = iconCustomizationFragment;
        this.args = bundle;
    }
}
