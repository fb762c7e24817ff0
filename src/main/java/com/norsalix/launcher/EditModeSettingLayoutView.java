/*
 * LinearLayout implementing EditModeCallback with fixed behaviour: it always reports edit-mode
 * state 0 and ignores edit-mode completion.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class EditModeSettingLayoutView extends LinearLayout implements EditModeCallback {

    public EditModeSettingLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Marked final, so subclasses cannot change the reported state.
     */
    @Override
    public final int getEditModeState() {
        return 0;
    }

    @Override
    public final void onEditModeFinished() {
    }
}
