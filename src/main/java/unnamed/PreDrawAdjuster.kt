/*
 * A pre-draw listener that serves two screens and picks its behaviour by kind. For kind 0,
 * instance is a DialogFragment and target a View: the dialog's container is made edge to edge and
 * the view's parent gets bottom padding for the system inset. For any other kind, instance is a
 * ThemeDownloadActivity and target a PreviewAdapter: the preview item size is fitted to the list.
 * The kind-0 path returns true and stays registered, so it runs before every draw. The other path
 * unregisters itself after one pass and returns false, which cancels the current draw so the
 * resized items are laid out first.
 */
package unnamed

import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.DialogFragment
import androidx.window.layout.WindowMetricsCalculator
import androidx.core.view.ViewCompat
import com.welrovan.lib.theme.ThemeDownloadActivity
import com.norsalix.launcher.cool.R

class PreDrawAdjuster constructor(
    val kind: Int,
    val instance: Any,
    val target: Any,
) : ViewTreeObserver.OnPreDrawListener {

    override fun onPreDraw(): Boolean {
        return when (kind) {
            0 -> {
                // The casts throw ClassCastException unless kind, instance and target match, so
                // callers must pass them together.
                val fragment = instance as DialogFragment
                val dialog = fragment.dialog
                if (dialog != null) {
                    val window = dialog.window
                    if (window != null) {
                        val view = target as View
                        val container = window.decorView.findViewById<View>(R.id.container)
                        if (container != null) {
                            // Clearing fitsSystemWindows and the padding lets the container reach
                            // the screen edges; the bottom inset is then applied as padding on the
                            // view's parent instead.
                            container.fitsSystemWindows = false
                            container.setPadding(0, 0, 0, 0)

                            if (view.parent is View) {
                                var paddingBottom = FeatureFlags2.bottomInset(fragment.resources)

                                if (FeatureFlags2.useWindowInsets) {
                                    PreloadHolder.ensureLoaded()
                                    val windowInfo = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(fragment.requireContext())
                                    val typeInsets = if (windowInfo != null) windowInfo.getWindowInsets().getInsets(2) else null
                                    // Missing window metrics give a bottom of 0, which keeps the
                                    // resource value.
                                    val bottom = typeInsets?.bottom ?: 0
                                    // A positive inset from the window info overrides the resource value.
                                    if (bottom > 0) {
                                        paddingBottom = bottom
                                    }
                                }

                                (view.parent as View).setPadding(0, 0, 0, paddingBottom)
                            }
                            // A new insets listener is set on each pre-draw pass while this
                            // listener stays attached.
                            ViewCompat.setOnApplyWindowInsetsListener(view, InsetsCallback(3, container, view))
                        }
                    }
                }
                true
            }
            else -> {
                val themeDownloadActivity = this.instance as ThemeDownloadActivity
                // The usable width is the list's measured width minus 12 dp on each side.
                var width = themeDownloadActivity.binding.previewList.measuredWidth -
                    FeatureFlags.dpToPx(12.0f, themeDownloadActivity.resources.displayMetrics) * 2
                var height = themeDownloadActivity.binding.previewList.measuredHeight
                // The ratio is height over width: 1.77 when the 9_19 preview is null or empty,
                // otherwise about 2.17.
                val ratio = if (themeDownloadActivity.dataBean.mThemePreview9_19.isNullOrEmpty()) 1.77f else 2.1666667f
                val scaledHeight = width * ratio
                val availableHeight = height.toFloat()

                // Fit the preview into the available area while keeping its aspect ratio.
                if (scaledHeight > availableHeight) {
                    // Example: width 1000, height 2000 and ratio 2.1666667 give a scaled height of
                    // about 2167, which is above 2000, so the width becomes 923 and the height
                    // stays 2000.
                    width = (availableHeight / ratio).toInt()
                } else {
                    // Otherwise the height shrinks to width times ratio; for example, width 900 at
                    // 1.77 gives 1593.
                    height = scaledHeight.toInt()
                }

                val previewAdapter = this.target as PreviewAdapter
                previewAdapter.itemWidth = width
                previewAdapter.itemHeight = height
                previewAdapter.notifyDataSetChanged()
                themeDownloadActivity.binding.previewList.viewTreeObserver.removeOnPreDrawListener(this)
                false
            }
        }
    }
}
