/*
 * Bridges a Retrofit call to Request.handleResponse, which parses the body as type, reports it to
 * callback and stores it under prefKey; a transport failure goes straight to callback.onError.
 */
package com.lib.request

import android.content.Context
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody

class PlainUrlResponseCallback(
				val context: Context, val prefKey: String,
				val callback: Request.Callback<*>, val type: Type) : Callback<ResponseBody> {
	override fun onResponse(call:Call<ResponseBody>, response:Response<ResponseBody>) {
		Request.handleResponse(context, prefKey, response, callback, type)
	}

	override fun onFailure(call:Call<ResponseBody>, t: Throwable) {
		callback.onError(t)
	}
}
