/*
 * Bundles many unrelated callback roles into one class: the integer type picks the branch in the
 * methods that switch on it, and target holds the object a role acts on, cast to the class that
 * role expects. A target of the wrong class therefore fails with ClassCastException only when the
 * callback fires. Callers build an instance with a type and target, then hand it to the API whose
 * interface it implements. The companion keeps two lazily created shared instances: a wallpaper
 * handler chosen by probing WallpaperManager, and a handler over the change_icon preferences that
 * saveIcon and removeIcon use.
 */
package unnamed

import android.app.Activity
import android.app.WallpaperManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Parcelable
import android.os.SystemClock
import android.provider.MediaStore
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.webkit.WebView

import androidx.activity.result.ActivityResultCallback
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView

import com.android.customization.model.color.ColorCustomOption
import com.android.customization.model.color.ColorOption
import com.android.customization.model.color.ColorSectionController
import com.collection.widgetbox.edit.EditActivity
import com.lib.liveeffect.bezierclock.ClockSettingActivity
import com.norsalix.kkwidget.rahmen.CropPhotoActivity
import com.midelor.photoframe.NewCropPhotoActivity
import com.material.widget.Switch
import com.norsalix.launcher.AppsCustomizePagedView
import com.norsalix.launcher.AppsCustomizeTabHost
import com.norsalix.launcher.cool.R
import com.norsalix.launcher.setting.pref.CheckBoxPreference
import com.norsalix.launcher.widget.BlurFrameWeatherView
import com.norsalix.slidingmenu.BaseActivity
import com.norsalix.slidingmenu.BaseContainer
import com.norsalix.slidingmenu.lib.SlidingMenu

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationHandler
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap


