/*
 * Checks connectivity on every request and, when no connected network is active, rewrites the
 * request with FORCE_CACHE.
 */
package com.lib.request.interceptor

import android.content.Context
import android.net.ConnectivityManager
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Without a network connection the request is answered from the client's cache only.
 */
class NoNetInterceptor : Interceptor {
    /**
     * Must be assigned before the first request, or intercept throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        if (info == null || !info.isConnected) {
            // With FORCE_CACHE, OkHttp answers a cache miss with a 504 and does not go to the
            // network.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build()
        }
        return chain.proceed(request)
    }
}
