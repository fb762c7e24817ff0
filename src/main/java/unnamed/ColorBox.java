/*
 * An axis-aligned box in RGB space around a slice of the owner's mFourth colour array, from
 * lowerIndex to upperIndex inclusive. The constructor fits the box at once. fitBox must run again
 * after the bounds or the array change, or the ranges go stale.
 */
package unnamed;

import android.graphics.Color;

public final class ColorBox {
    public final LauncherHelper owner;
    public int lowerIndex;
    public int upperIndex;
    public int minRed;
    public int maxRed;
    public int minGreen;
    public int maxGreen;
    public int minBlue;
    public int maxBlue;

    public ColorBox(LauncherHelper owner, int lowerIndex, int upperIndex) {
        this.owner = owner;
        this.lowerIndex = lowerIndex;
        this.upperIndex = upperIndex;
        fitBox();
    }

    public void fitBox() {
        // mFourth must hold an int array, and both indices must lie inside it.
        int[] colors = (int[]) this.owner.mFourth;
        // Starts inverted so the first colour sets both ends; for an empty range (lower > upper)
        // the mins stay 255 and the maxes 0.
        int minR = 255, minG = 255, minB = 255, maxR = 0, maxG = 0, maxB = 0;
        for (int i = this.lowerIndex; i <= this.upperIndex; i++) {
            int color = colors[i];
            // Color.red and the others ignore alpha, so transparency does not widen the box.
            minR = Math.min(minR, Color.red(color));
            maxR = Math.max(maxR, Color.red(color));
            minG = Math.min(minG, Color.green(color));
            maxG = Math.max(maxG, Color.green(color));
            minB = Math.min(minB, Color.blue(color));
            maxB = Math.max(maxB, Color.blue(color));
        }
        this.minRed = minR;
        this.maxRed = maxR;
        this.minGreen = minG;
        this.maxGreen = maxG;
        this.minBlue = minB;
        this.maxBlue = maxB;
    }
}
