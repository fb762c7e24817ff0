package com.midelor.launcherguide;

import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The guide animation; animatorSet is started again while pendingStarts is above zero.
 */
public class GuideSetDefaultView extends FrameLayout {
    public AnimatorSet animatorSet;
    public int pendingStarts = 5;

    public GuideSetDefaultView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