open class MultiRoleHandler private constructor(val type: Int, @JvmField var target: Any?) :
	ResultListener, ActivityResultCallback<Any?>, ValueSelectListener, ListUpdateCallback,
	FloatSetter, UriListCallback, SlidingMenu.OnClosedListener,
	SwitchListener, ThumbnailCursorQuery, ColorChangeListener, ApplyCallback, BitmapReceiver, ViewCallback,
	ByteReader, OptionsLoadedListener, androidx.core.view.accessibility.AccessibilityViewCommand, Resettable, Runnable {
	
	companion object {
		/**
		 * Single-column projection for queryThumbnails, which reads only each thumbnail's file
		 * path column.
		 */
		@JvmField
		val dataProjection = arrayOf("_data")
		
		/**
		 * Guards creation of wallpaperInstance in getInstance so concurrent callers get one
		 * object.
		 */
		@JvmField
		val instanceLock = Any()

		@JvmField
		var wallpaperInstance: MultiRoleHandler? = null

		@JvmField
		var prefsInstance: MultiRoleHandler? = null

		/**
		 * Type 1 with no target, because the Boolean picks the constructor that leaves target
		 * null.
		 */
		@JvmField
		val defaultInstance: MultiRoleHandler = MultiRoleHandler(1, false)
		
		/**
		 * Builds the preference key and icon file name: ("com.a", "Main") gives "com.a_Main",
		 * while a null right part gives just "com.a".
		 */
		fun joinKey(left: String?, right: String?) =
			if (right == null) left else left + "_" + right

		/**
		 * Returns a file in the hidden .changeicon folder under AppListUtils.storageDir(),
		 * creating the folder first; the file is named by right, and callers pass the joined key
		 * there. The result is null only when pkgName is null.
		 */
		fun getChangeIconFile(pkgName: String?, right: String?): File? {
			if (pkgName == null) return null
			val iconDir = File(AppListUtils.storageDir() + "/.changeicon")
			if (!iconDir.exists()) iconDir.mkdirs()
			return File(iconDir, right)
		}

		/**
		 * Probes WallpaperManager for getWallpaperFile(int) by reflection: when it exists the
		 * modern subclass is used, otherwise a type 3 base instance. Both get the application
		 * context, so the shared instance does not hold an activity.
		 */
		fun getInstance(context: Context): MultiRoleHandler {
			synchronized(instanceLock) {
				if (wallpaperInstance == null) {
					wallpaperInstance =
						try {
							WallpaperManager::class.java.getMethod("getWallpaperFile", Int::class.javaPrimitiveType)
							ModernWallpaperHandler(context.applicationContext)
						} catch (e: NoSuchMethodException) {
							MultiRoleHandler(context.applicationContext)
						}
				}
				return wallpaperInstance!!
			}
		}

		/**
		 * Lazily creates a type 12 handler whose target is the private change_icon preferences,
		 * then returns that same object on later calls.
		 */
		@JvmStatic
		fun getPreferences(context: Context): MultiRoleHandler {
			val local = prefsInstance
			if (local == null) {
				val created = MultiRoleHandler(12, false)
				created.target = context.getSharedPreferences("change_icon", Context.MODE_PRIVATE)
				prefsInstance = created
				return created
			}
			return local
		}
	}

	/**
	 * Type 23 gets an ArrayDeque. Every other type starts without a target.
	 */
	constructor(typeId: Int) :
	this(typeId, if (typeId == 23) ArrayDeque<Any>() else null)

	/**
	 * The Boolean is ignored.
	 */
	constructor(typeId: Int, unused: Boolean) : this(type = typeId, target = null)

	/**
	 * Type 3 handler acting on the system WallpaperManager, the fallback chosen by getInstance.
	 */
	constructor(context: Context) : this(3, WallpaperManager.getInstance(context.applicationContext))

	/**
	 * Same as the primary constructor with its arguments in the opposite order.
	 */
	constructor(initialTarget: Any?, typeId: Int) : this(typeId, initialTarget)
	
	private fun handleError(error: Throwable?) = Unit

	private fun handleList(argument: List<*>?) = Unit

	private fun handleResults(payload: List<*>?) = Unit

	/**
	 * Runs when the sliding menu closes: cancels the activity's pending task on the menu view,
	 * releases each BaseContainer in the sidebar, then stops the loader by clearing its running
	 * flag and removing its update task. A missing menu fragment or item list ends the method
	 * early, and the loader is then not touched.
	 */
	override fun onClosed() {
		val activity = target as BaseActivity
		(activity.slidingHelper.mSecond as SlidingMenu).removeCallbacks(activity.pendingTask)
		val ss = activity.menuFragment
		if (ss == null) return
		val collision = ss.sidebarItems
		if (collision == null) return
		for (item in collision) if (item is BaseContainer) item.release()
		val rc = ss.loader
		if (rc == null) return
		rc.running = false
		rc.handler.removeCallbacks(rc.updateTask)
	}

	/**
	 * Clears the stored label with a synchronous commit, then deletes the icon file named by the
	 * same joined key. pkgName must not be null, since getChangeIconFile then returns null and the
	 * !! throws.
	 */
	fun removeIcon(pkgName: String?, right: String?) {
		val prefs = target as SharedPreferences
		prefs.edit().remove(joinKey(pkgName, right)).commit()
		val iconFile = getChangeIconFile(pkgName, joinKey(pkgName, right))
		if (iconFile!!.exists()) iconFile.delete()
	}

	/**
	 * Keeps the icon the user gave the component, and its label, under the key removeIcon clears.
	 */
	fun saveIcon(pkgName: String?, right: String?, icon: Bitmap, label: String?) {
		val key = joinKey(pkgName, right)
		val iconFile = getChangeIconFile(pkgName, key) ?: return
		// use closes the stream even if compress throws; PNG is lossless, so the quality of 100
		// has no effect. A null label is stored as an empty string.
		FileOutputStream(iconFile).use { icon.compress(Bitmap.CompressFormat.PNG, 100, it) }
		(target as SharedPreferences).edit().putString(key, label ?: "").commit()
	}

	@Throws(IOException::class)
	open fun setWallpaperStream(input: InputStream, timeout: Int) {
		val manager = target as WallpaperManager
		manager.setStream(input)
	}

	/**
	 * Like setWallpaperStream, the timeout is not read; clear reverts to the system's built-in
	 * wallpaper.
	 */
	@Throws(IOException::class)
	open fun clearWallpaper(timeout: Int) {
		val manager = target as WallpaperManager
		manager.clear()
	}

	/**
	 * colorToHSV fills hue, saturation and value; saturation (0..1) goes to the hue view and the
	 * whole triple to the saturation view. Both are redrawn before the optional listener hears the
	 * color.
	 */
	override fun onColorChanged(value: Int) {
		val hsv = floatArrayOf(0f, 0f, 0f)
		Color.colorToHSV(value, hsv)
		val handler = target as ColorPickPanel
		handler.colorHubView.setSat(hsv[1])
		handler.colorSatView.setHsv(hsv)
		handler.colorHubView.invalidate()
		handler.colorSatView.invalidate()
		val callback = handler.colorListener
		callback?.onColorSelected(value)
	}

	/**
	 * Forwards the result to another callback; the payload must be a Uri or null, or the cast
	 * throws.
	 */
	override fun onActivityResult(payload: Any?) {
		val handler = target as UriListCallback
		handler.onUriSelected(payload as Uri?)
	}

	override fun onUriSelected(uri: Uri?) {
		// Type 10 opens the photo crop screen for one picked image; other types load it into the
		// CropPhotoActivity target and hide the picker. A null uri does nothing, though the else
		// branch still casts target first.
		when (type) {
			10 -> if (uri != null) {
				val cropActivity = target as BlurFrameWeatherView
				val intent = Intent(cropActivity.context, NewCropPhotoActivity::class.java)
				val selected = ArrayList<Parcelable>()
				selected.add(uri)
				intent.putExtra("is_select_images_uri", selected)
				intent.putExtra("mask_res_id", R.drawable.weather_framge_mask)
				intent.putExtra("extra_change_photo", false)
				// The view is kept in the static field before the crop screen starts, and its
				// context must be an Activity for the cast below.
				BlurFrameWeatherView.sInstance = cropActivity
				(cropActivity.context as Activity).startActivityForResult(intent, 25116)
			}
			else -> {
				val cropActivity = target as CropPhotoActivity
				if (uri != null) {
					val normalUris = ArrayList<Any?>()
					val selectedUris = ArrayList<Uri?>().apply { add(uri) }
					cropActivity.loadImages(normalUris, selectedUris)
					cropActivity.imagePicker.hide()
				}
			}
		}
	}

	override fun onItemsSelected(items: List<*>?) {
		when (type) {
			else -> return
		}
	}

	override fun onMoved(fromIndex: Int, toIndex: Int) {
		// Kind 25: an app of the custom drawer order was dropped at another place.
		if (type == 25) {
			val editor = target as com.norsalix.draggablegridviewpager.DraggableGridViewPagerTestActivity
			// toIndex counts in the list after removal: for [A, B, C] moving 0 to 2 gives [B, C],
			// then [B, C, A].
			editor.items.add(toIndex, editor.items.removeAt(fromIndex))
			editor.adapter.notifyDataSetChanged()
			return
		}
		(target as RecyclerView.Adapter<*>).notifyItemMoved(fromIndex, toIndex)
	}

	/**
	 * Big-endian: Kotlin evaluates the left operand first, so the first byte becomes the high
	 * byte; 0x12 then 0x34 gives 0x1234 (4660). End of stream in either read throws
	 * EndOfStreamException.
	 */
	@Throws(IOException::class)
	override fun readUInt16(): Int = (readUInt8().toInt() shl 8) or readUInt8().toInt()


	/**
	 * formType is passed as the start position and description as the item count; onRemoved
	 * follows the same pattern.
	 */
	override fun onInserted(formType: Int, description: Int) {
		(target as RecyclerView.Adapter<*>).notifyItemRangeInserted(formType, description)
	}

	/**
	 * Type 7 posts a DeferredAction on the paged view. Other types reschedule each tab host's
	 * deferred task 300 ms later, removing any earlier posting first so repeated results collapse
	 * into one run. The token is not read.
	 */
	override fun onResult(token: String?) {
		when (type) {
			7 -> (target as AppsCustomizePagedView).post(DeferredAction(this, 10))
			else -> {
				val hosts = (target as TabHostRegistry).tabHosts as ArrayList<AppsCustomizeTabHost>
				hosts.forEach { host ->
					val r = host.deferredTask
					host.removeCallbacks(r)
					host.postDelayed(r, 300)
				}
			}
		}
	}

	/**
	 * Splits the loaded options into gradient, solid and custom lists, groups custom options by
	 * tag when grouping is on, stores the lists on the controller, rebuilds its active options and
	 * posts a refresh.
	 */
	override fun onOptionsLoaded(source: List<*>?) {
		source.toString()
		val gradientOptions = ArrayList<ColorOption>()
		val solidOptions = ArrayList<ColorOption>()
		val customOptions = ArrayList<ColorOption>()
		val model = target as ColorSectionController
		val activeOptions = model.activeOptions
		val classifiedOptions = model.tagOptions
		val customColorItem = model.customColorOption
		val sectionGroupEnabled = model.groupByTag
		val context = model.context
		// The extra custom item goes to the custom list when the resource flag or grouping is on;
		// otherwise it heads the gradient list, where the first-launch fallback later drops it
		// with removeAt(0).
		if (context.resources.getBoolean(R.bool.load_custom_color) || sectionGroupEnabled) {
			customOptions.add(customColorItem)
		} else {
			gradientOptions.add(customColorItem)
		}

		val sectionedOptions = HashMap<String, ArrayList<ColorOption>>()
		val sectionTags = ArrayList<String>()
		for (element in source as List<ColorOption>) {
			when (element) {
				is GradientColorOption -> gradientOptions.add(element)
				is SolidColorOption -> solidOptions.add(element)
				is ColorCustomOption -> {
					customOptions.add(element)
					// sectionTags keeps tags in first-seen order while the map holds each bucket:
					// tags x, y, x give order [x, y], with x holding two options.
					if (sectionGroupEnabled) {
						val tag = element.tag
						if (sectionTags.contains(tag)) sectionedOptions[tag]!!.add(element)
						else {
							val bucket = ArrayList<ColorOption>()
							sectionedOptions[tag] = bucket
							bucket.add(element)
							sectionTags.add(tag)
						}
					}
				}
			}
		}

		// Tags and their 0-based indexes are appended in step. Grouping needs at least one tagged
		// custom option, because the custom item is put at the front of the first tag's bucket.
		if (sectionGroupEnabled) {
			for (index in sectionTags.indices) {
				model.tags.add(sectionTags[index])
				model.tagIndexes.add(index)
			}
			classifiedOptions.putAll(sectionedOptions)
			classifiedOptions[sectionTags[0]]!!.add(0, customColorItem)
		}

		model.presetOptions = gradientOptions
		model.seedOptions = solidOptions
		model.customOptions = customOptions
		activeOptions.clear()

		val gradientList = model.presetOptions
		val solidList = model.seedOptions
		val customList = model.customOptions
		val wallpaperId = model.manager
		val visibleCandidates = ArrayList<ColorOption>()
		val defaultCount = BitmapUtils.getPresetCount(context)
		val prefs = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE)
		// The flag is cleared right after reading, so the preset fallback applies only on the
		// first call for these preferences.
		val firstLaunch = prefs.getBoolean("first_set_color_section", true)
		if (firstLaunch) prefs.edit().putBoolean("first_set_color_section", false).commit()
		if (firstLaunch
			&& !context.resources.getBoolean(R.bool.load_custom_color)
			&& !context.resources.getBoolean(R.bool.color_section_customize_group)
		) {
			// Joins gradient then solid lists, drops the first entry and keeps up to defaultCount:
			// with a count of 3 and five entries left, the first three are shown.
			val fallback = ArrayList<ColorOption>(gradientList).apply {
				addAll(solidList)
				removeAt(0)
			}
			for (index in 0 until defaultCount) if (index < fallback.size) visibleCandidates.add(fallback[index])
		}

		// Then adds each option active for the controller's manager, in gradient, solid, custom
		// order.
		for (option in gradientList) if (option.isActive(wallpaperId)) visibleCandidates.add(option)
		for (option in solidList) if (option.isActive(wallpaperId)) visibleCandidates.add(option)
		for (option in customList) if (option.isActive(wallpaperId)) visibleCandidates.add(option)

		// With nothing chosen, takes the first gradient option, or the first solid one when there
		// are no gradients, or the first custom option when custom loading or grouping is on.
		if (ListUtils.isEmpty(visibleCandidates)) {
			if (!context.resources.getBoolean(R.bool.load_custom_color) && !sectionGroupEnabled) visibleCandidates.add(
				if (gradientList.isEmpty()) solidList[0] else gradientList[0]
			)
			else visibleCandidates.add(customList[0])
		}

		activeOptions.addAll(visibleCandidates)
		// Posted on the section view so the refresh runs after the lists above are in place.
		model.sectionView.post(PostedTask(this, 13))
	}

	override fun reset() {
		(target as EditActivity).binding.loadingView.visibility = View.GONE
	}

	/**
	 * parseInt throws NumberFormatException for null or non-numeric input; otherwise the style is
	 * stored, applied to the clock and redrawn.
	 */
	override fun onValueSelected(input: String?): Boolean {
		val activity = target as ClockSettingActivity
		activity.clockStyle = Integer.parseInt(input)
		val clock = activity.clockView.bezierClock
		clock.style = activity.clockStyle
		clock.refresh()
		return true
	}

	override fun onRemoved(formType: Int, description: Int) {
		(target as RecyclerView.Adapter<*>).notifyItemRangeRemoved(formType, description)
	}

	/**
	 * read() gives 0..255, or -1 only at end of stream, which becomes EndOfStreamException.
	 */
	@Throws(IOException::class)
	override fun readUInt8(): Short {
		val input = target as InputStream
		val firstByte = input.read()
		if (firstByte == -1) throw EndOfStreamException()
		return firstByte.toShort()
	}

	/**
	 * Values map around 50: horizon_dist 75 gives an offset of 0.25 and 25 gives -0.25; scale 5
	 * gives 0.05, raised to 0.1; angle 0 gives -180. Other keys change nothing.
	 */
	override fun setFloat(key: String, value: Float) {
		val crop = target as PhotoTransformPanel
		when (key) {
			"horizon_dist" -> crop.selectedItem().offset.dx = (value - 50f) / 100f
			"vertical_dist" -> crop.selectedItem().offset.dy = (value - 50f) / 100f
			"scale" -> {
				var scale = value / 100f
				if (scale < 0.1f) scale = 0.1f
				crop.selectedItem().size = scale
			}
			"angle" -> crop.selectedItem().rotation = value - 180f
		}
		crop.selectedItem().toString()
	}

	/**
	 * Only type 16 logs, and only when an error is given.
	 */
	override fun onError(e: Throwable?) {
		if (type == 16 && e != null) Log.e("ColorSectionController", "Error loading theme bundles", e)
	}

	/**
	 * Type 20 finishes the fragment's activity if attached and swallows any exception, including a
	 * wrong target class. Other types refresh the preview that owns the apply task.
	 */
	override fun onSuccess() {
		when (type) {
			20 -> {
				try {
					val holder = target as Fragment
					holder.activity?.finish()
				} catch (_: Exception) {
				}
			}
			else -> {
				val holder = target as ApplyTask
				(holder.owner as PreviewFragment).refresh()
			}
		}
	}

	/**
	 * The target parameter is the drawer view and shadows the field, so the layout comes from
	 * this.target. It closes the drawer with animation, returning true, only when it is open and
	 * its lock mode is not 2, DrawerLayout.LOCK_MODE_LOCKED_OPEN.
	 */
	override fun perform(target: View, action: androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments?): Boolean {
		val layout = this.target as DrawerLayout
		if (layout.isDrawerOpen(target) && layout.getDrawerLockMode(target) != 2) {
			layout.closeDrawer(target, true)
			return true
		}
		return false
	}

	/**
	 * A failed decode is logged with the asset's URI and reported to the client as null; otherwise
	 * cropping to the request's rectangle runs on the shared decode executor, and this callback
	 * returns without waiting.
	 */
	override fun onBitmapDecoded(fullSizeBitmap: Bitmap?) {
		val request = target as DecodeRequest
		@Suppress("UNCHECKED_CAST")
		val client = request.callback as BitmapReceiver
		if (fullSizeBitmap == null) {
			Log.e("ContentUriAsset", "There was an error decoding the asset's full bitmap with content URI: ${(request.asset as UriAsset).uri}")
			BitmapCallbacks.deliver(client, null)
			return
		}
		val dispatcher = UriAsset.decodeExecutor
		dispatcher.execute(BitmapCropTask(this, client, fullSizeBitmap, request.cropRect as Rect))
	}

	/**
	 * A pending click counts as accepted without asking the change listener, which otherwise gets
	 * the inverse of the current state and decides. When accepted the preference takes the
	 * switch's state; the switch is then remembered and the pending flag cleared.
	 */
	override fun onCheckedChanged(switch: Switch, checked: Boolean) {
		val preference = target as CheckBoxPreference
		val requestedChecked = !preference.isChecked
		val accepted = preference.pendingClick || CheckBoxPreference.notifyChangeListener(preference, requestedChecked)
		if (accepted) preference.setChecked(checked)
		if (switch != preference.switchWidget) preference.switchWidget = switch
		preference.pendingClick = false
	}

	/**
	 * Finds the mini thumbnail (kind 1) of the video whose id is the URI's last path segment; the
	 * cursor may be null, and the caller must close it.
	 */
	override fun queryThumbnails(fileUri: Uri): Cursor? {
		val resolver = target as ContentResolver
		val idArgs = arrayOf(fileUri.lastPathSegment)
		return resolver.query(
			MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
			dataProjection,
			"kind = 1 AND video_id = ?",
			idArgs,
			null
		)
	}

	/**
	 * Loops because InputStream.skip may skip fewer bytes than asked or none; on none, one byte is
	 * read to detect end of stream. Asking for 10 from a 3-byte stream returns 3; negative
	 * requests return 0.
	 */
	@Throws(IOException::class)
	override fun skip(remaining: Long): Long {
		val stream = target as InputStream
		if (remaining < 0L) return 0L
		var missing = remaining
		while (missing > 0L) {
			var advanced = stream.skip(missing)
			if (advanced <= 0L) {
				if (stream.read() == -1) break
				advanced = 1L
			}
			missing -= advanced
		}
		return remaining - missing
	}

	/**
	 * widgetHost is the start position, alarmBinder the count and payload the change payload
	 * passed to the adapter.
	 */
	override fun onChanged(widgetHost: Int, alarmBinder: Int, payload: Any?) {
		(target as RecyclerView.Adapter<*>).notifyItemRangeChanged(widgetHost, alarmBinder, payload)
	}

	/** As a follow-up posted after background work (type 7: the drawer's section index), it reports the result. */
	override fun run() {
		// onResult ignores its token, so null is passed.
		onResult(null)
	}
}
