package unnamed;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PoolFactory implements DataListener {
    public final int type;

    public PoolFactory(int type) {
        this.type = type;
    }

    public Object create() {
        try {
            return new DigestSink(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
