/*
 * A single-line text field that reports its whole text to a TitleSetListener after every edit.
 * setText also runs the text watcher, so titles filled in through setTitle reach the listener too,
 * once one is set.
 */
package com.collection.dalnorio.customview

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.EditText
import com.android.wallpaper.picker.SectionView
import unnamed.TitleSetListener

/**
 * The widget editor's field for the widget's title.
 */
class TitleView(context: Context, attrs: AttributeSet?) : SectionView(context, attrs) {

    private var titleListener: TitleSetListener? = null
    val titleEdit = EditText(context)

    init {
        titleEdit.setSingleLine()
        addView(titleEdit, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        titleEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Sends the full current text, not just the changed span. Nothing is sent while no
                // listener is set.
                titleListener?.onTitleSet(s.toString())
            }
        })
    }

    fun setTitleSetListener(listener: TitleSetListener?) {
        titleListener = listener
    }

    fun setTitle(title: String?) {
        titleEdit.setText(title)
    }
}
