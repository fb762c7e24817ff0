package com.lib.request

import android.content.Context
import android.text.TextUtils
import android.util.Log
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody
import unnamed.ColorIconPackCallback

class ColorIconPackResponseCallback(
				val context: Context, val callback: ColorIconPackCallback) : Callback<ResponseBody> {
	override fun onResponse(call:Call<ResponseBody>, response:Response<ResponseBody>) {
		call.request().url()
		// A null body reports failure. An empty body or "[]" (nothing newer than the stored JSON,
		// which the caller already has) reports failure only when nothing is stored.
		val rawTxt = response.body()?.string() ?: return callback.onFailure()
		if (rawTxt.isEmpty() || TextUtils.equals("[]", rawTxt)) {
			if (PrefUtils.getCachedJson(context, "color_iconpack.json").isEmpty()) callback.onFailure()
			return
		}
		runCatching {
			Log.i("PrefUtils", "onResponse: " + JSONObject(rawTxt).toString(2))
		}
		// Saves before onSuccess, so an exception from onSuccess still reports failure after
		// saving. Unlike handleResponse, no version is stored.
		runCatching {
			PrefUtils.saveJson(context, "color_iconpack.json", rawTxt)
			callback.onSuccess(rawTxt)
		}.getOrNull() ?: run { callback.onFailure() }
	}

	override fun onFailure(call:Call<ResponseBody>, t: Throwable) {
		callback.onFailure()
	}
}
