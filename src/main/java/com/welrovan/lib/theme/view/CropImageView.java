/*
 * Draws a bitmap scaled to fit and centred in the view, dims everything outside a crop frame and
 * lets a one-finger drag move that frame within the picture. Every setter and every size change
 * runs resetCrop, which recomputes imageRect and puts cropRect back to the whole picture or to the
 * largest centred frame of the chosen ratio, so any of these calls discards where the user had
 * dragged it. onTouchEvent only moves cropRect, clamped to imageRect, and getCroppedImage maps
 * cropRect from view coordinates back to bitmap pixels with the fit scale.
 */
package com.welrovan.lib.theme.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Shows a picture fitted into the view with a crop frame over it. With a fixed aspect ratio the
 * frame keeps the proportions given by setCropSize and is as large as the picture allows; the user
 * drags it over the picture. getCroppedImage returns the framed part at the picture's own size.
 * Guidelines: 0 never, 1 while dragging, 2 always.
 */
public class CropImageView extends View {
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Where the bitmap is drawn, in view coordinates; left empty until there is a bitmap and the
     * view has a size, and onDraw and getCroppedImage treat empty as nothing to show.
     */
    private final RectF imageRect = new RectF();
    /**
     * The frame in view coordinates; resetCrop and the drag clamp keep it inside imageRect.
     */
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    private int aspectWidth = 1;
    private int aspectHeight = 1;
    private int guidelines;
    private boolean dragging;
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetCrop();
    }

    public void setFixedAspectRatio(boolean fixed) {
        fixedAspectRatio = fixed;
        resetCrop();
    }

    public void setCropSize(int width, int height) {
        aspectWidth = width;
        aspectHeight = height;
        resetCrop();
    }

    public void setGuidelines(int guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null || imageRect.isEmpty()) {
            return null;
        }
        // The width ratio serves both axes because resetCrop scales the picture evenly; e.g. a
        // 2000 px wide bitmap drawn 500 wide gives scale 4, so a frame 100 px right of the
        // picture's left edge starts at bitmap column 400.
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        // Rounding can push left plus width past the bitmap edge, so width and height are cut to
        // what is left; the Math.max(1, ...) below keeps createBitmap from getting a zero size.
        int width = Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale));
        return Bitmap.createBitmap(bitmap, left, top, Math.max(1, width), Math.max(1, height));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetCrop();
    }

    private void resetCrop() {
        imageRect.setEmpty();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // Fit scale example: a 1000x800 view and a 2000x1000 bitmap give min(0.5, 0.8) = 0.5,
            // so the picture is drawn 1000x500, with 150 px above and below it.
            float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
            float w = bitmap.getWidth() * scale;
            float h = bitmap.getHeight() * scale;
            imageRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            cropRect.set(imageRect);
            if (fixedAspectRatio && aspectWidth > 0 && aspectHeight > 0) {
                float ratio = (float) aspectWidth / aspectHeight;
                // Widest frame of the ratio that fits both sides; e.g. a 1000x500 picture with
                // 16:9 gives min(1000, 888.9) = 888.9 wide and 500 high, while 1:1 gives 500x500.
                float cw = Math.min(w, h * ratio);
                float ch = cw / ratio;
                cropRect.set(imageRect.centerX() - cw / 2, imageRect.centerY() - ch / 2, imageRect.centerX() + cw / 2, imageRect.centerY() + ch / 2);
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || imageRect.isEmpty()) {
            return;
        }
        canvas.drawBitmap(bitmap, null, imageRect, bitmapPaint);
        // With even-odd filling the area inside both rectangles is left out, so only the picture
        // outside the frame is dimmed.
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        outside.addRect(cropRect, Path.Direction.CW);
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(cropRect, framePaint);
        // Mode 2 draws the lines always and mode 1 only during a drag; each loop pass draws one
        // vertical and one horizontal line at a third and at two thirds of the frame.
        if (guidelines == 2 || (guidelines == 1 && dragging)) {
            for (int i = 1; i < 3; i++) {
                float x = cropRect.left + cropRect.width() * i / 3;
                float y = cropRect.top + cropRect.height() * i / 3;
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, framePaint);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, framePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A touch outside the frame returns false, so the view gets no further events of
                // that gesture and the frame stays put.
                dragging = cropRect.contains(event.getX(), event.getY());
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    // The step is clamped so the frame stops at the picture's edge; e.g. with the
                    // frame 10 px right of imageRect.left, a move of -30 becomes -10. lastX then
                    // takes the finger position, so overshoot is not carried into the next move.
                    float dx = Math.max(imageRect.left - cropRect.left, Math.min(imageRect.right - cropRect.right, event.getX() - lastX));
                    float dy = Math.max(imageRect.top - cropRect.top, Math.min(imageRect.bottom - cropRect.bottom, event.getY() - lastY));
                    cropRect.offset(dx, dy);
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return dragging;
            // Up, cancel and any other action end the drag; the redraw hides the guidelines shown
            // only while dragging.
            default:
                dragging = false;
                invalidate();
                return true;
        }
    }
}
