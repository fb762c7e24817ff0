/*
 * Lets the user draw freehand strokes over a background bitmap and then merge them into one bitmap
 * at the background's own size. Touch input builds one Path and Paint per stroke in two parallel
 * lists, with historyIndex counting how many are shown, so undo and redo just move that index and
 * repaint. redraw paints the background, scaled into the surface or into a narrower clipRect, then
 * each shown stroke; composeBitmap repeats the strokes offscreen and scales them onto the
 * background. A HistoryListener gets the shown count and the total after each change.
 */
package com.norsalix.kkscreenshot.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.ArrayList;
import java.util.List;

public class PaintSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {

	private SurfaceHolder holder;
	private Bitmap background;
	private Paint paint = new Paint();
	private Path path = new Path();
	private boolean drawing;
	private float lastX, lastY, midX, midY;
	private final Rect dirtyRect = new Rect();
	private Canvas canvas;
	
	private Rect clipRect;
	private Rect bitmapRect = new Rect();
	
	/**
	 * Number of strokes at the front of paths and paints that get drawn; stays between 0 and
	 * paths.size().
	 */
	private int historyIndex  = 0;
	
	private List<Paint> paints = new ArrayList<Paint>();
	private List<Path> paths = new ArrayList<Path>();
	
	private float strokeWidth = 5f;
	private int strokeColor = 0xFFFF0000;
	
	private  HistoryListener listener;
	
	public PaintSurfaceView(Context context) {
		super(context);

		clipRect = null;
		holder = this.getHolder();
	}
	
