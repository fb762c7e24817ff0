package unnamed;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A key that writes its identity into a message digest.
 */
public interface DigestKey {
    /**
     * Shared charset, so string parts of keys encode to the same bytes.
     */
    public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    public abstract void updateDigest(MessageDigest messageDigest);

    @Override
    public abstract boolean equals(Object o);

    @Override
    public abstract int hashCode();
}
