/*
 * Shared DigestKey that adds no bytes to a MessageDigest; its only instance is INSTANCE.
 */
package unnamed;

import java.security.MessageDigest;

public final class EmptySignature implements DigestKey {

    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public final void updateDigest(MessageDigest messageDigest) {

    }

    @Override
    public final String toString() {
        return "EmptySignature";
    }
}
