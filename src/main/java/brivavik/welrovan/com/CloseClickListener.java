/*
 * Closes the curtain only while it is open, then marks it closed so that a second tap does
 * nothing.
 */
package brivavik.welrovan.com;

import android.view.View;

/**
 * Slides an open curtain closed.
 */
public class CloseClickListener implements View.OnClickListener {
    private final CurtainView curtainView;

    public CloseClickListener(CurtainView curtainView) {
        this.curtainView = curtainView;
    }

    @Override
    public void onClick(View v) {
        if (curtainView.isOpen) {
            // Starts at the current offset and moves the distance left to maxScroll, the closed
            // position set by CurtainLayoutRunnable; e.g. offset 0 with maxScroll 400 moves 400.
            curtainView.animateScroll(curtainView.getScrollY(), curtainView.maxScroll - curtainView.getScrollY(),
                    curtainView.openDuration);
            curtainView.isOpen = false;
        }
    }
}
