/*
 * A relative layout that shows a sponsored-loading label and holds one pending Runnable. The label
 * text is set once inflation finishes, and the stored task is dropped whenever the view is made
 * GONE.
 */
package com.norsalix.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

public class ChayeAdLoadingView extends RelativeLayout {
    public TextView loadingText;
    /**
     * Holds the task given to setRunTask. It is null after construction and after any
     * setVisibility(GONE).
     */
    public Runnable runTask;

    public ChayeAdLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.runTask = null;
    }

    public ChayeAdLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.runTask = null;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.loadingText = findViewById(R.id.loading_text);
        // Runs after the children are inflated, so the label can be looked up here. The label is
        // formatted from the string resource with 3 as its argument.
        this.loadingText.setText(getResources().getString(R.string.chaye_loading_sponsored, 3));
    }

    public void setRunTask(Runnable task) {
        this.runTask = task;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding the view drops the stored task, while other visibilities keep it.
        if (GONE == visibility) {
            this.runTask = null;
        }
    }

    public void setCountdown(boolean toggle) {
    }

    public void setDelayTime(long delay) {
    }
}
