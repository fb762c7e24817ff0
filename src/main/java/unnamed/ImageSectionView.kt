package unnamed

import android.content.Context
import android.widget.Button
import com.android.wallpaper.picker.SectionView
import com.norsalix.launcher.cool.R

/**
 * The widget editor's photo row for widget type key: a button that asks for a picture; the
 * listener hears the pick request with the widget being edited.
 */
class ImageSectionView(context: Context, val key: String?, val wf: EditWidgetConfig?) : SectionView(context) {

    var imageListener: ResultCallback? = null
    val pickButton = Button(context)

    init {
        pickButton.setText(R.string.select_photo)
        addView(pickButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        pickButton.setOnClickListener { imageListener?.onSuccess(wf) }
    }
}
