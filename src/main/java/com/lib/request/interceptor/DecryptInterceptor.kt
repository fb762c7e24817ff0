package com.lib.request.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Last application interceptor of the request client. The resource servers send plain bodies,
 * so responses are handed on as they arrive.
 */
class DecryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
