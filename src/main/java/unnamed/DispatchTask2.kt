/*
 * Runs one small, deferred piece of UI, animation, theme or settings work, chosen by an integer,
 * against an untyped target object. Each branch of run() first casts the target to the class its
 * type number expects, so a caller must pair each type with a target of that class, or the cast
 * throws ClassCastException. Several branches copy a name read from one content-provider URI to a
 * matching "_preview" URI. Others start animators, reset flags, swap fields, rebuild a photo-frame
 * widget or launch activities. Types 3, 8, 9, 24 and 25 do nothing, and any value above 28 falls
 * into the else branch.
 */
package unnamed

import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Resources
import android.database.Cursor
import android.database.sqlite.SQLiteException
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.wallpaperpicker.WallpaperPickerActivity
import com.lib.liveeffect.fingerslideanim.FingerSlideAnimView
import com.lib.request.Request
import com.norsalix.launcher.EditModePagedView
import com.norsalix.launcher.EditModeTabHost
import com.norsalix.launcher.FolderIcon
import com.norsalix.launcher.Launcher
import com.norsalix.launcher.LauncherApplication
import com.norsalix.launcher.LauncherViewUtils
import com.norsalix.launcher.cool.R
import com.norsalix.launcher.desktopguide.GuideSetDefaultActivity
import com.norsalix.launcher.desktopguide.GuideSetDefaultView
import com.norsalix.launcher.theme.IconThemeApplyActivity
import com.norsalix.sidebar.ui.HorizontalListView
import com.dalnorio.lib.framewidget.AddImageView
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException

/**
 * The target is stored as Any and the type is not checked when the object is built, so a mismatch
 * shows up only when run() executes, usually on whatever thread or handler the runnable was posted
 * to.
 */
class DispatchTask2(val target: Any, val type: Int) : Runnable {
    /**
     * Ignores bundle and itemInfo and always selects type 1, so a task built this way only
     * allocates a widget id for the paged view.
     */
    constructor(target: EditModePagedView, bundle: Bundle?, itemInfo: WidgetItemInfo?) : this(target, 1)

