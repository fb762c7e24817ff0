/*
 * Abstract base declaring a readiness check and view lookup by mask.
 */
package unnamed;

import android.view.View;

public abstract class ViewHolderBase {

    public ViewHolderBase() {
    }

    public abstract boolean isReady();

    public abstract View findView(int mask);

}
