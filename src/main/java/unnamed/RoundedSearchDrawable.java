/*
 * Draws a search-bar background in one of five shapes chosen by shapeType and filled with color.
 * The constructor reads the logo resource ids from a typed array and, for styles 3 and 4, turns
 * the chosen logo into a bitmap. draw rebuilds the shape from the current bounds on each call and
 * shares fillPaint across styles. setAlpha has no effect, and opacity is always reported as
 * translucent.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.norsalix.launcher.cool.R;

/*
 * style: 0 -- round corner rectangle
 *        1 -- pill
 *        2 -- outline pill
 *        3 -- pill with shadow strip and logo
 *        4 -- circle with shadow strip and logo
 * */
public final class RoundedSearchDrawable extends Drawable {

  /**
   * This paint is shared by every shape; style 2 leaves it in stroke mode, which draw undoes
   * before each shape.
   */
  public final Paint fillPaint;
  /**
   * Starts black at alpha 25, but draw recolors it to color before each strip and then sets the
   * alpha again, because setColor also replaces the alpha.
   */
  public final Paint shadowPaint;

  public final Context context;

  public int color;
  public Bitmap logo;
  public final int shadowAlpha;
  public final int startOffset;
  public final int endOffset;
  public int shapeType;
  public int logoIndex;
  public final int[] logoIds;

