/*
 * Draws a widget provider's preview into a bitmap and shows it in an image view kept as this
 * cell's first child. Set info, then call refreshPreview, which falls back to the provider icon
 * when there is no preview and scales wide images down to maxWidth while keeping their aspect
 * ratio.
 */
package com.norsalix.launcher.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import unnamed.WidgetItemInfo;

/**
 * One entry of the widget picker: the preview image of a widget provider, at most maxWidth wide.
 */
public class WidgetCell extends LinearLayout {
    public final Activity activity;
    public WidgetItemInfo info;
    public ImageView previewView;
    public int maxWidth;

    public WidgetCell(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(VERTICAL);
        activity = context instanceof Activity ? (Activity) context : null;
        // 160 dp in pixels, e.g. 320 at density 2.
        maxWidth = Math.round(160 * getResources().getDisplayMetrics().density);
    }

    public void refreshPreview() {
        if (info == null || info.providerInfo == null) {
            return;
        }
        Context context = getContext();
        // Both loads ask for the screen density, so the drawable comes at the resolution the cell
        // is shown at.
        Drawable drawable = info.providerInfo.loadPreviewImage(context, getResources().getDisplayMetrics().densityDpi);
        if (drawable == null) {
            drawable = info.providerInfo.loadIcon(context, getResources().getDisplayMetrics().densityDpi);
        }
        if (drawable == null) {
            return;
        }
        // Intrinsic sizes can be -1 for drawables without a size, and clamping to 1 keeps
        // createBitmap from getting a zero or negative size. Example: maxWidth 320 and a 480×240
        // preview give 320×160.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        if (width > maxWidth) {
            height = Math.max(1, height * maxWidth / width);
            width = maxWidth;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        showBitmap(bitmap);
    }

    public void showBitmap(Bitmap bitmap) {
        if (previewView == null) {
            previewView = new ImageView(getContext());
            previewView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Index 0 puts the preview above any other child of this vertical layout, and later
            // calls only swap the bitmap.
            addView(previewView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        previewView.setImageBitmap(bitmap);
    }
}
