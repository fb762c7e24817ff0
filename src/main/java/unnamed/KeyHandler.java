/*
 * onKey picks the behaviour by kind: kind 0 handles only the down key, and every other kind uses
 * handleKey. handleKey reads the focused view's cell from its CellLayout layout params. It works
 * out the neighbouring cell for the arrow key and moves focus to the view in that cell of the
 * parent ShortcutAndWidgetContainer.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewParent;

import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.ShortcutAndWidgetContainer;

/**
 * Key navigation. Kind 0 serves the drawer's tab strip: down moves focus into the content. Kind 1
 * serves folder items, which move through their grid like handleKey does for drawer icons.
 */
public final class KeyHandler implements View.OnKeyListener {
    public final int kind;

    public KeyHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (kind == 0) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                // Focus moves on the press only, but both press and release are consumed so the
                // release does not reach another handler.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    View next = v.focusSearch(View.FOCUS_DOWN);
                    if (next != null) {
                        next.requestFocus();
                    }
                }
                return true;
            }
            return false;
        }
        return handleKey(v, keyCode, event);
    }

    public static boolean handleKey(View v, int keyCode, KeyEvent event) {
        ViewParent parent = v.getParent();
        // A view outside a cell grid is left to default key handling.
        if (!(parent instanceof ShortcutAndWidgetContainer) || !(v.getLayoutParams() instanceof CellLayout.LayoutParams)) {
            return false;
        }
        ShortcutAndWidgetContainer container = (ShortcutAndWidgetContainer) parent;
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) v.getLayoutParams();
        int x = lp.cellX;
        int y = lp.cellY;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                x--;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Right and down step past the view's span, so a view at cellX 1 spanning 2 moves
                // to cellX 3; Math.max makes a span of 0 still step one cell.
                x += Math.max(1, lp.cellHSpan);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                y--;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                y += Math.max(1, lp.cellVSpan);
                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
                // Clicks on release; the press is consumed as well, so neither reaches default
                // handling.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    v.performClick();
                }
                return true;
            default:
                return false;
        }
        View next = container.getChildAt(x, y);
        if (next == null) {
            // No view in the target cell, including stepping past an edge, returns false so the
            // system can search for focus itself.
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            next.requestFocus();
        }
        return true;
    }
}
