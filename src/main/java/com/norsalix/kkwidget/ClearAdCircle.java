/*
 * Draws a progress ring: a full track circle, then an arc of currentValue degrees clockwise from
 * the top whose colour depends on how far it reaches, and the matching percentage in the centre. A
 * ValueAnimator drives the sweep through a SweepUpdateListener bound to this view.
 * setCurrentSweepAngle sets the animator's values and animateSweep starts it with a duration taken
 * from the target angle, so the angle should be set first. onSizeChanged must run before drawing,
 * because it creates the arc bounds.
 */
package com.norsalix.kkwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.norsalix.launcher.cool.R;

import unnamed.SweepUpdateListener;

public class ClearAdCircle extends View
{
  public final ValueAnimator sweepAnimator;
  /**
   * Angle in degrees drawn by onDraw; setCurrentValue redraws after each change.
   */
  public float currentValue = 0.0F; 
  public float oldSweepAngle = 0.0F;
  public float currentSweepAngle = 0.0F; 
  public final Rect textBounds = new Rect();
  public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
  public float strokeWidth = 20.0F;

  public float  centerX, centerY, halfTextWidth = 0.0F;
  public float circleMargin = 0.0F;
  public int centerTextColor = -9079435;
  public int textSize = 20;
  public RectF bounds;

  public float getCurrentSweepAngle()
  {
    return this.currentSweepAngle;
  }

  public float getOldSweepAngle()
  {
    if (this.oldSweepAngle == 0.0F)
      return this.currentValue;
    return this.oldSweepAngle;
  }

  public ClearAdCircle(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    this.paint.setAntiAlias(true);
    this.paint.setDither(true);
    this.paint.setStrokeJoin(Paint.Join.ROUND);
    this.paint.setStrokeCap(Paint.Cap.ROUND);
   
    // The stroke is 1.5 times the dimension resource. The paint text size set below is replaced in
    // onDraw by textSize.
    this.strokeWidth = (3.0F * (getResources().getDimension(R.dimen.clear_strokeWidth) / 2.0F));
    this.circleMargin = getResources().getDimension(R.dimen.clear_circle_margin);
    this.paint.setTextSize(3.0F * getResources().getDimension(R.dimen.clear_textSize));
    
    this.sweepAnimator = ValueAnimator.ofFloat(new float[] { 0.0F, 270.0F });
    this.sweepAnimator.addUpdateListener(new SweepUpdateListener(this, 3));
    this.sweepAnimator.setInterpolator(new LinearInterpolator());
    TypedArray a = context.obtainStyledAttributes(attrs, com.norsalix.launcher.cool.R.styleable.ClearAdCircle);
    // Text size in pixels from the first styled attribute, or 25 when it is absent.
    this.textSize =  a.getDimensionPixelSize(0, 25);
    a.recycle();
  }

  private AnimatorListenerAdapter sweepListener;

  public void animateSweep(AnimatorListenerAdapter listener)
  {
    this.sweepAnimator.cancel();
    // Only the listener passed to the previous animateSweep is removed; listeners added through
    // setListener stay attached.
    if (this.sweepListener != null)
      this.sweepAnimator.removeListener(this.sweepListener);
    this.sweepListener = listener;

    // 2000 ms per full turn, with the angle cut to a whole number first: 180 gives 1000 ms, and
    // 270.9 gives 1500 ms.
    this.sweepAnimator.setDuration(Math.abs((long) getCurrentSweepAngle() * 2000L / 360L));
    // The listener from the previous call is replaced by this one.
    this.sweepAnimator.addListener(listener);
    this.sweepAnimator.start();
  }

  public void setListener(Animator.AnimatorListener l) {
    if (l != null)
      this.sweepAnimator.addListener(l);
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    Paint p = this.paint;

    p.setColor(-2134061876);

    p.setStyle(Paint.Style.STROKE);
    p.setStrokeWidth(this.strokeWidth);
    canvas.drawArc(this.bounds, -90.0F, 360.0F, false, this.paint);

    // Arcs of 180 degrees or more get one colour and shorter arcs another.
    if (this.currentValue >= 280.0F)
      p.setColor(-7309);
    else if (this.currentValue >= 180.0F)
      p.setColor(-7309);
    else
      p.setColor(-8327850);

    canvas.drawArc(this.bounds, -90.0F, this.currentValue, false, this.paint);
    
    p.setColor(this.centerTextColor);
    p.setStrokeWidth(0.0F);
    p.setStyle(Paint.Style.FILL);

    p.setTextSize(textSize);
    // 360 degrees of sweep map to 100 percent
    String percentText = (int) this.currentValue * 10/36 +"%";
    this.halfTextWidth = (p.measureText(percentText) / 2.0F);
    // The bounds cover the text without its final character. Half their height shifts the baseline
    // down so the text sits near the vertical centre.
    p.getTextBounds(percentText, 0, percentText.length() - 1, this.textBounds);
    
    int textHeightDiff = this.textBounds.height() / 2;
    canvas.drawText(percentText, this.centerX - this.halfTextWidth, this.centerY + textHeightDiff, this.paint);
  }

  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh)
  {
    Math.min(w / 2, h / 2 );

    int i;

      i = getPaddingLeft();
     this.centerX = (getMeasuredWidth() / 2);
      this.centerY = (getMeasuredHeight() / 2);

    // Insetting by padding, margin and half the stroke keeps the whole stroke inside the view:
    // width 200, no padding, margin 10 and stroke 20 give left 20 and right 180.
    this.bounds = new RectF(this.circleMargin + i + 0.0F + this.strokeWidth / 2.0F, getPaddingTop() + this.circleMargin + 0.0F + this.strokeWidth / 2.0F, w - getPaddingRight() - this.circleMargin - 0.0F - this.strokeWidth / 2.0F, h - getPaddingBottom() -this.circleMargin - 0.0F - this.strokeWidth / 2.0F);

    super.onSizeChanged(w, h, oldw, oldh);
  }

  public void setCenterTextColor(int color)
  {
    this.centerTextColor = color;
  }

  public void setCurrentSweepAngle(float angle)
  {
    this.oldSweepAngle = this.currentValue;
    this.currentSweepAngle = angle;
    // The animator runs from the last drawn value down to 0 and back up to the new angle.
    float[] arrayOfFloat = { this.oldSweepAngle, 0.0F, this.currentSweepAngle };
    this.sweepAnimator.setFloatValues(arrayOfFloat);
  }
  
  public void setCurrentValue(float value)
  {
    this.currentValue = value;
    invalidate();
  }
}
