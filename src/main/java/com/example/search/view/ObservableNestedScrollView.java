/*
 * A NestedScrollView for the search page, built from layout XML through its two-argument
 * constructor and adding nothing.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * The search page's scrolling content.
 */
public class ObservableNestedScrollView extends NestedScrollView {
    public ObservableNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
