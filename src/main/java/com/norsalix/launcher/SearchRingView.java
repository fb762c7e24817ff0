package com.norsalix.launcher;

import android.content.Context;
import android.view.View;

/**
 * Bare View subclass with only a Context constructor.
 */
public class SearchRingView extends View {
    public SearchRingView(Context context) {
        super(context);
    }
}