    /**
     * Each branch's "target as X" both checks and narrows the type. Because kotlin.run is inline,
     * a bare return inside its lambda leaves run() itself, not just the lambda.
     */
    override fun run() {
        when (type) {
            0 -> {
                target as StateAwareView
                // Drops the state drawable before drawableStateChanged() so the view recomputes
                // its drawable state without the old one.
                target.stateDrawable = null
                target.drawableStateChanged()
            }
            1 -> {
                target as EditModePagedView
                // The id comes from the launcher's AppWidgetHost and is kept on the paged view.
                target.appWidgetId = target.launcher.appWidgetHost.allocateAppWidgetId()
            }
            2 -> {
                target as EditModeTabHost
                target.tabContent.requestLayout()
                // Requests a relayout of the tab content and then makes the indicator fully
                // opaque.
                target.indicator.alpha = 1.0f
            }
            3 -> {
            }
            4 -> {
                target as FingerSlideAnimView
                target.postInvalidate()
                // Frame loop: while particles remain, the view redraws and reposts its frameTask
                // about every 10 ms; once the list is empty, stopAnimation() ends the loop. For
                // example, with 3 particles it posts again, and with 0 it stops.
                if (target.particles.size > 0) {
                    target.postDelayed(target.frameTask, 10L)
                } else {
                    target.stopAnimation()
                }
            }
            5 -> {
                target as FrameHelper
                // Passes the helper's current state value to the static applyState.
                FrameHelper.applyState(target, target.state.value)
            }
            6 -> {
                target as FolderIcon
                // Only marks the folder icon for refresh; nothing is redrawn here.
                target.needsRefresh = true
            }
            7 -> {
                target as ChildView
                // Removes the child from its parent's list only when it is listed there.
                // parentLayout is then cleared and detach() called even if there was no parent.
                if (target.parentLayout != null) {
                    val siblings = target.parentLayout?.childViews
                    if (siblings?.contains(target) == true) {
                        siblings.remove(target)
                    }
                }
                target.parentLayout = null
                target.detach()
            }
            8 -> {
            }
            9 -> {
            }
            10 -> {
                target as DeferredLoader
                // Clears loaded before refresh() so the loader does not treat its earlier result
                // as current.
                target.loaded = false
                target.refresh()
            }
            11 -> {
                target as PhotoDownloadCallback
                kotlin.run {
                    val widget = target.widget
                    val context = widget.context
                    val add_photo = widget.photoView
                    // Without a frame bean there is nothing to lay out, and this return exits
                    // run().
                    if (widget.frameBean == null) return
                    val frameBean = widget.frameBean
                    if (frameBean != null) {
                        // The folder name is the text between the last "/" and the last "." of the
                        // download URL, so ".../frames/heart.zip" gives "heart". The URL needs a
                        // dot after its last slash, or substring throws before the try block.
                        val frameFolderNmae = frameBean.download_url
                        val name = frameFolderNmae.substring(
                            frameFolderNmae.lastIndexOf("/") + 1,
                            frameFolderNmae.lastIndexOf(".")
                        )
                        // Frame assets are read from <external files dir>/res/frame_widget/<name>.
                        val fFile = File(
                            File(context.getExternalFilesDir(null), "res").absolutePath + "/frame_widget" + "/" + name
                        )
                        val bg = widget.findViewById<View>(R.id.rl_bg2) as RelativeLayout
                        // Empties every container listed in containerIds before the frame is
                        // rebuilt.
                        for (i in widget.containerIds.indices) {
                            val container = widget.findViewById<View>(widget.containerIds[i]) as ViewGroup
                            container.removeAllViews()
                        }
                        try {
                            val previewFile = Request.findPreviewFile(
                                context,
                                frameBean.frame_name,
                                frameBean.frame_preview
                            )
                            // The preview becomes the background of rl_bg2 only when a preview
                            // file is found and decodes to a bitmap.
                            previewFile?.let { FileInputStream(it).use { s -> BitmapFactory.decodeStream(s) } }
                                ?.let {
                                    bg.background = BitmapDrawable(it)
                                    bg.visibility = View.VISIBLE
                                }
                            // A missing <frame_back>.png throws FileNotFoundException. The catch
                            // below then skips every later step, including the sizing and the
                            // photo slots.
                            val fis = FileInputStream(File(fFile, frameBean.frame_back + ".png"))
                            val bm = fis.use { BitmapFactory.decodeStream(it) }
                            run {
                                if (bm != null) {
                                    val bgphoto = widget.findViewById<View>(R.id.border_photo)!!
                                    bgphoto.background = BitmapDrawable(bm)
                                    bgphoto.visibility = View.VISIBLE
                                }
                            }
                            // Sizes use system density: the height is 150 dp, and the width is 150
                            // dp for a "2x2" span or 312 dp otherwise. At density 2.0 that gives
                            // 300x300 or 624x300 pixels.
                            val widgetHeight = (150 * Resources.getSystem().displayMetrics.density).toInt()
                            val widgetWidth = if (TextUtils.equals(frameBean.frame_span, "2x2"))
                                widgetHeight
                            else
                                (312 * Resources.getSystem().displayMetrics.density).toInt()
                            bg.layoutParams.width = widgetWidth
                            bg.layoutParams.height = widgetHeight
                            // One path shows a single add_photo view, and the other builds one
                            // AddImageView per entry of frameBean.size.
                            if (ListUtils.isSingle(frameBean.size)) {
                                add_photo.visibility = View.VISIBLE
                                add_photo.setImageBitmap(null)
                                // Only the first cropped URI is used. Its file path is decoded
                                // directly, and a failed decode leaves the view empty.
                                if (frameBean.frame_item_crop.size > 0) {
                                    val imageUri = frameBean.frame_item_crop[0] as Uri?
                                    if (imageUri != null) {
                                        val bitmap = BitmapFactory.decodeFile(imageUri.path)
                                        if (bitmap != null) {
                                            add_photo.setImageBitmap(bitmap)
                                        }
                                    }
                                }
                                add_photo.setOnClickListener(PhotoClickListener(widget, 1))
                            } else {
                                // Removes earlier slot views from bg (its background stays) and
                                // hides the single photo view before adding new slots.
                                bg.removeAllViews()
                                add_photo.visibility = View.GONE
                                // Each size entry holds fractions of the widget. With widgetWidth
                                // 624, width 0.5 and x 0.5 give a slot 312 px wide with a left
                                // margin of 312 px.
                                for (i in frameBean.size!!.indices) {
                                    val size = frameBean.size!![i]
                                    val imageView = AddImageView(context, null)
                                    val rlParams = RelativeLayout.LayoutParams(
                                        (widgetWidth * size.width).toInt(),
                                        (widgetHeight * size.height).toInt()
                                    )
                                    imageView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                                    // frame_item_crop is indexed in step with size, so it needs at
                                    // least as many entries; this index error is not caught below.
                                    val imageUri = frameBean.frame_item_crop[i] as Uri?
                                    if (imageUri != null) {
                                        val bitmap = BitmapFactory.decodeFile(imageUri.path)
                                        if (bitmap != null) {
                                            imageView.setImageBitmap(bitmap)
                                        }
                                    }
                                    // Slots are anchored at the top-left of bg and placed only by
                                    // their margins.
                                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
                                    rlParams.leftMargin = (size.x * widgetWidth).toInt()
                                    rlParams.topMargin = (size.y * widgetHeight).toInt()
                                    bg.addView(imageView, rlParams)
                                    // Each slot's listener gets its index i, so a click knows
                                    // which slot was tapped.
                                    imageView.setOnClickListener(
                                        ClickListener(
                                            i,
                                            7, widget
                                        )
                                    )
                                }
                            }
                            // Collects every AddImageView in the widget and clears drawAdd on each
                            // before the views are handed to the background task.
                            val addImageViews = ArrayList<AddImageView>()
                            PhotoFrameWidget3.collectAddImageViews(addImageViews, widget)
                            run {
                                for (i in addImageViews.indices) {
                                    addImageViews[i].drawAdd = false
                                }
                            }
                            // The loader runs on AsyncExecutor with rl_bg (not rl_bg2) and the
                            // collected views.
                            AsyncExecutor.execute(
                                ForecastLoader(
                                    widget,
                                    widget.findViewById<View>(R.id.rl_bg), addImageViews, 9
                                )
                            )
                        } catch (e: FileNotFoundException) {
                            // Only FileNotFoundException is caught; other exceptions leave run().
                            e.printStackTrace()
                        }
                        // Non-local return: ends run() once the frame has been laid out.
                        return
                    }
                }
            }
            12 -> {
                target as GuideSetDefaultActivity
                kotlin.run {
                    // Shows the centre layout, starts both scale animators, and replays the guide
                    // animation while loops remain.
                    target.centerLayout.alpha = 1f
                    target.scaleXAnimator.start()
                    target.scaleYAnimator.start()
                    val guideView = target.guideView
                    if (guideView != null) {
                        // remainingLoops is decremented even when animatorSet is null. Starting at
                        // 2, it plays twice and stops at 0, while a negative count never reaches 0
                        // and keeps replaying.
                        if (guideView.remainingLoops != 0) {
                            if (guideView.animatorSet != null) {
                                guideView.animatorSet!!.start()
                            }
                            guideView.remainingLoops--
                        }
                    }
                }
            }
            13 -> {
                target as FadeOutListener
                kotlin.run {
                    // Same loop countdown as type 12, applied to the view held by the fade-out
                    // listener.
                    val view = target.view as GuideSetDefaultView
                    if (view.remainingLoops != 0) {
                        if (view.animatorSet != null) {
                            view.animatorSet!!.start()
                        }
                        view.remainingLoops--
                    }
                }
            }
            14 -> {
                target as HorizontalListView
                kotlin.run {
                    target.requestLayout()
                }
            }
            15 -> {
                target as AnimationHolder
                // Stops any animation running on the held view.
                kotlin.run { target.view.clearAnimation() }
            }
            16 -> {
                target as ShapeOptionsManager
                kotlin.run {
                    val helper = target.provider
                    // When the themed instance has no mThird, the non-local return ends run()
                    // without touching the provider.
                    val mThird =
                        LauncherHelper.getThemedInstance(helper.context).mThird
                    if (mThird == null) return
                    val cursor: Cursor? =
                        helper.context.contentResolver.query(helper.uriHelper.getUri("icon_back_name"), null, null, null, null)
                    if (cursor != null) {
                        // Reads the first column of the first row and copies it to the preview URI
                        // only when it is non-empty. An empty cursor leaves the preview unchanged,
                        // and the cursor is closed afterwards.
                        if (cursor.count > 0 && cursor.moveToFirst()) {
                            val name: String = cursor.getString(0)
                            if (!TextUtils.isEmpty(name)) {
                                val values = ContentValues()
                                values.put("name", name)
                                helper.context.contentResolver
                                    .update(helper.uriHelper.getUri("icon_back_name_preview"), values, null, null)
                            }
                        }
                        cursor.close()
                    }
                }
            }
            17 -> {
                target as DispatchRunnable
                // Hands the payload, cast to ItemInfo, to the secondary object's onSelected.
                kotlin.run { (target.secondary as OnOptionSelectedListener).onSelected(target.payload as ItemInfo) }
            }
            18 -> {
                target as DecoratorManager
                kotlin.run {
                    val helper = target.provider
                    val mThird =
                        LauncherHelper.getThemedInstance(helper.context).mThird
                    // Same copy as type 16, for the icon decorator name: it needs mThird and
                    // writes to the decorator preview URI.
                    if (mThird == null) return
                    val cursor: Cursor? =
                        helper.context.contentResolver.query(helper.uriHelper.getUri("icon_decorator_name"), null, null, null, null)
                    if (cursor != null) {
                        if (cursor.count > 0 && cursor.moveToFirst()) {
                            val name: String = cursor.getString(0)
                            if (!TextUtils.isEmpty(name)) {
                                val values = ContentValues()
                                values.put("name", name)
                                helper.context.contentResolver
                                    .update(helper.uriHelper.getUri("icon_decorator_name_preview"), values, null, null)
                            }
                        }
                        cursor.close()
                    }
                }
            }
            19 -> {
                target as PendingSwap
                // Promotes the pending value to current.
                kotlin.run { target.current = target.pending }
            }
            20 -> {
                target as PreviewStateManager
                kotlin.run {
                    val helper = target.provider
                    val mThird =
                        LauncherHelper.getThemedInstance(helper.context).mThird
                    // Same copy as type 16, for the icon shape name.
                    if (mThird == null) return
                    val cursor: Cursor? =
                        helper.context.contentResolver.query(helper.uriHelper.getUri("icon_shape_name"), null, null, null, null)
                    if (cursor != null) {
                        if (cursor.count > 0 && cursor.moveToFirst()) {
                            val name: String = cursor.getString(0)
                            if (!TextUtils.isEmpty(name)) {
                                val values = ContentValues()
                                values.put("name", name)
                                helper.context.contentResolver
                                    .update(helper.uriHelper.getUri("icon_shape_name_preview"), values, null, null)
                            }
                        }
                        cursor.close()
                    }
                }
            }
            21 -> {
                target as StrokeSettings
                kotlin.run {
                    // Same copy for the stroke name, but without the mThird check, so it runs for
                    // every theme state.
                    val helper = target.provider
                    val cursor: Cursor? = helper.context.contentResolver
                        .query(helper.uriHelper.getUri("icon_stroke_name"), null, null, null, null)
                    if (cursor != null) {
                        if (cursor.count > 0 && cursor.moveToFirst()) {
                            val name: String = cursor.getString(0)
                            if (!TextUtils.isEmpty(name)) {
                                val values = ContentValues()
                                values.put("name", name)
                                helper.context.contentResolver
                                    .update(helper.uriHelper.getUri("icon_stroke_name_preview"), values, null, null)
                            }
                        }
                        cursor.close()
                    }
                }
            }
            22 -> {
                target as IconThemeApplyActivity
                kotlin.run {
                    // Saves the theme name and package before any lookup, so they stay saved even
                    // if loading the theme package fails below.
                    DeviceUtils.setThemeAppName(target, target.themeName)
                    DeviceUtils.setThemePackageName(target, target.themePackage)
                    val remotePackage = target.themePackage
                    try {
                        // Throws NameNotFoundException when the theme package is not installed;
                        // the generic catch below handles it.
                        val themeContext = target.createPackageContext(remotePackage, Context.CONTEXT_IGNORE_SECURITY)
                        val r = themeContext.resources
                        // Two-step lookup: the theme's "theme_wallpaper" string holds a drawable
                        // name, which is then resolved in the same package. getIdentifier returns
                        // 0 when a name is missing, which skips the load.
                        val wallpaperId = r.getIdentifier("theme_wallpaper", "string", remotePackage)
                        if (wallpaperId > 0) {
                            val walNmae = r.getString(wallpaperId)
                            val wallpaperResId = r.getIdentifier(walNmae, "drawable", remotePackage)
                            if (wallpaperResId > 0) {
                                val app: LauncherApplication = LauncherApplication.instance
                                // Decoding and applying the wallpaper is left to wallpaperLoadTask
                                // on AsyncExecutor, with the theme's own Resources.
                                if (wallpaperResId != 0) AsyncExecutor.execute(
                                    wallpaperLoadTask(
                                        r,
                                        wallpaperResId,
                                        app,
                                        1
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            23 -> {
                target as ImageSelectorHolder
                kotlin.run {
                    val activity = target.activity
                    val buckets = activity.folders
                    if (buckets != null && !buckets.isEmpty()) {
                        val items = activity.folders
                        if (items != null && !items.isEmpty()) {
                            // Switches the list to folder mode with a vertical linear layout. A
                            // tap on a folder is forwarded to selectItem.
                            activity.folderMode = true
                            activity.recyclerView.layoutManager = LinearLayoutManager(activity)
                            val adapter = FolderImageAdapter(
                                activity,
                                activity.folders,
                                false
                            )
                            adapter.listener = FolderClickListener { activity.selectItem(it) }
                            activity.recyclerView.adapter = adapter
                        }
                        // Runs whenever the first read of items is non-empty, even if the adapter
                        // block above was skipped. The first item must be a VideoFolder, or the cast
                        // throws.
                        activity.showFolder((activity.folders[0]) as VideoFolder)
                    }
                }
            }
            24 -> {
            }
            25 -> {
            }
            26 -> {
                target as LauncherViewUtils
                kotlin.run { target.setEnabled(true) }
            }
            27 -> {
                target as LauncherClickListener
                kotlin.run { target.launcher.showWidgetList(true) }
            }
            28 -> {
                target as LauncherClickListener
                kotlin.run {
                    // The style preference is stored as a string and parsed here: "0" (the
                    // default) opens the built-in WallpaperPickerActivity with request code 10,
                    // and "1" opens the system chooser for SET_WALLPAPER. Any other number does
                    // nothing, and non-numeric text throws NumberFormatException.
                    val mLauncher: Launcher = target.launcher
                    val wallpaperIds: kotlin.IntArray = DeviceUtils.defaultSpan
                    val defaultSharedPreferences: SharedPreferences =
                        PreferenceManager.getDefaultSharedPreferences(mLauncher)
                    val wallPaperType: Int = defaultSharedPreferences
                        .getString("pref_desktop_style_to_select_wallpaper", "0")!!.toInt()
                    if (wallPaperType == 0) {
                        val intent = Intent("android.intent.action.SET_WALLPAPER")
                        intent.component = ComponentName(
                            mLauncher.packageName,
                            WallpaperPickerActivity::class.java.name
                        )
                        mLauncher.startActivityForResult(intent, 10)
                    } else if (wallPaperType == 1) {
                        val launchIntent = Intent("android.intent.action.SET_WALLPAPER")
                        val chooser: Intent = Intent.createChooser(
                            launchIntent,
                            mLauncher.getString(R.string.select_wallpaper)
                        )
                        mLauncher.startActivity(chooser)
                    }
                }
            }
            else -> {
                // Any type not matched above, including those above 28, expects a
                // LauncherClickListener and shows the workspace at once.
                target as LauncherClickListener
                kotlin.run { target.launcher.showWorkspaceImmediately() }
            }
        }
    }
}
