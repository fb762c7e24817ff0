package com.norsalix.launcher;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key navigation between the icons of the app drawer.
 */
public final class KeyHandler {

    /**
     * Arrow keys move the focus to the nearest icon in that direction, the centre and enter keys
     * open the focused icon. Only key-down events act; the matching key-up is consumed too.
     */
    public static boolean handleKey(View v, int keyCode, KeyEvent event) {
        final int direction;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                direction = View.FOCUS_LEFT;
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                direction = View.FOCUS_RIGHT;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                direction = View.FOCUS_UP;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                direction = View.FOCUS_DOWN;
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    v.performClick();
                }
                return true;
            default:
                return false;
        }
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }
        final View next = v.focusSearch(direction);
        if (next != null && next != v) {
            next.requestFocus(direction);
        }
        return true;
    }
}
