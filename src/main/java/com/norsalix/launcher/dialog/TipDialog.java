/*
 * Builds a Dialog from the tip_dialog layout and looks up its title, message and two button views
 * once, in the constructor. Both buttons start hidden. Each button setter fills in the text and
 * click listener and then shows the button, so a button whose setter is never called stays out of
 * sight.
 */
package com.norsalix.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

/**
 * A small dialog: title, message, an optional custom frame (R.id.custom) and up to two buttons.
 * A button without a listener stays hidden.
 */
public class TipDialog extends Dialog {
    private final TextView titleView;
    private final TextView messageView;
    private final TextView positiveButton;
    private final TextView negativeButton;

    public TipDialog(Context context) {
        super(context);
        setContentView(R.layout.tip_dialog);
        titleView = findViewById(R.id.tip_title);
        messageView = findViewById(R.id.tip_message);
        positiveButton = findViewById(R.id.tip_positive);
        negativeButton = findViewById(R.id.tip_negative);
        // GONE rather than INVISIBLE, so an unused button takes no room in the layout.
        positiveButton.setVisibility(View.GONE);
        negativeButton.setVisibility(View.GONE);
    }

    public void setTitleText(int resId) {
        titleView.setText(resId);
    }

    public void setMessageText(int resId) {
        messageView.setText(resId);
    }

    public void setPositiveButton(int resId, View.OnClickListener listener) {
        positiveButton.setText(resId);
        // A plain View listener, so a tap does not close the dialog by itself; the listener has to
        // call dismiss.
        positiveButton.setOnClickListener(listener);
        positiveButton.setVisibility(View.VISIBLE);
    }

    public void setNegativeButton(int resId, View.OnClickListener listener) {
        negativeButton.setText(resId);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
    }
}
