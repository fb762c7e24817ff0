/*
 * Shows one bitmap on a SurfaceView and lets the user place it by touch: one finger pans, and two
 * fingers pinch to zoom and twist to rotate. Scale, rotation and a pan offset are kept as fields.
 * onTouchEvent updates them and calls redraw, which locks the surface canvas and runs draw, and
 * draw builds one matrix from those fields. surfaceCreated sets the starting scale so the whole
 * bitmap fits, and loadImage swaps in a decoded photo and resets the transform. Until a photo
 * loads, a blank 1000x2000 bitmap stands in.
 */
package com.norsalix.kkwidget.rahmen.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import unnamed.StreamUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;

import unnamed.ImageLoader;

@SuppressLint("UseSparseArrays")
public class MySurfaceView extends SurfaceView implements SurfaceHolder.Callback {
	private Bitmap bitmap;
	/**
	 * Unscaled bitmap size as of the last resetTransform. draw centres the bitmap by it, and
	 * surfaceCreated fits the bitmap by it.
	 */
	private float bitmapWidth;
	private float bitmapHeight;
	private Paint paint;
	private float scale = 1.0f;
	/**
	 * The fit scale from surfaceCreated. Pinch sensitivity is tied to it, and maxScale is set to
	 * twice it.
	 */
	private float baseScale = 1.0f;
	private float rotation = 0.0f;
	private float translateX;
	private float translateY;
	/**
	 * Touch points are keyed by pointer index, not by pointer id.
	 */
	private HashMap<Integer, TouchPoint> touchPoints = new HashMap<Integer, TouchPoint>();
	/**
	 * Finger distance at the previous pinch step, so each step scales only by the change.
	 */
	private float pinchDistance = 0.0f;
	private float minScale = 0.5f;
	private float maxScale = 2.0f;

	public MySurfaceView(Context context, AttributeSet attr, int defaultStyle) {
		super(context, attr, defaultStyle);
		getHolder().addCallback(this);
		paint = new Paint();
		paint.setAntiAlias(true);
		bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
		resetTransform();
		return;
	}
	public MySurfaceView(Context context, AttributeSet attr ) {
		super(context, attr);
		getHolder().addCallback(this);
		paint = new Paint();
		paint.setAntiAlias(true);
		bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
		resetTransform();
		return;
	}

	private void resetTransform() {
		scale = 1.0f;
		rotation = 0.0f;
		pinchDistance = 0.0f;
		translateX = 0.0f;
		translateY = 0.0f;
		bitmapHeight = (float) bitmap.getHeight();
		bitmapWidth = (float) bitmap.getWidth();
		return;
	}

