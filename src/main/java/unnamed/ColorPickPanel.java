/*
 * Builds its two child views in code and stacks them vertically: the saturation/value field is
 * 200dp tall and the hue bar an eighth of that. Each child draws only from its own state, set
 * through setSat and setHsv. Neither setter invalidates, so a caller must invalidate the view to
 * see the change, and neither view handles touch here.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Colour picker: a hue bar drawn at the current saturation over a saturation/value field for the
 * current hue. colorListener hears the picked colour.
 */
public class ColorPickPanel extends LinearLayout {
    public interface ColorSelectListener {
        void onColorSelected(int color);
    }

    public final HueView colorHubView;
    public final SatValView colorSatView;
    public ColorSelectListener colorListener;

    public ColorPickPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        colorSatView = new SatValView(context);
        colorHubView = new HueView(context);
        // 200dp in pixels: at density 2.0 this is 400 px, and the hue bar gets 50 px.
        int size = (int) (200 * getResources().getDisplayMetrics().density);
        addView(colorSatView, new LayoutParams(LayoutParams.MATCH_PARENT, size));
        addView(colorHubView, new LayoutParams(LayoutParams.MATCH_PARENT, size / 8));
    }

    public static final class HueView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * The saturation the bar is drawn at; 1 shows full colours.
         */
        private float sat = 1f;

        public HueView(Context context) {
            super(context);
        }

        public void setSat(float sat) {
            this.sat = sat;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Seven stops at 0, 60, … 360 degrees. The last equals the first (red), so the bar
            // covers the whole hue circle.
            int[] colors = new int[7];
            for (int i = 0; i < colors.length; i++) {
                colors[i] = Color.HSVToColor(new float[]{i * 60f, sat, 1f});
            }
            // Null positions spread the stops evenly across the width.
            paint.setShader(new LinearGradient(0, 0, getWidth(), 0, colors, null, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        }
    }

    public static final class SatValView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Hue in degrees, saturation and value in 0..1; it starts at pure red.
         */
        private final float[] hsv = {0f, 1f, 1f};

        public SatValView(Context context) {
            super(context);
            marker.setStyle(Paint.Style.STROKE);
            marker.setStrokeWidth(3f);
            marker.setColor(Color.WHITE);
        }

        public void setHsv(float[] hsv) {
            // Copies the first three entries, so later changes to the caller's array do not move
            // the view; a shorter array throws.
            System.arraycopy(hsv, 0, this.hsv, 0, 3);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int w = getWidth();
            int h = getHeight();
            // Runs left to right from white (saturation 0) to the pure hue (saturation 1).
            paint.setShader(new LinearGradient(0, 0, w, 0, Color.WHITE, Color.HSVToColor(new float[]{hsv[0], 1f, 1f}), Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            // A vertical fade to black is drawn over it, giving value 1 at the top and 0 at the
            // bottom.
            paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
            canvas.drawRect(0, 0, w, h, paint);
            // The marker sits at saturation across and inverted value down: s 0.5 and v 0.25 on a
            // 400×400 view put it at (200, 300).
            canvas.drawCircle(hsv[1] * w, (1f - hsv[2]) * h, 12f, marker);
        }
    }
}
