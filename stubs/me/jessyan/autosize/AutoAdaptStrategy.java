// Stand-in for AndroidAutoSize, not served here: how an activity's density would be adapted.
package me.jessyan.autosize;

import android.app.Activity;

public interface AutoAdaptStrategy {
    void applyAdapt(Object target, Activity activity);
}
