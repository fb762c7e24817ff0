package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Random;

/**
 * Particles drifting from startPoint towards endPoint in layers, drawn with the first or second
 * bitmap.
 */
public final class ParticleRenderer extends BaseDrawable {
    public Context context;
    public PointF startPoint;
    public PointF endPoint;
    public Random random;
    public Paint paint;
    public Matrix matrix;
    public ArrayList<ParticleLayer> layers;
    public Bitmap firstBitmap;
    public Bitmap secondBitmap;
}
