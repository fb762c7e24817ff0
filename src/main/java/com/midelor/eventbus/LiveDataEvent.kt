package com.midelor.eventbus

import androidx.annotation.Keep

/**
 * Holds a value that can be consumed only once.
 */
@Keep
data class LiveDataEvent<T>(
    val data: T,
    private var isConsumed: Boolean = false
) {
    /**
     * Returns data on the first call, then null on every later call.
     */
    fun getConsumedData(): T? {
        if (isConsumed) {
            return null
        }
        isConsumed = true
        return data
    }
}
