/*
 * Serves as a cache key made of option entries. Each entry key feeds its UTF-8 name bytes and its
 * value into a MessageDigest through its own updater. Equality and hashing delegate to the entries
 * map, so two OptionsKey objects with equal entries hash and compare as equal.
 */
package unnamed;

import java.security.MessageDigest;

public final class OptionsKey implements DigestKey {
    public final CachedArrayMap entries = new CachedArrayMap(0);

    @Override
    public void updateDigest(MessageDigest messageDigest) {
        // Entries are digested in map index order, so the digest depends on that order as well as
        // on the contents.
        for (int i = 0; i < entries.count; i++) {
            OptionsEntryKey key = (OptionsEntryKey) entries.keyAt(i);
            Object value = entries.valueAt(i);

            // The key bytes are encoded once and cached on the entry.
            if (key.keyBytes == null) {
                key.keyBytes = key.key.getBytes(DigestKey.CHARSET_UTF8);
            }
            key.updater.update(key.keyBytes, value, messageDigest);
        }
    }

    public Object getValue(OptionsEntryKey key) {
        if (entries.containsKey(key)) {
            return entries.get(key);
        }

        // A key with no entry yields its own defaultValue rather than null.
        return key.defaultValue;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof OptionsKey) {
            return ((OptionsKey) other).entries.equals(entries);
        }

        return false;
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return "Options{values=" + entries + '}';
    }
}
