/*
 * Holds one shared cached thread pool that creates threads on demand and reuses idle ones.
 */
package com.lib.request.util

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPoolUtils {
    val executor: ExecutorService = Executors.newCachedThreadPool()
}
