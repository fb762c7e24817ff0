/*
 * Shows one theme's title and preview images, downloads the theme's image zip through
 * ThemeOnlineViewModel, and applies the theme. onCreate creates the storage folders, resolves the
 * view model, reads the ThemeDataBeans from the "theme_data" extra and registers this activity as
 * the download button's listener. The button then calls onDownloadAction: code 0 starts a download
 * and code 2 applies the theme. Applying shows a dialog, broadcasts ACTION_APPLY_THEME to this
 * package, dispatches the bean and starts a wallpaper coroutine if the theme folder holds a
 * wallpaper image. The back and close handlers share the flags currentTag, applied and
 * exitPending.
 */
package com.welrovan.lib.theme

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.bumptech.glide.Glide
import com.welrovan.lib.theme.beans.ThemeDataBeans
import com.norsalix.launcher.cool.R
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.ActionCoroutine
import unnamed.ActivityScopes
import unnamed.ClickHandler
import unnamed.ColorUtils
import unnamed.ErrorHelper
import unnamed.FeatureFlags
import unnamed.IconPackUtils
import unnamed.ImageLoadCallback
import unnamed.ListUtils
import unnamed.LiveEventRegistry
import unnamed.ObserverWrapper
import unnamed.OnDownloadButtonClickListener
import unnamed.PreDrawAdjuster
import unnamed.PreviewAdapter
import unnamed.ProgressLoadingDialog
import unnamed.StatusCallback
import unnamed.SuspendTask
import unnamed.ThemeDownloadBinding
import unnamed.ThemeEvents
import unnamed.ThemeHelper
import unnamed.ThemeOnlineViewModel
import unnamed.UiActionRunnable
import unnamed.ViewModelInitializer
import unnamed.WallpaperConfigs
import unnamed.WindowInsetsHandler

class ThemeDownloadActivity : AppCompatActivity(), View.OnClickListener, OnDownloadButtonClickListener {
    companion object {
        const val INITIAL_STATE = 0
    }

    lateinit var themeOnlineViewModel: ThemeOnlineViewModel
    lateinit var binding: ThemeDownloadBinding
    lateinit var dataBean: ThemeDataBeans
    /**
     * Stays non-null once an apply has started, and while it is non-null onBackPressed ignores
     * every press.
     */
    var applyDialog: ProgressLoadingDialog? = null
    /**
     * Set when an apply finishes its branch in onDownloadAction, or by the first qualifying back
     * or close press. Once it is true, later presses leave the screen normally.
     */
    var applied: Boolean = false
    var exitPending: Boolean = false
    /**
     * Compared with initialTag in the back and close handlers. onResume resets it to the empty
     * string.
     */
    var currentTag: String? = ""
    val initialTag: String = ""
    val viewModelLazy = lazy(ViewModelInitializer(this, 7))

    override fun onDownloadAction(i: Int, view: View) {
        // Both actions stop here when offline, so the checks below only run with a network.
        if (!FeatureFlags.isNetworkAvailable(this.applicationContext)) {
            ListUtils.showToast(this, R.string.network_unavailable, 0).show()
            return
        }
        if (i == 0) {
            val primeFlag = dataBean.primeFlag
            // An empty mImgZipUrl falls to the same network toast, even though the network check
            // passed.
            if (FeatureFlags.isNetworkAvailable(this.applicationContext) && !TextUtils.isEmpty(this.dataBean.mImgZipUrl)) {
                // A download starts only from button state 0, so repeated taps during a download
                // do not queue more requests.
                if (binding.downloadButton.state == 0) {
                    this.themeOnlineViewModel.download(this.dataBean.mImgZipUrl, this.dataBean.mImgFilePath, this.dataBean)
                }
            } else {
                ListUtils.showToast(this, R.string.network_unavailable, 0).show()
            }
        } else if (i == 2) {
            // Set before ThemeEvents.dispatchBeans below, so the dispatched bean already reports
            // that it is applied.
            this.dataBean.mIsApply = true
            val progressLoadingDialog = ProgressLoadingDialog(this, R.style.ThemeApplyDialog)
            progressLoadingDialog.layoutResId = R.layout.theme_applying_dialog
            progressLoadingDialog.setCancelable(true)
            progressLoadingDialog.window?.attributes?.gravity = Gravity.CENTER
            progressLoadingDialog.show()
            // Keeping the dialog here is what makes onBackPressed swallow presses from this point
            // on.
            applyDialog = progressLoadingDialog
            val themePackageName = dataBean.mThemePackageName
            // The file name is everything after the first 19 characters of the package name. For
            // example, a 24-character name gives its last 5 characters, and a name of 19 or fewer
            // characters gives an empty string.
            val themeFileName = themePackageName.let { if (it.length > 19) it.substring(19) else "" }
            ActivityScopes.lifecycleScope(this).launch(Dispatchers.IO) { SuspendTask(this@ThemeDownloadActivity, null, 5)(this) }
            IconPackUtils.downloadIconPack(this, KKStoreTabHostActivity.getThemePlayPath(), dataBean.mThemeName)
            val intent = Intent("ACTION_APPLY_THEME")
            intent.putExtra("EXTRA_THEME_FILE_NAME", themeFileName)
            intent.putExtra("EXTRA_THEME_PKG", themePackageName)
            intent.putExtra("EXTRA_THEME_NAME", dataBean.mThemeName)
            // An explicit package limits delivery of the broadcast to receivers in this app.
            intent.setPackage(this.packageName)
            this.sendBroadcast(intent)
            ThemeEvents.dispatchBeans(dataBean)
            // Posts UiActionRunnable on the button's handler so it runs about 500 ms after the
            // broadcast.
            binding.downloadButton.postDelayed(UiActionRunnable(this, 20), 500)
            val themeName = this.dataBean.mThemeName
            // The name is trimmed to match the folder name that onCreate checks with
            // File(mImgFilePath, trimmed name).
            val string = themeName.trim()
            val sb = StringBuilder()
            // The parts are joined with no separator, so mImgFilePath must end with one. For
            // example, "/d/themes/" plus "Blue" gives "/d/themes/Blue/wallpaper.jpg".
            sb.append(this.dataBean.mImgFilePath)
            sb.append(string)
            sb.append("/wallpaper.jpg")
            val sb2 = StringBuilder()
            sb2.append(this.dataBean.mImgFilePath)
            sb2.append(string)
            sb2.append("/wallpaper.png")
            val jpgPath = sb.toString()
            val pngPath = sb2.toString()
            // The JPEG is preferred. The PNG is used only when no JPEG exists, and if neither
            // exists no wallpaper coroutine runs.
            if (ColorUtils.isFilePresent(jpgPath)) {
                ActivityScopes.lifecycleScope(this).launch { ActionCoroutine(4, jpgPath, this@ThemeDownloadActivity).execute() }
            } else if (ColorUtils.isFilePresent(pngPath)) {
                ActivityScopes.lifecycleScope(this).launch { ActionCoroutine(4, pngPath, this@ThemeDownloadActivity).execute() }
            }
            applied = true
        }
    }

