package unnamed

import androidx.fragment.app.FragmentActivity
import com.android.wallpaper.picker.SectionView

/**
 * One section of the widget editor: createView builds its view from the saved values of widget
 * id, and bind wires the view to the widget being edited.
 */
interface SectionBinding : WidgetEditHost {
    fun bind(wf: EditWidgetConfig?)

    fun createView(act: FragmentActivity, config: LazyStateHolder, id: Int, wf: EditWidgetConfig?): SectionView
}
