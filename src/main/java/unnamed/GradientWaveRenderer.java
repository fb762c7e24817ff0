/*
 * Draws two mirrored gradient shapes, one bulging in from the left edge and one from the right,
 * whose alpha rises over each cycle of duration milliseconds before moving to the next color pair.
 * buildGradientColors turns preset colors into pairs of a lightened color and the original,
 * buildPath rebuilds the shared path for one side, and draw uses both on every frame. paint, path,
 * interpolator, colorPairs, duration, ratio and offset must be set before the first draw, and
 * after onDestroy clears them draw must not run again.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

import androidx.core.graphics.ColorUtils;
import androidx.core.math.MathUtils;

public final class GradientWaveRenderer extends ActivityScopes {

    public Context context;
    public int width;
    public int height;
    public GradientListener listener;

    public Paint paint;
    public int duration;
    public ClampedInterpolator interpolator;
    public float ratio;
    public int offset;
    public Path path;

    public int index;
    public long startTime;
    public int[][] colorPairs;

    public float progress;

    @Override
    public final void onSizeChanged(int width, int height)
    {
        // Stores the new size only when it changed; buildPath reads width and height on every
        // draw.
        if (this.width == width && this.height == height)
        {
            return;
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public final void onStart()
    {

    }

    @Override
    public final void onDestroy()
    {
        context = null;
        listener = null;
        path = null;
        paint = null;
        colorPairs = null;
    }

    @Override
    public final void draw(Canvas canvas)
    {
        long currentTime = 0;
        // startTime 0 marks a cycle not yet started, so the first draw after a cycle ends starts
        // the next one.
        if (startTime == 0)
        {
            startTime = System.currentTimeMillis();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        // A finished cycle advances to the next color pair and leaves currentTime at 0, so that
        // frame draws at progress 0.
        if (elapsed > duration)
        {
            startTime = 0;
            index = index + 1;
        }
        else
        {
            currentTime = elapsed;
        }
        // Wraps the color index: with 3 pairs the sequence is 0, 1, 2, 0.
        if (index >= colorPairs.length)
        {
            index = 0;
        }
        // E.g. duration 1000 and elapsed 250 give progress 0.25, and alpha becomes
        // interpolator(0.25) times 255.
        progress = (float) currentTime / (float) duration;
        paint.setStyle(Paint.Style.FILL);
        int alpha = (int) (interpolator.getInterpolation(progress) * 255);
        paint.setAlpha(alpha);
        if (colorPairs == null || colorPairs.length <= 0)
        {
            return;
        }
        int[] colors = colorPairs[index];
        // Each gradient needs at least two colors; buildGradientColors always makes exactly two.
        if (colors == null || colors.length < 2)
        {
            return;
        }
        this.buildPath(true);
        // The left gradient runs from x 0 to offset along the vertical center, the lighter color
        // at the edge and the preset color at offset; CLAMP holds the end colors beyond that
        // range.
        paint.setShader(new LinearGradient(0, (float) (height / 2), offset, (float) (height / 2), colors, null, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
        this.buildPath(false);
        // The right side mirrors it, from width down to width minus offset, so the lighter color
        // again sits at the edge.
        paint.setShader(new LinearGradient(width, (float) (height / 2), width - offset, (float) (height / 2), colors, null, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
    }

    // Pairs every preset color with a lighter variant of itself
    public final void buildGradientColors(int[] presetColors)
    {
        // Each entry becomes {lighter color, original color}; the lighter color is opaque because
        // Color.rgb sets alpha to 255.
        int colorCount = presetColors.length;
        this.colorPairs = new int[colorCount][];
        for (int i = 0; i < colorCount; i++)
        {
            this.colorPairs[i] = new int[2];
            int currentColor = presetColors[i];
            int alpha = Color.alpha(currentColor);
            int red = Color.red(currentColor);
            int green = Color.green(currentColor);
            int blue = Color.blue(currentColor);
            float[] relatedHSL = new float[3];
            ColorUtils.RGBToHSL(red, green, blue, relatedHSL);
            // Raises HSL lightness by 0.2, capped at 1, then converts back to RGB by hand.
            relatedHSL[2] += 0.2F;
            relatedHSL[2] = Math.min(relatedHSL[2], 1.0F);
            float hue = relatedHSL[0];
            float saturation = relatedHSL[1];
            float lightness = relatedHSL[2];
            // For pure red, HSL is (0, 1, 0.5) and lightness becomes 0.7, so chroma is (1 minus
            // 0.4) times 1, which is 0.6; the intermediate value is 0 and minInfo is 0.4, which
            // makes blue round(0.4 times 255), or 102.
            float chroma = (1.0F - Math.abs(2 * lightness - 1.0F)) * saturation;
            float huePrime = hue / 60;
            float h2to1 = huePrime % 2;
            float intermediateInfo = chroma * (1.0F - Math.abs(h2to1 - 1.0F));
            float minInfo = lightness - 0.5F * chroma;
            int red1 = 0;
            int green1 = 0;
            int blue1 = 0;
            // hue is cast to int before dividing, so 0 to 359.99 map to sectors 0 to 5; a hue of
            // exactly 360 gives 6, handled together with 5.
            switch ((int) hue / 60)
            {
                case 0:
                    red1 = MathUtils2.roundScaledSum(chroma, minInfo, 255);
                    green1 = MathUtils2.roundScaledSum(intermediateInfo, minInfo, 255);
                    blue1 = Math.round(minInfo * 255);
                    break;
                case 1:
                    red1 = MathUtils2.roundScaledSum(intermediateInfo, minInfo, 255);
                    green1 = MathUtils2.roundScaledSum(chroma, minInfo, 255);
                    blue1 = Math.round(minInfo * 255);
                    break;
                case 2:
                    red1 = Math.round(minInfo * 255);
                    green1 = MathUtils2.roundScaledSum(chroma, minInfo, 255);
                    blue1 = MathUtils2.roundScaledSum(intermediateInfo, minInfo, 255);
                    break;
                case 3:
                    red1 = Math.round(minInfo * 255);
                    green1 = MathUtils2.roundScaledSum(intermediateInfo, minInfo, 255);
                    blue1 = MathUtils2.roundScaledSum(chroma, minInfo, 255);
                    break;
                case 4:
                    red1 = MathUtils2.roundScaledSum(intermediateInfo, minInfo, 255);
                    green1 = Math.round(minInfo * 255);
                    blue1 = MathUtils2.roundScaledSum(chroma, minInfo, 255);
                    break;
                case 5:
                case 6:
                    red1 = MathUtils2.roundScaledSum(chroma, minInfo, 255);
                    green1 = Math.round(minInfo * 255);
                    blue1 = MathUtils2.roundScaledSum(intermediateInfo, minInfo, 255);
                    break;
            }
            // Channels are clamped to 0..255 so rounding cannot push a value out of range.
            this.colorPairs[i][0] = Color.rgb(MathUtils.clamp(red1, 0, 255), MathUtils.clamp(green1, 0, 255), MathUtils.clamp(blue1, 0, 255));
            this.colorPairs[i][1] = presetColors[i];
        }
    }

    // Builds the wave shape on the left edge (head) or the right edge
    public final void buildPath(boolean isHeadPath)
    {
        // One shared path is rebuilt for each side, so each side must be drawn right after its own
        // buildPath call.
        path.reset();
        int height = this.height;
        // E.g. height 200 and ratio 0.5 give waveHeight 100, waveTopY 50, waveMidY 100 and endY
        // 150, so the shape covers the middle half of the edge.
        int waveHeight = (int) (height * ratio);
        int pathStartX;
        if (isHeadPath)
        {
            pathStartX = 0;
        }
        else
        {
            pathStartX = width;
        }
        int waveTopY = (height - waveHeight) / 2;
        int controlPointX;
        if (isHeadPath)
        {
            // The control point sits offset pixels in from the edge, inward for both sides, which
            // sets how far the shape reaches into the view.
            controlPointX = offset + pathStartX;
        }
        else
        {
            controlPointX = pathStartX - offset;
        }
        int waveMidY = waveHeight / 2 + waveTopY;
        float controlX = controlPointX;
        float topY = waveTopY;
        float controlPointY1 = GeometryUtils.scaledOffset(waveMidY - waveTopY, 3.0F, 4.0F, topY);
        // The outline starts at the edge at the top of the wave, curves to the control x at mid
        // height, curves back to the edge at the bottom, and close() joins it along the edge.
        path.moveTo((float) pathStartX, topY);
        float midY = waveMidY;
        path.quadTo(controlX, controlPointY1, controlX, midY);
        int pathEndX = !isHeadPath ? width : 0;
        int endY = (this.height + waveHeight) / 2;
        float controlPointY2 = GeometryUtils.scaledOffset(endY - waveMidY, 1.0F, 4.0F, midY);
        path.quadTo(controlX, controlPointY2, pathEndX, endY);
        path.close();
    }
}
