/*
 * Draws a bitmap clipped to a rounded outline whose four corner sizes come from the
 * MaterialShapeDrawable's shape appearance model. Nothing is drawn while bitmap is null, and draw
 * never calls super.draw, so the shape's own fill is not painted either.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class RoundedBitmapDrawable extends MaterialShapeDrawable
{
	public final Paint paint;
	public Bitmap bitmap;
	public final Path clipPath;
	
	public RoundedBitmapDrawable(ShapeAppearanceModel shapeAppearanceModel)
	{
		super(shapeAppearanceModel);
		// The flag smooths the clipped edges.
		this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.clipPath = new Path();
	}
	
	@Override
	public final void draw(Canvas canvas)
	{
		Bitmap bitmap = this.bitmap;
		
		if (bitmap != null)
		{
			// Each corner size is resolved against the current bounds, so a size defined relative
			// to the bounds changes with them.
			float topLeftCorner = getShapeAppearanceModel().getTopLeftCornerSize().getCornerSize(getBoundsAsRectF());
			float topRightCorner = getShapeAppearanceModel().getTopRightCornerSize().getCornerSize(getBoundsAsRectF());
			float bottomLeftCorner = getShapeAppearanceModel().getBottomLeftCornerSize().getCornerSize(getBoundsAsRectF());
			float bottomRightCorner = getShapeAppearanceModel().getBottomRightCornerSize().getCornerSize(getBoundsAsRectF());
			int height = getBounds().height();
	        int width = getBounds().width();
	        // The save count is restored at the end, so the clip does not leak into later drawing
	        // on this canvas.
	        int saveCount = canvas.save();
	        Path path = this.clipPath;
	        path.reset();
	        // The outline runs from 0 to width and height; each quadTo uses the actual corner
	        // point as its control point to round that corner. With width 100, height 60 and every
	        // corner 10, the top edge spans (10,0) to (90,0).
	        path.moveTo(topLeftCorner, 0.0F);
	        path.quadTo(0.0F, 0.0F, 0.0F, topLeftCorner);
	        path.lineTo(0.0F, height - bottomLeftCorner);
	        path.quadTo(0.0F, height, bottomLeftCorner, height);
	        path.lineTo(width - bottomRightCorner, height);
	        path.quadTo(width, height, width, height - bottomRightCorner);
	        path.lineTo(width, topRightCorner);
	        path.quadTo(width, 0.0F, width - topRightCorner, 0.0F);
	        path.lineTo(topLeftCorner, 0.0F);
	        path.close();
	        canvas.clipPath(path);
	        // A null source rect draws the whole bitmap scaled into the bounds.
	        canvas.drawBitmap(bitmap, null, getBounds(), this.paint);
	        canvas.restoreToCount(saveCount);
		}
	}
}
