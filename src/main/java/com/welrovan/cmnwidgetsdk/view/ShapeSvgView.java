/*
 * Image view that renders an SVG file into a PictureDrawable and can tint it to a single colour.
 */
package com.welrovan.cmnwidgetsdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.PictureDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.caverock.androidsvg.SVG;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * An image view that shows an SVG file, optionally in one colour.
 */
public class ShapeSvgView extends AppCompatImageView {

    public ShapeSvgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // PictureDrawable draws through Canvas.drawPicture, which hardware-accelerated canvases do
        // not support on older Android versions.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setSvgFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            setImageDrawable(new PictureDrawable(SVG.getFromInputStream(in).renderToPicture()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setSvgColor(int color) {
        // Transparent removes the tint; SRC_IN keeps the shape's alpha and paints it in the
        // colour.
        setColorFilter(color == Color.TRANSPARENT ? null : new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }
}
