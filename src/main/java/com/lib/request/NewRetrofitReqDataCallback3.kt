package com.lib.request

import android.content.Context
import java.lang.reflect.Type
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.BaseMetadata

class NewRetrofitReqDataCallback3(
				val context: Context, val prefKey: String,
				val callback: Request.Callback<*>, val type: Type) : Callback<BaseMetadata> {
	/**
	 * Parsing, delivery and saving are done by handleResponse. A network failure goes straight to
	 * onError.
	 */
	override fun onResponse(call:Call<BaseMetadata>, response:Response<BaseMetadata>) {
		Request.handleResponse(context, prefKey, response, callback, type)
	}

	override fun onFailure(call:Call<BaseMetadata>, t: Throwable) {
		callback.onError(t)
	}
}
