/*
 * An AppCompatImageView with no added behavior; the shorter constructors chain to the
 * three-argument one with a null attribute set and a zero default style.
 */
package com.garnolia.ad.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MImageView extends AppCompatImageView {

    public MImageView(Context context) {
        this(context, null);
    }

    public MImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
