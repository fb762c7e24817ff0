package com.norsalix.slidingmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Base of the sidebar's sections. Each section loads its content in the background; refresh
 * (the sidebar opens) cancels a running load and starts a new one, release (it closes) cancels it.
 */
public abstract class BaseContainer extends LinearLayout {

    public BaseContainer(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public BaseContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void startLoad() {
    }

    public void cancelLoad() {
    }

    public void startLoading() {
        startLoad();
    }

    public void cancelLoading() {
        cancelLoad();
    }

    public void refreshView() {
    }

    /**
     * The sidebar was opened.
     */
    public void refresh() {
        onOpened();
        refreshView();
        cancelLoading();
        startLoading();
    }

    /**
     * The sidebar was closed.
     */
    public void release() {
        onClosed();
        cancelLoading();
    }

    public void onOpened() {
    }

    public void onClosed() {
    }
}
