/*
 * Mutable description of one option: its key, default value, key bytes and digest updater.
 */
package unnamed;

import java.security.MessageDigest;

public final class OptionsEntryKey {
    public interface Updater {
        void update(byte[] keyBytes, Object value, MessageDigest messageDigest);
    }

    public String key;
    public Object defaultValue;
    public Updater updater;
    public byte[] keyBytes;
}
