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

/**
 * Tab listing local themes and wallpapers.
 */
public class WallpaperLocalView extends TabView
{
	public ColorDrawable placeholderDrawable;
	public DispatchReceiver clickHandler;
	public ArrayList<String> pendingThemes;
	public int gridcolumns;
	public RecyclerView themeRecycler;
	public MultiTypeAdapter themeAdapter;
	public final Activity activity;
	public int lastPosition;
	public int selectedIndex;
	public ArrayList themes;

	public WallpaperLocalView(final Context context, final AttributeSet set) {
		this(context, set, 0);
	}

	/**
	 * context must be an Activity, or the cast throws ClassCastException. The layout attaches
	 * directly to this view.
	 */
	public WallpaperLocalView(final Context context, final AttributeSet set, final int n) {
		super(context, set, n);
		this.clickHandler = new DispatchReceiver(this, 13);
		this.activity = (Activity)context;
		LayoutInflater.from(activity).inflate(R.layout.play_wallpaper_local_view, this, true);

	}

	// Adds a theme entry for each package not already in the list
	public final void addThemePackages(final PackageManager packageManager, final List list) {
		// Each new entry goes into themes at once, so a package repeated in list is added only
		// once. themes must be non-null before this call.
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
				// The cache path comes from the label, so two packages with the same label share
				// one cache file.
				themeDataBeans.mImgFilePath = PathUtils.appendPath(themeDataBeans.mThemeName, ".jpg", append);
				this.themes.add(themeDataBeans);
			}
		}
	}
}
