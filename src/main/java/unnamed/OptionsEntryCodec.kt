package unnamed

import java.security.MessageDigest

/**
 * Adds an option's key bytes and value to a cache key digest.
 */
interface OptionsEntryCodec {
    fun updateDigest(messageDigest: ByteArray?, source: Any?, algorithm: MessageDigest?)
}
