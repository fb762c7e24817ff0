/*
 * Immutable key pairing a Uri with a flag; two keys are equal only when both match, and uri must
 * be non-null for equals and hashCode.
 */
package unnamed;

import android.net.Uri;

public final class UriKey {
    public final boolean enabled;
    public final Uri uri;

    public UriKey(boolean enabled, Uri uri) {
        this.uri = uri;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || getClass() != other.getClass()) return false;
        UriKey that = (UriKey) other;
        if (enabled != that.enabled) return false;
        return uri.equals(that.uri);
    }

    @Override
    public final int hashCode() {
        int uriHash = uri.hashCode();
        int enabledHash = enabled ? 1 : 0;
        // Example: a uri hash of 10 with enabled true gives 311.
        return uriHash * 31 + enabledHash;
    }
}
