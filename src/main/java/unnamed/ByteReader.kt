package unnamed

import java.io.IOException

/**
 * Reads unsigned big-endian values from a byte source and skips bytes.
 */
interface ByteReader {
    @Throws(IOException::class)
    fun readUInt16(): Int

    @Throws(IOException::class)
    fun readUInt8(): Short

    @Throws(IOException::class)
    fun skip(remaining: Long): Long
}
