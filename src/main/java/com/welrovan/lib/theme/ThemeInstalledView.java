/*
 * Shows a list of theme entries read from a JSON theme config and lets the user apply or uninstall
 * one. loadInstalledThemes parses the config into ThemeDataBeans and keeps an entry only if its
 * theme file is found in one of several storage folders, unless its launcher tag matches
 * filterOnlineTheme. It then sorts the entries and records each package's position in
 * packageIndexMap. refreshAdapter pushes the themes list and the applied package to the adapter,
 * and clicks come back through onThemeClick, which opens a preview, a download dialog, a confirm
 * dialog or an apply/uninstall choice list. applyTheme marks one entry applied, shows an applying
 * dialog, broadcasts the change inside the app, saves the choice to preferences and looks for a
 * wallpaper file; release closes that dialog.
 */
package com.welrovan.lib.theme;

import androidx.lifecycle.MutableLiveData;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.lib.theme.config.ThemeConfigService;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.ActionRunnable2;
import unnamed.ActivityUtils;
import unnamed.AppPickCallback;
import unnamed.AsyncExecutor;
import unnamed.AsyncExecutor2;
import unnamed.ConfigParser;
import unnamed.ColorUtils;
import unnamed.EventComparator;
import unnamed.IconPackUtils;
import unnamed.ListUtils;
import unnamed.MultiTaskRunnable;
import unnamed.PackageLauncher;
import unnamed.PathUtils;
import unnamed.PrefsHelper;
import unnamed.ThemeAdapter;
import unnamed.ThemeChoiceListener;
import unnamed.ThemeClickListener;
import unnamed.ThemeEvents;
import unnamed.ThemeRefreshTask;

/**
 * Registers itself as the adapter's click listener in the constructor, so every row click is
 * handled by onThemeClick here.
 */
public class ThemeInstalledView extends TabView implements ThemeClickListener {

    /**
     * Passed as defStyleAttr by the two-argument constructor; in Android 0 means no default style
     * attribute is used.
     */
    public static final int NO_VALUE = 0;
    public final Context context;
    public ThemeRecyclerView recyclerView;
    public ThemeAdapter adapter;
    public View emptyView;
    /**
     * Package of the applied theme. setApply falls back to the app's own package on null,
     * applyTheme overwrites it for zip themes, and markApplied compares loaded entries against it.
     */
    public String applyPackageName;
    /**
     * Holds ThemeDataBeans (read back with casts). The click handlers and applyTheme index into
     * this list by adapter position, and refreshAdapter hands it to the adapter.
     */
    public final ArrayList themes = new ArrayList<>();
    /**
     * When the clicked package appears here, onThemeClick shows a confirm dialog instead of the
     * apply/uninstall list.
     */
    public final ArrayList installedThemes = new ArrayList<>();
    /**
     * Maps package name to the entry's index after sorting. loadInstalledThemes only puts entries
     * here, so keys from an earlier load stay until the same package is loaded again.
     */
    public final HashMap packageIndexMap = new HashMap<>();
    /**
     * Compared with each entry's launcherTag. A match keeps the entry without a file check, forces
     * primeFlag on in the second config format, and changes what a click does.
     */
    public String filterOnlineTheme;
    /**
     * Read once at construction from the default SharedPreferences; it is an empty string when the
     * key was never written.
     */
    public final String currentPackageName;
    /**
     * The entry currently flagged as applied; applyTheme clears its mIsApply before switching to a
     * new one.
     */
    public ThemeDataBeans appliedTheme;
    /**
     * Set only when the applying dialog was shown without an exception; release dismisses it.
     */
    public AlertDialog applyDialog;
    public boolean flagEnabled = false;

