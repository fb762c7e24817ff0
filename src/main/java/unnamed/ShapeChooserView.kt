/*
 * Inflates the icon-shape section with data binding, then fills its shape list with eight shape
 * drawables through ShapeListAdapter. The adapter is built in init, so the list is populated as
 * soon as the view is constructed.
 */
package unnamed

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import com.android.wallpaper.picker.SectionView
import com.norsalix.launcher.cool.R

class ShapeChooserView(activity: FragmentActivity, title: String) :
    SectionView(activity, null) {
    /**
     * Assigned only in init. It must be set before setCustomStyle2 reads binding.shapeList.
     */
    val binding: ShapeChooserBinding
    var listener: ShapeSelectListener? = null
    var columnCount = 3
    var data = ArrayList<Any>()
    /**
     * Passes this view, the bound list and the shapes to a new ShapeListAdapter; the adapter is
     * not kept in a field here.
     */
    fun setCustomStyle2(shapes: ArrayList<Any?>) {
        ShapeListAdapter(this, binding.shapeList!!, shapes)
    }

    init {
        // Attaches the inflated layout to this view; the cast fails unless the layout's binding is
        // a ShapeChooserBinding.
        binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(activity),
            R.layout.new_edititem_icon_shape,
            this,
            true
        ) as ShapeChooserBinding
        val shape_8 = R.drawable.shape_8
        val shape_7 = R.drawable.shape_7
        val shape_6 = R.drawable.shape_6
        val shape_5 = R.drawable.shape_5
        val shape_4 = R.drawable.shape_4
        val shape_3 = R.drawable.shape_3
        val shape_2 = R.drawable.shape_2
        val shape_1 = R.drawable.shape_1
        val shapes: ArrayList<Any?> = ArrayList()
        // Both branches add shape_1 to shape_8 in the same order.
        if (title == "Clock22") {
            shapes.add(shape_1)
            shapes.add(shape_2)
            shapes.add(shape_3)
            shapes.add(shape_4)
            shapes.add(shape_5)
            shapes.add(shape_6)
            shapes.add(shape_7)
            shapes.add(shape_8)
        } else {
            shapes.add(shape_1)
            shapes.add(shape_2)
            shapes.add(shape_3)
            shapes.add(shape_4)
            shapes.add(shape_5)
            shapes.add(shape_6)
            shapes.add(shape_7)
            shapes.add(shape_8)
        }
        setCustomStyle2(shapes)
        columnCount = 3
    }
}
