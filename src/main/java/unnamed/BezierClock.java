package unnamed;

import android.graphics.Paint;

public final class BezierClock {
    public int color;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
