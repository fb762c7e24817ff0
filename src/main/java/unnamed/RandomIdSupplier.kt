/*
 * Returns a random Int from 65536 through Int.MAX_VALUE inclusive.
 */
package unnamed

import kotlin.random.Random

object RandomIdSupplier : () -> Int {
    override fun invoke(): Int {
        return Random.nextInt(2147418112) + 65536
    }
}
