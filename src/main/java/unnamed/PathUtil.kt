package unnamed

object PathUtil {
  @JvmField
  val slash = ByteStringUtil.encodeUtf8("/")

  @JvmField
  val backslash = ByteStringUtil.encodeUtf8("\\")

  @JvmField
  val slashOrBackslash = ByteStringUtil.encodeUtf8("/\\")

  @JvmField
  val dot = ByteStringUtil.encodeUtf8(".")

  @JvmField
  val dotDot = ByteStringUtil.encodeUtf8("..")

  /** Returns the length of the path's root, or -1 if the path has no root. */
  @JvmStatic
  public fun getRootLength(my: Request2): Int {
    // An empty path has no root.
    if (my.bytes.size == 0) {
      return -1
    }

    val firstByte = my.bytes[0]
    // 47 is '/' and 92 is '\', the same bytes that separatorOf accepts.
    if (firstByte != 47.toByte()) {
      if (firstByte != 92.toByte()) {
        // A volume letter followed by ":\", e.g. "C:\".
        if (my.bytes.size > 2 && my.bytes[1] == 58.toByte() && my.bytes[2] == 92.toByte()) {
          val volumeLetter = my.bytes[0].toInt().toChar()
          if (volumeLetter in 'a'..'z' || volumeLetter in 'A'..'Z') {
            // The root "C:\" is three bytes long.
            return 3
          }
        }
        return -1
      }
      // Two leading backslashes: the root runs up to the backslash after the machine name.
      if (my.bytes.size > 2 && my.bytes[1] == 92.toByte()) {
        val nextSlash = my.bytes.e(2, backslash.g())
        return when (nextSlash) {
          // Only the machine name appears in this path.
          -1 -> my.bytes.size
          else -> nextSlash
        }
      }
    }
    // A single leading separator.
    return 1
  }

  @JvmStatic
  public fun resolve(my: Request2, my2: Request2, z: Boolean): Request2 {
    // A rooted second path replaces the first one. For example, resolving "/b" against "a" gives
    // "/b".
    if (getRootLength(my2) != -1 || my2.volumeLetter() != null) { // my2 is rooted or names a volume
      return my2
    }

    // The first path's separator takes precedence, then the second path's, then the platform
    // default.
    val separator = getVolumeSeparator(my) ?: getVolumeSeparator(my2) ?: toSeparator(Request2.SEPARATOR)
    val p = Buffer2().apply {
      write(my.bytes)
      // No separator is written after an empty first path, so the joined result does not become
      // rooted.
      if (size > 0) {
        write(separator)
      }
      write(my2.bytes)
    }
    return normalize(p, z)
  }

  @JvmStatic
  public fun getVolumeSeparator(my: Request2): ByteString? {
    // Slash is tested first, so it wins whenever both tests match.
    if (ByteString.f(my.bytes, slash) != -1) {
      return slash
    }
    if (ByteString.f(my.bytes, backslash) != -1) {
      return backslash
    }
    return null
  }

  @JvmStatic
  public fun normalize(p: Buffer2, z: Boolean): Request2 {
    val result = Buffer2()

    // Consume the leading separators; the first one decides which separator is used.
    var canonicalizedRoot: ByteString? = null
    var canonicalizedRootLen = 0
    // Counts all leading separators. For example, "\\\\srv\\x" counts two backslashes.
    while (p.startsWith(slash) || p.startsWith(backslash)) {
      val prefix = p.readByte()
      if (canonicalizedRoot == null) {
        canonicalizedRoot = separatorOf(prefix)
      }
      canonicalizedRootLen++
    }

    // Two or more leading backslashes keep exactly two. Any other run of leading separators
    // collapses to one, so "///a" becomes "/a".
    val windowsUncPath = canonicalizedRootLen >= 2 && canonicalizedRoot == backslash
    if (windowsUncPath) {
      result.write(canonicalizedRoot!!)
      result.write(canonicalizedRoot)
    } else if (canonicalizedRootLen > 0) {
      result.write(canonicalizedRoot!!)
    } else {
      // This path is relative, possibly starting with a volume letter like "C:".
      val segmentLength = p.indexOfAny(slashOrBackslash)
      if (canonicalizedRoot == null) {
        canonicalizedRoot = when {
          // With no separator in the rest of the path, the platform separator is used.
          segmentLength == -1L -> toSeparator(Request2.SEPARATOR)
          else -> separatorOf(p.byteAt(segmentLength))
        }
      }

      // A volume letter is recognised only when backslash is the chosen separator.
      if (canonicalizedRoot == backslash && p.size >= 2L && p.byteAt(1L) == 58.toByte()) {
        val volumeLetter = p.byteAt(0L).toInt().toChar()
        if (volumeLetter in 'a'..'z' || volumeLetter in 'A'..'Z') {
          when (segmentLength) {
            // "C:\" is followed by a separator: keep it with the volume.
            2L -> {
              // "C:\x" copies "C:\" (3 bytes), while "C:x" copies only "C:".
              result.writeFrom(p, 3L)
            }

            else -> {
              result.writeFrom(p, 2L)
            }
          }
        }
      }
    }

    // A written root or volume makes ".." at the top level disappear instead of being kept.
    val absolute = result.size > 0L

    // Read the remainder of the path into a list of byte strings. We'll normalize as we go.
    val nonDotSegments = mutableListOf<ByteString>()
    while (!p.isExhausted()) {
      val segmentLength = p.indexOfAny(slashOrBackslash)

      val segment = when {
        segmentLength == -1L -> p.readByteString(p.size)

        else -> p.readByteString(segmentLength).also { p.readByte() }
      }

      val backwards = segment == dotDot
      when {
        backwards -> {
          when {
            // ".." at the root is dropped, so "/../a" becomes "/a".
            absolute && nonDotSegments.isEmpty() -> continue
            // ".." removes the previous segment only when z is set and that segment is not itself
            // "..". Otherwise "../.." stays as written.
            z &&
                (absolute || (nonDotSegments.isNotEmpty() && nonDotSegments.last() != dotDot)) -> {
              when {
                // In a UNC path, ".." never removes the server name.
                windowsUncPath && nonDotSegments.size == 1 -> continue
                else -> nonDotSegments.removeLast()
              }
            }

            else -> nonDotSegments += segment
          }
        }

        // "." segments and the empty segments left by doubled separators are dropped.
        segment != dot && segment != ByteString.EMPTY -> nonDotSegments += segment
      }
    }

    for (i in 0 until nonDotSegments.size) {
      if (i > 0) {
        result.write(canonicalizedRoot!!)
      }
      result.write(nonDotSegments[i])
    }

    // A path that reduces to nothing becomes ".". For example, "a/.." with z gives ".".
    if (result.size == 0L) {
      result.write(dot)
    }

    return Request2(result.readByteString(result.size))
  }

  @JvmStatic
  public fun separatorOf(b: Byte): ByteString {
    return when (b) {
      47.toByte() -> slash
      92.toByte() -> backslash
      else -> throw IllegalArgumentException("not a directory separator: $b")
    }
  }

  @JvmStatic
  public fun toSeparator(s: String): ByteString {
    return when {
      s == "/" -> slash
      s == "\\" -> backslash
      else -> throw IllegalArgumentException("not a directory separator: $s")
    }
  }
}
