package com.weather.widget.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of a weather icon; animated icons are stopped through the drawable it shows.
 */
public class SVGImageView extends AppCompatImageView {
    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
