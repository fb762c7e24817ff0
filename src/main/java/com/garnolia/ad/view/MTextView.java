/*
 * An AppCompatTextView with no added behavior; each constructor ends in the three-argument one,
 * with the platform textViewStyle as the default style when none is given.
 */
package com.garnolia.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MTextView extends AppCompatTextView {

    public MTextView(Context context) {
        this(context, null, android.R.attr.textViewStyle);
    }

    public MTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
