/*
 * A tab view that shows a three-column grid of saved wallpapers and keeps a list of installed
 * theme packages. init must run before release: it registers the receiver that the constructor
 * created, so that release can unregister that same instance. The host context must be an
 * Activity, which is used for inflation, receiver registration and the grid's layout manager.
 * addThemePackages appends to the themes list, which must already be set when it is called.
 */
package com.welrovan.lib.theme;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DispatchReceiver;
import unnamed.WallpaperConfigs;
import unnamed.PathUtils;
import unnamed.MultiTypeAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.util.DisplayMetrics;
import androidx.recyclerview.widget.GridLayoutManager;
import unnamed.BackgroundTask;
import unnamed.ReceiverCompat;

public class WallpaperLocalView extends TabView
{
	public ColorDrawable placeholderDrawable;
	public DispatchReceiver clickHandler;
	public ArrayList<String> pendingThemes;
	public int gridcolumns;
	public RecyclerView themeRecycler;
	public MultiTypeAdapter themeAdapter;
	public final Activity activity;
	/**
	 * Holds the grid cell width in pixels, set in init.
	 */
	public int lastPosition;
	/**
	 * Holds the grid cell height in pixels, set in init.
	 */
	public int selectedIndex;
	public ArrayList themes;

	public WallpaperLocalView(final Context context, final AttributeSet set) {
		this(context, set, 0);
	}

	public WallpaperLocalView(final Context context, final AttributeSet set, final int n) {
		super(context, set, n);
		this.clickHandler = new DispatchReceiver(this, 13);
		// A context that is not an Activity throws ClassCastException here.
		this.activity = (Activity)context;
		LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_local_view, this, true);

	}

	// Adds a theme entry for each package not already in the list
	public final void addThemePackages(final PackageManager packageManager, final List list) {
		// A package already present is skipped, including repeats within the list itself, because
		// each new entry joins themes before the next item is checked.
		for (int i = 0; i < list.size(); ++i) {
			final ResolveInfo resolveInfo = (ResolveInfo)list.get(i);
			final ArrayList themes = this.themes;
			final String packageName = resolveInfo.activityInfo.packageName;
			final Iterator iterator = themes.iterator();
			boolean found = false;
			while (iterator.hasNext()) {
				if (TextUtils.equals(((ThemeDataBeans)iterator.next()).mThemePackageName, packageName)) {
					found = true;
					break;
				}
			}
			if (!found) {
				final ThemeDataBeans themeDataBeans = new ThemeDataBeans();
				themeDataBeans.mThemeName = resolveInfo.activityInfo.loadLabel(packageManager).toString();
				themeDataBeans.mThemePackageName = resolveInfo.activityInfo.packageName;
				final StringBuilder append = new StringBuilder().append(WallpaperConfigs.baseDir).append("Cache/");
				// The preview path is the theme's label plus ".jpg", under baseDir's "Cache/"
				// folder.
				themeDataBeans.mImgFilePath = PathUtils.appendPath(themeDataBeans.mThemeName, ".jpg", append);
				this.themes.add(themeDataBeans);
			}
		}
	}

	/**
	 * Lists the saved wallpapers (after one leading cell), collects the installed theme packages
	 * in the background and listens for wallpaper changes and newly saved wallpapers.
	 */
	public final void init() {
		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		filter.addAction("action_theme_install_update");
		// The receiver is not exported, so other apps can't deliver to it, but system broadcasts
		// such as ACTION_WALLPAPER_CHANGED still arrive.
		ReceiverCompat.registerReceiver(this.activity, this.clickHandler, filter, Context.RECEIVER_NOT_EXPORTED);
		// The background task runs concurrently with the rest of init.
		new Thread(new BackgroundTask(this, 27)).start();
		this.pendingThemes = WallpaperConfigs.loadLocalWallpapers();
		this.placeholderDrawable = new ColorDrawable(Color.parseColor("#55666666"));
		this.gridcolumns = 3;
		// Each cell is a column wide and as tall as the screen's proportions make it.
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		this.lastPosition = metrics.widthPixels / this.gridcolumns;
		// Multiplying before dividing keeps precision. On a 1080 x 2340 screen the cell is 360 px
		// wide and 360 x 2340 / 1080 = 780 px tall.
		this.selectedIndex = this.lastPosition * metrics.heightPixels / metrics.widthPixels;
		this.themeRecycler = (RecyclerView) findViewById(R.id.photo_grid);
		this.themeRecycler.setLayoutManager(new GridLayoutManager(this.activity, this.gridcolumns));
		this.themeAdapter = new MultiTypeAdapter(this, 16);
		this.themeRecycler.setAdapter(this.themeAdapter);
	}

	/** Stops listening, unless the receiver already unregistered itself. */
	public final void release() {
		// The null check and the reset below make a second call do nothing.
		if (this.clickHandler != null) {
			this.activity.unregisterReceiver(this.clickHandler);
			this.clickHandler = null;
		}
	}
}
