package unnamed

import android.graphics.BitmapFactory
import androidx.recyclerview.widget.RecyclerView
import com.collection.dalnorio.customview.ShapeView
import com.norsalix.launcher.cool.R

/**
 * Work run later, chosen by type. 5: off the main thread, decodes the island shapes of a
 * ShapeView once into ShapeView.shapes and then refreshes its list. 10: refreshes the section
 * letters of the app drawer of a MultiRoleHandler (RunnableTask's task 10).
 */
class DeferredAction(val owner: Any, val type: Int) : Runnable, () -> Unit {
    override fun run() {
        when (type) {
            5 -> {
                val view = owner as ShapeView
                synchronized(ShapeView.shapes) {
                    if (ShapeView.shapes.isEmpty()) {
                        for (id in ShapeView.shapeIconIds) {
                            ShapeView.shapes.add(BitmapFactory.decodeResource(view.resources, id))
                        }
                    }
                }
                view.post { view.findViewById<RecyclerView>(R.id.shape_view)?.adapter?.notifyDataSetChanged() }
            }
            else -> RunnableTask(owner, type).run()
        }
    }

    override fun invoke() {
        run()
    }
}
