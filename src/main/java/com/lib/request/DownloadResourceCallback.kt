package com.lib.request

import com.lib.request.util.ThreadPoolUtils
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.BackgroundTask2
import unnamed.BaseMetadata

class DownloadResourceCallback(
				val file: File, val callbacks: ArrayList<Request.DownloadCallback>, val key: String,
				val callback: Request.DownloadCallback) : Callback<BaseMetadata> {
	override fun onResponse(call:Call<BaseMetadata>, response:Response<BaseMetadata>) {
		// A null body calls no callback. A body is handed to a pool task with the key and the
		// shared queue.
		response.body()?.run {
			BackgroundTask2(file, response, callbacks, key, callback, 2).let { ThreadPoolUtils.executor.execute(it) }
		}
	}

	override fun onFailure(call:Call<BaseMetadata>, t: Throwable) {
		// Tells every caller that joined this download.
		callbacks.forEach { it.onError() }
	}
}
