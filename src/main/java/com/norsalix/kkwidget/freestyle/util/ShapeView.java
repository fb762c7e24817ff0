/*
 * Draws a free-style preview from a ShapeStyle. setShapeStyle runs updateShape, which loads each
 * app's icon and label into sparse arrays keyed by slot index. onDraw then asks the style for slot
 * centres, sizes the icons from the view and the slot count, and paints each slot as its icon or a
 * faint disc. appAt maps a touch back to an app with the same centre-based scale. Positions are
 * recomputed on every draw, but a changed app list shows only after updateShape.
 */
package com.norsalix.kkwidget.freestyle.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;

/**
 * Preview of a free-style widget: its app icons laid out along the style's shape, with titles when
 * enabled, drawn at the chosen scale.
 */
public class ShapeView extends View {

    /**
     * A free-style layout: how many apps it holds (between min and max, in count steps), where
     * they sit, and which apps fill the slots. The switch pattern is the widget type saved with
     * the widget (101 ring, 102 heart, 103 custom grid).
     */
    public static class ShapeStyle {
        protected final Context context;
        private final int switchPattern;
        private final int minCount;
        private final int maxCount;
        private final int countSteps;
        /**
         * Starts at minCount; setCount checks neither range nor steps, so callers must keep it
         * between min and max.
         */
        private int count;
        private int widgetId;
        private boolean showTitle;
        private ArrayList<FreeStyleAppInfo> appInfos = new ArrayList<>();

        public ShapeStyle(Context context, int switchPattern, int minCount, int maxCount, int countSteps) {
            this.context = context;
            this.switchPattern = switchPattern;
            this.minCount = minCount;
            this.maxCount = maxCount;
            this.countSteps = countSteps;
            this.count = minCount;
        }

        public int getSwitchPattern() {
            return switchPattern;
        }

        public int getMinCount() {
            return minCount;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public int getCountSteps() {
            return countSteps;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setWidgetId(int widgetId) {
            this.widgetId = widgetId;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public void setAppInfos(ArrayList<FreeStyleAppInfo> appInfos) {
            this.appInfos = appInfos != null ? appInfos : new ArrayList<FreeStyleAppInfo>();
        }

        /** Centres of the count slots in a width x height box. */
        protected ArrayList<PointF> positions(float width, float height) {
            ArrayList<PointF> points = new ArrayList<>();
            // Slots ring the centre at 0.38 of the shorter side; for example, a 200 x 100 box
            // gives centre (100, 50) and r = 38.
            float cx = width / 2f, cy = height / 2f, r = Math.min(width, height) * 0.38f;
            for (int i = 0; i < count; i++) {
                // t splits the full turn evenly and y subtracts cos t, so slot 0 is at the top and
                // the rest follow clockwise: 4 slots land top, right, bottom, left.
                double t = 2 * Math.PI * i / count;
                if (switchPattern == 102) {
                    // Heart curve: x stays within 16 either way and y reaches -17 at t = pi, so
                    // dividing by 17 keeps each coordinate within r. Flipping y puts the tip at
                    // the bottom.
                    double x = 16 * Math.pow(Math.sin(t), 3);
                    double y = 13 * Math.cos(t) - 5 * Math.cos(2 * t) - 2 * Math.cos(3 * t) - Math.cos(4 * t);
                    points.add(new PointF(cx + (float) (x / 17 * r), cy - (float) (y / 17 * r)));
                } else {
                    points.add(new PointF(cx + (float) (Math.sin(t) * r), cy - (float) (Math.cos(t) * r)));
                }
            }
            return points;
        }
    }

    /** The shortcuts of the widget's apps, as a composed widget posts them. */
    public ArrayList shortcutInfos = new ArrayList();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keyed by each app's index, so onDraw finds slot i's icon directly; an app whose index is at
     * or past the slot count is loaded but never drawn or hit.
     */
    private final SparseArray<Drawable> icons = new SparseArray<>();
    private final SparseArray<String> titles = new SparseArray<>();
    private ShapeStyle shapeStyle;
    private float scale = 1f;

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.WHITE);
    }

