/*
 * Passes each response to Request.handleResponse for parsing as a plain JsonResult, with no
 * context, preference key or callback; a transport failure is only printed as a stack trace.
 */
package com.lib.request

import com.google.gson.reflect.TypeToken
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody

class ReqDataDisRectCallback3 : Callback<ResponseBody> {
	override fun onResponse(call:Call<ResponseBody>, response:Response<ResponseBody>) {
		Request.handleResponse(null, null, response, null,
									 TypeToken.get(JsonResult::class.java).type)
	}

	override fun onFailure(call:Call<ResponseBody>, t: Throwable) {
		t.printStackTrace()
	}
}
