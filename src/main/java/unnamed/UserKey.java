/*
 * Wraps a UserHandle so it can serve as a key. equals, hashCode and toString all delegate to the
 * handle, so two keys for equal handles compare equal.
 */
package unnamed;

import android.os.UserHandle;

public final class UserKey {
    public final UserHandle userHandle;

    public UserKey(UserHandle userHandle) {
        this.userHandle = userHandle;
    }

    public static UserKey of(UserHandle userHandle) {
        // A null handle maps to the calling process's own user.
        return userHandle == null ? ofCurrentUser() : new UserKey(userHandle);
    }

    public static UserKey ofCurrentUser() {
        return new UserKey(android.os.Process.myUserHandle());
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof UserKey)) {
            return false;
        }
        return userHandle.equals(((UserKey) obj).userHandle);
    }

    @Override
    public final int hashCode() {
        return userHandle.hashCode();
    }

    @Override
    public final String toString() {
        return userHandle.toString();
    }
}
