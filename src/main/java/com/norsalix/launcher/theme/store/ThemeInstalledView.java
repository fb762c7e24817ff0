/*
 * Builds and shows, in a grid inside a tab, the list of icon themes the user can apply, and
 * handles applying one. loadThemeList fills the shared themes list and the themeIndexMap (package
 * name to index). It adds a color theme entry first, then built-in entries chosen by the tab
 * style, then theme packages found through package manager intent queries, then config-listed
 * themes whose files exist on disk. onTabCreate must run first because it sets up the grid, map
 * and handler; onTabStart flags a reload, and onTabResume then rebuilds the list and adapter. A
 * click opens a choice dialog, and applyTheme moves the applied flag, broadcasts the change and
 * saves the theme and icon shape settings.
 */
package com.norsalix.launcher.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;

import com.norsalix.launcher.LauncherApplication;
import com.norsalix.launcher.LauncherThemeFlags;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.dialog.ChoiceDialog;
import com.norsalix.launcher.theme.ColorThemeConfigActivity;
import com.norsalix.launcher.theme.store.config.ThemeConfigService;
import com.norsalix.launcher.theme.store.model.ThemeItem;
import com.norsalix.launcher.setting.SettingsHelper;
import com.norsalix.launcher.util.FileUtils;
import com.norsalix.launcher.util.LauncherUtil;
import unnamed.WallpaperConfigs;

import app.stats.events.Analytics;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Displays all the icon themes that can be applied
 */
public class ThemeInstalledView extends TabView implements AdapterView.OnItemClickListener{

	public static String INSTALLED_THEME_KEY = "p_launcheraction_installed_theme";

	/**
	 * Maps a theme's package name to its index in themes. It is rebuilt together with the list,
	 * and applyTheme uses it to find the previously applied entry.
	 */
	HashMap themeIndexMap;

	private GridView gridView;
	private ThemeGridAdapter adapter;
	/**
	 * Set by onTabStart and cleared by onTabResume, so the list and adapter are rebuilt only on
	 * the first resume after a start. It starts true so the very first resume builds them.
	 */
	private boolean needsReload = true;
	Context context;

	/**
	 * Package of the applied theme; isCurrentTheme compares against it to set each item's
	 * isApplied. setTabTitle sets it, and applyTheme moves it to the newly applied package.
	 */
	String currentPackage;
	/**
	 * When true, loadWallpaperFromPackage finds the wallpaper but does not set it.
	 */
	boolean wallpaperLocked = false;
	
	/**
	 * Created in onTabCreate; applyTheme posts its delayed retry on it, so that path needs
	 * onTabCreate to have run.
	 */
	Handler handler;

	/**
	 * Items in grid order. Index 0 is always the color theme entry, and an item's index is the
	 * position that onItemClick and applyTheme receive.
	 */
	List themes;

	/**
	 * Shown by applyTheme and dismissed either there or in refreshView.
	 */
	private ProgressDialog progressDialog;

	public ThemeInstalledView(Context context) {
		super(context);
		this.context = context;
		// Inflates with attach set to true, so the grid_view looked up in onTabCreate is a child
		// of this view.
		inflateLayout();
	}

