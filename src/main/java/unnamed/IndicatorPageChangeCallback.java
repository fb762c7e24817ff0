package unnamed;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Marks the dot of the shown page in a row of page indicator dots; the other dots are dimmed.
 */
public final class IndicatorPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final LinearLayout indicator;
    public final int kind;

    public IndicatorPageChangeCallback(LinearLayout indicator, int kind) {
        this.indicator = indicator;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            indicator.getChildAt(i).setAlpha(i == position ? 1.0f : 0.3f);
        }
    }
}
