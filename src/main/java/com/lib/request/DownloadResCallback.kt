package com.lib.request

import com.lib.request.util.ThreadPoolUtils
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import okhttp3.ResponseBody
import unnamed.PictureLoadTask

class DownloadResCallback(
        val file: File, val callbacks: ArrayList<Request.DownloadCallback>, val callback: Request.DownloadCallback,
) : Callback<ResponseBody> {
	/**
	 * A null body (the server found no file) tells every callback, as onFailure does. A body is
	 * written out on a pool thread, off the callback thread.
	 */
	override fun onResponse(call:Call<ResponseBody>, response:Response<ResponseBody>) {
		response.body()?.run {
			PictureLoadTask(7, file, response, callbacks, callback).let { ThreadPoolUtils.executor.execute(it) }
		} ?: callbacks.forEach { it.onError() }
	}

	override fun onFailure(call:Call<ResponseBody>, t: Throwable) {
		// Tells every callback in the list.
		callbacks.forEach { it.onError() }
	}
}