	public ThemeInstalledView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		inflateLayout();
	}

	public ThemeInstalledView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		inflateLayout();

	}

	/**
	 * Adds the installed themes from the collected themes list
	 * @param packageManager used to load the theme labels
	 * @param themeList resolved theme activities
	 */
	private void collectInstalledThemes(PackageManager packageManager, List themeList) {
		// Adds each resolved activity not already listed, matching by package name, so the first
		// query that finds a package wins and later ones are ignored. Position is the list size at
		// the time the item is added, so it matches its index in themes.
		int scanIndex;
		int i = themes.size();
		int k = themeList.size();

		int j = 0;

		// j is the real index and scanIndex only trails it, so each ResolveInfo is visited once,
		// in query order.
		for (scanIndex = 0; j < k; scanIndex = j) {

			ResolveInfo currentInfo = (ResolveInfo) themeList.get(j);
			ThemeItem themeItem = new ThemeItem();
			themeItem.packageName = currentInfo.activityInfo.packageName;
			themeItem.name = currentInfo.activityInfo.loadLabel(packageManager).toString();
			themeItem.isApplied = isCurrentTheme(themeItem.packageName);
			themeItem.position = themes.size();

			boolean isInList = false;

			// Linear scan over every current item, built-in entries included, so a resolved
			// package whose name matches a built-in entry's package is not added.
			for (Object item2 : themes) {
				if (TextUtils.equals(((ThemeItem) item2).packageName, themeItem.packageName)) {
					isInList = true;
					break;
				}
			}

			if (!isInList) {
				themes.add(themeItem);
				themeIndexMap.put(themeItem.packageName, themeItem.position);
			}

			j += 1;

		}
	}

	private boolean isCurrentTheme(String themePackage) {
		return TextUtils.equals(themePackage, currentPackage);
	}

	private void inflateLayout() {
		LayoutInflater.from(context).inflate(R.layout.theme_list_view, this, true);
	}

	/**
	 * Load the theme details from various apps
	 * @param isUiReset selects which theme config is read
	 */
	private void loadThemeList(boolean isUiReset) {
		ThemeItem firstThemeItem;
		// Reuses and clears the existing list object when there is one, so a list handed to the
		// adapter earlier is refilled in place rather than replaced.
		if (themes != null) {
			themes.clear();
			firstThemeItem = null;
		} else {
			firstThemeItem = null;
			themes = new ArrayList();
		}

		if (themeIndexMap == null) {
			themeIndexMap = new HashMap();
		} else {
			themeIndexMap.clear();
		}

		// The color theme entry is always at index 0; onItemClick opens its config screen instead
		// of the choice dialog.
		final ThemeItem themeItem = new ThemeItem();
		themeItem.name = context.getString(R.string.android_color_theme);
		themeItem.packageName = "com.norsalix.launcher.colortheme";
		themeItem.isApplied = isCurrentTheme("com.norsalix.launcher.colortheme");
		themeItem.position = 0;

		themes.add(themeItem);
		themeIndexMap.put(themeItem.packageName, 0);

		// Selects the built-in set. Any value other than 0 to 3 leaves only the color theme before
		// the installed packages.
		final int themeTabStyle = SettingsHelper.getThemeTabStyle(context);

		Log.e("kk_ThemeInstalledView", "themeTabStyle = " + themeTabStyle);
		// Styles 0, 1 and 3 hardcode positions 1 to 5, plus 6 for rounded square unless
		// isSquareFlavor is set. These match the real indices only because exactly one item, the
		// color theme, precedes them; for example, native lands at index 3.
		if (themeTabStyle == 0 || themeTabStyle == 1) {
			firstThemeItem = new ThemeItem();
			// The localized string takes "Q" as its format argument.
			firstThemeItem.name = String.format(context.getString(R.string.android_l_theme), "Q");
			firstThemeItem.packageName = "com.norsalix.launcher.androidL";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.androidL");
			firstThemeItem.position = 1;
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(1));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.android_n_theme);
			firstThemeItem.packageName = "com.norsalix.launcher.androidN_1";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.androidN_1");
			firstThemeItem.position = 2;
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(2));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.native_theme);
			firstThemeItem.packageName = "native";
			firstThemeItem.isApplied = this.isCurrentTheme("native");
			firstThemeItem.position = 3;
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(3));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.android_S10_theme);
			firstThemeItem.packageName = "com.norsalix.launcher.androidS10";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.androidS10");
			firstThemeItem.position = 4;
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(4));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.android_square_theme);
			firstThemeItem.packageName = "com.norsalix.launcher.squre";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.squre");
			firstThemeItem.position = 5;
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(5));
			if (!LauncherThemeFlags.isSquareFlavor) {
				firstThemeItem = new ThemeItem();
				firstThemeItem.name = this.context.getString(R.string.android_rounded_square);
				firstThemeItem.packageName = "com.norsalix.launcher.rounded.squre";
				firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.rounded.squre");
				firstThemeItem.position = 6;
				this.themes.add(firstThemeItem);
				this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(6));
			}
		} else if (themeTabStyle == 2) {
			// Style 2 takes each position from the list size, giving S8 unity 1 through rounded
			// square 5. Rounded square is always included here, whatever the flavor.
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = String.format(this.context.getString(R.string.android_S8_theme_unity), "Q");
			firstThemeItem.packageName = "com.norsalix.launcher.androidS8.unity";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.androidS8.unity");
			firstThemeItem.position = this.themes.size();
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(firstThemeItem.position));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.android_n_theme);
			firstThemeItem.packageName = "com.norsalix.launcher.androidN_1";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.androidN_1");
			firstThemeItem.position = this.themes.size();
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(firstThemeItem.position));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.native_theme);
			firstThemeItem.packageName = "native";
			firstThemeItem.isApplied = this.isCurrentTheme("native");
			firstThemeItem.position = this.themes.size();
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(firstThemeItem.position));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.android_square_theme);
			firstThemeItem.packageName = "com.norsalix.launcher.squre";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.squre");
			firstThemeItem.position = this.themes.size();
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(firstThemeItem.position));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.android_rounded_square);
			firstThemeItem.packageName = "com.norsalix.launcher.rounded.squre";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.rounded.squre");
			firstThemeItem.position = this.themes.size();
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(firstThemeItem.position));
		} else if (themeTabStyle == 3) {
			// Same entries and positions as styles 0 and 1.
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = String.format(this.context.getString(R.string.android_l_theme), "Q");
			firstThemeItem.packageName = "com.norsalix.launcher.androidL";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.androidL");
			firstThemeItem.position = 1;
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(1));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.android_n_theme);
			firstThemeItem.packageName = "com.norsalix.launcher.androidN_1";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.androidN_1");
			firstThemeItem.position = 2;
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(2));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.native_theme);
			firstThemeItem.packageName = "native";
			firstThemeItem.isApplied = this.isCurrentTheme("native");
			firstThemeItem.position = 3;
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(3));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.android_S10_theme);
			firstThemeItem.packageName = "com.norsalix.launcher.androidS10";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.androidS10");
			firstThemeItem.position = 4;
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(4));
			firstThemeItem = new ThemeItem();
			firstThemeItem.name = this.context.getString(R.string.android_square_theme);
			firstThemeItem.packageName = "com.norsalix.launcher.squre";
			firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.squre");
			firstThemeItem.position = 5;
			this.themes.add(firstThemeItem);
			this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(5));
			if (!LauncherThemeFlags.isSquareFlavor) {
				firstThemeItem = new ThemeItem();
				firstThemeItem.name = this.context.getString(R.string.android_rounded_square);
				firstThemeItem.packageName = "com.norsalix.launcher.rounded.squre";
				firstThemeItem.isApplied = this.isCurrentTheme("com.norsalix.launcher.rounded.squre");
				firstThemeItem.position = 6;
				this.themes.add(firstThemeItem);
				this.themeIndexMap.put(firstThemeItem.packageName, Integer.valueOf(6));
			}
		}

		// Five queries run in a fixed order. collectInstalledThemes keeps the first occurrence of
		// a package, so a package that answers several intents appears once, at the place of the
		// earliest query that found it.
		try {
			final PackageManager packageManager = this.context.getPackageManager();
			this.collectInstalledThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
			this.collectInstalledThemes(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
			this.collectInstalledThemes(packageManager, packageManager.queryIntentActivities(new Intent("com.norsalix.launcher.themes"), 0));
			Intent fedeHolo = new Intent("android.intent.action.MAIN");
			fedeHolo.addCategory("com.fede.launcher.THEME_ICONPACK");
			this.collectInstalledThemes(packageManager, packageManager.queryIntentActivities(fedeHolo, 0));
			Intent fedeLinea = new Intent("android.intent.action.MAIN");
			fedeLinea.addCategory("com.anddoes.launcher.THEME");
			this.collectInstalledThemes(packageManager, packageManager.queryIntentActivities(fedeLinea, 0));
		} catch (Exception ex) {
			Analytics.logEvent(this.context, "ThemeStore", "ex_initThemeData");
		} catch (OutOfMemoryError oom) {
			Analytics.logEvent(this.context, "ThemeStore", "oom_initThemeData");
		}

		// Holds the JSON config text, or null.
		String androidLThemeName = null;

		try {
			// isUiReset picks the refreshed config over the cached one. A failure in either call
			// counts as no config, and then no config themes are added.
			if (isUiReset) {
				androidLThemeName = ThemeConfigService.getRefreshedThemeConfig();
			} else {
				androidLThemeName = ThemeConfigService.getCachedThemeConfig();
			}
		} catch (Exception ex2) {
			androidLThemeName = null;
		}
		if (androidLThemeName != null) {
			String themeFileName = null;
			List sortedList = new ArrayList();
			JSONArray themeArray;

			try {
				// Expects an object with a "themes" array; a missing key throws, and the catch
				// below skips every config entry.
				JSONObject jsonObject = new JSONObject(androidLThemeName);
				themeArray = jsonObject.getJSONArray("themes");
				for (int i = 0; i < themeArray.length(); i++) {
					JSONObject oThemeObj = themeArray.getJSONObject(i);
					ThemeItem oTheme = new ThemeItem();
					oTheme.packageName = oThemeObj.optString("package_name");
					String themeName;
					// The display name comes from the Chinese or the English key, depending on the
					// locale.
					if (LauncherUtil.isChineseLocale()) {
						themeName = "theme_name_cn";
					} else {
						themeName = "theme_name_en";
					}
					oTheme.name = oThemeObj.optString(themeName);
					oTheme.fileDir = SettingsHelper.themeFileDir;
					oTheme.previewUrl = oThemeObj.optString("theme_preview");
					oTheme.newHotTag = oThemeObj.optInt("new_hot_tag");
					oTheme.apkUrl = oThemeObj.optString("apk_url");
					// Every config entry is marked downloaded. This keeps the uninstall option in
					// onItemClick and sends applyTheme down its apply branch.
					oTheme.isDownloaded = true;
					oTheme.isApplied = this.isCurrentTheme(oTheme.packageName);

					themeFileName = oTheme.name;
					// The display name doubles as the path under themeFileDir, with spaces kept;
					// for example, "Ocean" is checked at themeFileDir + "Ocean". Entries with no
					// such file or folder are dropped.
					File keepSearchPath = new File(oTheme.fileDir + themeFileName);
					if (keepSearchPath.exists()) {
						oTheme.lastModified = keepSearchPath.lastModified();
						sortedList.add(oTheme);
					}
				}

				// Ordered by ModifiedTimeComparator; lastModified was filled in above for this.
				Collections.sort(sortedList, new ModifiedTimeComparator(this));

				// Config themes go after all built-in and installed entries. Each one's index is
				// the list size before its add, so with 9 items present the first sorted entry
				// maps to 9. Only the map records this index; the item's position field is not set
				// here.
				for (int y = 0; y < sortedList.size(); y++) {
					this.themeIndexMap.put(((ThemeItem)sortedList.get(y)).packageName, Integer.valueOf(this.themes.size()));
					ThemeItem item2 = (ThemeItem)sortedList.get(y);
					this.themes.add(item2);
				}

				sortedList.clear();
			}catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Configure the action for theme click
	 * @param savedInstanceState saved state of the tab
	 */
	@Override
	protected void onTabCreate(Bundle savedInstanceState) {
		// Must run before onTabResume and applyTheme, which use the grid, the map and the handler.
		this.gridView = ((GridView) findViewById(R.id.grid_view));
		this.gridView.setOnItemClickListener(this);
		this.themeIndexMap = new HashMap();

		handler = new InstalledThemeHandler(this);

	}

	@Override
	protected void onTabStart() {
		// Empties the data and releases the old adapter; the rebuild waits for onTabResume, which
		// sees needsReload.
		this.needsReload = true;

		if (this.adapter != null) {
			this.adapter.release();
		}

		if (this.themes != null) {
			this.themes.clear();
		}

		if (this.themeIndexMap != null) {
			this.themeIndexMap.clear();
		}

	}

	@Override
	protected void onTabResume() {
		// The rebuild on resume always reads the cached config. A fresh adapter replaces the
		// released one on each reload.
		if (this.needsReload) {
			loadThemeList(false);

			if (this.adapter != null) {
				this.adapter.release();
			}

			this.adapter = new ThemeGridAdapter(this.context, this.themes);
			this.gridView.setAdapter(this.adapter);
			this.needsReload = false;
		}
		// The cast needs the context to be an Activity; any other context throws
		// ClassCastException.
		Activity activity = (Activity) this.context;

	}

	@Override
	protected void onTabPause() {
		Activity activity = (Activity) this.context;
	}

	@Override
	public void setTabTitle(String themePackageName) {
		// A null package falls back to the launcher's own package name. Call this before the list
		// is loaded, so isApplied is computed against the right package.
		if ((currentPackage = themePackageName) == null) {
			currentPackage = this.context.getPackageName();
		}

	}

	/**
	 * Reloads the theme list and refreshes the grid
	 * @param isUiReset selects which theme config is read
	 */
	@Override
	public void setTabVisible(boolean isUiReset) {
		// Rebuilds the data at any time. The adapter is only notified when onTabResume has already
		// created one.
		loadThemeList(isUiReset);

		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onItemClick(AdapterView parent, View itemView, final int position, long itemId) {

		// If color theme, launch the theme details
		if (position == 0) {
			ColorThemeConfigActivity.launch(this.context);
		// Pulled up a menu to apply theme or uninstall
		} else {
			// Positions past the end of the list are ignored, but they are still logged below.
			if ((this.themes.size() - 1) >= position) {
				final ChoiceDialog choice = new ChoiceDialog(this.context);

				final String themePackageName = ((ThemeItem) themes.get(position)).packageName;
				final String themeTitle = ((ThemeItem) themes.get(position)).name;
				final ListView x = new ListView(this.context);

				List dataList = new ArrayList();
				dataList.add(context.getString(R.string.theme_apply));
				// The launcher's own package never gets an uninstall option.
				if(!TextUtils.equals(context.getPackageName(), themePackageName)){
					dataList.add(context.getString(R.string.theme_uninstall));
				}

				// Items that are not downloaded lose the uninstall entry, which is removed by
				// string equality. So only downloaded items other than the launcher itself can be
				// uninstalled.
				if (!((ThemeItem) themes.get(position)).isDownloaded) {
					dataList.remove(this.context.getString(R.string.theme_uninstall));
				}
				final ThemeChoiceAdapter choiceAdapter = new ThemeChoiceAdapter(this.context, dataList);

				x.setAdapter(choiceAdapter);

				FrameLayout customLayout = (FrameLayout) choice.findViewById(R.id.custom);
				customLayout.setVisibility(View.VISIBLE);
				customLayout.addView(x);
				// The width is set after addView because addView supplies the layout params that
				// are read here.
				x.getLayoutParams().width = (int) getResources().getDimension(R.dimen.theme_install_choose_list_wigth);
				// The listener gets the position, title, package and dialog it needs to act on the
				// chosen option.
				x.setOnItemClickListener(new ThemeOptionClickListener(this, position, themeTitle, themePackageName, choice));

				choice.show();
			}
		}

		// Logged for every click, including position 0 and out-of-range positions.
		Analytics.logEvent(this.context, "ThemeStore", "installedTab_clickPosition: " + position);
	}


	/**
	 * Applies the theme at the given position and loads its wallpaper if present
	 * @param themePosition position of the theme in the list
	 */
	public void applyTheme(int themePosition) {
		// Returns silently, before any dialog is shown, when the position is past the end of the
		// list.
		if ((themes.size() - 1) < themePosition) {
			return;
		}

		final ThemeItem themeItem = (ThemeItem) themes.get(themePosition);
		// Re-applying the applied theme does nothing and shows no dialog.
		if (themeItem.isApplied) {
			return;
		}

		progressDialog = new ProgressDialog(this.context);
		progressDialog.setMessage(context.getString(R.string.applying_theme));
		progressDialog.show();

		if (themeItem.isDownloaded) {
			// Clears the flag on the previously applied item. For example, with currentPackage
			// "native" under style 0 the map gives 3; if currentPackage is not in the map, index 1
			// is cleared instead.
			int packageIndex = (themeIndexMap.get(currentPackage) == null) ? 1 : (Integer) themeIndexMap.get(currentPackage);

			((ThemeItem) themes.get(packageIndex)).isApplied = false;
			currentPackage = themeItem.packageName;
			themeItem.isApplied = true;

			final String themeFileName = themeItem.name;
			// Other components learn of the change through this broadcast. The file name sent is
			// the display name with its spaces kept, unlike the name saved below.
			final Intent intent = new Intent("com.norsalix.launcher.ACTION_APPLY_THEME");
			intent.putExtra("EXTRA_THEME_FILE_NAME", themeFileName);
			intent.putExtra("EXTRA_THEME_PKG", themeItem.packageName);
			intent.putExtra("EXTRA_THEME_NAME", themeItem.name);

			context.sendBroadcast(intent);

			//Look for a wallpaper
			String wallpaperPath = SettingsHelper.themeFileDir+themeItem.name.replace(" ", "").trim()+"/wallpaper.jpg";
			if(FileUtils.fileExists(wallpaperPath)){
				// The wallpaper loads on the thread pool, and the dialog is left showing here.
				// Without a wallpaper, the dialog is closed and the grid refreshed at once.
				new WallpaperLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wallpaperPath);
			}else{
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}

			// Sets the icon shape from the package: androidN_1 gives clip; S8 unity and S10 give
			// grid2 with variant 6; square gives grid3 with 2; rounded square gives grid3 with 8;
			// native gives grid2 with 2. androidL follows the flavor flags, and any other package
			// leaves the shape unchanged.
			if (!TextUtils.equals("com.norsalix.launcher.androidN_1", themeItem.packageName)) {
				if (TextUtils.equals("com.norsalix.launcher.androidS8.unity", themeItem.packageName)
						|| TextUtils.equals("com.norsalix.launcher.androidS10", themeItem.packageName)) {

					// Applying Unity/S10 Theme
					SettingsHelper.setIconShape(context, "grid2");
					SettingsHelper.setIconShapeVariant(context, "6");

				} else if (TextUtils.equals("com.norsalix.launcher.squre", themeItem.packageName)) {

					SettingsHelper.setIconShape(context, "grid3");
					SettingsHelper.setIconShapeVariant(context, "2");

				} else if (TextUtils.equals("com.norsalix.launcher.rounded.squre", themeItem.packageName)) {

					SettingsHelper.setIconShape(context, "grid3");
					SettingsHelper.setIconShapeVariant(context, "8");

				} else if (TextUtils.equals("native", themeItem.packageName)) {

					SettingsHelper.setIconShape(context, "grid2");
					SettingsHelper.setIconShapeVariant(context, "2");

				} else {
					if (TextUtils.equals("com.norsalix.launcher.androidL", themeItem.packageName)) {

						if (LauncherThemeFlags.isSquareFlavor || LauncherThemeFlags.isSquareFlavorAlt) {
							SettingsHelper.setIconShape(context, "grid3");
							SettingsHelper.setIconShapeVariant(context, "8");
						}else if (LauncherThemeFlags.isGridFlavor || LauncherThemeFlags.isGridFlavorAlt) {
							SettingsHelper.setIconShape(context, "grid2");
							SettingsHelper.setIconShapeVariant(context, "6");
						}else if (LauncherThemeFlags.isClipFlavor || LauncherThemeFlags.isClipFlavorAlt) {
							SettingsHelper.setIconShape(context, "clip");
						}
					}
				}
			}else{
				SettingsHelper.setIconShape(context, "clip");
			}

			// Persists the spaceless file name, the display name and the package as the applied
			// theme.
			SettingsHelper.setThemeFileName(context, themeFileName.replace(" ", "").trim());
			SettingsHelper.setThemeName(context, themeItem.name);
			SettingsHelper.setThemePackage(context, themeItem.packageName);

			return;
		}
		// Items that are not downloaded are not applied here; a retry for the same position is
		// posted after 100 ms, and the progress dialog stays showing.
		handler.postDelayed(new ApplyThemeRetryRunnable(this, themePosition), 100);
	}
	
	/**
	 * Closes the progress dialog, if any, and redraws the grid so the moved isApplied flags show.
	 */
	static void refreshView(ThemeInstalledView themeInstalledView) {
		if (themeInstalledView.progressDialog != null) {
			themeInstalledView.progressDialog.dismiss();
		}
		if (themeInstalledView.adapter != null) {
			themeInstalledView.adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Returns true only when the package's "theme_wallpaper" string names a drawable that exists
	 * there and wallpaperLocked is false, in which case that drawable is set as the wallpaper.
	 */
	protected boolean loadWallpaperFromPackage(String packageName) {
		try {
			Context dockThemeContext = context.createPackageContext(packageName, 0x00000002);
			Resources dockThemeResources = dockThemeContext.getResources();
			// getIdentifier returns 0 when no resource has that name, hence the checks for greater
			// than 0.
			int wallpaperResourceId = dockThemeResources.getIdentifier("theme_wallpaper", "string", packageName);
			if (wallpaperResourceId > 0) {
				String wallpaperName = dockThemeResources.getString(wallpaperResourceId);
				int wallpaperImageId = dockThemeResources.getIdentifier(wallpaperName, "drawable", packageName);
				if (wallpaperImageId > 0 && !this.wallpaperLocked) {
					WallpaperConfigs.setWallpaperResource(LauncherApplication.getContext(), dockThemeResources, wallpaperImageId);
					return true;
				}
			}
		} catch (Exception e) {
			// A missing package or any other failure ends with false, and the wallpaper is left
			// unchanged.
			e.printStackTrace();
		}

		return false;
	}

}
