/*
 * Shows one marker per grid page, with the selected page's marker at full alpha and the rest at
 * half alpha. Of the page-change callbacks only onPageSelected acts. It also cancels any animator
 * started through startAnimator, which can fade the active marker through the ACTIVE_ALPHA
 * property. The markers list and the child views are kept at the same indices, so any code that
 * adds markers must add both, as setNumPages does.
 */
package com.norsalix.draggablegridviewpager;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.PageChangeListener;

public class PageIndicator extends LinearLayout implements PageChangeListener {
    public final ArrayList markers = new ArrayList();
    /**
     * Index of the lit marker, or -1 while none is lit.
     */
    public int selectedPage;
    public final LayoutInflater inflater;
    public static final int DEFAULT_STATE = 0;
    /** The alpha, 0 to 255, that the active marker heads for; DispatchTask 17 fades it to 0. */
    public int activeAlpha = 255;
    private Animator animator;

    /** The shown alpha of the active marker, 0 to 255. */
    public static final Property<PageIndicator, Integer> ACTIVE_ALPHA =
            new Property<PageIndicator, Integer>(Integer.class, "activeAlpha") {
                @Override
                public Integer get(PageIndicator indicator) {
                    View icon = indicator.activeIcon();
                    // Converts the view's 0 to 1 alpha to 0 to 255 and rounds, so 0.5 reads as
                    // 128. With no active marker it reads 0 and writes are ignored.
                    return icon == null ? 0 : Math.round(icon.getAlpha() * 255);
                }

                @Override
                public void set(PageIndicator indicator, Integer alpha) {
                    View icon = indicator.activeIcon();
                    if (icon != null) {
                        icon.setAlpha(alpha / 255.0F);
                    }
                }
            };


    public PageIndicator(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public PageIndicator(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.selectedPage = -1;
        this.inflater = LayoutInflater.from(context);
    }

    public final void onPageScrolled(int pageId, float pageIdF, int offsetPixels) {
    }

    public final void onPageSelected(int page) {
        // A page change stops a fade and shows the active marker again.
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        activeAlpha = 255;
        ArrayList markers = this.markers;
        // Pages past the last marker are ignored, leaving the old selection lit.
        if(page <= this.markers.size()-1 ) {
            PageIndicatorMarker marker;
            // The old marker is dimmed before the new one is lit, so when page equals selectedPage
            // the same marker ends at full alpha.
            if (this.selectedPage >= 0 && (marker = (PageIndicatorMarker)markers.get(this.selectedPage)) != null) {
                View icon = marker.icon;
                if (icon != null) {
                    icon.setAlpha(0.5F);
                }
            }

            if ((marker = (PageIndicatorMarker)markers.get(page)) != null) {
                View icon = marker.icon;
                if (icon != null) {
                    icon.setAlpha(1.0F);
                }

                selectedPage = page;
            }
        }
    }

    public final void onPageScrollStateChanged(int state) {
    }

    /** Runs next after delay ms in place of the running animator. */
    public void startAnimator(Animator next, long delay) {
        // Only the latest animator is tracked; the previous one is cancelled before the new one
        // starts.
        if (animator != null) {
            animator.cancel();
        }
        animator = next;
        next.setStartDelay(delay);
        next.start();
    }

    private View activeIcon() {
        return selectedPage >= 0 && selectedPage < markers.size() ? ((PageIndicatorMarker) markers.get(selectedPage)).icon : null;
    }

    /** Keeps one dimmed marker per page; a selection whose page is gone is dropped. */
    public final void setNumPages(int numPages) {
        // Markers are removed from the end: going from 5 to 3 pages drops markers 4 and 3, and a
        // selection of page 4 becomes -1 while a selection of page 2 stays lit.
        while (markers.size() > numPages) {
            removeView((View) markers.remove(markers.size() - 1));
        }
        while (markers.size() < numPages) {
            PageIndicatorMarker marker = (PageIndicatorMarker) inflater.inflate(R.layout.drag_page_indicator_marker, this, false);
            if (marker.icon != null) {
                marker.icon.setAlpha(0.5F);
            }
            markers.add(marker);
            addView(marker);
        }
        if (selectedPage >= numPages) {
            selectedPage = -1;
        }
    }

    /** Selects the page nearest to a position given in pages. */
    public final void setLocation(float location) {
        // Math.round rounds halves up: 1.5 selects page 2 and 1.49 selects page 1.
        onPageSelected(Math.round(location));
    }
}
