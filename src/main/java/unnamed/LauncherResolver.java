package unnamed;

import com.norsalix.launcher.LauncherModel;

import java.lang.ref.Reference;

/**
 * Hands back the callbacks a task was started for only while they are still the model's current
 * ones, so a replaced or collected launcher is never bound.
 */
public final class LauncherResolver {
    public final LauncherModel model;

    public LauncherResolver(LauncherModel model) {
        this.model = model;
    }

    public final LauncherCallbacks3 resolve(LauncherCallbacks3 callbacks) {
        Reference reference = model.callbacksRef;
        Object current = reference != null ? reference.get() : null;
        return current == callbacks ? callbacks : null;
    }
}
