/*
 * Builds and shows the grid of downloadable themes for the online tab. loadThemes parses a JSON
 * config into ThemeItem objects. The config comes from either ThemeConfigService.fetchOnlineConfig
 * or its cached copy. Only items whose file is not already in the theme directory are kept,
 * shuffled, in themeList. The tab lifecycle methods decide when that list is rebuilt and when a
 * new ThemeGridAdapter is bound to the grid. A click on a cell may open a download dialog whose
 * listener receives the item's apk URL and directory.
 */
package com.norsalix.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norsalix.ad.billing.BillingUtil;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.data.IconShapePrefs;
import com.norsalix.launcher.theme.store.config.ThemeConfigService;
import com.norsalix.launcher.theme.store.model.ThemeItem;
import com.norsalix.launcher.theme.store.download.DownloadThemeTask;
import com.norsalix.launcher.util.LauncherUtil;
import unnamed.PackageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executor;

import lib.analytics.events.Analytics;
import lib.dialog.material.DialogTheme;
import lib.dialog.material.MaterialDialogBuilder;
import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeOnlineView extends TabView implements AdapterView.OnItemClickListener {
	private GridView gridView;
	private List themeList;
	private ThemeGridAdapter themeAdapter;
	/**
	 * Starts true so the first onTabResume builds the adapter; onTabStart and onTabResume both
	 * clear it, so later resumes skip the rebuild.
	 */
	private boolean needsReload = true;
	/**
	 * Running counter for ThemeItem.position that is never reset, so each load continues
	 * numbering: after a first load of 5 new themes the next load starts at 5.
	 */
	private int newThemeCount = 0;
	/**
	 * Broadcast actions that ThemeTabActivity registers its package receiver for.
	 */
	public static String uninstalledThemeAction = "p_launcheraction_uninstalled_theme";
	public static String testModeAction = "action_test_mode";
	Context context;

	public ThemeOnlineView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ThemeOnlineView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	public ThemeOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(this.context);
		inflater.inflate(R.layout.theme_list_view, this, true);
	}

	private void loadThemes(boolean fillFromNetwork) {
		String cachedJsonString;
		JSONObject config, themeJson;
		JSONArray themes;

		// Clears the existing list instead of replacing it, so the object given to the adapter in
		// onTabResume stays the one refilled here; any failure below leaves it empty.
		if (this.themeList != null) {
			this.themeList.clear();
		} else {
			this.themeList = new ArrayList();
		}
		if (fillFromNetwork) {
			cachedJsonString = null;
			// Any exception from the fetch is swallowed and leaves the string null, so the tab
			// shows no themes.
			try {
				cachedJsonString = ThemeConfigService.fetchOnlineConfig();
			} catch (Exception e) {
			}
			if (cachedJsonString != null) {
				List newThemeList = new ArrayList();
				try {
					config = new JSONObject(cachedJsonString);
					themes = config.getJSONArray("themes");
					for (int i=0; i < themes.length(); i++) {
						themeJson = themes.getJSONObject(i);
						ThemeItem item = new ThemeItem();

						item.packageName = themeJson.optString("package_name");
						// Picks the Chinese or English name key by locale; optString yields an
						// empty string when a key is missing.
						item.name = themeJson.optString(LauncherUtil.isChinese() ? "theme_name_cn" : "theme_name_en");
						item.dir = IconShapePrefs.themeDirectory;
						item.previewUrl = themeJson.optString("theme_preview");
						item.newHotTag = themeJson.optInt("new_hot_tag");
						item.primeTag = themeJson.optInt("prime_tag");
						item.apkUrl = themeJson.optString("apk_url");
						item.online = true;
						// Only list themes that are not already present in the theme directory
						String packageSuffix = item.packageName.substring(19);
						// The path is the directory plus the package name minus its first 19
						// characters. A shorter package name throws, and the catch below drops the
						// whole parse, since nothing reaches themeList until the loop ends.
						if (!new File(item.dir + packageSuffix).exists()) {
							// Records the order in the config, before the shuffle below changes
							// the display order.
							item.position = newThemeCount;
							newThemeCount++;
							newThemeList.add(item);
						}
					}

					Iterator iterator = newThemeList.iterator();
					while (iterator.hasNext()) {
						ThemeItem item = (ThemeItem)iterator.next();
						this.themeList.add(item);
					}
					// onItemClick indexes this shuffled list by grid position, so display order
					// and list order must stay the same.
					Collections.shuffle(this.themeList);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		} else {
			// Same parse as the branch above, but from the cached config; onTabResume always takes
			// this path.
			cachedJsonString = null;
			try {
				cachedJsonString = ThemeConfigService.loadCachedConfig();
			} catch (Exception e) {
			}
			if (cachedJsonString != null) {
				List newThemeList = new ArrayList();
				try {
					config = new JSONObject(cachedJsonString);
					themes = config.getJSONArray("themes");
					for (int i=0; i < themes.length(); i++) {
						themeJson = themes.getJSONObject(i);
						ThemeItem item = new ThemeItem();

						item.packageName = themeJson.optString("package_name");
						item.name = themeJson.optString(LauncherUtil.isChinese() ? "theme_name_cn" : "theme_name_en");
						item.dir = IconShapePrefs.themeDirectory;
						item.previewUrl = themeJson.optString("theme_preview");
						item.newHotTag = themeJson.optInt("new_hot_tag");
						item.primeTag = themeJson.optInt("prime_tag");
						item.apkUrl = themeJson.optString("apk_url");
						item.online = true;
						String packageSuffix = item.packageName.substring(19);
						if (!new File(item.dir + packageSuffix).exists()) {
							item.position = newThemeCount++;
							newThemeList.add(item);
						}
					}
					Iterator iterator = newThemeList.iterator();
					while (iterator.hasNext()) {
						ThemeItem item = (ThemeItem)iterator.next();
						this.themeList.add(item);
					}
					Collections.shuffle(this.themeList);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
		}
	}

	@Override
	protected void onTabCreate(Bundle savedInstanceState) {
		this.gridView = (GridView) findViewById(R.id.grid_view);
		this.gridView.setOnItemClickListener(this);
	}

	@Override
	protected void onTabStart() {
		// ThemeTabActivity.onDestroy uses this as teardown: it empties the list, stops adapter
		// loading and clears needsReload, so a later onTabResume won't rebuild.
		this.needsReload = false;
		if (this.themeList != null) {
			this.themeList.clear();
		}

		if (this.themeAdapter != null) {
			this.themeAdapter.cancelLoading();
		}
	}

	@Override
	protected void onTabResume() {
		if (this.needsReload) {
			loadThemes(false);

			if (this.themeAdapter != null) {
				// Stops the old adapter's loading before it is replaced.
				this.themeAdapter.cancelLoading();
			}

			ThemeGridAdapter themeGridAdapter = new ThemeGridAdapter(this.context, this.themeList);
			this.themeAdapter = themeGridAdapter;
			this.themeAdapter.setOnline(true);
			this.gridView.setNumColumns(this.context.getResources().getInteger(R.integer.theme_grid_columns_online));
			this.gridView.setAdapter(themeGridAdapter);

			this.needsReload = false;
		}

		Activity activity = (Activity) this.context;
	}

	@Override
	protected void onTabPause() {
		Activity activity = (Activity) this.context;
	}

	@Override
	public void setTabVisible(boolean isVisible) {
		// true fetches through fetchOnlineConfig and false rereads the cache, both on the caller's
		// thread, before the adapter is told the data changed.
		loadThemes(isVisible);
		if (this.themeAdapter != null) {
			this.themeAdapter.notifyDataSetChanged();
		}
	}

	protected void startDownload(String packageName, String themeDir) {
		// The thread pool executor lets several DownloadThemeTask instances run at once instead of
		// queuing behind the serial default of execute.
		Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
		new DownloadThemeTask(packageName, themeDir, this.context).executeOnExecutor(executor, new Void[0]);
	}

	@Override
	public void onItemClick(AdapterView adapterView, View content, int position, long id) {
		ThemeItem item = (ThemeItem) this.themeList.get(position);
		if (item.online) {
			// Premium users never get the dialog, and prime users skip it for themes whose
			// primeTag is 1; everyone else gets it.
			if ((item.primeTag != 1 || !BillingUtil.isPrimeUser((Activity)this.context)) && 
				!BillingUtil.isPremiumUser((Activity)this.context)) {
				// The listener receives the apk URL in the package-name slot, together with the
				// theme directory.
				String packageName = item.apkUrl;
				String dir = item.dir;

				MaterialDialogBuilder builder = new MaterialDialogBuilder(this.context);
				builder.setTheme(DialogTheme.LIGHT);
				builder.setTitle(R.string.download_them_dialog_title);
				builder.setMessage(R.string.download_theme_dialog_message);
				builder.setPositiveText(R.string.download);
				builder.setNegativeText(R.string.cancel);
				builder.setPositiveClickListener(new DownloadThemeDialogClickListener(this, packageName, dir));
				builder.setCancelable(true);
				builder.show();
			}
		} else {
			PackageUtils.openPackage(context, item.packageName);
		}
		// Both events are logged on every click, whether or not a dialog appeared.
		Analytics.logEvent(context, "ThemeStore", "goToPlayStore");
		Analytics.logEvent(context, "ThemeStore", "onLineTab_position: " + position);
	}
}
