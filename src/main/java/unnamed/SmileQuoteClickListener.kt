/*
 * Click handler that switches a quote sticker widget to quoteType: it resizes the sticker in its
 * CellLayout, stores the type in the widget's bean, saves the bean as JSON under the widget id and
 * redraws. At each resize the sticker view is taken out of the layout and added back with new
 * layout params.
 */
package unnamed

import android.view.View

import com.google.gson.Gson
import com.norsalix.launcher.CellLayout
import com.norsalix.launcher.cool.R
import com.norsalix.launcher.widget.SmileQuoteBean

class SmileQuoteClickListener(
    val state: StickerState,
    val quoteType: String,
    val adapter: StickerPickerAdapter
) : View.OnClickListener {

    override fun onClick(v: View) {
        val existingBean = state.stickerView().bean
        val bean = if (existingBean != null) {
            existingBean
        } else {
            SmileQuoteBean()
        }

        val currentSpanX = state.cellSpec().spanX
        var spanX = 4

        // Only a 2x2 sticker changing to a non-quote type needs a new spot: it looks for a free
        // 4x2 area starting from the sticker's position shifted 200 px down.
        if (currentSpanX == 2 && state.cellSpec().spanY == 2 && quoteType != "quote") {
            val coords = state.cellLayout().findVacantArea(
                state.stickerView().x.toInt(),
                (state.stickerView().y + 200.0f).toInt(),
                spanX,
                2,
                state.stickerView(),
                true,
                null as LongArray?
            )

            // A negative cell coordinate means no room; a toast is shown and nothing is resized or
            // saved.
            if (coords[0] < 0 || coords[1] < 0) {
                BitmapUtils.makeToast(state.context, R.string.out_of_space, 0).show()
                return
            }

            state.cellLayout().removeView(state.stickerView())
            val newLayoutParams = CellLayout.LayoutParams(coords[0], coords[1], spanX, 2)
            state.cellLayout().addWidgetView(state.stickerView(), -1, state.stickerView().id, newLayoutParams, true)
        } else {
            // Otherwise the sticker keeps its cell and becomes 2x2 for "quote" or 4x2 for any
            // other type; e.g. a 4x2 sticker switched to "quote" shrinks to 2x2 in place.
            spanX = if (quoteType == "quote") 2 else spanX

            state.cellLayout().removeView(state.stickerView())
            val params = CellLayout.LayoutParams(state.cellSpec().cellX, state.cellSpec().cellY, spanX, 2)
            state.cellLayout().addWidgetView(state.stickerView(), -1, state.stickerView().id, params, true)
        }

        bean.type = quoteType
        val string = Gson().toJson(bean)

        WidgetUtils.saveWidgetConfig(state.requireContext(), state.stickerView().widgetId, string)

        state.stickerView().refresh()
        adapter.notifyDataSetChanged()
    }
}
