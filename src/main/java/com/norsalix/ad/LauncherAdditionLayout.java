/*
 * A constraint layout that, once inflated, makes a click on its first child act like a back press
 * in the hosting launcher activity. The launcher is captured in the constructor only when the
 * inflating context is itself a Launcher.
 */
package com.norsalix.ad;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.norsalix.launcher.Launcher;

public class LauncherAdditionLayout extends ConstraintLayout {

    private Launcher launcher;

    public LauncherAdditionLayout(Context context) {
        // Both shorter constructors chain to the three-argument one, so the launcher lookup runs
        // however the view is created.
        this(context, null);
    }

    public LauncherAdditionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LauncherAdditionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Any other kind of context leaves launcher null.
        if (context instanceof Launcher) {
            this.launcher = (Launcher) context;
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the first child gets the click listener. With no children, nothing is wired.
        View child = this.getChildAt(0);
        if(child != null){
            child.setOnClickListener(v -> onChildClick(v));
        }
    }

    private void onChildClick(View v) {
        this.launcher.onBackPressed();
    }
}
