package unnamed;

import java.security.MessageDigest;

/**
 * Pairs the given MessageDigest with its own new HashBuffer.
 */
public final class DigestSink implements Digest {

    public final HashBuffer buffer;
    public final MessageDigest digest;

    public DigestSink(MessageDigest digest) {
        this.buffer = new HashBuffer();
        this.digest = digest;
    }

    @Override
    public HashBuffer getBuffer() {
        return buffer;
    }

}
