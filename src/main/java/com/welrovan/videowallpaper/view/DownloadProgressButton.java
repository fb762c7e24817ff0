package com.welrovan.videowallpaper.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Rounded button of the video preview whose text tells the download state ("click to download",
 * a percentage, "set as wallpaper"). The border can be turned off.
 */
public class DownloadProgressButton extends AppCompatTextView {
    private final GradientDrawable background = new GradientDrawable();

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        background.setCornerRadius(24 * getResources().getDisplayMetrics().density);
        background.setColor(Color.TRANSPARENT);
        setShowBorder(true);
        setBackground(background);
    }

    public void setCurrentText(String text) {
        setText(text);
    }

    public void setShowBorder(boolean show) {
        int width = show ? Math.max(1, (int) getResources().getDisplayMetrics().density) : 0;
        background.setStroke(width, getCurrentTextColor());
        invalidate();
    }
}