	/**
	 * Only this constructor registers the surface callback, so surfaceCreated triggers the first
	 * redraw only for views built from XML.
	 */
	public PaintSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);

		clipRect = null;
		holder = this.getHolder();
		holder.addCallback(this);
	}
	
	private void drawHistory(Canvas c) {
		for (int i=0; i<historyIndex; i++) {
			c.drawPath(paths.get(i), paints.get(i));
		}
	}
	
	private void redraw() {
		try {
			canvas = holder.lockCanvas(null);

			if (canvas != null) {
				if (background != null) {
					Rect frame = null;
					// clipRect is computed once and then kept. When the bitmap's height differs
					// from the surface's, the bitmap is narrowed by w on each side to keep its
					// shape: a 1080×1920 bitmap on a 1080×1800 surface gives d1 = 120, w =
					// (int)(120 × 1080 / 1920 / 2) = 33, so clipRect is (33, 0, 1047, 1800).
					if (clipRect == null) {
						frame = holder.getSurfaceFrame();
						if (frame != null) {
							float d1 = bitmapRect.bottom - frame.bottom ;
							if (d1 != 0) {
								float w = (int) (d1 * bitmapRect.right / bitmapRect.bottom / 2);
								clipRect = new Rect((int) (frame.left + w), frame.top,
										(int) (frame.right - w), frame.bottom);
								frame.set((int) (frame.left + w), frame.top,
										(int) (frame.right - w), frame.bottom);
							}
						}
					}
					if (clipRect == null) {
						canvas.drawBitmap(background, bitmapRect, holder.getSurfaceFrame(), new Paint());
					} else {
						canvas.drawBitmap(background, bitmapRect, clipRect, new Paint());
					}
				}
				drawHistory(canvas);
			}
		} catch (Exception e) {
			
		} finally {
			// Posting in finally unlocks the surface even when drawing throws; the exception
			// itself is dropped.
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	public void surfaceCreated(SurfaceHolder holder) {
		redraw();
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		
	}

	public void surfaceDestroyed(SurfaceHolder holder) {

	}

	public final void undo() {
		if (historyIndex > 0) {
			historyIndex--;
			redraw();
			if (listener != null) {
				listener.onHistoryChanged(historyIndex, paths.size());
			}
		}
	}
	
	public final void redo() {
		if (historyIndex < paths.size()) {
			historyIndex++;
			redraw();
			if (listener != null) {
				listener.onHistoryChanged(historyIndex, paths.size());
			}
		}
	}
	
	public final void setStrokeWidth(float width) {
		strokeWidth = width;
	}
	
	public final void setStrokeColor(int color) {
		strokeColor = color;
	}
	
	/**
	 * A null bitmap closes the hosting screen, which requires the view's context to be an
	 * Activity.
	 */
	public final void setBackground(Bitmap bmp) {
		background = bmp;
		if (background != null) {
			bitmapRect.set(0, 0, background.getWidth(), background.getHeight());
		} else {
			((Activity)getContext()).finish();
		}
	}
	
	/**
	 * Needs a background. Strokes are drawn at view size, then scaled by background size over view
	 * size, or over clipRect size: a 1080×1920 background in a 540×960 view with no clip scales by
	 * 2 on both axes, and the result is laid over a full-size copy of the background.
	 */
	public final Bitmap composeBitmap() {
		Bitmap cb = Bitmap.createBitmap(this.getWidth(), this.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas cacheCanvas = new Canvas(cb);

		drawHistory(cacheCanvas);

		Matrix m = new Matrix();
		if (clipRect == null) {
			m
					.postScale((float) background.getWidth()
							/ getWidth(), (float) background
							.getHeight()
							/ getHeight());
		} else {
			m.postScale((float) background.getWidth()
					/ (float) (clipRect.right - clipRect.left),
					(float) background.getHeight()
							/ (float) (clipRect.bottom - clipRect.top));
		}

		Bitmap newBM = null;
		if (clipRect == null) {
			newBM = Bitmap.createBitmap(cb, 0, 0, getWidth(),
					getHeight(), m, true);
		} else {
			newBM = Bitmap.createBitmap(cb, clipRect.left, clipRect.top,
					clipRect.right, clipRect.bottom, m, true);
		}

		Bitmap cb2 = Bitmap.createBitmap(background.getWidth(),
				background.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c2 = new Canvas(cb2);

		c2.drawBitmap(background, 0, 0, null);
		c2.drawBitmap(newBM, 0, 0, null);
		c2.save();
		c2.restore();
		return cb2;
	}
	
	public final void setListener(HistoryListener l) {
		listener = l;
	}
	
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			drawing = true;
			
			Paint cp = new Paint();
			cp.setAntiAlias(true);
			cp.setStyle(Paint.Style.STROKE);
			cp.setStrokeWidth(strokeWidth);
			cp.setColor(strokeColor);
			paint = cp;
			Path cpath = new Path();
			path = cpath;
			
			// The new stroke is inserted at historyIndex, so strokes that were undone stay after
			// it in the lists and a later redo shows them again.
			paints.add(historyIndex, cp);
			paths.add(historyIndex, cpath);
			historyIndex++;
			if (listener != null) {
				listener.onHistoryChanged(historyIndex, paths.size());
			}
			
			float x = e.getX(), y = e.getY();
			lastX = x;
			lastY = y;
			path.moveTo(x, y);
			dirtyRect.set((int) x, (int) y, (int) x, (int) y);
			midX = x;
			midY = y;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (drawing) {
				Rect r = null;
				float eventX = e.getX(), eventY = e.getY();
				float dx = Math.abs(eventX - lastX), dy = Math.abs(eventY
						- lastY);
				// Moves under 3 pixels on both axes are skipped. Each step curves from the
				// previous point to the midpoint of it and the new one: from last (100, 100) to
				// event (110, 104), the midpoint becomes (105, 102) and quadTo uses (100, 100) as
				// control. The dirty rect spans the old midpoint, the control point and the new
				// midpoint.
				if (dx >= 3 || dy >= 3) {
					r = dirtyRect;
					r.set((int) midX, (int) midY, (int) midX, (int) midY);
					midX = (eventX + lastX) / 2;
					midY = (eventY + lastY) / 2;
					path.quadTo(lastX, lastY, midX, midY);
					r.union((int) lastX, (int) lastY, (int) lastX, (int) lastY);
					r.union((int) midX, (int) midY, (int) midX, (int) midY);
					lastX = eventX;
					lastY = eventY;
					redraw();
				}
				if (r != null)
					invalidate(r);
				return true;
			} else {
				return super.onTouchEvent(e);
			}
		}
		case MotionEvent.ACTION_UP: {
			if (!drawing) {
				return super.onTouchEvent(e);
			} else {
				// Ends the stroke; moves after this go to the superclass until the next down.
				drawing = false;
			}
			break;
		}
		default:
			return super.onTouchEvent(e);
		}
		invalidate();
		return true;
	}
}
