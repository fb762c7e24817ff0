package com.lib.request.interceptor

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network interceptor: marks every successful response fetched from the server as cacheable for
 * a minute, so the client's cache can answer while offline.
 */
class NetInterceptor : Interceptor {
    lateinit var context: Context

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        return if (!response.isSuccessful) response else response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
    }
}
