/*
 * Works in one of two modes set by the constructor: the int one holds a float array and tracks the
 * minimum (b) and maximum (a) of values stored with c(), while the pc0 one builds an android Path
 * as a qd2 receiver, with a and b holding the current point's x and y. Array methods cast c to
 * float[] and path methods cast it to Path, so calling a method of the other mode throws
 * ClassCastException.
 */
package unnamed;

import android.graphics.Path;

public final class ze2 implements qd2 {
    public float b;
    public float a;
    public final Object c;
    private boolean seeded;

    public ze2(int size) {
        b = 0.0F;
        a = 0.0F;
        c = new float[size];
    }

    /**
     * A null definition leaves the path empty; otherwise the definition's t method is called with
     * this object as receiver.
     */
    public ze2(pc0 pathDefinition) {
        c = new Path();
        if (pathDefinition == null) {
            return;
        }
        pathDefinition.t(this);
    }

    // Range between the smallest and largest recorded value
    public float a() {
        // Values 3, 7 and 5 give a = 7 and b = 3, so 4; before any c() call it is 0.
        return a - b;
    }

    // Counts the recorded values that are at least the threshold
    public int b(float threshold) {
        int count = 0;
        // The whole array is scanned, so unwritten slots count as 0.0: with size 4 and only 5 and
        // 1 stored, threshold 0 gives 4.
        for (int i = 0; i < ((float[]) c).length; i++) {
            if (((float[]) c)[i] >= threshold) {
                count++;
            }
        }
        return count;
    }

    public void c(float value, int index) {
        // The first recorded value seeds both min and max.
        if (!seeded) {
            a = value;
            b = value;
            seeded = true;
        }
        // Min and max only widen, so overwriting an index does not drop its old value from the
        // range.
        if (value < b) {
            b = value;
        }
        if (value > a) {
            a = value;
        }
        ((float[]) c)[index] = value;
    }

    @Override
    public void close() {
        ((Path) c).close();
    }

    @Override
    public void e(float x1, float y1, float x, float y) {
        ((Path) c).quadTo(x1, y1, x, y);
        this.a = x;
        this.b = y;
    }

    @Override
    public void g(float x, float y) {
        ((Path) c).moveTo(x, y);
        this.a = x;
        this.b = y;
    }

    @Override
    public void h(float x1, float y1, float x2, float y2, float x, float y) {
        ((Path) c).cubicTo(x1, y1, x2, y2, x, y);
        this.a = x;
        this.b = y;
    }

    @Override
    public void i(float rx, float ry, float angle, boolean largeArc, boolean sweep, float x, float y) {
        // The arc starts at the current point held in a and b, ff2.a receives this object, and the
        // end point then becomes current.
        ff2.a(this.a, this.b, rx, ry, angle, largeArc, sweep, x, y, this);
        this.a = x;
        this.b = y;
    }

    @Override
    public void k(float x, float y) {
        ((Path) c).lineTo(x, y);
        this.a = x;
        this.b = y;
    }
}
