package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayList;

/**
 * Plays frames at several points; frameStartTimes holds each frame's start, with the total
 * duration in totalDuration.
 */
public final class FrameAnimationRenderer extends BaseDrawable {
    public Context context;
    public ArrayList<Bitmap> frames;
    public RectF drawRect;
    public Rect srcRect;
    public ArrayList<PointF> points;
    public FrameEffectItem effectItem;
    public int[] frameStartTimes;
    public int totalDuration;
    public float speed;
    public float size;
}