	private void redraw() {
		SurfaceHolder holder = getHolder();
		// lockCanvas gives null when the surface is not ready. draw then throws on the null
		// canvas, the exception is printed, and only a real canvas is unlocked.
		Canvas canvas = holder.lockCanvas();
		try {
			synchronized (holder) {
				draw(canvas);
			}
		} catch (Exception exp) {
			exp.printStackTrace();
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
		return;
	}

	public final void loadImage(Uri imageUri) {
		try {
			HttpURLConnection conn = null;
			InputStream input = null;
			try {
				Pair pair = ImageLoader.openStream(getContext(), imageUri);
				input = (InputStream) pair.first;
				conn = (HttpURLConnection) pair.second;
				bitmap = BitmapFactory.decodeStream(input);
				if (bitmap == null) {
					Toast.makeText(getContext(), "Invalid Photo", Toast.LENGTH_LONG).show();
					bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
				} else {
					resetTransform();
				}
			} finally {
				StreamUtils.closeQuietly(input);
				if (conn != null) {
					conn.disconnect();
				}
			}
		} catch (Throwable t) {
			// Any failure, checked or not, is rethrown unchanged, after the stream is closed and
			// the connection dropped.
			throw sneakyThrow(t);
		}
		return;
	}

	public final void resetMinScale() {
		// With zero as the floor, a pinch may shrink the photo to any scale of zero or above.
		minScale = 0.0f;
		return;
	}

	public final void draw(Canvas canvas) {
		paint.setColor(Color.BLACK);
		canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), paint);
		Matrix localMatrix1 = new Matrix();
		float scaledWidth = bitmapWidth * scale;
		float scaledHeight = bitmapHeight * scale;
		float left = (getWidth() - scaledWidth) / 2.0f;
		float top = (getHeight() - scaledHeight) / 2.0f;
		localMatrix1.setTranslate(left, top);
		Matrix localMatrix2 = new Matrix();
		localMatrix2.setScale(scale, scale);
		Matrix localMatrix3 = new Matrix();
		localMatrix3.setRotate(Math.abs(rotation) > 0.5 ? rotation : 0.0f, getWidth() / 2, getHeight() / 2);
		Matrix localMatrix4 = new Matrix();
		localMatrix4.setTranslate(translateX, translateY);
		Matrix localMatrix5 = new Matrix();
		// setConcat(a, b) applies b first. Each point is therefore scaled, moved to the centred
		// spot, rotated about the view centre, and last shifted by the pan offset.
		localMatrix5.setConcat(localMatrix1, localMatrix2);
		Matrix localMatrix6 = new Matrix();
		localMatrix6.setConcat(localMatrix3, localMatrix5);
		Matrix localMatrix7 = new Matrix();
		localMatrix7.setConcat(localMatrix4, localMatrix6);
		// The bitmap is null after the view is detached, so a placeholder stands in.
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(1000, 2000, Bitmap.Config.ARGB_8888);
		}
		canvas.drawBitmap(bitmap, localMatrix7, paint);
		return;
	}

	/**
	 * What the view shows, drawn into a bitmap of its size; null before it is laid out.
	 */
	public final Bitmap getSurfaceViewBitmap() {
		if (getWidth() == 0 || getHeight() == 0) {
			return null;
		}
		Bitmap shown = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		draw(new Canvas(shown));
		return shown;
	}

	public final void surfaceChanged(SurfaceHolder arg1, int arg2, int arg3, int arg4) {
		redraw();
		return;
	}

	public final void surfaceCreated(SurfaceHolder arg1) {
		// The fit takes the smaller of the two ratios so the whole bitmap shows. For a 1000x1000
		// view over 1000x2000 this gives min(0.5, 1) = 0.5, and maxScale becomes 1.0.
		scale = Math.min(((float) (this.getHeight())) / bitmapHeight,
				((float) (this.getWidth())) / bitmapWidth);
		baseScale = scale;
		maxScale = scale * 2.0f;
		return;
	}

	public final void surfaceDestroyed(SurfaceHolder arg1) {
		return;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (bitmap != null) {
			if (!bitmap.isRecycled()) {
				// The pixels are freed on detach and the field is cleared, so a later draw or
				// loadImage has to supply a new bitmap.
				bitmap.recycle();
			}
			bitmap = null;
		} 
		return;
	}

	public final boolean onTouchEvent(MotionEvent event) {
		int localAction = event.getAction();
		int targetAction = 0xff & localAction;
		// Pointer index is packed into the second byte of the action
		int priId = (event.getAction() & 0xff00) >>> 8;
		if (targetAction != MotionEvent.ACTION_DOWN) {
			if (targetAction == MotionEvent.ACTION_UP) {
				// Lifting the last finger forgets every point.
				touchPoints.clear();
				return true;
			}
			if (targetAction == MotionEvent.ACTION_MOVE) {
				for (Integer key : touchPoints.keySet()) {
					int pointerIndex = key;
					try {
						TouchPoint point = touchPoints.get(pointerIndex);
						// An index no longer present in the event throws here, which ends the
						// update loop for this move.
						float x = event.getX(pointerIndex);
						float y = event.getY(pointerIndex);
						point.lastX = point.x;
						point.lastY = point.y;
						point.moved = true;
						point.x = x;
						point.y = y;
					} catch (Exception exp) {
						break;
					}
				}
				if (touchPoints.size() == 2) {
					// Two-finger gestures use the points stored at indexes 0 and 1. If either key
					// is absent, the move is ignored.
					TouchPoint localTouchPoint1 = touchPoints.get(0);
					TouchPoint localTouchPoint2 = touchPoints.get(1);
					if (localTouchPoint1 == null || localTouchPoint2 == null) {
						return true;
					}
					float dx = localTouchPoint1.x - localTouchPoint2.x;
					float dy = localTouchPoint1.y - localTouchPoint2.y;
					float distance = (float) Math.sqrt(dy * dy + dx * dx);
					// Pinch: scale by the change in finger distance, undone if out of range
					float scaleStep = (distance - pinchDistance) / (500.0f / baseScale);
					scale = scaleStep + scale;
					if (scale > maxScale || scale < minScale) {
						scale = scale - scaleStep;
					}
					// Updated even when the step is undone, so the next step measures from here.
					pinchDistance = distance;
					if (localTouchPoint1.moved || localTouchPoint2.moved) {
						// The twist is the change, in degrees, in the angle of the line between
						// the two fingers from their last positions to their current ones.
						double lastAngle = Math.atan2(localTouchPoint1.lastY - localTouchPoint2.lastY,
								localTouchPoint1.lastX - localTouchPoint2.lastX);
						double angle = Math.atan2(localTouchPoint1.y - localTouchPoint2.y,
								localTouchPoint1.x - localTouchPoint2.x);
						float newRotation = rotation + (float) Math.toDegrees(angle - lastAngle);
						// The total always accumulates; draw shows it only when it is more than
						// 0.5 degrees from zero.
						rotation = newRotation;
					}
				} else {
					if (touchPoints.size() != 1) {
						return true;
					}
					TouchPoint touchPoint = touchPoints.get(0);
					if (touchPoint != null && touchPoint.moved) {
						// One finger pans by its movement since the last event.
						translateX = touchPoint.x - touchPoint.lastX + translateX;
						translateY = touchPoint.y - touchPoint.lastY + translateY;
					}
				}
				redraw();
				return true;
			}
			if (targetAction != MotionEvent.ACTION_POINTER_DOWN) {
				if (targetAction != MotionEvent.ACTION_POINTER_UP) {
					// Any other action is consumed and changes nothing.
					return true;
				}
				// A lifted secondary finger drops only its own index.
				touchPoints.remove(priId);
				return true;
			}
		}
		// Reached for ACTION_DOWN and ACTION_POINTER_DOWN, where the new finger is stored at its
		// index.
		touchPoints.put(priId, new TouchPoint(event.getX(priId), event.getY(priId)));
		if(touchPoints.size() == 2) {
			TouchPoint localTouchPoint1 = touchPoints.get(0);
			TouchPoint localTouchPoint2 = touchPoints.get(1);
			float f13 = localTouchPoint1.x - localTouchPoint2.x;
			float f14 = localTouchPoint1.y - localTouchPoint2.y;
			// Sets the starting pinch distance, so the first move scales by the real change rather
			// than measuring from zero.
			pinchDistance = (float) Math.sqrt(f13 * f13 + f14 * f14);
		}
		return true;
	}

	/**
	 * The unchecked cast to T lets a checked Throwable leave without a throws clause. The method
	 * never returns, and callers put throw before it only to satisfy the compiler.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
		throw (T) t;
	}
}
