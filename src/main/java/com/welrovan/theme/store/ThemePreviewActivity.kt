/*
 * Shows a preview of the theme passed in the intent extra "theme_data": its name, wallpaper, an
 * icon grid and apply, delete and download buttons. onCreate reads the bean and derives fileRoot
 * under the theme play path. It then gets the view model, wires the listeners, and picks which
 * buttons to show from whether the theme is a zip and whether fileRoot exists on disk;
 * initThemeList comes last. themeCache is a static list shared by every instance and is cleared in
 * onDestroy, together with cancelling the MainScope coroutines. applyTheme stores the theme names
 * in preferences, publishes the bean, starts background work and applies the first wallpaper.jpg
 * or wallpaper.png it finds.
 */
package com.welrovan.theme.store

import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welrovan.lib.theme.KKStoreTabHostActivity
import com.welrovan.lib.theme.beans.ThemeDataBeans
import com.midelor.ToolbarActivity
import com.norsalix.launcher.cool.R
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import unnamed.ActionClickListener
import unnamed.ActivityScopes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import unnamed.BlurTransformation
import unnamed.DownloadClickListener
import unnamed.FeatureFlags
import unnamed.IconPackUtils
import unnamed.ItemOffsetDecoration
import unnamed.PrefsHelper
import unnamed.ThemeEvents
import unnamed.ThemeHelper
import unnamed.ThemeIconAdapter
import unnamed.ThemePreviewClickListener
import unnamed.ThemePreviewLambda
import unnamed.ThemePreviewLayoutBinding
import unnamed.ThemePreviewTask
import unnamed.ThemePreviewViewModel
import unnamed.ThemeUtil
import unnamed.UiActionRunnable
import unnamed.ValueObserver
import unnamed.WallpaperApplyLambda

class ThemePreviewActivity : ToolbarActivity(), CoroutineScope by MainScope() {

    companion object {
        /**
         * initThemeList takes fewer than 12 entries here to mean the list still needs loading;
         * onDestroy empties it for all instances.
         */
        @JvmField val themeCache = java.util.ArrayList<Any>()
    }

    lateinit var adapter: ThemeIconAdapter
    lateinit var binding: ThemePreviewLayoutBinding
    lateinit var bean: ThemeDataBeans
    private lateinit var dm: DisplayMetrics
    lateinit var fileRoot: File
    lateinit var themeUtil: ThemeUtil
    lateinit var viewModel: ThemePreviewViewModel

