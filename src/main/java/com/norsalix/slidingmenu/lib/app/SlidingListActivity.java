/*
 * A ListActivity with the same sliding-menu wiring as SlidingFragmentActivity, routed through one
 * LauncherHelper. onCreate creates and inflates the helper, then makes a fresh ListView the
 * content, so the list is the root recorded in mThird. Later lifecycle calls, state saving and
 * key-up events are passed to the helper, and findViewById falls back to the menu's views. Most
 * overrides are final, so subclasses can change only setContentView(View) and
 * setBehindContentView.
 */
package com.norsalix.slidingmenu.lib.app;

import android.app.ListActivity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norsalix.slidingmenu.lib.SlidingMenu;

import unnamed.LauncherHelper;

public class SlidingListActivity extends ListActivity {
	
	public LauncherHelper slidingHelper;
	
	@Override
	public final View findViewById(int id) {
		// A view in the activity's own content is returned first, and the sliding menu is searched
		// only when that lookup returns null.
		View v = super.findViewById(id);
		if (v != null)
			return v;
		// fall back to the views inside the sliding menu
		View menu = (SlidingMenu) slidingHelper.mSecond;
		if (menu != null) {
			View found = menu.findViewById(id);
			if (found != null)
				return found;
		}
		return null;
	}

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper must exist before setContentView(list) below, because that call stores the
        // list in slidingHelper.mThird.
        slidingHelper = new LauncherHelper(this);
        slidingHelper.inflateSlidingMenu();
        final ListView list = new ListView(this);
		// ListActivity finds its list by android.R.id.list, so the id is set before the view
		// becomes the content.
		list.setId(android.R.id.list);
        setContentView(list);
    }

	@Override
	public final void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// The base class finishes its own post-create work before the helper gets the saved
		// bundle.
		slidingHelper.onPostCreate(savedInstanceState);
	}

	@Override
	public final void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		slidingHelper.saveInstanceState(outState);
	}

	@Override
	public final void setContentView(int id) { 
		// Inflation with a null parent is followed by the View overload, so the helper is told of
		// the new root too.
		setContentView(getLayoutInflater().inflate(id, null));
	}

	@Override
	public void setContentView(View v) {
		setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public final void setContentView(View v, ViewGroup.LayoutParams params) {
		super.setContentView(v, params);
		// All overloads here funnel into this one, so mThird is updated whichever overload a
		// caller uses.
		slidingHelper.mThird = v;
	}
	
	public void setBehindContentView(View view) {
		new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// The menu view goes into mFourth and is also set on the SlidingMenu held in mSecond.
		slidingHelper.mFourth = view;
		((SlidingMenu) slidingHelper.mSecond).setMenu(view);
	}
	
	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// The helper gets the key first; only when it returns false does ListActivity handle it.
		boolean b = slidingHelper.onKeyUp(keyCode);
		if (b) return b;
		return super.onKeyUp(keyCode, event);
	}
}
