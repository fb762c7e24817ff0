package com.lib.request

import com.lib.request.util.ThreadPoolUtils
import java.io.File
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.BackgroundTask2
import okhttp3.ResponseBody

class DownloadResourceCallback(
				val file: File, val callbacks: ArrayList<Request.DownloadCallback>, val key: String,
				val callback: Request.DownloadCallback) : Callback<ResponseBody> {
	override fun onResponse(call:Call<ResponseBody>, response:Response<ResponseBody>) {
		// A null body ends the download: its queue is dropped, so a later call starts a new one, and
		// every waiting caller is told of the error. A body is handed to a pool task with the key
		// and the shared queue.
		response.body()?.run {
			BackgroundTask2(file, response, callbacks, key, callback, 2).let { ThreadPoolUtils.executor.execute(it) }
		} ?: run {
			Request.pendingDownloads.remove(key)
			callbacks.forEach { it.onError() }
		}
	}

	override fun onFailure(call:Call<ResponseBody>, t: Throwable) {
		// Tells every caller that joined this download.
		callbacks.forEach { it.onError() }
	}
}
