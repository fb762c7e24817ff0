/*
 * SDK initialization listener that ignores the completion callback.
 */
package unnamed;

import com.ironsource.mediationsdk.sdk.InitializationListener;

public final class EmptyInitListener implements InitializationListener {
    @Override
    public void onInitializationComplete() {}
}
