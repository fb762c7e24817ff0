/*
 * Groups networking and preview-image helpers in one companion object. Each network call builds a
 * new OkHttp client and a Retrofit for NodeService, hands any JSON already stored by PrefUtils to
 * the caller first, then enqueues a request whose callback class receives the fresh body.
 * Downloads and preview decodes for one key are shared through pendingDownloads and
 * pendingPreviews, whose lists the callbacks and pool tasks also hold. Preview files sit under
 * res/preview in external files, in a folder named from the URL.
 */
package com.lib.request

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lib.request.DownloadResourceCallback
import com.lib.request.PlainUrlResponseCallback
import com.lib.request.TypeVersionResponseCallback
import com.lib.request.ColorIconPackResponseCallback
import com.lib.request.interceptor.DecryptInterceptor
import com.lib.request.interceptor.NetInterceptor
import com.lib.request.interceptor.NoNetInterceptor
import com.lib.request.interceptor.UnzipInterceptor
import com.lib.request.services.NodeService
import com.lib.request.util.ThreadPoolUtils
import com.norsalix.launcher.cool.R
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Type
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import unnamed.DecodePreviewTask
import unnamed.ColorIconPackCallback

class Request {
	companion object {
		/**
		 * Keyed by preview URL; weak references to the views waiting for that URL's decode, so a
		 * waiting entry does not keep a discarded view alive. setPreview reads and writes it only
		 * under its own lock.
		 */
		@JvmField val pendingPreviews = HashMap<String, ArrayList<WeakReference<View>>>()
		/**
		 * Keyed by qid; each queue is shared with its DownloadResourceCallback, which removes the
		 * key when the server returns no body.
		 */
		val pendingDownloads = HashMap<String, ArrayList<DownloadCallback>>()

		/**
		 * An empty qid returns without calling back, and an existing non-empty destFile completes
		 * at once without any network call.
		 */
		fun downloadResource(ctx: Context, qid: String, destFile: File, callback: DownloadCallback) {
			if (qid.length == 0) return
			if (destFile.exists() && destFile.length() > 0) { callback.onComplete(); return }
			val client = buildClient(ctx)
			val retrofit = buildRetrofit(client, "https://storage.example/")!!
			val service = retrofit.create(NodeService::class.java)
			// Only the first request for a key starts a download; later callers wait on the same queue
			if (!pendingDownloads.containsKey(qid)) {
				val queue = ArrayList<DownloadCallback>()
				pendingDownloads[qid] = queue
				val download = service.fetchUrlStreamed(qid)
				download.enqueue(DownloadResourceCallback(destFile, queue, qid, callback))
			}
			// Every caller, the first included, joins the queue: two calls for "abc" before the
			// reply make one request and a queue of two callbacks.
			pendingDownloads[qid]?.add(callback)
		}

		/**
		 * Unlike downloadResource, nothing is shared by key: any existing destFile is deleted and
		 * each call starts its own request with downloadCallback as its only listener.
		 */
		fun downloadRes(context: Context, directUrl: String, destFile: File, downloadCallback: DownloadCallback) {
			val client = buildClient(context)
			val retrofit = buildRetrofit(client, "https://storage.example/")!!
			val service = retrofit.create(NodeService::class.java)
			val callbacks = ArrayList<DownloadCallback>()
			if (destFile.exists()) destFile.delete()
			callbacks.add(downloadCallback)
			service.fetchUrlStreamed(directUrl).enqueue(DownloadResCallback(destFile, callbacks, downloadCallback))
		}

		/**
		 * Shows placeholder while Glide loads the file; a radius above 0 center-crops and then
		 * rounds the corners by that many pixels, while 0 or less leaves the image as it is.
		 */
		fun setLocalPreview(ctx: Context, imageView: View, previewFile: File, roundRadius: Int, placeholder: Drawable?) {
			previewFile.toString()
			val request = Glide.with(ctx)
					.load(previewFile)
					.placeholder(placeholder)
			if (roundRadius > 0) request.apply(RequestOptions().transform(
					MultiTransformation(CenterCrop(), RoundedCorners(roundRadius))))
			request.into(SetLocalPreviewTarget(imageView))
		}

		/**
		 * A preview found locally is loaded straight away; otherwise the placeholder is shown and
		 * the view is queued under previewUrl, so one DecodePreviewTask runs per URL however many
		 * views ask.
		 */
		fun setPreview(context: Context, imageView: View, prefPkg: String, previewUrl: String,
		               roundRadius: Int, placeholder: Drawable?) {
			if (previewUrl.isEmpty() || previewUrl == "null") {
				if (imageView is ImageView) imageView.setImageDrawable(placeholder)
				else if (imageView is TextView) {
					imageView.compoundDrawables[1] = placeholder
					imageView.setCompoundDrawablesWithIntrinsicBounds(
							imageView.compoundDrawables[0], placeholder,
							imageView.compoundDrawables[2], imageView.compoundDrawables[3],
					)
				}
				else imageView.setBackgroundDrawable(placeholder)
				return
			}
			val rootFolder = File(context.getExternalFilesDir(null), "res")
			var lastSlashIndex = previewUrl.indexOf("?")
			if (lastSlashIndex == -1) lastSlashIndex = previewUrl.length
			// Example: "res/theme.zip?v=12345678" has its '?' at 13, the text after the first '/'
			// is "theme.zip", and the prefix is "theme". The next line adds up to 7 characters
			// after '?', "v=12345", giving the folder "themev=12345". Without a '?' the folder is
			// just the prefix.
			val filePrefix = previewUrl.subSequence(previewUrl.indexOf("/") + 1, lastSlashIndex).replace(Regex(".zip"), "")
			val innerFolderName: String = if (lastSlashIndex < previewUrl.length) filePrefix + previewUrl.subSequence(lastSlashIndex + 1, (lastSlashIndex + 8).coerceAtMost(previewUrl.length)) else filePrefix
			val previewFolder = File(File(rootFolder, "preview"), innerFolderName)
			var previewFile = File(previewFolder, prefPkg + ".png")
			previewFile.path
			// Extensions are tried as png, .9.png, jpg, jpeg, svg; the svg path is kept even when
			// missing, so the exists check below decides.
			if (!previewFile.exists()) {
				previewFile = File(previewFolder, prefPkg + ".9.png")
				if (!previewFile.exists()) {
					previewFile = File(previewFolder, prefPkg + ".jpg")
					if (!previewFile.exists()) {
						previewFile = File(previewFolder, prefPkg + ".jpeg")
						if (!previewFile.exists()) {
							previewFile = File(previewFolder, prefPkg + ".svg")
						}
					}
				}
			}
			if (previewFile.exists()) {
				imageView.setTag(R.id.preview_tag_id, null)
				imageView.setTag(R.id.preview_tag_file_path, null)
				setLocalPreview(context, imageView, previewFile, roundRadius, placeholder)
			} else {
				// Remove previews left over from older versions of the same resource
				val oldFiles = File(rootFolder, "preview")
						.listFiles(SetPreviewFilter(filePrefix))
				// With prefix "theme" this removes every "themev..." entry under preview,
				// including the current version's folder when it lacks this package's file.
				oldFiles?.forEach { PrefUtils.deleteFile(it) }
				if (imageView is ImageView) imageView.setImageDrawable(placeholder)
				else if (imageView is TextView) {
					imageView.compoundDrawables[1] = placeholder
					imageView.setCompoundDrawablesWithIntrinsicBounds(
							imageView.compoundDrawables[0], placeholder,
							imageView.compoundDrawables[2], imageView.compoundDrawables[3],
					)
				}
				else imageView.background = placeholder
				// The check and the insert share one lock, so only the caller that creates the
				// entry goes on to start the task; later callers add their view and return.
				synchronized(pendingPreviews) {
					if (pendingPreviews.containsKey(previewUrl)) {
						val waitingViews = pendingPreviews[previewUrl]
						imageView.setTag(R.id.preview_tag_id, previewUrl)
						imageView.setTag(R.id.preview_tag_file_path, previewFile.path)
						waitingViews!!.add(WeakReference(imageView))
						return
					}
					val waitingViews = ArrayList<WeakReference<View>>()
					imageView.setTag(R.id.preview_tag_id, previewUrl)
					imageView.setTag(R.id.preview_tag_file_path, previewFile.path)
					waitingViews.add(WeakReference(imageView))
					pendingPreviews.put(previewUrl, waitingViews)
				}
				val task = DecodePreviewTask(previewUrl, previewFolder, context, roundRadius, placeholder)
				ThreadPoolUtils.executor.execute(task)
			}
		}

		/**
		 * Each call makes a new client over a 10 MiB (10485760 bytes) disk cache in
		 * cacheDir/request_cache. NetInterceptor is a network interceptor, so it sees only
		 * requests that reach the network; the others run on the request in the order NoNet,
		 * Unzip, Decrypt and on the response in reverse.
		 */
		fun buildClient(context: Context): OkHttpClient {
			val cache = Cache(File(context.cacheDir, "request_cache"), 10L * 1024 * 1024)
			// Start from the settings of a default client
			val defaults = OkHttpClient()
			val builder = defaults.newBuilder()
			builder.cache(cache)
			// Timeouts in milliseconds
			builder.connectTimeout(30000L, TimeUnit.MILLISECONDS)
			// 300000 ms is five minutes for reads, against 30 seconds for connecting and writing.
			builder.readTimeout(300000L, TimeUnit.MILLISECONDS)
			builder.writeTimeout(30000L, TimeUnit.MILLISECONDS)
			val netInterceptor = NetInterceptor()
			netInterceptor.context = context.applicationContext
			builder.addNetworkInterceptor(netInterceptor)
			val noNetInterceptor = NoNetInterceptor()
			noNetInterceptor.context = context.applicationContext
			builder.addInterceptor(noNetInterceptor)
			val unzipInterceptor = UnzipInterceptor()
			unzipInterceptor.context = context.applicationContext
			builder.addInterceptor(unzipInterceptor)
			builder.addInterceptor(DecryptInterceptor())
			return builder.build()
		}

		fun buildRetrofit(client: OkHttpClient, baseUrl: String): Retrofit? {
			val finalUrl = serverUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
			return Retrofit.Builder().client(client)
					.baseUrl(finalUrl)
					.addConverterFactory(GsonConverterFactory.create())
					.build()
		}

		/**
		 * The address of a `.example` server, on the host that the system property
		 * com.lib.request.host names when it is set.
		 */
		@JvmStatic
		fun serverUrl(url: String): String =
				System.getProperty("com.lib.request.host")?.let { url.replaceFirst(Regex("^https?://[^/]+\\.example"), it) } ?: url

		/**
		 * Stored color icon pack JSON goes to onSuccess at once, a throw there being swallowed;
		 * then the server is asked by version, 0 when nothing is stored.
		 * ColorIconPackResponseCallback saves any new JSON and calls onSuccess again.
		 */
		fun reqDataDisRectResponse(
				context: Context, publishKey: String, colorCallback: ColorIconPackCallback) {
			val client = buildClient(context)
			val retrofit = buildRetrofit(client, "https://res.example/color-iconpack/")!!
			val colorCacheKey = "color_iconpack.json"
			val cachedJson: String = PrefUtils.getCachedJson(context, colorCacheKey)
			var localVersion: Int = PrefUtils.getJsonVersion(context, colorCacheKey)
			if (cachedJson.length > 0) {
				runCatching { colorCallback.onSuccess(cachedJson) }
			} else {
				localVersion = 0
			}
			val service = retrofit.create(NodeService::class.java)
			val reqColorCall = service.fetchByTypeVersion(publishKey, localVersion.toString())
			reqColorCall.enqueue(ColorIconPackResponseCallback(context, colorCallback))
		}

		/**
		 * Stored JSON under prefKey is parsed as JsonResult<nodeType> and its nodes go to
		 * onCachedNodes, any parse or cast failure ignored. An empty responseKey fetches baseUrl
		 * itself; otherwise responseKey is asked for with the stored version, or 0.
		 */
		fun newRetrofitReqData(context: Context, baseUrl: String, prefKey: String,
		                       responseKey: String, callback: Callback<*>, nodeType: Type) {
			val client = buildClient(context)
			val retrofit = buildRetrofit(client, baseUrl)!!
			val cachedRaw = PrefUtils.getCachedJson(context, prefKey)
			// Gson needs this full type, such as JsonResult<Foo>, to build the nodes as Foo rather
			// than as generic maps.
			val wrapperType = TypeToken.getParameterized(JsonResult::class.java, nodeType).type
			var cachedVersion = PrefUtils.getJsonVersion(context, prefKey)
			if (cachedRaw.isNotEmpty()) {
				runCatching {
					val parsed = Gson().fromJson<JsonResult<*>>(cachedRaw, wrapperType)
					parsed.nodes?.let { callback.onCachedNodes(it as ArrayList<*>) }
				}
			} else {
				cachedVersion = 0
			}
			val service = retrofit.create(NodeService::class.java)
			if (responseKey.isEmpty()) {
				service.fetchUrl(baseUrl).enqueue(PlainUrlResponseCallback(
						context, prefKey, callback, wrapperType))
			} else {
				service.fetchByTypeVersion(responseKey, cachedVersion.toString()).enqueue(TypeVersionResponseCallback(
						context, prefKey, callback, wrapperType))
			}
		}

		/**
		 * Returns null when no preview file exists or BitmapFactory cannot decode it; an SVG is
		 * drawn onto a new ARGB_8888 bitmap. File read errors are not caught here.
		 */
		fun loadPreviewBitmap(ctx: Context, prefPkg: String, previewUrl: String): Bitmap? {
			val previewFile = findPreviewFile(ctx, prefPkg, previewUrl) ?: return null
			val fileName = previewFile.name
			return if (fileName.endsWith("svg")) {
				val stream = FileInputStream(previewFile)
				val svg = stream.use { com.caverock.androidsvg.SVG.getFromInputStream(it) }
				val defaultSize: Number = 400
				// Use the document size, or the default where it is not set
				val width: Number = if (svg.documentWidth > 0f) svg.documentWidth else defaultSize
				// Each side falls back on its own: an SVG 120.7 wide with no height gives a 120 x
				// 400 bitmap, as toInt truncates.
				val height: Number = if (svg.documentHeight > 0f) svg.documentHeight else defaultSize
				val bitmap = Bitmap.createBitmap(width.toInt(), height.toInt(), Bitmap.Config.ARGB_8888)
				val canvas = Canvas(bitmap)
				svg.renderToCanvas(canvas)
				bitmap
			} else {
				val fileStream = FileInputStream(previewFile)
				fileStream.use { BitmapFactory.decodeStream(it) }
			}
		}

		/**
		 * A null body reports onError; an empty body or "[]" returns with no callback at all.
		 * Otherwise nodes go to onNodes, or the raw text to onRaw when there are none, and the
		 * text and version are stored.
		 */
		fun handleResponse(context: Context?, prefKey: String?, response: Response<*>,
		                   callback: Callback<*>?, nodeType: Type) {
			val metadata = response.body() as ResponseBody? ?: return callback!!.onError(Throwable("response is null"))
			val rawTxt = metadata.string()
			if (rawTxt.isEmpty() || TextUtils.equals("[]", rawTxt)) {
				return
			}
			// The log is best effort: JSONObject throws on a top-level array or bad text, and
			// runCatching drops that so parsing still runs.
			runCatching {
				Log.i("PrefUtils", "onResponse: " + JSONObject(rawTxt).toString(2))
			}
			runCatching {
				val gson = Gson()
				val result = gson.fromJson<JsonResult<*>>(rawTxt, nodeType)
				val nodes = result.nodes
				// The callback runs before saving, and any throw in this block, from Gson, the
				// callback, saving or a null version, reaches onError, even after onNodes or onRaw
				// has run.
				if (nodes != null) callback!!.onNodes(nodes) else callback!!.onRaw(rawTxt)
				PrefUtils.saveJson(context!!, prefKey!!, rawTxt)
				PrefUtils.saveJsonVersion(context, result.version!!.toInt(), prefKey)
			}.onFailure { callback!!.onError(it) }
		}

		/**
		 * Same folder and extension lookup as setPreview, returning the first existing file, or
		 * null for none or for an empty or "null" URL; it deletes nothing and touches no view.
		 */
		fun findPreviewFile(
				context: Context, packageName: String, previewUrl: String): File? {
			if (previewUrl.isEmpty() || previewUrl == "null") return null
			val rootFolder = File(context.getExternalFilesDir(null), "res")
			var lastSlashIndex = previewUrl.indexOf("?")
			if (lastSlashIndex == -1) lastSlashIndex = previewUrl.length
			val filePrefix = previewUrl.subSequence(previewUrl.indexOf("/") + 1, lastSlashIndex).replace(Regex(".zip"), "")
			val innerFolderName: String = if (lastSlashIndex < previewUrl.length) filePrefix + previewUrl.subSequence(lastSlashIndex + 1, (lastSlashIndex + 8).coerceAtMost(previewUrl.length)) else filePrefix
			val previewFolder = File(File(rootFolder, "preview"), innerFolderName)
			var previewFile = File(previewFolder, packageName + ".png")
			if (previewFile.exists()) return previewFile
			previewFile = File(previewFolder, packageName + ".9.png")
			if (previewFile.exists()) return previewFile
			previewFile = File(previewFolder, packageName + ".jpg")
			if (previewFile.exists()) return previewFile
			previewFile = File(previewFolder, packageName + ".jpeg")
			if (previewFile.exists()) return previewFile
			previewFile = File(previewFolder, packageName + ".svg")
			return if (previewFile.exists()) previewFile else null
		}

		interface NewCallback

		interface OnPreviewDownloadListener

		/**
		 * The options stored under key: the raw JSON when present, else an error.
		 */
		fun requestOptions(context: Context, key: String, callback: Callback<*>) {
			val raw = PrefUtils.getCachedJson(context, key)
			if (raw.isEmpty()) callback.onError(IllegalStateException("no options stored for " + key)) else callback.onRaw(raw)
		}
	}
	
	/**
	 * onCachedNodes gets nodes from stored JSON, onNodes fresh nodes from handleResponse, onRaw
	 * text without nodes or stored options from requestOptions; T appears in no method.
	 */
	interface Callback<T> {
		fun onNodes(result: ArrayList<*>)
		fun onCachedNodes(cached: ArrayList<*>)
		fun onRaw(raw: String)
		fun onError(t: Throwable)
	}
	
	/**
	 * downloadResource calls onComplete directly when the file already exists; the download
	 * callbacks call onError on every queued listener when a request fails.
	 */
	interface DownloadCallback {
		fun onProgress(received: Long, total: Long)
		fun onComplete()
		fun onError()
	}
}
