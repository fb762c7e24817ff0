package com.welrovan.lib.theme.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.norsalix.launcher.cool.R;

import unnamed.ClickDispatcher;
import unnamed.OnDownloadButtonClickListener;

/**
 * Download button of the theme screens. Its state is 0 before the download, 1 while downloading
 * and 2 once the theme can be applied; a click hands the state to the listener.
 */
public class DownLoadButton extends AppCompatTextView {
    public OnDownloadButtonClickListener clickHandler;
    public int itemId;

    public DownLoadButton(Context context) {
        this(context, null);
    }

    public DownLoadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText(R.string.download);
        setOnClickListener(new ClickDispatcher(this, 20));
    }

    public int getState() {
        return itemId;
    }

    public void setState(int state) {
        itemId = state;
        if (state == 0) {
            setText(R.string.download);
        } else if (state == 1) {
            setText(R.string.downloading);
        } else {
            setText(R.string.theme_apply);
        }
    }

    public void setOnDownLoadButtonClickListener(OnDownloadButtonClickListener listener) {
        clickHandler = listener;
    }
}
