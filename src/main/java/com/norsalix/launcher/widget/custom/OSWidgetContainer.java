/*
 * Draws a rounded-corner backdrop behind this frame's children, choosing the mode from what was
 * passed to setBackgroundDrawable. With no background it fills a rounded path with a top-to-bottom
 * gradient in dispatchDraw, so the children paint over it. A BitmapDrawable is drawn in draw()
 * through the rounded path as a mask, on a software layer. Any other drawable becomes the ordinary
 * View background, and the canvas is clipped to the rounded path before View draws it. Both modes
 * share one Paint, one RectF and one Path, which are rebuilt from the current size on every frame.
 */
package com.norsalix.launcher.widget.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norsalix.launcher.cool.R;

import unnamed.ColorUtils;

public class OSWidgetContainer extends FrameLayout {

    /**
     * Null selects the gradient mode. Otherwise it holds the drawable last passed to
     * setBackgroundDrawable, and draw() branches on its type.
     */
    public Drawable background;

    /**
     * Shared by both modes. draw() resets it before use, so it keeps no shader or xfermode from an
     * earlier frame.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    public final RectF bounds = new RectF();
    public final Path clipPath = new Path();

    /**
     * Pixel radius read once in init from a dimension resource.
     */
    public int cornerRadius;

    public PaintFlagsDrawFilter drawFilter;
    /**
     * SRC_IN keeps source pixels only where the destination already has pixels, so the bitmap
     * survives only inside the path painted just before it.
     */
    public PorterDuffXfermode xfermode;


    /**
     * These colours are read only when the shader is first created. The setters store new values
     * but do not rebuild an existing shader.
     */
    public int startColor = Color.RED;
    public int endColor = Color.YELLOW;

    /**
     * Built lazily from the width and height at the first gradient draw, then reused on later
     * frames.
     */
    public LinearGradient shader;

    public OSWidgetContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OSWidgetContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.widget_background_corner);

        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (background == null) {
            if (shader == null) {
                // The start and end points share the horizontal centre, so the gradient runs
                // vertically from startColor at the top to endColor at the bottom. CLAMP holds the
                // end colours beyond those points.
                shader = new LinearGradient(getWidth() / 2f, 0, getWidth() / 2f, getHeight(),
                        startColor, endColor, Shader.TileMode.CLAMP);
                paint.setShader(shader);
            }

            final RectF bounds = this.bounds;
            bounds.top = 0;
            bounds.left = 0;
            bounds.right = getWidth();
            bounds.bottom = getHeight();
            ColorUtils.buildRoundedPath(clipPath, bounds, cornerRadius);
            // The gradient is painted before super.dispatchDraw so that the children appear on top
            // of it.
            canvas.drawPath(clipPath, paint);

        }

        super.dispatchDraw(canvas);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (background != null) {
            final RectF bounds = this.bounds;
            bounds.top = 0;
            bounds.left = 0;
            bounds.right = getWidth();
            bounds.bottom = getHeight();

            final Paint paint = this.paint;
            // After the reset, the path is filled with the default opaque paint, which gives
            // SRC_IN a solid mask to keep.
            paint.reset();

            canvas.setDrawFilter(drawFilter);

            ColorUtils.buildRoundedPath(clipPath, bounds, cornerRadius);

            if (background instanceof BitmapDrawable) {
                // The rounded path is drawn first as a mask, then the bitmap is scaled into the
                // bounds with SRC_IN. setBackgroundDrawable puts the view on a software layer for
                // this case.
                canvas.drawPath(clipPath, paint);
                paint.setXfermode(xfermode);
                canvas.drawBitmap(((BitmapDrawable) background).getBitmap(), null, bounds, paint);

                // The View background was set to null for bitmaps, so super.draw adds only the
                // children and decorations over the masked bitmap.
                super.draw(canvas);
            } else {
                // For a non-bitmap drawable the clip rounds the corners of the regular background
                // that super.draw paints.
                canvas.clipPath(clipPath);
                super.draw(canvas);
            }
        } else {
            super.draw(canvas);
        }
    }


    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The View background is cleared first so a bitmap is never drawn twice: once by View and
        // once through the mask.
        super.setBackgroundDrawable(null);

        if (background != null) {
            if (background instanceof BitmapDrawable) {
                // A FrameLayout skips draw() by default, so this is switched off to make the
                // bitmap branch of draw() run.
                this.setWillNotDraw(false);
                this.background = background;
                this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                this.background = background;
                super.setBackgroundDrawable(background);
            }
        } else {
            this.background = null;
            this.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }
}
