/*
 * An image view that can copy what it shows into a new view-sized ARGB bitmap. It draws its
 * current drawable through the image matrix, so scaling and offset match the screen.
 */
package com.example.meg7.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SvgImageView extends AppCompatImageView {
    public SvgImageView(Context context) {
        super(context);
    }

    public SvgImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SvgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Bitmap getDrawBitmap() {
        Drawable drawable = getDrawable();
        int width = getWidth();
        int height = getHeight();
        // Before layout, or with no drawable, the size or source is missing, so null is returned.
        if (drawable == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The image matrix places the drawable as the scale type does; without it the drawable
        // would draw at its own bounds.
        canvas.concat(getImageMatrix());
        drawable.draw(canvas);
        return bitmap;
    }
}
