package com.lib.request

import android.content.Context
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.BaseMetadata

class NewRetrofitReqDataCallback4(
				val context: Context, val prefKey: String,
				val callback: Request.Callback<*>, val type: Type) : Callback<BaseMetadata> {
	/**
	 * Handled like the plain-URL callback. This one serves type and version requests.
	 */
	override fun onResponse(call:Call<BaseMetadata>, response:Response<BaseMetadata>) {
		call.n().b
		Request.handleResponse(context, prefKey, response, callback, type)
	}

	override fun onFailure(call:Call<BaseMetadata>, t: Throwable) {
		callback.onError(t)
	}
}