    public void setShapeStyle(ShapeStyle shapeStyle) {
        this.shapeStyle = shapeStyle;
        updateShape();
        invalidate();
    }

    public void setScale(float scale) {
        this.scale = scale;
        invalidate();
    }

    /** Reloads the icons and titles of the style's apps. */
    public void updateShape() {
        // Cleared first, so apps dropped since the last call disappear and a null style leaves
        // nothing to draw.
        icons.clear();
        titles.clear();
        if (shapeStyle == null) {
            return;
        }
        PackageManager pm = getContext().getPackageManager();
        // An app whose component doesn't resolve is skipped, and its slot is drawn as an empty
        // disc; a later app with the same index replaces an earlier one.
        for (FreeStyleAppInfo info : shapeStyle.appInfos) {
            try {
                icons.put(info.index, pm.getActivityIcon(info.componentName));
                titles.put(info.index, String.valueOf(pm.getActivityInfo(info.componentName, 0).loadLabel(pm)));
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
    }

    /**
     * Divides the shorter side by the larger of 4 and 2.5 times the square root of count. For
     * example, 100 px with 9 slots gives 100 / 7.5 = 13 px, while 1 or 2 slots both give 25 px.
     */
    private int iconSize(int count) {
        return (int) (Math.min(getWidth(), getHeight()) / Math.max(4f, (float) Math.sqrt(count) * 2.5f));
    }

    /** The app whose icon is drawn at x, y of this view, or null. */
    public FreeStyleAppInfo appAt(float x, float y) {
        if (shapeStyle == null) {
            return null;
        }
        ArrayList<PointF> points = shapeStyle.positions(getWidth(), getHeight());
        float half = iconSize(points.size()) * scale / 2f;
        for (FreeStyleAppInfo info : shapeStyle.appInfos) {
            // Only existing slots with a loaded icon can be hit, and the first such app in list
            // order wins. Each centre maps as c + (p - c) * scale, as on onDraw's canvas; for
            // example, at scale 0.5 a point 40 px right of centre moves to 20 px.
            if (info.index < points.size() && icons.get(info.index) != null
                    && Math.abs(getWidth() / 2f + (points.get(info.index).x - getWidth() / 2f) * scale - x) <= half
                    && Math.abs(getHeight() / 2f + (points.get(info.index).y - getHeight() / 2f) * scale - y) <= half) {
                return info;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (shapeStyle == null || getWidth() == 0) {
            return;
        }
        canvas.save();
        // Scaling about the centre resizes the whole shape in place; the restore at the end keeps
        // this from reaching later drawing.
        canvas.scale(scale, scale, getWidth() / 2f, getHeight() / 2f);
        ArrayList<PointF> points = shapeStyle.positions(getWidth(), getHeight());
        int size = iconSize(points.size());
        paint.setTextSize(size / 3.5f);
        for (int i = 0; i < points.size(); i++) {
            PointF p = points.get(i);
            Drawable icon = icons.get(i);
            if (icon != null) {
                icon.setBounds((int) p.x - size / 2, (int) p.y - size / 2, (int) p.x + size / 2, (int) p.y + size / 2);
                icon.draw(canvas);
            } else {
                // Slots without an icon get a translucent white disc of icon size; alpha goes back
                // to 255 so titles draw opaque.
                paint.setAlpha(90);
                canvas.drawCircle(p.x, p.y, size / 2f, paint);
                paint.setAlpha(255);
            }
            if (shapeStyle.showTitle && titles.get(i) != null) {
                // Titles sit one text size below the icon's bottom edge, centred on the slot by
                // the centre-aligned paint set in the constructor.
                canvas.drawText(titles.get(i), p.x, p.y + size / 2f + paint.getTextSize(), paint);
            }
        }
        canvas.restore();
    }
}
