package unnamed;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Marker interface that adds nothing to LifecycleListener.
 */
public interface IconCallbackSource extends LifecycleListener {
}
