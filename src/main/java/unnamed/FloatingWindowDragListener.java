/*
 * Drags a floating window. A down event records the raw touch point and sets the service's drag
 * flag. Each move shifts the window's LayoutParams by the distance since the last event,
 * re-applies them through the service's WindowManager and makes the current point the new
 * reference. Up or cancel clears the flag. The touch point and flag live on the service, so they
 * are shared with the service's other code.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.collection.dalnorio.widgets.EffectFloatingWindowService;

public final class FloatingWindowDragListener implements View.OnTouchListener {
	public final EffectFloatingWindowService service;
	public final WindowManager.LayoutParams layoutParams;

	public FloatingWindowDragListener(
			EffectFloatingWindowService service, WindowManager.LayoutParams layoutParams) {
		this.service = service;
		this.layoutParams = layoutParams;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				service.touchDownX = event.getRawX();
				service.touchDownY = event.getRawY();
				service.isShowing = true;
				return true;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				service.isShowing = false;
				return true;

			case MotionEvent.ACTION_MOVE:
				// A move without an active drag is consumed but ignored.
				if (!service.isShowing) {
					return true;
				}
				// Example: down at (100, 200) and a move to (130, 190) give x += 30 and y -= 10,
				// and the next move is measured from (130, 190). The compound += on int fields
				// truncates the float delta, so 30.6 adds 30.
				float dx = event.getRawX() - service.touchDownX;
				float dy = event.getRawY() - service.touchDownY;
				layoutParams.x += dx;
				layoutParams.y += dy;
				service.windowManager.updateViewLayout(service.floatingLayout, layoutParams);
				service.touchDownX = event.getRawX();
				service.touchDownY = event.getRawY();
				return true;
		}
		// Other actions are not consumed and pass to the view's normal handling.
		return false;
	}
}
