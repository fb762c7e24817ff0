/*
 * Bottom sheet for choosing the quote and emoji shown on a SmileQuoteView widget. onCreateView
 * reads the current quote from composeWidgetView and looks for it in SmileQuoteView.quoteList. If
 * it is not found, the text is treated as custom. The method then wires the quote list, emoji grid
 * and confirm button around one data-binding layout. On dismissal the widget's cell position and
 * span are copied into itemInfo and written to the database. Both lateinit fields must be set
 * before the sheet is shown.
 */
package unnamed

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.window.layout.WindowMetricsCalculator

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.norsalix.launcher.CellLayout
import com.norsalix.launcher.LauncherModel
import com.norsalix.launcher.cool.R
import com.norsalix.launcher.widget.SmileQuoteView

class QuoteEditSheet : BottomSheetDialogFragment() {
    lateinit var composeWidgetView: SmileQuoteView

    lateinit var itemInfo: LauncherAppWidgetInfo

    var savedIndex: Int = 0

    /** The id the quote is stored under (the widget's item id). */
    @JvmField
    var widgetId: Int = 0

    override fun getTheme(): Int = R.style.Quote_Edit_BottomSheet

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            // Zero dim leaves the launcher behind the sheet undimmed.
            setDimAmount(0f)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
            this@QuoteEditSheet.context
            FeatureFlags.setupWindow(this)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Returns no view when the fragment is not attached.
        if (context == null) return null
        // Inflated without a parent, so the root gets no parent layout params here.
        val binding = DataBindingUtil.inflate<ConfigBinding>(inflater, R.layout.dialog_quote_edit, null, false)
        val view = composeWidgetView
        val quotes = view.getViewBean().quoteTextView
        val quoteString = quotes?.text.toString()
        val sourceQuotes = SmileQuoteView.quoteList

        // -1 means the current text is not a preset quote. It is then treated as custom text: it
        // is copied into the edit box and the custom box is checked.
        val selectedIndex = sourceQuotes.indexOf(quoteString)
        if (selectedIndex == -1) {
            binding.customEdit.setText(quoteString)
        }
        val customRadioButton = binding.customCheckBox
        val emojiRecyclerView = binding.horizontalList
        val quoteListRecyclerView = binding.gridList

        customRadioButton.isChecked = selectedIndex == -1

        val quoteListAdapter = QuoteListAdapter(sourceQuotes, selectedIndex, customRadioButton)
        // Checking the custom box rebinds every quote row; unchecking it does nothing here.
        customRadioButton.setOnCheckedChangeListener { _, isChecked -> if (isChecked) quoteListAdapter.notifyDataSetChanged() }
        binding.customEdit.addTextChangedListener(SearchTextWatcher(quoteListAdapter, binding))

        // 引言区域的样式
        val sheetContext = requireContext()
        // Window bounds come from WindowMetricsCalculator, and on any exception the system display
        // size is used instead.
        val screenSize = try {
            val bounds = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(sheetContext).bounds
            Size(bounds.width(), bounds.height())
        } catch (e: Exception) {
            Size(
                (Resources.getSystem().displayMetrics.widthPixels * 1.0f).toInt(),
                (1.0f * Resources.getSystem().displayMetrics.heightPixels).toInt()
            )
        }
        val listHeight = screenSize.height * 0.4
        // The height is the larger of 300dp and 40% of the window height. For a 2000px window at
        // density 2.75 that is max(825, 800) = 825px.
        quoteListRecyclerView.layoutParams.height = (300.0f * Resources.getSystem().displayMetrics.density).toInt()
            .coerceAtLeast(listHeight.toInt())
        quoteListRecyclerView.adapter = quoteListAdapter
        quoteListRecyclerView.layoutManager = LinearLayoutManager(context)

        // 表情区域的样式
        val selectEmoji = view.getSelectEmoji()
        val emojiGridAdapter = EmojiGridAdapter()
        emojiGridAdapter.selectedEmoji = selectEmoji
        emojiRecyclerView.adapter = emojiGridAdapter
        emojiRecyclerView.layoutManager = GridLayoutManager(context, 5)
        // One emoji row of 44dp converted to pixels, passed with selectedIndex to the pre-draw
        // listener.
        val emojiItemHeight = (44.0f * Resources.getSystem().displayMetrics.density).toInt()
        emojiRecyclerView.viewTreeObserver.addOnPreDrawListener(
            DialogLayoutPreDrawListener(
                this, binding,
                selectedIndex, emojiItemHeight
            )
        )

        // 底部对号点击
        binding.confirmButton.setOnClickListener(QuoteEditConfirmClick(binding, view, quoteListAdapter, emojiGridAdapter, this, quoteString))
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // The cast requires the widget view to sit in a CellLayout; otherwise it throws
        // ClassCastException.
        val cellParams = composeWidgetView.layoutParams as CellLayout.LayoutParams
        itemInfo.cellX = cellParams.cellX
        itemInfo.cellY = cellParams.cellY
        itemInfo.spanX = cellParams.cellHSpan
        itemInfo.spanY = cellParams.cellVSpan
        // requireContext throws if the fragment is no longer attached when the dialog is
        // dismissed.
        LauncherModel.updateItemInDatabase(requireContext(), itemInfo)
    }
}
