/*
 * Layout for the new-install recommendation that turns a back key press into the close-recommend
 * broadcast, which the notify service's receiver listens for. Its constructors only pass their
 * arguments to RelativeLayout.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

@Deprecated
public class NewRecommendView extends RelativeLayout {

	public NewRecommendView(Context context) {
		super(context);
	}

	public NewRecommendView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewRecommendView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public NewRecommendView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent keyEvent) {
		// Only the key-down half of a back press sends the broadcast, so one press sends it once;
		// every event still reaches the normal dispatch below.
		if ((keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK) && (keyEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			Intent intent = new Intent();
			intent.setAction("com.norsalix.launcher.ACTION_CLOSE_NEW_RECOMMEND");
			getContext().sendBroadcast(intent);
		}
		return super.dispatchKeyEvent(keyEvent);
	}
}