    override fun onBackPressed() {
        // Back does nothing while an apply dialog exists.
        if (applyDialog != null) return
        // The first press that meets all three conditions is consumed and clears exitPending, so
        // the next press reaches super.onBackPressed.
        if (!TextUtils.equals(currentTag, initialTag) && !applied && exitPending) {
            exitPending = false
            applied = true
        } else {
            super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        if (v.id == R.id.finish_icon) {
            // Uses the same rule as onBackPressed but ends with finish(), and it is not blocked by
            // applyDialog.
            if (!TextUtils.equals(currentTag, initialTag) && !applied && exitPending) {
                exitPending = false
                applied = true
            } else {
                finish()
            }
        }
    }

    override fun onCreate(bundle: Bundle?) {
        // Each path is built by plain concatenation, so basePath must end with a separator. mkdirs
        // also creates missing parents, and its result is not checked.
        val themePath = WallpaperConfigs.basePath
        val themeDir = File(themePath)
        val sb = StringBuilder()
        sb.append(WallpaperConfigs.basePath)
        sb.append("thumb/")
        val thumb = File(sb.toString())
        val sb2 = StringBuilder()
        sb2.append(WallpaperConfigs.basePath)
        sb2.append("Net/")
        val Net = File(sb2.toString())
        val sb3 = StringBuilder()
        sb3.append(WallpaperConfigs.basePath)
        sb3.append("Cache/")
        val Cache = File(sb3.toString())
        if (!themeDir.exists()) {
            themeDir.mkdirs()
        }
        if (!thumb.exists()) {
            thumb.mkdirs()
        }
        if (!Net.exists()) {
            Net.mkdirs()
        }
        if (!Cache.exists()) {
            Cache.mkdirs()
        }
        ThemeHelper.applyTheme(this)
        FeatureFlags.configureWindow(window)
        FeatureFlags.configureStatusBar(window)
        // The folders, ThemeHelper.applyTheme and the window setup all run before super.onCreate.
        super.onCreate(bundle)
        val inflate = DataBindingUtil.inflate(layoutInflater, R.layout.theme_download_activity, null, false) as ThemeDownloadBinding
        binding = inflate
        setContentView(binding.root)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // Being offline only shows a toast here; the rest of the setup still runs.
        if (!FeatureFlags.isNetworkAvailable(this.applicationContext)) {
            ListUtils.showToast(this, R.string.network_unavailable, 0).show()
        }
        val store = viewModelStore
        val factory = defaultViewModelProviderFactory
        val resolver = ViewModelProvider(store, factory)
        val kotlinClass = ThemeOnlineViewModel::class
        val qualifiedName = kotlinClass.qualifiedName
        if (qualifiedName == null) {
            ErrorHelper.fail("Local and anonymous classes can not be ViewModels")
            return
        }
        // Uses the same key format that ViewModelProvider.get(Class) uses by default, so this
        // returns the instance kept in this activity's ViewModelStore across configuration
        // changes.
        this.themeOnlineViewModel = resolver.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + qualifiedName, kotlinClass.java)
        // Observed with this activity as the lifecycle owner, so StatusCallback only receives
        // updates while the activity is active.
        this.themeOnlineViewModel.status.observe(this, ObserverWrapper(4, StatusCallback(this, 0)))
        binding.extraButton.visibility = View.INVISIBLE
        binding.downloadButton.setTextSize(15.0f)
        val layoutParams = binding.downloadButton.layoutParams
        // The margin and bias are changed only when the button's parent is a ConstraintLayout.
        val params: ConstraintLayout.LayoutParams? = if (layoutParams is ConstraintLayout.LayoutParams) layoutParams else null
        if (params != null) {
            params.horizontalBias = 0.5f
            params.rightMargin = FeatureFlags.dpToPx(20.0f, resources.displayMetrics)
        }
        binding.extraButton.setOnClickListener(ClickHandler(this, 22))
        val serializableExtra = intent.getSerializableExtra("theme_data")
        // The cast throws if the extra is missing or has another type, so every caller must supply
        // a ThemeDataBeans under "theme_data".
        dataBean = serializableExtra as ThemeDataBeans
        binding.titleText.text = dataBean.mThemeName
        binding.subtitleText.text = dataBean.mThemeName
        val file = File(dataBean.mImgFilePath, dataBean.mThemeName.trim())
        // Moves the button straight to state 2 (apply) when there is nothing to download or the
        // theme folder already exists.
        if (TextUtils.isEmpty(dataBean.mImgZipUrl) || file.exists()) {
            binding.downloadButton.state = 2
        }
        // Prefers the 9_19 preview list and copies it, so removeAt below does not change the
        // bean's list.
        val arrayList = if (ListUtils.isNotEmpty(dataBean.mThemePreview9_19)) {
            ArrayList(dataBean.mThemePreview9_19)
        } else {
            ArrayList(dataBean.mThemePreview)
        }
        // Drops the first preview only when there are at least three. For example, four URLs
        // become three and the old second URL is used for the 100x100 image, while two URLs stay
        // unchanged.
        if (arrayList.size >= 3) {
            arrayList.removeAt(0)
        }
        val linearLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.previewList.layoutManager = linearLayoutManager
        PagerSnapHelper().attachToRecyclerView(binding.previewList)
        val previewAdapter = PreviewAdapter(this, dataBean)
        if (FeatureFlags.useNewLayout) {
            // The pre-draw adjuster is added only under the new layout flag, and before the
            // adapter is attached.
            binding.previewList.viewTreeObserver.addOnPreDrawListener(PreDrawAdjuster(1, this, previewAdapter))
        }
        binding.previewList.adapter = previewAdapter
        if (ListUtils.isNotEmpty(arrayList)) {
            Glide.with(this).load(arrayList[0] as String).override(100, 100).into(ImageLoadCallback(this, 0))
        } else {
            if (!TextUtils.isEmpty(this.dataBean.mPreviewDrawableName)) {
                // getIdentifier returns 0 for an unknown drawable name, so no image is loaded in
                // that case.
                val resId = this.resources.getIdentifier(this.dataBean.mPreviewDrawableName, "drawable", this.packageName)
                if (resId != 0) {
                    Glide.with(this).load(resId).override(100, 100).into(ImageLoadCallback(this, 1))
                }
            }
        }
        binding.finishIcon.setOnClickListener(this)
        binding.downloadButton.setOnDownLoadButtonClickListener(this)
        FeatureFlags.setViewVisible(binding.contentView, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout, WindowInsetsHandler(20))
        // putIfAbsent keeps any existing LiveData under this key, so every observer shares one
        // instance and the get below finds an entry.
        LiveEventRegistry.events.putIfAbsent("THEME_APPLY_SUC", MutableLiveData())
        val applyEvent = LiveEventRegistry.events.get("THEME_APPLY_SUC")!!
        applyEvent.observe(this, ObserverWrapper(4, StatusCallback(this, 1)))
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Clears input method references to views of this activity
        val systemService = getSystemService("input_method") as InputMethodManager?
        if (systemService != null) {
            val strArr = arrayOf("mLastSrvView", "mCurRootView", "mServedView", "mNextServedView")
            for (i in 0 until 4) {
                val fieldName = strArr[i]
                // A field missing on a platform version throws here. The error is printed and the
                // loop moves on to the next name.
                try {
                    val field = systemService.javaClass.getDeclaredField(fieldName)
                    if (!field.isAccessible()) {
                        field.setAccessible(true)
                    }
                    val value = field.get(systemService)
                    // Only views whose context is this activity are cleared, so views of other
                    // windows stay set.
                    if (value != null && value is View && value.getContext() === this) {
                        field.set(systemService, null)
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // After every resume currentTag equals initialTag again.
        currentTag = ""
    }
}
