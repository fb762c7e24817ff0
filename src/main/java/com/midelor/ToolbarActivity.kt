/*
 * Base activity that themes its window, sets up a toolbar and spreads system-bar insets across
 * registered views. onCreate applies the theme and, when enabled, translucent bar flags.
 * onPostCreate then finds the toolbar, adds its container to topPaddingViews and installs an
 * insets listener on the decor view. applyInsets gives the insets to the four view lists and pads
 * the root view only on the edges that no list handled. Subclasses should fill the lists before
 * insets are dispatched, and may override the toolbar color and navigation behavior.
 */
package com.midelor

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Build
import android.os.Bundle
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.norsalix.launcher.cool.R

import unnamed.AsyncExecutor2
import unnamed.FeatureFlags
import unnamed.ThemeHelper
import unnamed.ViewMargins
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

abstract class ToolbarActivity : AppCompatActivity() {
    open var mToolbar: Toolbar? = null
    open var toolbarContainer: View? = null

    /**
     * Each view in this list must have MarginLayoutParams, because applyInsets casts to that type
     * without a check.
     */
    val topMarginViews = mutableListOf<View>()
    /**
     * Besides the views, this holds a per-view extra margin that applyInsets adds on top of the
     * navigation-bar inset.
     */
    val bottomMarginViews = ViewMargins()
    val topPaddingViews = mutableListOf<View>()
    val bottomPaddingViews = mutableListOf<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ThemeHelper.applyTheme(this)
        if (AsyncExecutor2.getLevel() > 0 && FeatureFlags.translucentBars) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        }


        val sp = PreferenceManager.getDefaultSharedPreferences(this)
        sp.edit().apply()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        initToolbar()
        setupWindowInsets(window.decorView)
    }

    open fun setTitleIconColor(color: Int) {
        mToolbar?.setTitleTextColor(color)
        mToolbar?.navigationIcon?.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
        // As an Int, -1 equals Color.WHITE, so only a pure white color takes this branch.
        FeatureFlags.setLightBarIcons(this, color == -1)
    }

    open fun initToolbar() {
        mToolbar = findViewById(R.id.toolbar)
        toolbarContainer = findViewById(R.id.toolbar_container)
        toolbarContainer?.also {
            // The container receives the top inset as padding, which also leaves the root view's
            // top padding at zero.
            topPaddingViews += it
        }
        mToolbar?.also { toolbar ->
            setSupportActionBar(toolbar)

            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(true)
                setDisplayShowHomeEnabled(true)
            }

            toolbar.setNavigationOnClickListener {
                navigationOnClick()
            }

            // Runs last, after the action bar is set up, so setTitleIconColor can tint the
            // navigation icon that was just created.
            updateToolbarBackgroundColor()
        }
    }

    open fun navigationOnClick() {
        onBackPressed()
    }

    open fun setToolbarTitle(titleId: Int) {
        val titleText = resources.getString(titleId)
        setToolbarTitle(titleText)
    }

    open fun setToolbarTitle(title: String) {
        mToolbar?.title = title
    }

    open val toolbarBackgroundColor: Int
        get() {
            return Color.TRANSPARENT
        }

    open fun setupWindowInsets(
        decorView: View?,
        navigationBar: Boolean = true
    ) {
        decorView?.also {
            // Apply the window insets to the registered views whenever they change
            ViewCompat.setOnApplyWindowInsetsListener(it) { view, insets ->
                applyInsets(navigationBar, this, view, insets)
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }

    open fun updateThemeColor(): Int {
        val themeColorId = R.color.windowBackground
        return if (Build.VERSION.SDK_INT >= 23) {
            ResourcesCompat.getColor(resources, themeColorId, theme)
        } else {
            resources.getColor(themeColorId)
        }
    }

    open fun updateToolbarBackgroundColor() {
        if (FeatureFlags.translucentBars) {
            if (mToolbar == null) return
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            val color = updateThemeColor()
            val bgColor = toolbarBackgroundColor
            // A toolbar color with alpha above 250 is treated as opaque; otherwise the window
            // background shows through and decides the contrast. With the default transparent
            // color, the theme color is used.
            val overlayColor = if (Color.alpha(bgColor) > 250) bgColor else color
            val blendColor = ColorUtils.setAlphaComponent(overlayColor, 255)
            setTitleIconColor(
                if (ColorUtils.calculateContrast(Color.BLACK, blendColor) > ColorUtils.calculateContrast(Color.WHITE, blendColor)) {
                    Color.BLACK
                } else {
                    Color.WHITE
                }
            )
            mToolbar?.setBackgroundColor(bgColor)
            toolbarContainer?.setBackgroundColor(bgColor)
        }
    }

    companion object {
        const val ZERO_VALUE = 0
        fun applyInsets(includeBottom: Boolean, activity: ToolbarActivity, view: View, insets: WindowInsetsCompat) {
            // status bars
            val statusBarsInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // display cutout
            val displayCutoutsInsets = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            // navigation bars
            val navigationBarsInsets = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            var paddingBottom = if (includeBottom) navigationBarsInsets.bottom else ZERO_VALUE
            // Uses the larger of the status-bar and cutout heights; a 24px status bar with a 32px
            // cutout gives 32.
            var paddingTop = statusBarsInsets.top.coerceAtLeast(displayCutoutsInsets.top)

            if (activity.topMarginViews.isNotEmpty()) {
                activity.topMarginViews.forEach {
                    val params = it.layoutParams as ViewGroup.MarginLayoutParams
                    // An existing margin larger than the inset is kept.
                    params.topMargin = statusBarsInsets.top.coerceAtLeast(displayCutoutsInsets.top)
                        .coerceAtLeast(params.topMargin)
                }
                // Once registered views take the top inset, the root gets no top padding, so the
                // inset is not applied twice.
                paddingTop = ZERO_VALUE
            }
            if (activity.topPaddingViews.isNotEmpty()) {
                activity.topPaddingViews.forEach {
                    it.setPadding(
                        it.paddingLeft,
                        statusBarsInsets.top.coerceAtLeast(displayCutoutsInsets.top),
                        it.paddingRight,
                        it.paddingBottom
                    )
                }
                paddingTop = ZERO_VALUE
            }
            if (!activity.bottomMarginViews.isEmpty()) {
                activity.bottomMarginViews.forEach {
                    val params = it.layoutParams as ViewGroup.MarginLayoutParams
                    // The views' stored extra margin is added to the inset, so re-applying the
                    // insets does not keep growing the margin.
                    params.bottomMargin = navigationBarsInsets.bottom + (activity.bottomMarginViews.margins[it] ?: 0)
                }
                paddingBottom = ZERO_VALUE
            }
            if (activity.bottomPaddingViews.isNotEmpty()) {
                activity.bottomPaddingViews.forEach { activity.bottomPaddingViews.forEach { it1 -> it1.setPadding(it1.paddingLeft, it1.paddingTop, it1.paddingRight, navigationBarsInsets.bottom) } }
                paddingBottom = ZERO_VALUE
            }
            // Left and right always get the navigation-bar insets, as those edges have no
            // registered views.
            view.setPadding(
                navigationBarsInsets.left,
                paddingTop,
                navigationBarsInsets.right,
                paddingBottom
            )
        }
    }
}
