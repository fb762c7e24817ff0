package com.lib.request

import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.BaseMetadata

/**
 * Runs handleResponse with no context, key or callback.
 */
class ReqDataDisRectCallback3 : Callback<BaseMetadata> {
	override fun onResponse(call:Call<BaseMetadata>, response:Response<BaseMetadata>) {
		Request.handleResponse(null, null, response, null,
									 TypeToken.getParameterized(JsonResult::class.java, null).type)
	}

	override fun onFailure(call:Call<BaseMetadata>, t: Throwable) {
		throw NullPointerException()
	}
}
