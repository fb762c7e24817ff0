/*
 * Moves a side panel with a drag: onDragStart, then onDrag for each move, then onDragEnd. The
 * panel's X translation stays between -width, hidden to the left, and 0, fully shown. onDragEnd
 * animates the panel to one end and stores the result in mIsOpen, which the end callback reads to
 * hide a closed panel.
 */
package com.norsalix.launcher.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Slides the library panel (mLibraryImpl) in from the side with a horizontal swipe, and settles it
 * open or closed when the finger lifts.
 */
public class LibraryController {
    public boolean mIsOpen;
    public View mLibraryImpl;
    public Object slidingMenu;

    private float startTranslation;

    public void onDragStart(boolean start) {
        View panel = mLibraryImpl;
        if (panel == null) {
            return;
        }
        // The listener is cleared before cancel so the old settle animation's end callback cannot
        // hide the panel just as the new drag begins.
        panel.animate().setListener(null);
        panel.animate().cancel();
        if (!mIsOpen && panel.getVisibility() != View.VISIBLE) {
            panel.setTranslationX(-panel.getWidth());
            panel.setVisibility(View.VISIBLE);
        }
        startTranslation = panel.getTranslationX();
    }

    public void onDrag(float displacement, float velocity) {
        View panel = mLibraryImpl;
        if (panel == null) {
            return;
        }
        float width = panel.getWidth();
        panel.setTranslationX(Math.max(-width, Math.min(0.0F, startTranslation + displacement)));
    }

    public void onDragEnd(float velocity, boolean fling) {
        final View panel = mLibraryImpl;
        if (panel == null) {
            return;
        }
        float width = panel.getWidth();
        // Without a fling, the panel opens once it is past halfway: a width of 600 gives a
        // threshold of -300, so -250 opens and -350 closes.
        boolean open = fling ? velocity > 0 : panel.getTranslationX() > -width / 2;
        mIsOpen = open;
        panel.animate().translationX(open ? 0.0F : -width).setDuration(200L).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                panel.animate().setListener(null);
                if (!mIsOpen) {
                    panel.setVisibility(View.INVISIBLE);
                }
            }
        });
    }
}
