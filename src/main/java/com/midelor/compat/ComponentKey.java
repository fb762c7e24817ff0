package com.midelor.compat;

import android.content.ComponentName;
import android.content.Context;
import android.os.Process;
import android.os.UserManager;

import unnamed.UserKey;

/**
 * An app activity of one user: the component plus the user it runs for.
 */
public final class ComponentKey {
    public final ComponentName componentName;
    public final UserKey user;

    public ComponentKey(ComponentName componentName, UserKey user) {
        this.componentName = componentName;
        this.user = user;
    }

    /**
     * The flattened component, followed by "#" and the user's serial number when the user is not
     * the one this process runs as.
     */
    public String flattenToString(Context context) {
        String flattened = componentName.flattenToString();
        if (user != null && !Process.myUserHandle().equals(user.userHandle)) {
            UserManager userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
            flattened += "#" + userManager.getSerialNumberForUser(user.userHandle);
        }
        return flattened;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ComponentKey)) {
            return false;
        }
        ComponentKey key = (ComponentKey) other;
        return componentName.equals(key.componentName)
                && (user == null ? key.user == null : user.equals(key.user));
    }

    @Override
    public int hashCode() {
        return componentName.hashCode() * 31 + (user == null ? 0 : user.hashCode());
    }
}
