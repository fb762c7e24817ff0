package com.norsalix.kidzone;

import android.view.View;

/**
 * Tab header click: index 0 is the app list, 1 the config page.
 */
public class TabClickListener implements View.OnClickListener
{
	private final KidzoneSettingActivity activity;
	private final int index;

	public TabClickListener(KidzoneSettingActivity activity, int index)
	{
		this.activity = activity;
		this.index = index;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.currentTab != index)
		{
			activity.viewPager.setCurrentItem(index);
			activity.updateTabSelection(index, activity.currentTab);
		}
	}
}
