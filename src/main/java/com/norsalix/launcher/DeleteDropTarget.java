package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The delete target of the drop bar; sMode is the removal mode it was last shown in.
 */
public class DeleteDropTarget extends TextView {
    public static int sMode;

    public DeleteDropTarget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
