package com.norsalix.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import com.norsalix.launcher.cool.R;

/**
 * A dialog without title whose content is a frame (R.id.custom, hidden until used) that the
 * caller fills with its own choices.
 */
public class ChoiceDialog extends Dialog {

    public ChoiceDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        FrameLayout custom = new FrameLayout(context);
        custom.setId(R.id.custom);
        custom.setVisibility(View.GONE);
        setContentView(custom);
    }
}
