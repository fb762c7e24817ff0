package com.lib.request.interceptor

import android.util.Base64
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody
import unnamed.AppUtils

/**
 * Last application interceptor of the request client. A body that the server marks with
 * "Za-Res-Type: aes" is a config in AppUtils.encryptConfig's form and is handed on decrypted (empty
 * when it does not decrypt); all other responses pass through unchanged.
 */
class DecryptInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        val body = response.body()
        if (body == null || response.headers().get("Za-Res-Type") != "aes") return response
        val text = AppUtils.decryptConfig(Base64.decode(body.bytes(), Base64.DEFAULT)) ?: ""
        return response.newBuilder().body(ResponseBody.create(body.contentType(), text)).build()
    }
}
