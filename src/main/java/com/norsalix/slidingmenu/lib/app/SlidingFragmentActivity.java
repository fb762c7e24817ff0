/*
 * An AppCompat activity that hosts a sliding menu through a LauncherHelper, which is created and
 * inflated in onCreate and then kept in step with the activity. Every setContentView overload ends
 * by recording the content root in the helper's mThird, and setBehindContentView stores its view
 * in mFourth and installs it as the SlidingMenu's menu. The helper also receives the post-create
 * bundle and the saved state, and sees key-up events first. Because slidingHelper stays null until
 * onCreate runs, each method that touches it needs onCreate to have run first.
 */
package com.norsalix.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.slidingmenu.lib.SlidingMenu;

import unnamed.LauncherHelper;

public class SlidingFragmentActivity extends AppCompatActivity {
    
	public LauncherHelper slidingHelper;
	
	@Override
	public final View findViewById(int id) {
		// The activity's own hierarchy wins, and the menu is searched only when the ordinary
		// lookup returns null.
		View v = super.findViewById(id);
		if (v != null)
			return v;
		// fall back to the views inside the sliding menu
		View menu = (SlidingMenu) slidingHelper.mSecond;
		// mSecond is cast to SlidingMenu, so it must hold one or be null, and null makes the whole
		// lookup return null.
		if (menu != null) {
			View found = menu.findViewById(id);
			if (found != null)
				return found;
		}
		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The helper is built after super.onCreate but before any setContentView call, since
		// setContentView writes into slidingHelper.
		slidingHelper = new LauncherHelper(this);
		slidingHelper.inflateSlidingMenu();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingHelper.saveInstanceState(outState);
	}

	@Override
	public final void setContentView(int id) { 
		// Inflates with no parent, then goes through the View overload so the helper also learns
		// the root.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public final void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		// Each overload in this class ends here, so mThird always tracks the latest content root.
		slidingHelper.mThird = v;
	}
	
	public void setBehindContentView(View view) {
		new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The behind view is kept in mFourth and handed to the sliding menu as its menu.
		slidingHelper.mFourth = view;
		((SlidingMenu) slidingHelper.mSecond).setMenu(view);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// When the helper reports true, the key is consumed and the base class never sees it.
		boolean b = slidingHelper.onKeyUp(keyCode);
		if (b) return b;
		return super.onKeyUp(keyCode, event);
	}

}