    override fun onCreate(savedInstanceState: Bundle?) {

        ThemeHelper.setup(this)
        super.onCreate(savedInstanceState)

        FeatureFlags.prepareWindow(window)
        FeatureFlags.adjustWindow(window)
        binding = DataBindingUtil
            .setContentView<ViewDataBinding>(this, R.layout.theme_preview_layout) as ThemePreviewLayoutBinding
        bottomMarginViews.add(binding.bottomContainer)
        // The cast throws if the extra is missing or of another type.
        bean = intent.getSerializableExtra("theme_data") as ThemeDataBeans
        // The existence of this directory is what the checks below and in initThemeList take to
        // mean the theme is on disk.
        fileRoot = File(KKStoreTabHostActivity.getThemePlayPath(), bean.mThemeName)
        dm = resources.displayMetrics

        val provider = ViewModelProvider(viewModelStore, defaultViewModelProviderFactory)
        val modelClass = ThemePreviewViewModel::class
        val qualifiedName = modelClass.qualifiedName
        if (qualifiedName == null) {
            throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            return
        }
        // This key matches the one ViewModelProvider.get(Class) uses by default, so the same
        // instance is returned as with a plain get.
        viewModel = provider.get(
            "androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName",
            modelClass.java
        )

        viewModel.previewData.observe(this, ValueObserver(5, ThemePreviewLambda(this, 0)))

        binding.themeNameText.text = bean.mThemeName
        (binding.themeNameText.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = (0.9 * dm.widthPixels / 4 + dm.widthPixels * 0.1).toInt()
        binding.optionButton.setOnClickListener(ActionClickListener(3))
        binding.optionButton.visibility = View.GONE

        binding.applyButton.setOnClickListener(ThemePreviewClickListener(this, 0))
        // This is not final: initThemeList later resets the delete button from fileRoot's
        // existence.
        binding.deleteButton.visibility = if (bean.mIsZipTheme) View.VISIBLE else View.GONE
        binding.deleteButton.setOnClickListener(ThemePreviewClickListener(this, 1))
        binding.downloadButton.setOnDownLoadButtonClickListener(DownloadClickListener(this))
        setupViews()

        // There are three cases. A non-zip theme or a zip already on disk shows Apply. A zip not
        // yet on disk shows the download controls and a blurred copy of the remote image.
        if (!bean.mIsZipTheme) {
            binding.downloadButton.visibility = View.GONE
            binding.applyButton.visibility = View.VISIBLE
        } else if (!fileRoot.exists()) {
            binding.downloadLayout.visibility = View.VISIBLE
            binding.downloadButton.visibility = View.VISIBLE
            binding.applyButton.visibility = View.GONE
            // Show a blurred preview until the theme has been downloaded
            val request = Glide.with(this).load(bean.mImgUrl)
            val bitmapPool = Glide.get(this).bitmapPool
            val blurTransformation = BlurTransformation()
            blurTransformation.bitmapPool = bitmapPool
            request
                .apply(RequestOptions().transform(blurTransformation))
                .into(binding.wallpaperView)
            // The runnable is posted to run after one second.
            binding.downloadButton.postDelayed(UiActionRunnable(this, 23), 1000L)
        } else {
            binding.downloadButton.visibility = View.GONE
            binding.applyButton.visibility = View.VISIBLE
        }
        initThemeList()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels every coroutine started through this activity's MainScope with launch or async.
        cancel()
        themeCache.clear()
    }

    fun applyTheme() {
        PrefsHelper.getInstance(this).putString(PrefsHelper.getPrefsName(this), "pref_theme_package_name", bean.mThemePackageName)
        PrefsHelper.getInstance(this).putString(PrefsHelper.getPrefsName(this), "theme_file_name", bean.mThemeName)
        ThemeEvents.beansSignal.postValue(bean)
        IconPackUtils.downloadIconPack(this, KKStoreTabHostActivity.getThemePlayPath(), bean.mThemeName)

        // This task uses the scope from ActivityScopes rather than this activity's MainScope.
        ActivityScopes.scopeOf(this)
            .launch(Dispatchers.IO, block = ThemePreviewTask(this, null, 0))

        ThemeEvents.dispatchBeans(bean)

        // These two paths are used only for their last segment, the names wallpaper.jpg and
        // wallpaper.png.
        val filePath = KKStoreTabHostActivity.getThemePlayPath() + bean.mThemeName + File.separator + "wallpaper.jpg"
        val filePath2 = KKStoreTabHostActivity.getThemePlayPath() + bean.mThemeName + File.separator + "wallpaper.png"
        // The directory name is trimmed of leading and trailing whitespace and control characters;
        // listFiles returns null if the directory is missing or unreadable, and then no wallpaper
        // is applied.
        val listFiles = File(KKStoreTabHostActivity.getThemePlayPath() + bean.mThemeName.trim { it <= ' ' }).listFiles()
        var file: File? = null
        if (listFiles != null) {
            var i = 0
            val length = listFiles.size
            // Takes the first entry matching either name in listFiles order; that order is
            // unspecified, so when both files exist either one may win.
            while (true) {
                if (i >= length) {
                    break
                }
                val file2 = listFiles[i]
                if (file2.name == filePath.substring(filePath.lastIndexOf(File.separator) + 1) || file2.name.equals(filePath2.substring(filePath2.lastIndexOf(File.separator) + 1))) {
                    file = file2
                    break
                }
                i++
            }
        }
        if (file != null) {
            val path = file.absolutePath
            // The Deferred is not awaited, so the toast below appears before the wallpaper work
            // ends.
            async(Dispatchers.IO, block = WallpaperApplyLambda(this, path))
        }
        Toast.makeText(this, "Theme applied, go back to desktop to use", Toast.LENGTH_SHORT).show()
    }

    /**
     * The colour passed in is ignored; the title icon is always white.
     */
    override fun setTitleIconColor(color: Int) { super.setTitleIconColor(Color.WHITE) }

    /**
     * The arguments are ignored; insets always go to the root layout with no padding bias.
     */
    override fun setupWindowInsets(view: View?, paddingBias: Boolean) { super.setupWindowInsets(binding.rootLayout, false) }

    fun initThemeList() {
        themeUtil = ThemeUtil(this)
        // With fewer than 12 cached entries, task mode 1 runs. Otherwise the theme loads on the
        // calling thread, by folder name for zips and by package name otherwise, and then task
        // mode 2 runs with a completion callback.
        if (themeCache.size < 12) {
            launch(Dispatchers.IO, block = ThemePreviewTask(this, null, 1))
        } else {
            themeUtil.loadTheme(this, if (bean.mIsZipTheme) bean.mThemeName else bean.mThemePackageName)
            async(Dispatchers.IO, block = ThemePreviewTask(
                    this,
                    null,
                    2
                ))
                .invokeOnCompletion(ThemePreviewLambda(this, 1))
        }
        // This overrides the zip-based choice made in onCreate.
        binding.deleteButton.visibility = if (fileRoot.exists()) View.VISIBLE else View.GONE
    }

    fun setupViews() {
        if (fileRoot.exists()) {
            // Prefers the JPEG and falls back to the PNG; if neither exists, the view keeps its
            // current image. Decoding runs on the main thread.
            var file: File? = File(fileRoot, "wallpaper.jpg")
            if (file?.exists() != true) {
                file = File(fileRoot, "wallpaper.png")
            }
            if (file?.exists() == true) {
                binding.wallpaperView.setImageBitmap(BitmapFactory.decodeFile(file.path))
            }
        }
        adapter = ThemeIconAdapter(this, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = adapter.layoutManager as GridLayoutManager
        // The guard stops the decoration being added twice if setupViews runs again on the same
        // RecyclerView.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(adapter.itemDecoration as ItemOffsetDecoration)
        }
    }
}
