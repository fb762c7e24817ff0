package unnamed

import java.io.IOException

/**
 * The stream ended before the value could be read.
 */
class EndOfStreamException : IOException()
