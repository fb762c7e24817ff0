/*
 * Fresh and cached results both go through addThemes, which moves to the UI thread before it
 * touches the activity's step list. Raw text and errors are ignored.
 */
package unnamed

import com.lib.request.Request
import com.teldarel.edit.lib.IconEditActivity
import com.teldarel.edit.lib.bean.IconEditThemeBean

/**
 * Adds the icon themes offered for the edited app as steps of the editor.
 */
class ThemeCallback(val activity: IconEditActivity) : Request.Callback<IconEditThemeBean> {
    override fun onNodes(result: ArrayList<*>) {
        addThemes(result)
    }

    override fun onCachedNodes(cached: ArrayList<*>) {
        addThemes(cached)
    }

    override fun onRaw(raw: String) {
    }

    override fun onError(t: Throwable) {
    }

    private fun addThemes(themes: ArrayList<*>) {
        activity.runOnUiThread {
            for (theme in themes) {
                val bean = theme as IconEditThemeBean
                // A theme whose name already has a ThemeStep is skipped, so a cached result
                // followed by a fresh one adds no duplicates.
                if (activity.stepList.none { it is ThemeStep && it.name == bean.name }) {
                    activity.stepList.add(ThemeStep(bean))
                }
            }
            activity.adapter.notifyDataSetChanged()
        }
    }
}