    public ThemeInstalledView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, NO_VALUE);
    }

    /**
     * The layout must be inflated before findViewById. The listener is set on the adapter before
     * the adapter is attached, so that clicks are routed here from the start. getAdapter is public
     * and non-final, so a subclass can supply its own adapter; it runs during construction.
     */
    public ThemeInstalledView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;
        // attachToRoot is true, so the inflated views become children of this view and the next
        // findViewById finds the recycler view.
        LayoutInflater.from(context).inflate(R.layout.theme_recyclerview_layout, this, true);
        this.recyclerView = findViewById(R.id.recyclerview);
        this.adapter = getAdapter();
        this.adapter.listener = this;
        this.recyclerView.setThemeRecyclerAdapter(this.adapter);
        String str = KKStoreTabHostActivity.storageRoot;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        context.getPackageName();
        this.currentPackageName = preferences.getString("pref_theme_package_name", "");
    }

    /**
     * Empty hook; being public and non-final, a subclass can override it to react to a loaded
     * list.
     */
    public void onThemesLoaded(ArrayList<ThemeDataBeans> newList) {
    }

    /**
     * Must be set before loadInstalledThemes runs, since loading reads it to decide which entries
     * skip the file check.
     */
    public void setFilterOnlineTheme(String filterOnlineTheme) {
        this.filterOnlineTheme = filterOnlineTheme;
    }

    public String getFilterOnlineTheme() {
        return this.filterOnlineTheme;
    }

    /**
     * A null package is stored as the app's own package name, while the superclass receives the
     * argument as given.
     */
    @Override
    public void setApply(String packageName) {
        this.applyPackageName = packageName;
        if (packageName == null) {
            this.applyPackageName = this.context.getPackageName();
        }
        super.setApply(packageName);
    }

    /**
     * Takes one of three routes. First, take a zip entry whose tag equals a non-empty
     * filterOnlineTheme and whose mThemeFileLastModified is 0. It opens the preview when isRtl is
     * set and the download dialog otherwise. Second, when isRtl is set and the entry is a zip
     * theme or its tag matches the filter, it opens the preview. Third, otherwise it shows a
     * confirm dialog or an apply/uninstall list for the entry at position.
     */
    @Override
    public final void onThemeClick(int position, ThemeDataBeans themeDataBeans) {
        String str = KKStoreTabHostActivity.storageRoot;
        if (themeDataBeans.mIsZipTheme && !TextUtils.isEmpty(this.filterOnlineTheme) && TextUtils.equals(this.filterOnlineTheme, themeDataBeans.launcherTag) && themeDataBeans.mThemeFileLastModified == 0) {
            Activity activity = (Activity) this.context;
            if (KKStoreTabHostActivity.isRtl) {
                ArrayList themeCache = ThemePreviewActivity.themeCache;
                ActivityUtils.startThemePreview(this.getContext(), themeDataBeans);
            } else {
                ThemeOnlineView.showDownloadDialog(activity, null, null, themeDataBeans.mImgZipUrl, themeDataBeans.mImgFilePath);
            }
            return;
        } else if (KKStoreTabHostActivity.isRtl && (themeDataBeans.mIsZipTheme || TextUtils.equals(themeDataBeans.launcherTag, this.filterOnlineTheme))) {
            ArrayList themeCache = ThemePreviewActivity.themeCache;
            ActivityUtils.startThemePreview(this.getContext(), themeDataBeans);
            return;
        }
        // Reads the package from this.themes at position, so position must index this.themes and not
        // another list.
        String string = ((ThemeDataBeans) this.themes.get(position)).mThemePackageName;
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(this.context.getString(R.string.theme_apply));
        // The app's own package gets a list with only the apply option, and the installedThemes
        // check is skipped.
        if (!TextUtils.equals(this.context.getPackageName(), string)) {
            // Stops at the first package match, shows a confirm dialog whose positive button
            // carries the position, and returns, so the choice list is not built.
            if (ListUtils.isNotEmpty(this.installedThemes)) {
                for (int index = 0; index < this.installedThemes.size(); index++) {
                    if (TextUtils.equals(((ThemeDataBeans) this.installedThemes.get(index)).mThemePackageName, string)) {
                        new MaterialAlertDialogBuilder(this.context, R.style.LibTheme_MD_Dialog).setTitle(R.string.theme_apply).
                                setMessage(R.string.theme_apply_confirm_msg).
                                setPositiveButton(R.string.theme_apply, new AppPickCallback(position, 4, this)).
                                setNegativeButton(R.string.cancel, null).show();
                        return;
                    }
                }
            }
            // Reached only when no installed entry matched, giving a two-item list: apply at index
            // 0, uninstall at index 1.
            arrayList.add(this.context.getString(R.string.theme_uninstall));
        }
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context, R.style.LibTheme_MD_Dialog);
        // setItems takes an array. ThemeChoiceListener receives the same array with the position
        // and package, so it can tell which label was picked.
        String[] strArr = new String[arrayList.size()];
        for (int i2 = 0; i2 < arrayList.size(); i2++) {
            strArr[i2] = (String) arrayList.get(i2);
        }
        builder.setItems(strArr, new ThemeChoiceListener(this, strArr, position, string));
        // show() comes first because the list view and window are only usable on a shown dialog;
        // both are null-checked before resizing.
        AlertDialog create = builder.show();
        View listView = create.getListView();
        if (listView != null) {
            ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
            if (layoutParams != null) {
                // Uses the same dimension as the window width below, so the list fills the
                // dialog's width.
                layoutParams.width = (int) this.getResources().getDimension(R.dimen.theme_install_choose_list_wigth);
            }
        }
        Window window = create.getWindow();
        if (window != null) {
            // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so the dialog is as tall as its items.
            window.setLayout((int) this.getResources().getDimension(R.dimen.theme_install_choose_list_wigth), -2);
        }
    }

    /**
     * Clamps an index past the end to the last entry: with 3 themes, index 5 becomes 2. Does
     * nothing if the entry is already applied. Otherwise it clears the previous appliedTheme flag
     * and records the new entry before any dialog or broadcast.
     */
    public final void applyTheme(int index) {
        if (index >= this.themes.size()) {
            index = this.themes.size() - 1;
        }
        final ThemeDataBeans themeDataBeans = (ThemeDataBeans) this.themes.get(index);
        if (themeDataBeans.mIsApply) {
            return;
        }
        if (this.appliedTheme != null) {
            this.appliedTheme.mIsApply = false;
        }
        this.appliedTheme = themeDataBeans;
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(this.context, R.style.LibTheme_MD_Dialog);
        builder.setView(R.layout.theme_applying);
        // If show() throws, the exception is only printed and applyDialog keeps its previous
        // value.
        try {
            AlertDialog dialog = builder.show();
            this.applyDialog = dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Non-zip entries are handed to a runnable posted 100 ms later; only zip entries go
        // through the broadcast and wallpaper steps below.
        if (themeDataBeans.mIsZipTheme) {
            // Clears mIsApply on the first entry whose package equals the previous
            // applyPackageName, before applyPackageName is replaced with the new package.
            for (int i2 = 0; i2 < this.themes.size(); i2++) {
                if (TextUtils.equals(this.applyPackageName, ((ThemeDataBeans) this.themes.get(i2)).mThemePackageName)) {
                    ((ThemeDataBeans) this.themes.get(i2)).mIsApply = false;
                    break;
                }
            }
            String string = themeDataBeans.mThemePackageName;
            this.applyPackageName = string;
            themeDataBeans.mIsApply = true;
            // Strip the "com.welrovan.theme." prefix to get the theme file name
            String substring = string.substring(19);
            // setPackage limits delivery to receivers in this app. The extras carry the file name
            // (the package without its prefix), the full package and the display name.
            Intent intent = new Intent("ACTION_APPLY_THEME");
            intent.putExtra("EXTRA_THEME_FILE_NAME", substring);
            intent.putExtra("EXTRA_THEME_PKG", string);
            intent.putExtra("EXTRA_THEME_NAME", themeDataBeans.mThemeName);
            intent.setPackage(this.context.getPackageName());
            // Entries with version 1 or higher also get layout config and preview paths applied
            // from the theme play path, before the broadcast is sent.
            if (themeDataBeans.version >= 1) {
                MutableLiveData instance = IconPackUtils.instance;
                IconPackUtils.applyLayoutConfig(this.context, KKStoreTabHostActivity.getThemePlayPath(), themeDataBeans.mThemeName);
                IconPackUtils.savePreviewPaths(this.context, KKStoreTabHostActivity.getThemePlayPath(), themeDataBeans.mThemeName);
            }
            this.context.sendBroadcast(intent);
            ThemeEvents.dispatchBeans(themeDataBeans);
            String str = KKStoreTabHostActivity.storageRoot;
            // Stores the file name, package and display name under three keys in the preferences
            // file named by PrefsHelper.getPrefName.
            PrefsHelper.getInstance(this.context).putString(PrefsHelper.getPrefName(this.context), "theme_file_name", substring);
            String themePackageName = themeDataBeans.mThemePackageName;
            PrefsHelper.getInstance(this.context).putString(PrefsHelper.getPrefName(this.context), "pref_theme_package_name", themePackageName);
            String themeFileName = themeDataBeans.mThemeName;
            PrefsHelper.getInstance(this.context).putString(PrefsHelper.getPrefName(this.context), "theme_name", themeFileName);
            // Tries up to four wallpaper paths and applies the first one that exists. It checks
            // the name with spaces removed first, then the name as it is, and for each of these a
            // .png variant before the .jpg one. If none exists, the method returns without
            // applying a wallpaper.
            String themeFile = themeDataBeans.mThemeName.replace(" ", "").trim();
            String pathwallpaper = PathUtils.buildString(new StringBuilder(), themeDataBeans.mImgFilePath, themeFile, "/wallpaper.jpg");
            // String.replace changes every ".jpg" in the path, not only the suffix.
            String pathwallpaper2 = pathwallpaper.replace(".jpg", ".png");
            if (ColorUtils.fileExists(pathwallpaper2)) {
                applyWallpaper(pathwallpaper2);
                return;
            }
            if (ColorUtils.fileExists(pathwallpaper)) {
                applyWallpaper(pathwallpaper);
                return;
            }
            StringBuilder pathwallpaper3 = new StringBuilder().append(themeDataBeans.mImgFilePath);
            pathwallpaper = PathUtils.appendAndBuild(themeDataBeans.mThemeName, "/wallpaper.jpg", pathwallpaper3);
            pathwallpaper2 = pathwallpaper.replace(".jpg", ".png");
            if (ColorUtils.fileExists(pathwallpaper2)) {
                applyWallpaper(pathwallpaper2);
                return;
            }
            if (ColorUtils.fileExists(pathwallpaper)) {
                applyWallpaper(pathwallpaper);
                return;
            }
            return;
        }
        this.postDelayed(new MultiTaskRunnable(17, this, themeDataBeans), 100L);
    }

    /**
     * Hands the path to AsyncExecutor2.runWithCallback as a task plus a callback, and both receive
     * this view.
     */
    public final void applyWallpaper(String wallpaperPath) {
        AsyncExecutor2.runWithCallback(new ActionRunnable2(3, this, wallpaperPath), new ConfigParser(this, 15));
    }

    /**
     * Returns whether the package equals applyPackageName. On a match, it also stores the bean as
     * appliedTheme so that a later applyTheme can clear its flag. TextUtils.equals treats two
     * nulls as equal.
     */
    public final boolean markApplied(String themePackageName, ThemeDataBeans appliedTheme) {
        boolean equals = TextUtils.equals(themePackageName, this.applyPackageName);
        if (equals) {
            this.appliedTheme = appliedTheme;
        }
        return equals;
    }

    /**
     * Builds and returns a new list and leaves this.themes untouched. It does write
     * packageIndexMap, and appliedTheme through markApplied. A missing or unparsable config yields
     * an empty list, and any exception during parsing keeps the entries added so far.
     */
    public final ArrayList loadInstalledThemes() {
        JSONArray optJSONArray = null;
        ArrayList themes = new ArrayList<>();

        JSONObject jSONObject;
        try {
            // Turns escaped "\/" sequences into plain slashes before parsing; any exception,
            // including from getThemeConfigJson, leaves jSONObject null.
            String replace = ThemeConfigService.getThemeConfigJson().replace("\\/", "/");
            jSONObject = new JSONObject(replace);
        } catch (Exception e) {
            e.printStackTrace();
            jSONObject = null;
        }
        if (jSONObject != null) {
            boolean useTypes = false;
            try {
                // Zip theme configs list themes by name only, without package names
                JSONArray jsonArray = jSONObject.optJSONArray("themes");
                // The format is judged from the first element only; later elements are read the
                // same way whatever keys they have.
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject jSONObject3 = jsonArray.optJSONObject(0);
                    if (jSONObject3 != null && jSONObject3.has("theme_name") && !jSONObject3.has("package_name")) {
                        optJSONArray = jsonArray;
                        useTypes = true;
                    }
                }
                if (useTypes) {
                    // optJSONArray is non-null here because useTypes is set to true only in the
                    // same branch that assigns it.
                    for (int index = 0; index < optJSONArray.length(); index++) {
                        JSONObject jSONObject5 = optJSONArray.getJSONObject(index);
                        ThemeDataBeans beans = new ThemeDataBeans();
                        beans.mThemeName = jSONObject5.optString("theme_name");
                        beans.mThemePackageName = "com.welrovan.theme." + beans.mThemeName;
                        beans.mImgFilePath = KKStoreTabHostActivity.getThemePlayPath();
                        JSONArray jSONArray2 = jSONObject5.optJSONArray("theme_preview");
                        if (jSONArray2 != null) {
                            for (int i3 = 0; i3 < jSONArray2.length(); i3++) {
                                beans.mThemePreview.add(PackageLauncher.normalizeUrl(jSONArray2.getString(i3)));
                            }
                        }
                        JSONArray jSONArray3 = jSONObject5.optJSONArray("theme_preview_9_19");
                        if (jSONArray3 != null && jSONArray3.length() > 0) {
                            // The bean's existing 9:19 preview list is replaced only when the
                            // config gives a non-empty array.
                            beans.mThemePreview9_19.clear();
                            for (int i4 = 0; i4 < jSONArray3.length(); i4++) {
                                beans.mThemePreview9_19.add(PackageLauncher.normalizeUrl(jSONArray3.getString(i4)));
                            }
                        }
                        if (beans.mThemePreview.size() > 0) {
                            // The first preview URL doubles as the entry's main image URL.
                            beans.mImgUrl = beans.mThemePreview.get(0);
                        }
                        beans.mImgZipUrl = PackageLauncher.normalizeUrl(jSONObject5.optString("zip_url"));
                        // In this format only a prime_tag of exactly 1 sets primeFlag, whereas the
                        // other format accepts any positive value.
                        beans.primeFlag = jSONObject5.optInt("prime_tag") == 1;
                        beans.mIsZipTheme = true;
                        beans.mIsApply = markApplied(beans.mThemePackageName, beans);
                        // The package name was built above with the 19-character prefix
                        // "com.welrovan.theme.", so this yields the bare theme name. For example,
                        // "com.welrovan.theme.Ocean" gives "Ocean".
                        String fileName = beans.mThemePackageName.substring(19);
                        // Theme files are looked up by this bare name under each candidate folder.
                        File file = new File(beans.mImgFilePath + fileName);
                        // When the filter is empty or differs from launcherTag, the entry is kept
                        // only if its file exists. It checks the play path first, then the base
                        // path's /.Theme/ folder, then the theme path, then /.Theme/ on external
                        // storage. The first hit sets mImgFilePath and mThemeFileLastModified;
                        // with no hit the entry is dropped.
                        if (TextUtils.isEmpty(this.filterOnlineTheme) || !TextUtils.equals(this.filterOnlineTheme, beans.launcherTag)) {
                            boolean exists = file.exists();
                            if (exists) {
                                beans.mThemeFileLastModified = file.lastModified();
                                themes.add(beans);
                            } else {
                                File file2 = new File(KKStoreTabHostActivity.getBasePath().concat("/.Theme/"), fileName);
                                if (file2.exists()) {
                                    beans.mImgFilePath = KKStoreTabHostActivity.getBasePath().concat("/.Theme/");
                                    beans.mThemeFileLastModified = file2.lastModified();
                                    themes.add(beans);
                                } else {
                                    File file3 = new File(KKStoreTabHostActivity.getThemePath(), fileName);
                                    if (file3.exists()) {
                                        beans.mImgFilePath = KKStoreTabHostActivity.getThemePath();
                                        beans.mThemeFileLastModified = file3.lastModified();
                                        themes.add(beans);
                                    } else {
                                        // mImgFilePath is overwritten before the check even though
                                        // the entry is dropped when the file is missing. Any
                                        // exception here also just drops the entry.
                                        try {
                                            beans.mImgFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/";
                                            File file4 = new File(beans.mImgFilePath + fileName);
                                            if (file4.exists()) {
                                                beans.mThemeFileLastModified = file4.lastModified();
                                                themes.add(beans);
                                            }
                                        } catch (Exception unused) {
                                        }
                                    }
                                }
                            }
                        } else {
                            // A filter match is always kept with the play path.
                            // mThemeFileLastModified is set only if the file exists, and
                            // onThemeClick tests it against 0 to route the entry to preview or
                            // download.
                            beans.mImgFilePath = KKStoreTabHostActivity.getThemePlayPath();
                            if (file.exists()) {
                                beans.mThemeFileLastModified = file.lastModified();
                            }
                            themes.add(beans);
                        }
                    }
                } else {
                    // Prefers the "data" array and falls back to "themes" when "data" is absent.
                    JSONArray jSONArray4 = jSONObject.optJSONArray("data");
                    if (jSONArray4 == null) {
                        jSONArray4 = jSONObject.optJSONArray("themes");
                    }
                    if (jSONArray4 != null) {
                        for (int i5 = 0; i5 < jSONArray4.length(); i5++) {
                            JSONObject jSONObject6 = jSONArray4.optJSONObject(i5);
                            ThemeDataBeans beans2 = new ThemeDataBeans();
                            beans2.mThemePackageName = jSONObject6.optString("package_name");
                            Canvas canvas = PackageLauncher.canvas;
                            // Picks the Chinese name for a "zh" locale and the English name for
                            // every other language.
                            beans2.mThemeName = Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("zh")
                                    ? jSONObject6.optString("theme_name_cn") : jSONObject6.optString("theme_name_en");
                            beans2.mImgFilePath = KKStoreTabHostActivity.getThemePlayPath();
                            // Resolves the version in three steps, each overriding the last:
                            // theme_version read as an int, then the theme_verison key if present,
                            // then theme_version parsed from its string form if non-empty. For
                            // example, "3" gives 3. A non-numeric string makes parseInt throw, and
                            // the outer catch then stops reading further entries.
                            beans2.version = jSONObject6.optInt("theme_version", 0);
                            if (jSONObject6.has("theme_verison")) {
                                beans2.version = jSONObject6.optInt("theme_verison", 0);
                            }
                            String version = jSONObject6.optString("theme_version", "");
                            if (!TextUtils.isEmpty(version)) {
                                beans2.version = Integer.parseInt(version);
                            }
                            // Entries with a version above 2 are skipped entirely and never reach
                            // the list.
                            if (beans2.version <= 2) {
                                beans2.mImgUrl = jSONObject6.optString("theme_preview");
                                JSONArray jSONArray5 = jSONObject6.optJSONArray("theme_preview_list");
                                if (jSONArray5 != null) {
                                    for (int i6 = 0; i6 < jSONArray5.length(); i6++) {
                                        String string = jSONArray5.getString(i6);
                                        // Unlike the first format, empty preview strings are
                                        // skipped and URLs are stored without normalizing.
                                        if (!TextUtils.isEmpty(string)) {
                                            beans2.mThemePreview.add(string);
                                        }
                                    }
                                }
                                JSONArray jSONArray6 = jSONObject6.optJSONArray("theme_preview_9_19");
                                if (jSONArray6 != null && jSONArray6.length() > 0) {
                                    beans2.mThemePreview9_19.clear();
                                    for (int i7 = 0; i7 < jSONArray6.length(); i7++) {
                                        String string2 = jSONArray6.getString(i7);
                                        if (!TextUtils.isEmpty(string2)) {
                                            beans2.mThemePreview9_19.add(string2);
                                        }
                                    }
                                }
                                beans2.mNewHotType = jSONObject6.optInt("new_hot_tag");
                                beans2.mImgZipUrl = jSONObject6.optString("apk_url");
                                beans2.launcherTag = jSONObject6.optString("launcher_tag");
                                beans2.primeFlag = jSONObject6.optInt("prime_tag") > 0;
                                // An entry whose launcher tag matches the filter is marked prime
                                // whatever its prime_tag says.
                                if (TextUtils.equals(beans2.launcherTag, this.filterOnlineTheme)) {
                                    beans2.primeFlag = true;
                                }
                                beans2.mIsZipTheme = true;
                                beans2.mIsApply = markApplied(beans2.mThemePackageName, beans2);
                                // Assumes the package name is longer than the 19-character prefix;
                                // a shorter name throws, and the outer catch ends the loop.
                                String fileName2 = beans2.mThemePackageName.substring(19);
                                File file5 = new File(beans2.mImgFilePath + fileName2);
                                // Same four-folder search and filter rule as in the first format.
                                if (TextUtils.isEmpty(this.filterOnlineTheme) || !TextUtils.equals(this.filterOnlineTheme, beans2.launcherTag)) {
                                    if (file5.exists()) {
                                        beans2.mThemeFileLastModified = file5.lastModified();
                                        themes.add(beans2);
                                    } else {
                                        File file6 = new File(KKStoreTabHostActivity.getBasePath().concat("/.Theme/"), fileName2);
                                        file6.toString();
                                        if (file6.exists()) {
                                            beans2.mImgFilePath = KKStoreTabHostActivity.getBasePath().concat("/.Theme/");
                                            beans2.mThemeFileLastModified = file6.lastModified();
                                            themes.add(beans2);
                                        } else {
                                            File file7 = new File(KKStoreTabHostActivity.getThemePath(), fileName2);
                                            file7.toString();
                                            if (file7.exists()) {
                                                beans2.mImgFilePath = KKStoreTabHostActivity.getThemePath();
                                                beans2.mThemeFileLastModified = file7.lastModified();
                                                themes.add(beans2);
                                            } else {
                                                try {
                                                    beans2.mImgFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/";
                                                    File file8 = new File(beans2.mImgFilePath + fileName2);
                                                    if (file8.exists()) {
                                                        beans2.mThemeFileLastModified = file8.lastModified();
                                                        themes.add(beans2);
                                                    }
                                                } catch (Exception unused2) {
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    beans2.mImgFilePath = KKStoreTabHostActivity.getThemePlayPath();
                                    if (file5.exists()) {
                                        beans2.mThemeFileLastModified = file5.lastModified();
                                    }
                                    themes.add(beans2);
                                }
                            }
                        }
                    }
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        if (!ListUtils.isEmpty(themes)) {
            // Sorting happens before indexing, so each stored index matches the entry's position
            // in the returned list. For example, sorted entries [A, B] give A→0 and B→1; if a
            // package appears twice, the later index wins.
            Collections.sort(themes, new EventComparator(10));
            for (int index = 0; index < themes.size(); index++) {
                this.packageIndexMap.put(((ThemeDataBeans) themes.get(index)).mThemePackageName, Integer.valueOf(index));
            }
        }
        return themes;
    }

    public final void refreshThemes() {
        // Hands the reload to AsyncExecutor instead of running it inside this call.
        AsyncExecutor.execute(new ThemeRefreshTask(this, 0));
    }

    /**
     * Hides the empty view if one was set, then gives the adapter the current list and applied
     * package; each step is skipped when its target is null.
     */
    public final void refreshAdapter() {
        View view = this.emptyView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        ThemeAdapter themeAdapter = this.adapter;
        if (themeAdapter != null) {
            themeAdapter.setThemes(this.themes);
            this.adapter.setAppliedPackage(this.applyPackageName);
        }
    }

    /**
     * Factory used once by the constructor; override it to supply a different adapter.
     */
    public ThemeAdapter getAdapter() {
        return new ThemeAdapter(this.context);
    }

    /** Closes the applying dialog if it is still up. */
    public final void release() {
        // applyDialog is null when no theme was applied or show() failed, and isShowing avoids
        // dismissing a dialog that is already closed.
        if (this.applyDialog != null && this.applyDialog.isShowing()) {
            this.applyDialog.dismiss();
        }
    }

    public android.app.Dialog progressDialog;
}