  public RoundedSearchDrawable(Context context, int style , int color, int logoIndex) {
    this.shadowAlpha = 25;
    this.shapeType = style;
    this.color = color;
    this.logoIndex = logoIndex;
    this.context = context;
    this.fillPaint = new Paint();
    this.fillPaint.setAntiAlias(true);
    this.shadowPaint = new Paint();
    this.shadowPaint.setAntiAlias(true);
    this.shadowPaint.setColor(0xFF000000);
    this.shadowPaint.setAlpha(this.shadowAlpha);
    // Pixel offsets from 10dp and 14dp that shift the style 3 pill and style 4 circle right of the
    // shadow strip.
    this.startOffset = DisplayUtils.dpToPx(10.0f, context.getResources().getDisplayMetrics());
    this.endOffset = DisplayUtils.dpToPx(14.0f, context.getResources().getDisplayMetrics());
    TypedArray typedArray = context.getResources().obtainTypedArray(R.array.pref_search_logo);
    final int len = typedArray.length();
    this.logoIds = new int[len];
    for (int i=0; i<len; ++i) {
      // An entry with no resource id comes back as 0.
      this.logoIds[i] = typedArray.getResourceId(i, 0);
    }
    typedArray.recycle();

    // The logo is loaded only for styles 3 and 4 with an index below the array length; otherwise
    // logo stays null and draw skips it.
    if (this.logoIndex < this.logoIds.length && (style == 4 || style == 3)) {
      if (style == 4 && (this.logoIndex >= 2 && this.logoIndex <= 5)) {
        Bitmap b = drawableToBitmap(ReceiverCompat.getDrawable(this.context, this.logoIds[this.logoIndex]));
        Matrix m = new Matrix();
        // Logos 2 to 5 in style 4 are scaled to 70%, so a 100x100 logo becomes 70x70, filtered.
        m.postScale(0.7f, 0.7f);
        this.logo = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), m, true);
      } else {
        this.logo = drawableToBitmap(ReceiverCompat.getDrawable(this.context, this.logoIds[this.logoIndex]));
      }
    }
  }

  public static Bitmap drawableToBitmap(Drawable drawable) {
    // Opaque drawables get RGB_565 with no alpha; all others get ARGB_8888.
    Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ?
            Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
    // The drawable needs a positive intrinsic width and height, since createBitmap throws for zero
    // or negative sizes.
    Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), config);
    Canvas canvas = new Canvas(bitmap);
    // The drawable's bounds are changed to fill the bitmap, so it draws at full intrinsic size.
    drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter filter) {
    // The filter reaches only fillPaint; shadow strips and the logo are drawn without it.
    this.fillPaint.setColorFilter(filter);
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  @Override
  public void draw(Canvas canvas) {

    Rect rect = this.getBounds();
    int width = rect.width();
    int height = rect.height();

    Path path;
    Paint preset = fillPaint;
    // These resets undo the stroke settings that style 2 leaves on the shared paint.
    preset.setStrokeWidth(0);
    preset.setStyle(Paint.Style.FILL);
    preset.setColor(this.color);
    // A shapeType other than 0 to 4 draws nothing.
    switch (shapeType) {
      case 0:
        // The corner radius is 10 pixels, not scaled by density.
        float radius = 10f;
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, this.fillPaint);
        break;

      case 1:
        // Create a path for the pill shape
        path = new Path();

        // Draw left semicircle
        path.arcTo(new RectF(0, 0, height, height), -270, 180);

        // Draw top side
        path.lineTo(width - height / 2, 0);

        // Draw right semicircle
        path.arcTo(new RectF(width - height, 0, width, height), -90, 180);

        // Draw bottom side
        path.lineTo(height / 2, height);

        // For 300x60 bounds, the left arc lies in x 0 to 60, the top edge runs to x 270, and the
        // right arc lies in x 240 to 300.
        canvas.drawPath(path, this.fillPaint);
        break;

      case 3:
        // height / 2 is integer division, so an odd height such as 61 gives a radius of 30.
        float semicircleRadius = height / 2;
        float rectLeft = semicircleRadius + this.startOffset;
        // Shadow strip behind the left end
        this.shadowPaint.setColor(this.color);
        this.shadowPaint.setAlpha(this.shadowAlpha);
        // The strip covers from the left edge to where the straight part of the pill begins.
        canvas.drawRect(new RectF(0, 0, rectLeft, height), this.shadowPaint);

        // With useCenter false and a fill paint, the 180 degree sweep from the bottom through the
        // left gives a filled half disc.
        canvas.drawArc(
            new RectF(this.startOffset, 0, height + this.startOffset, height),
            -270, 180, false, preset);
        canvas.drawRect(
            new RectF(rectLeft, 0, width - semicircleRadius, height), preset);
        canvas.drawArc(
            new RectF(width - height, 0, width, height),
            -90, 180, false, preset);

        if (this.logo != null) {
          // The logo is centred in the width left after startOffset: width 300, startOffset 30 and
          // a 40x40 logo give left 115, drawn at x 145, and top 10 for height 60.
          int left = ((width - startOffset - logo.getWidth()) / 2);
          int top = ((height - logo.getHeight()) / 2);
          canvas.drawBitmap(this.logo, left + this.startOffset, top, null);
        }
        break;
      case 4:
        semicircleRadius = height / 2;
        // With endOffset 42 and height 60, the circle is centred at x 72 and spans x 42 to 102,
        // and the strip runs from 0 to 72.
        float centerX = this.endOffset + semicircleRadius;
        // Shadow strip behind the circle
        this.shadowPaint.setColor(this.color);
        this.shadowPaint.setAlpha(this.shadowAlpha);
        canvas.drawRect(new RectF(0, 0, centerX, height), this.shadowPaint);
        canvas.drawCircle(centerX, semicircleRadius, semicircleRadius, preset);

        if (this.logo != null) {
          // The logo is centred inside the circle, whose box starts at endOffset and is height
          // wide.
          int left = this.endOffset + ((height - this.logo.getWidth()) / 2);
          int top = ((height - logo.getHeight()) / 2);
          canvas.drawBitmap(this.logo, left, top, null);
        }
        break;
      case 2:
        int strokeWidth = 2;
        preset.setStrokeWidth(strokeWidth);
        preset.setStyle(Paint.Style.STROKE);
        // Create a path for the pill shape
        path = new Path();
        // Draw stroke instead
        float outlinePillRadius = (height - 4) / 2;
        // The radius is reduced so the 2px stroke stays inside the bounds: height 60 gives radius
        // 28, centre x 30 and bottom y 58, so the left arc box is 2 to 58 on both axes.
        float outlineCx = outlinePillRadius + strokeWidth;
        float outlineCy = height - strokeWidth;

        // Draw left semicircle
        path.moveTo(outlineCx, outlineCy);
        // The left arc runs from the bottom (90) through the left to the top, and the right arc
        // from the top (270) down to the bottom; straight lines join them at y 2 and y 58.
        path.addArc(
            new RectF(
                outlineCx - outlinePillRadius,
                outlineCy - 2 * outlinePillRadius,
                outlineCx + outlinePillRadius,
                outlineCy
            ),
            90, 180
        );
        int right = width - strokeWidth;
        // Draw top side
        path.lineTo(right - outlinePillRadius, strokeWidth);

        // Draw right semicircle
        path.addArc(
            new RectF(right - 2 * outlinePillRadius,
                strokeWidth,
                right,
                outlineCy
            ),
            270, 180
        );

        // Draw bottom side
        path.lineTo(outlineCx, outlineCy);

        canvas.drawPath(path, preset);
        break;
    }
  }
}
