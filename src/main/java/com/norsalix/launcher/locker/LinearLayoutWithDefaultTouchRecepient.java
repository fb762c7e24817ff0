/*
 * Linear layout that hands any touch its children don't consume to one chosen view. It shifts the
 * event's coordinates into that view's space first, so the view receives them as if touched
 * directly.
 */
package com.norsalix.launcher.locker;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class LinearLayoutWithDefaultTouchRecepient extends LinearLayout {

	/**
	 * Null turns forwarding off, and events follow the normal dispatch.
	 */
	public View defaultTouchRecepient;

    /**
     * Reused on every event, so no Rect is allocated per touch.
     */
    public final Rect tempRect = new Rect();

	public LinearLayoutWithDefaultTouchRecepient(
			Context context, AttributeSet attrs) {
		super(context, attrs);
		
	}
	public void setDefaultTouchRecepient(View defaultTouchRecepient) {
		this.defaultTouchRecepient = defaultTouchRecepient;
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent event) {
		if(defaultTouchRecepient == null) {
			return super.dispatchTouchEvent(event);
		}
        if(super.dispatchTouchEvent(event)) {
			return true;
		}
        // Forward unhandled touches to the default recipient in its own coordinates
        Rect rect = tempRect;
        rect.set(0, 0, 0, 0);
        // Offsetting an empty rect at the origin yields the translation from this layout into the
        // recipient. The recipient must be a descendant of this layout.
        offsetRectIntoDescendantCoords(defaultTouchRecepient, rect);
        // The event is changed in place, so its coordinates stay shifted after this call.
        event.setLocation(event.getX() + rect.left, event.getY() + rect.top);
        return defaultTouchRecepient.dispatchTouchEvent(event);
    }

}
