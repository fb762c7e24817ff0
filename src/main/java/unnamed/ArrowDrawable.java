/*
 * Draws an arrow made of three strokes (a horizontal shaft and two arms leaving its left end),
 * styled from theme attributes that the constructor reads once. On every call, draw rebuilds the
 * reusable path from progress, gap, stroke width and the size fields, moves the canvas to a
 * vertically placed center, then rotates according to spin and the layout direction. progress is a
 * public field with no setter, so whoever changes it must also trigger a redraw; setAlpha and
 * setColorFilter invalidate on their own.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.norsalix.launcher.cool.R;

public final class ArrowDrawable extends Drawable
{
	public final float minBarLength;
	public final float arrowSize; 
	public final float barLength;
	public final int size;
    public final Paint paint;
    public final Path path;
    public boolean spin;
    /**
     * Only draw reads progress, and it passes it to interpolate for every shape value and for the
     * rotation angle.
     */
    public float progress;
    public float gap;
	/**
	 * Set only when the themed stroke width differs from the paint's current width, to cos 45°
	 * times half that width, e.g. about 0.707 for a 2-pixel stroke; it stays 0 if the themed width
	 * equals a new Paint's width of 0.
	 */
	public float shaftOffset;
	
    /**
     * Final and fixed at 2 by the constructor, so draw always takes the branch that reverses when
     * AppUtils.getLayoutDirectionCompat returns 1.
     */
    public final int direction;
    
    public static final float ARROW_ANGLE = (float) Math.toRadians(45.0);
    
    public ArrowDrawable(Context context)
    {
    	Paint p = paint = new Paint();
        path = new Path();
        direction = 2;
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeJoin(Paint.Join.MITER);
        p.setStrokeCap(Paint.Cap.BUTT);
        p.setAntiAlias(true);

        // The indices read below follow the DrawerArrowToggle attribute order.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(null, R.styleable.DrawerArrowToggle, R.attr.drawerArrowStyle, R.style.Base_Widget_AppCompat_DrawerArrowToggle);
        int i = typedArray.getColor(3, 0);
        // Each attribute is applied only when it differs from the current value, and only then is
        // a redraw requested.
        if (i != p.getColor())
        {
            p.setColor(i);
            invalidateSelf();
        }

        float f10 = typedArray.getDimension(7, 0.0f);
        if (p.getStrokeWidth() != f10)
        {
            p.setStrokeWidth(f10);
            shaftOffset = (float)(Math.cos(ARROW_ANGLE) * (f10 / 2.0f));
            invalidateSelf();
        }

        boolean spin = typedArray.getBoolean(6, true);
        if (this.spin != spin)
        {
            this.spin = spin;
            invalidateSelf();
        }

        // The gap is rounded to a whole pixel count before it is compared and stored.
        float f11 = Math.round(typedArray.getDimension(5, 0.0f));
        if (f11 != gap)
        {
            gap = f11;
            invalidateSelf();
        }

        // size is returned as both the intrinsic width and the intrinsic height.
        size = typedArray.getDimensionPixelSize(4, 0);
        minBarLength = Math.round(typedArray.getDimension(2, 0.0f));
        arrowSize = Math.round(typedArray.getDimension(0, 0.0f));
        barLength = typedArray.getDimension(1, 0.0f);
        typedArray.recycle();
    }
    
    @Override
    public final void draw(Canvas canvas)
    {
        Object rotationSign = null;
        Rect bounds = getBounds();

        boolean reversed;

        int i = direction;
        switch (i)
        {
	        case 0:
		        reversed = false;
		        break;
	        case 1:
		        reversed = true;
		        break;
	        case 2:
		        reversed = AppUtils.getLayoutDirectionCompat(this) == 1;
		        break;
	        case 3:
		        reversed = AppUtils.getLayoutDirectionCompat(this) == 0;
		        break;
	        default:
		        reversed = AppUtils.getLayoutDirectionCompat(this) == 1;
        }

        float arrowSize = this.arrowSize;
        // This is the diagonal of a square whose side is arrowSize, i.e. arrowSize times √2; for
        // arrowSize 8 it is about 11.31.
        float distance = (float)Math.sqrt(arrowSize * arrowSize * 2.0f);
        float minBarLength = this.minBarLength;
        float armLength = interpolate(minBarLength, distance, progress);
        float shaftLength = interpolate(minBarLength, barLength, progress);
        // This value is rounded, then trimmed from both ends of the shaft in the first two path
        // calls.
        float shaftCut = Math.round(interpolate(0.0f, shaftOffset, progress));
        float armAngle = interpolate(0.0f, ARROW_ANGLE, progress);
        float rotateFrom;
        // The two rotation endpoints run -180 to 0 when the arrow is not reversed, and 0 to 180
        // when it is reversed.
        if (reversed)
        {
            rotateFrom = 0.0f;
        }
        else
        {
            rotateFrom = -180.0f;
        }

        float rotateTo;
        if (reversed)
        {
            rotateTo = 180.0f;
        }
        else
        {
            rotateTo = 0.0f;
        }

        // The arm's horizontal and vertical extents come from its length and the interpolated
        // angle, each rounded to whole pixels.
        float armWidth = Math.round((double)armLength * Math.cos(armAngle));
        float armHeight = Math.round((double)armLength * Math.sin(armAngle));
        Path path = this.path;
        // rewind clears the previous contours but keeps the path's storage, so the same Path is
        // reused on every draw.
        path.rewind();
        Paint paint = this.paint;
        float strokeWidth = paint.getStrokeWidth();
        float gap = this.gap;
        // The shaft is centred on the origin; both arms start at its left end, at mirrored
        // vertical offsets, and run to mirrored end points.
        path.moveTo(-shaftLength / 2.0f + shaftCut, 0.0f);
        path.rLineTo(shaftLength - shaftCut * 2.0f, 0.0f);
        path.moveTo(-shaftLength / 2.0f, interpolate(strokeWidth + gap, -shaftOffset, progress));
        path.rLineTo(armWidth, armHeight);
        path.moveTo(-shaftLength / 2.0f, interpolate(strokeWidth + gap, -shaftOffset, progress) * -1.0f);
        path.rLineTo(armWidth, armHeight * -1.0f);
        path.close();
        canvas.save();
        float strokeWidth2 = paint.getStrokeWidth();
        float gap2 = this.gap;
        // For a 24-pixel-high bounds, stroke 2 and gap 3: (int)(24 - 6 - 6) = 12, 12 / 4 = 3 in
        // integer division, times 2 gives 6, so y = 3 + 3 + 6 = 12; a height of 25 also gives 12
        // because the division truncates.
        float height = strokeWidth2 * 1.5f + gap2 + (int)(bounds.height() - 3.0f * strokeWidth2 - gap2 * 2.0f) / 4 * 2;
        float centerX = bounds.centerX();
        canvas.translate(centerX, height);

        // With spin, the interpolated angle is multiplied by -1 when reversed and +1 otherwise;
        // without spin, a reversed arrow is simply turned 180 degrees.
        if (spin)
        {
            if (reversed)
            {
                rotationSign = -1;
            }
            else
            {
                rotationSign = 1;
            }

            canvas.rotate(interpolate(rotateFrom, rotateTo, progress) * Integer.valueOf(rotationSign.toString()).intValue());
        }
        else if (reversed)
        {
            canvas.rotate(180.0f);
        }

        // The translate and rotate are undone by restore, so they affect only this path.
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight()
    {
        return size;
    }

    @Override
    public final int getIntrinsicWidth()
    {
        return size;
    }

    @Override
    public final int getOpacity()
    {
        // -3 is the value of PixelFormat.TRANSLUCENT.
        return -3;
    }

    @Override
    public final void setAlpha(int i)
    {
    	Paint paint = this.paint;
        if (i != paint.getAlpha())
        {
            paint.setAlpha(i);
            invalidateSelf();
        }
    }

    @Override
    public final void setColorFilter(ColorFilter colorfilter)
    {
        paint.setColorFilter(colorfilter);
        invalidateSelf();
    }
    
    /**
     * This delegates to StringUtils.scaleDifferenceAndAdd with the arguments ordered end, start,
     * progress, start.
     */
    public static float interpolate(float start, float end, float progress)
    {
        return StringUtils.scaleDifferenceAndAdd(end, start, progress, start);
    }
}
