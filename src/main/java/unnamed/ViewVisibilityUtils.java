/*
 * Builds two shared visibility helpers once, at class load; instance may stay null. Also offers a
 * bulk setter that applies one visibility value to every View in a list.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ViewVisibilityUtils {
    public static final BaseVisibilityImpl lock;
    public static final VisibilityImpl instance;

    static {
        lock = new BaseVisibilityImpl();
        VisibilityImpl impl = null;
        // Stays null when the implementation cannot be created
        try {
            impl = (VisibilityImpl) ReflectiveVisibilityImpl.class.getDeclaredConstructor(new Class[0]).newInstance(new Object[0]);
        }
        catch (Exception ignored) {}

        instance = impl;
    }

    /**
     * Every element must be a View, or the cast throws partway through with earlier views already
     * changed; an empty list does nothing.
     */
    public static final void setVisibilityAll(ArrayList list, int visibility) {
        Iterator iterator = list.iterator();

        while (iterator.hasNext()) {
            ((View) iterator.next()).setVisibility(visibility);
        }
    }
}
