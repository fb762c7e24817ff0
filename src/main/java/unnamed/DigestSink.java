/*
 * Poolable holder of a MessageDigest for Glide's FactoryPools. Each instance creates its own
 * StateVerifier in the constructor, and getVerifier returns that verifier so the pool can check
 * the object's recycled state.
 */
package unnamed;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

import java.security.MessageDigest;

/**
 * Pairs the given MessageDigest with its own new StateVerifier.
 */
public final class DigestSink implements FactoryPools.Poolable {

    public final StateVerifier buffer;
    public final MessageDigest digest;

    public DigestSink(MessageDigest digest) {
        this.buffer = StateVerifier.newInstance();
        this.digest = digest;
    }

    @Override
    public StateVerifier getVerifier() {
        return buffer;
    }

}
