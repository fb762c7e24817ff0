/*
 * Shows the kid zone's allowed apps in a grid, built from the "key_applist_selected" preference,
 * which holds flattened component names separated by semicolons. reloadAppList rebuilds both the
 * shared items list and the selectedComponents list from that string, then refreshes the adapter,
 * so callers run it whenever the preference may have changed. A click in select mode opens
 * ChoseAppsActivity; otherwise it launches the app and broadcasts ACTION_GAME_BEGINE with the
 * app's package.
 */
package com.norsalix.kidzone;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.norsalix.launcher.ChoseAppsActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.util.LauncherUtil;

import shared.util.prefs.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class AppListView extends LinearLayout implements AdapterView.OnItemClickListener
{
	private GridView gridView;
	private Context context;
	/**
	 * The adapter is given this list once, in initView, and it is later cleared and refilled in
	 * place, so the adapter always sees the current contents.
	 */
	private List items;
	private AppListAdapter adapter;
	private boolean selectMode = false;
	private String selectedAppsText;
	private ArrayList selectedComponents;
	
	public AppListView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView(context);
	}

	/**
	 * selectMode must be set before initView runs, because initView passes it to the adapter; the
	 * XML constructors leave it false.
	 */
	public AppListView(final Context context,boolean select) {
		super(context);
		selectMode = select;
		initView(context);
	}

	public AppListView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context)
	{
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.kidzone_app_list_view, this);
		gridView = (GridView) findViewById(R.id.grid_view);
		this.items = new ArrayList();
		adapter = new AppListAdapter(this.context, this.items, selectMode);
		if (gridView != null)
		{
			gridView.setAdapter(adapter);
			gridView.setOnItemClickListener(this);
		}
	}

	public void reloadAppList()
	{
		if (items == null)
		{
			items = new ArrayList();
		} else
		{
			items.clear();
		}

		// Read fresh on every reload; null means nothing has been chosen, which leaves both lists
		// empty.
		selectedAppsText = PrefsManager.getPrefs(context).getString("key_applist_selected", null);
		
		if (selectedComponents != null)
		{
			selectedComponents.clear();
		} else
		{
			selectedComponents = new ArrayList();
		}
		
		if (selectedAppsText != null)
		{
			String[] arr = selectedAppsText.split(";");
			for (int i = 0; i < arr.length; i++)
			{
				// Doubled separators give empty pieces, e.g. "a/.A;;b/.B;" splits into "a/.A", "",
				// "b/.B", and the middle one is skipped.
				if (arr[i].equals(""))
				{
					continue;
				}
				
				ComponentName component = ComponentName.unflattenFromString(arr[i]);
				// The component is kept even if its package fails to load below, so the chooser
				// still receives it though no grid cell shows it.
				selectedComponents.add(component);
				AppListItem item = null;
				String packageName = component.getPackageName();
				// Any lookup failure leaves item null, and the entry is then left out of the grid.
				try
				{
					ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
					String title = info.loadLabel(context.getPackageManager()).toString();
					Drawable icon = info.loadIcon(context.getPackageManager());
					item = new AppListItem(title, "", packageName, "", icon, true, false);
				} catch (Exception e)
				{
				}
				if (null != item)
				{
					items.add(item);
				}
			}
		}
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		if (selectMode)
		{
			// The cell after the last app opens the app chooser
			if (position == items.size()){
				// Request code 70 is the value KidzoneAppSelectActivity.onActivityResult checks
				// before saving the returned list.
				ChoseAppsActivity.start((Activity) context, selectedComponents,
							context.getString(R.string.tab_app_list), 70);
			}
		} else 	{
			// Relies on the clicked position being the index of the same entry in items.
			AppListItem item = (AppListItem) items.get(position);
			LauncherUtil.launchApp(context, item.packageName);
			
			// Sent after the launch so that receivers of this action, such as the one
			// KidZoneService registers, learn which package began.
			Intent serviceIntent = new Intent("com.norsalix.kidszone.ACTION_GAME_BEGINE");
			serviceIntent.putExtra("extra_game_package", item.packageName);
			
			context.sendBroadcast(serviceIntent);
		}
	}
	

}
