/*
 * Passes a response, with prefKey and the target type, to Request.handleResponse, and turns a
 * network failure into the caller's onError.
 */
package com.lib.request

import android.content.Context
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody

class TypeVersionResponseCallback(
				val context: Context, val prefKey: String,
				val callback: Request.Callback<*>, val type: Type) : Callback<ResponseBody> {
	/**
	 * Handled like the plain-URL callback. This one serves type and version requests.
	 */
	override fun onResponse(call:Call<ResponseBody>, response:Response<ResponseBody>) {
		call.request().url()
		Request.handleResponse(context, prefKey, response, callback, type)
	}

	override fun onFailure(call:Call<ResponseBody>, t: Throwable) {
		// The throwable reaches onError unchanged.
		callback.onError(t)
	}
}
