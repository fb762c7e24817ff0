/*
 * Shows the kid zone settings as two swipeable pages. Each page is the decor view of a child
 * activity started through the ActivityGroup's local activity manager: page 0 selects apps and
 * page 1 holds the configuration. Two tab labels mirror the pager. Each label hands its index to a
 * TabClickListener, and onPageSelected calls updateTabSelection to move the selected state and
 * record currentTab.
 */
package com.norsalix.kidzone;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norsalix.launcher.config.PreviewPagerAdapter;
import com.norsalix.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class KidzoneSettingActivity extends ActivityGroup implements ViewPager.OnPageChangeListener
{

	int currentTab;
    private TextView configTab;
    private TextView appListTab;
    ViewPager viewPager;
    
	public KidzoneSettingActivity() {
		// false sets ActivityGroup's singleActivityMode off, so both child activities can be
		// resumed at the same time.
		super(false);
	}
	
	private View startTabActivity(String id, Intent intent){
		// Fills the child intent from the host intent, and FILL_IN_DATA lets the host's data
		// replace the child's.
		intent.fillIn( getIntent(), Intent.FILL_IN_DATA);
		// The id names the child inside the local activity manager, so each page needs a distinct
		// one.
		return getLocalActivityManager().startActivity(id, intent).getDecorView();
	}
	
	
	public static void start(Context context){
		Intent intent = new Intent(context, KidzoneSettingActivity.class);
		context.startActivity(intent);
	}
	
	/**
	 * Only indices 0 and 1 map to tabs; for any other index the selected states stay as they are,
	 * but currentTab still takes the new value. For example, moving from 0 to 1 deselects
	 * appListTab and selects configTab.
	 */
	final void updateTabSelection(int newIndex, int oldIndex){
		TextView oldTab = null;
		if (oldIndex == 0) {
			oldTab = appListTab;
		} else if (oldIndex == 1) {
			oldTab = configTab;
		}
		TextView newTab = null;
		if (newIndex == 0) {
			newTab = appListTab;
		} else if (newIndex == 1) {
			newTab = configTab;
		}
		if (oldTab != null && newTab != null) {
			oldTab.setSelected(false);
			newTab.setSelected(true);
		}
		currentTab = newIndex;
		
	}

    /**
     * Its signature fits an android:onClick handler; it closes the settings screen.
     */
    public void Back(View paramView)
    {
      finish();
    }
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.kidzone_setting);
		configTab = (TextView) findViewById(R.id.config_tab_text);
		appListTab = (TextView) findViewById(R.id.applist_tab_text);
		configTab.setOnClickListener(new TabClickListener(this, 1));
		appListTab.setOnClickListener(new TabClickListener(this, 0));
		viewPager = (ViewPager) findViewById(R.id.viewpage);
		List list = new ArrayList();
		list.add(startTabActivity("applist", new Intent(this, KidzoneAppSelectActivity.class)));
		list.add(startTabActivity("config", new Intent(this, KidzoneConfigActivity.class)));
		// The page order added above must match the indices 0 and 1 that the tab listeners and
		// updateTabSelection use.
		currentTab = 0;
		viewPager.setAdapter(new PreviewPagerAdapter(list));
		viewPager.setCurrentItem(currentTab);
		appListTab.setSelected(true);
		viewPager.addOnPageChangeListener(this);
	}
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	@Override
	public void onPageScrollStateChanged(int i)
	{
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		// Skips the update when the selected page is already the recorded tab.
		if (currentTab != position)
		{
			updateTabSelection(position, currentTab);
		}
	}

	
	@Override
	protected void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
	
}
