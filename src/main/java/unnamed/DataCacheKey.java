/*
 * Combines a source key and a signature key into one composite key: both feed the digest in that
 * order, and equality and hashing use both.
 */
package unnamed;

import java.security.MessageDigest;

public final class DataCacheKey implements DigestKey {
    public final DigestKey sourceKey;
    public final DigestKey signature;

    public DataCacheKey(DigestKey sourceKey, DigestKey signature) {
        this.sourceKey = sourceKey;
        this.signature = signature;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Source goes first, then signature; swapping them changes the digest.
        sourceKey.updateDigest(messageDigest);
        signature.updateDigest(messageDigest);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof DataCacheKey) {
            DataCacheKey that = (DataCacheKey) obj;
            return sourceKey.equals(that.sourceKey) && signature.equals(that.signature);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 * source hash + signature hash; for hashes 2 and 5 that gives 67.
        return signature.hashCode() + (sourceKey.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "DataCacheKey{sourceKey=" + sourceKey + ", signature=" + signature + "}";
    }
}
