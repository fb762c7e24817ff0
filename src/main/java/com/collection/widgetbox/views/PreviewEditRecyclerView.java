package com.collection.widgetbox.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The gallery of widget previews in the widget editor.
 */
public class PreviewEditRecyclerView extends RecyclerView {
    public PreviewEditRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
