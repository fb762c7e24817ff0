/*
 * Lists downloadable themes from an online JSON config and routes taps on them to a download,
 * preview or store screen. parseThemes turns the config into ThemeDataBeans, keeps only themes
 * whose files are not already on disk, numbers each kept one from the shared positionCounter, then
 * orders the list. setupAdapter starts a background load, swaps in a fresh ONLINE-type adapter fed
 * with a copy of themes, and clears needsSetup so later calls do nothing. updateProgress,
 * dismissProgressDialog and release all work on the single progressDialog field, which is created
 * on first use and then reused.
 */
package com.welrovan.lib.theme;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.welrovan.lib.theme.config.ThemeConfigService;
import com.welrovan.theme.store.ThemePreviewActivity;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.PackageLauncher;
import unnamed.TextFormat;
import unnamed.ThemeDataLoader;
import unnamed.ListUtils;
import unnamed.ThemeViewRunnable;
import unnamed.EntrySorter;
import unnamed.ThemeListType;
import unnamed.ThemeClickListener;
import unnamed.ThemeAdapter;
import unnamed.AsyncExecutor3;
import unnamed.DismissClickListener;
import unnamed.ActivityUtils;
import unnamed.DialogClickListener;

public class ThemeOnlineView extends TabView implements ThemeClickListener {
    public static final int INITIAL_OFFSET;

    static {
        INITIAL_OFFSET = 0;
    }

    public final Context context;
    public final View loadingView;
    public ThemeRecyclerView recyclerView;
    public ThemeAdapter themeAdapter;

    public ThemeDataLoader dataLoader;

    public AlertDialog progressDialog;
    public ThemeDataBeans selectedTheme;
    /**
     * Guards setupAdapter so its work runs only while this is true; setupAdapter sets it false as
     * its last step.
     */
    public boolean needsSetup = true;
    /**
     * parseThemes assigns then increments this for each kept theme, so a second parse continues
     * numbering from where the previous one stopped.
     */
    public int positionCounter = 0;
    public ArrayList themes = new ArrayList<>();

    public ThemeOnlineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeOnlineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is why findViewById finds them on the next lines.
        LayoutInflater.from(context).inflate(R.layout.theme_online_recyclerview_layout, this, true);
        this.loadingView = findViewById(R.id.loading);
        this.recyclerView = findViewById(R.id.recyclerview);
    }

    /**
     * Returns an empty list when the config cannot be loaded or parsed. If an exception is thrown
     * partway through the items, the themes gathered so far are returned without the shuffle and
     * sorts.
     */
    public static ArrayList parseThemes(ThemeOnlineView onlineView) {
        ArrayList themes = new ArrayList();
        ThemeDataBeans themeDataBeans;
        try {
            //        解析在线主题数据
            String onlineResponse = null;
            try {
                // A failed load is swallowed and leaves onlineResponse null, which skips all
                // parsing and yields an empty list.
                onlineResponse = ThemeConfigService.loadThemeConfig();
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (onlineResponse != null) {
                JSONObject jsonObject = new JSONObject(onlineResponse);
                JSONArray jsonArray = jsonObject.optJSONArray("themes");
                // The format is chosen from the first item only: "theme_name" present and
                // "package_name" absent selects the zip layout for the whole array.
                boolean isZipThemes = false;
                if (jsonArray != null && jsonArray.length() > 0) {
                    JSONObject firstItem = jsonArray.optJSONObject(0);
                    if (firstItem != null && firstItem.has("theme_name")
                            && !firstItem.has("package_name")) {
                        isZipThemes = true;
                    }
                }

                if (isZipThemes) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject item = jsonArray.getJSONObject(i);
                        themeDataBeans = new ThemeDataBeans();
                        themeDataBeans.mThemeName = item.optString("theme_name");
                        themeDataBeans.mThemeId = item.optInt("theme_id");
                        themeDataBeans.mImgFilePath = KKStoreTabHostActivity.getThemePlayPath();
                        JSONArray previewArray = item.optJSONArray("theme_preview");
                        if (previewArray != null) {
                            for (int j = 0; j < previewArray.length(); j++) {
                                String url = PackageLauncher.resolveUrl(previewArray.getString(j));
                                themeDataBeans.mThemePreview.add(url);
                            }
                        }
                        JSONArray preview_9_19 = item.optJSONArray("theme_preview_9_19");
                        if (preview_9_19 != null && preview_9_19.length() > 0) {
                            // Cleared before filling so only this item's 9:19 previews remain.
                            themeDataBeans.mThemePreview9_19.clear();
                            for (int j = 0; j < preview_9_19.length(); j++) {
                                String url = PackageLauncher.resolveUrl(preview_9_19.getString(j));
                                themeDataBeans.mThemePreview9_19.add(url);
                            }
                        }

                        // Cover image priority is the first 9:19 preview, then the first regular
                        // preview; with neither, mImgUrl keeps the bean's default.
                        if (ListUtils.isNotEmpty(themeDataBeans.mThemePreview9_19)) {
                            themeDataBeans.mImgUrl = themeDataBeans.mThemePreview9_19.get(0);
                        } else if (themeDataBeans.mThemePreview.size() > 0) {
                            themeDataBeans.mImgUrl = themeDataBeans.mThemePreview.get(0);
                        }

                        String zipUrl = item.optString("zip_url");
                        themeDataBeans.mImgZipUrl = PackageLauncher.resolveUrl(zipUrl);
                        // Only a prime_tag of exactly 1 marks the theme prime here, so a tag of 2
                        // gives false, unlike the other branch, which tests > 0.
                        int primeFlag = item.optInt("prime_tag");
                        if (primeFlag == 1) {
                            themeDataBeans.primeFlag = true;
                        } else {
                            themeDataBeans.primeFlag = false;
                        }
                        themeDataBeans.mIsZipTheme = true;
                        // The name is prefixed so that the substring(19) below recovers it
                        // unchanged.
                        themeDataBeans.mThemePackageName = "com.welrovan.theme." + themeDataBeans.mThemeName;
                        // substring(19) strips the 19-character "com.welrovan.theme." prefix, so
                        // "com.welrovan.theme.Ocean" gives "Ocean", the file name checked under
                        // the play path.
                        String name = themeDataBeans.mThemePackageName.substring(19);
                        File file = new File(themeDataBeans.mImgFilePath + name);
                        // Themes already present as a file under the play path are skipped and
                        // take no position number.
                        if (!file.exists()) {
                            themeDataBeans.mPosition = onlineView.positionCounter++;
                            themes.add(themeDataBeans);
                        }
                    }
                } else {
                    // Falls back to "themes" when "data" is missing; if both are absent,
                    // getJSONArray throws, the outer catch runs, and the list comes back empty.
                    JSONArray dataArray = jsonObject.optJSONArray("data");
                    if (dataArray == null) {
                        dataArray = jsonObject.getJSONArray("themes");
                    }

                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject item = dataArray.getJSONObject(i);
                        themeDataBeans = new ThemeDataBeans();
                        themeDataBeans.mThemePackageName = item.optString("package_name");
                        Canvas canvas = PackageLauncher.canvas;
                        // A Chinese default locale picks the "_cn" name; every other language uses
                        // "_en".
                        if (Locale.getDefault().getLanguage().toLowerCase().equalsIgnoreCase("zh")) {
                            themeDataBeans.mThemeName = item.optString("theme_name_cn");
                        } else {
                            themeDataBeans.mThemeName = item.optString("theme_name_en");
                        }
                        themeDataBeans.mImgFilePath = KKStoreTabHostActivity.getThemePlayPath();
                        themeDataBeans.mImgUrl = item.optString("theme_preview");
                        // Version resolution runs in three steps, each overriding the last: int
                        // "theme_version", then "theme_verison" if the key exists, then
                        // "theme_version" read as text and parsed. For example, theme_verison 1
                        // with theme_version 2 ends as 2, because optString renders the number as
                        // "2" and it parses.
                        themeDataBeans.version = item.optInt("theme_version", 0);
                        if (item.has("theme_verison")) {
                            themeDataBeans.version = item.optInt("theme_verison", 0);
                        }
                        String versionStr = item.optString("theme_version", "");
                        if (!TextUtils.isEmpty(versionStr)) {
                            try {
                                themeDataBeans.version = Integer.parseInt(versionStr);
                            } catch (NumberFormatException e) {
                            }
                        }
                        // Themes with a resolved version above 2 are left out; versions 0 to 2
                        // continue.
                        if (themeDataBeans.version > 2) {
                            continue;
                        }

                        JSONArray previewList = item.optJSONArray("theme_preview_list");
                        if (previewList != null) {
                            for (int j = 0; j < previewList.length(); j++) {
                                String preview = previewList.getString(j);
                                // Empty preview strings are dropped here, whereas the zip branch
                                // adds every entry.
                                if (!TextUtils.isEmpty(preview)) {
                                    themeDataBeans.mThemePreview.add(preview);
                                }
                            }
                        }

                        JSONArray preview_9_19 = item.optJSONArray("theme_preview_9_19");
                        if (preview_9_19 != null && preview_9_19.length() > 0) {
                            themeDataBeans.mThemePreview9_19.clear();
                            for (int j = 0; j < preview_9_19.length(); j++) {
                                String url = preview_9_19.getString(j);
                                if (!TextUtils.isEmpty(url)) {
                                    themeDataBeans.mThemePreview9_19.add(url);
                                }
                            }
                        }

                        if (ListUtils.isNotEmpty(themeDataBeans.mThemePreview9_19)) {
                            themeDataBeans.mImgUrl = themeDataBeans.mThemePreview9_19.get(0);
                        } else if (ListUtils.isNotEmpty(themeDataBeans.mThemePreview)) {
                            themeDataBeans.mImgUrl = themeDataBeans.mThemePreview.get(0);
                        }
                        themeDataBeans.mNewHotType = item.optInt("new_hot_tag");
                        // Items without an "apk_url" are dropped entirely, since all remaining
                        // setup and the add happen inside this check.
                        themeDataBeans.mImgZipUrl = item.optString("apk_url");
                        if (!TextUtils.isEmpty(themeDataBeans.mImgZipUrl)) {
                            themeDataBeans.launcherTag = item.optString("launcher_tag");
                            themeDataBeans.primeFlag = item.optInt("prime_tag") > 0;
                            // A launcher_tag of "color" forces prime even when prime_tag is 0 or
                            // missing.
                            if (TextUtils.equals(themeDataBeans.launcherTag, "color")) {
                                themeDataBeans.primeFlag = true;
                            }
                            themeDataBeans.mIsZipTheme = true;
                            // Requires package_name to have at least 19 characters; a shorter one
                            // throws, and the outer catch ends parsing with what was gathered.
                            String name = themeDataBeans.mThemePackageName.substring(19);
                            File file = new File(themeDataBeans.mImgFilePath + name);
                            // A theme is listed only if its file is missing from all three places:
                            // the play path, the base path's "/.Theme/" folder and the theme path.
                            if (!file.exists()
                                    && !new File(KKStoreTabHostActivity.getBasePath().concat("/.Theme/") + name).exists()) {
                                File file3 = new File(KKStoreTabHostActivity.getThemePath() + name);
                                if (!file3.exists()) {
                                    themeDataBeans.mPosition = onlineView.positionCounter++;
                                    themes.add(themeDataBeans);
                                }
                            }
                        }
                    }
                }

                // Collections.sort is stable, so items that compare equal under EntrySorter(26)
                // keep their order from the EntrySorter(25) pass, and ties there keep the shuffled
                // order.
                Collections.shuffle(themes);
                Collections.sort(themes, new EntrySorter(25));
                Collections.sort(themes, new EntrySorter(26));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return themes;
    }

    /**
     * The dialog is built only once and cannot be cancelled; title is applied only at creation, so
     * the title passed to later calls is not shown.
     */
    public static void updateProgress(ThemeOnlineView view, String title, int current, int total) {
        if (view.progressDialog == null) {
            MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(view.context, R.style.LibTheme_MD_Dialog);
            builder.setTitle(title);
            builder.setMessage("Progress: 0%");
            builder.setCancelable(false);
            view.progressDialog = builder.create();
        }

        // Integer division truncates: current 3 of total 8 gives 300 / 8 = 37. A total of 0 or
        // less gives 0 instead of dividing by zero.
        int percentage = total > 0 ? (current * 100 / total) : 0;
        String message = TextFormat.wrapInt(percentage, "Progress: ", "%");
        view.progressDialog.setMessage(message);
        // Shows the dialog only when it is hidden, so repeated calls just update the message of
        // the one dialog.
        if (!view.progressDialog.isShowing()) {
            view.progressDialog.show();
        }
    }

    /**
     * The download button hands the theme, URL and path to DialogClickListener; the cancel button
     * uses DismissClickListener.
     */
    public static void showDownloadDialog(Activity activity, ThemeOnlineView view, ThemeDataBeans themeData,
                                          String downloadUrl, String basePath) {
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(activity, R.style.LibTheme_MD_Dialog);
        builder.setMessage(R.string.download_theme_dialog_message)
                .setPositiveButton(R.string.download, new DialogClickListener(activity, view, themeData, downloadUrl, basePath))
                .setNegativeButton(R.string.cancel, new DismissClickListener(7));
        Drawable background = builder.getBackground();
        // Corners are rounded only when the builder's background is a MaterialShapeDrawable; any
        // other background is left as is.
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setCornerSize(activity.getResources().getDimension(R.dimen.round_corner_20));
        }
        builder.show();
    }

    public final void loadThemeList() {
        // Returns at once; the loading runs on AsyncExecutor3.
        AsyncExecutor3.execute(new ThemeViewRunnable(this, 2));
    }

    /**
     * Order matters: the load is started, the previous adapter is released, and then the new
     * adapter is configured, attached, filled and given this view as its listener before the grid
     * is sized.
     */
    public final void setupAdapter() {
        if (!this.needsSetup) {
            return;
        }

        loadThemeList();

        if (this.themeAdapter != null) {
            this.themeAdapter.release();
        }

        this.themeAdapter = new ThemeAdapter(this.context);

        ThemeListType currentType = this.themeAdapter.type;
        ThemeListType onlineType = ThemeListType.ONLINE;
        // The type is set and notified before the adapter is attached, so the first bind already
        // uses ONLINE.
        if (currentType != onlineType) {
            this.themeAdapter.type = onlineType;
            this.themeAdapter.notifyDataSetChanged();
        }

        recyclerView.setThemeRecyclerAdapter(this.themeAdapter);
        // The adapter gets a copy of themes as it stands right now, so later changes to themes do
        // not reach the adapter.
        this.themeAdapter.setThemeDataList(new ArrayList<>(this.themes));
        this.themeAdapter.listener = this;

        int columns = this.context.getResources().getInteger(R.integer.theme_grid_columns_online);
        recyclerView.setSpanCount(columns);
        // 12 matches the recycler's default spacing, so no decoration is rebuilt unless it was
        // changed before.
        recyclerView.setItemSpacing(12);
        this.needsSetup = false;
    }

    public final void dismissProgressDialog() {
        if (this.progressDialog != null && this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }
    }

    @Override
    public final void onThemeItemClick(int position, ThemeDataBeans themeData) {
        // Bounds are checked against themes, but the clicked themeData is used as passed rather
        // than read from themes.
        if (this.themes.size() <= position) {
            return;
        }

        if (themeData.mIsZipTheme) {
            // The cast runs for every zip theme, so this branch requires the view's context to be
            // an Activity.
            Activity activity = (Activity) this.context;
            String themeRootPath = KKStoreTabHostActivity.storageRoot;
            String downloadUrl = themeData.mImgZipUrl;
            String basePath = themeData.mImgFilePath;

            int version = themeData.version;
            // Version 1 or more opens ThemeDownloadActivity with the bean as an extra; otherwise
            // the RTL flag selects the preview screen, and anything else gets the download dialog.
            if (version >= 1) {
                Context context = this.context;
                int state = ThemeDownloadActivity.INITIAL_STATE;
                Intent intent = new Intent(context, ThemeDownloadActivity.class);
                intent.putExtra("theme_data", themeData);
                context.startActivity(intent);
            } else if (KKStoreTabHostActivity.isRtl) {
                ArrayList cachePreviews = ThemePreviewActivity.themeCache;
                ActivityUtils.startThemePreview(this.context, themeData);
            } else {
                showDownloadDialog(activity, this, themeData, downloadUrl, basePath);
            }
        } else {
            String packageName = themeData.mThemePackageName;
            Context context = this.context;
            Canvas canvas = PackageLauncher.canvas;

            // Fallback chain for non-zip themes: the market URI in the Play app, the same with
            // NEW_TASK for a non-Activity context, the https page with no package set so any
            // browser can open it, that again with NEW_TASK, and finally a toast.
            Intent marketIntent = new Intent("android.intent.action.VIEW");
            marketIntent.setData(Uri.parse("market://details?id=" + packageName));
            marketIntent.setPackage("com.android.vending");
            try {
                context.startActivity(marketIntent);
            } catch (Exception e) {
                try {
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(marketIntent);
                } catch (ActivityNotFoundException e2) {
                    marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                    marketIntent.setPackage(null);
                    try {
                        context.startActivity(marketIntent);
                    } catch (Exception e3) {
                        try {
                            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(marketIntent);
                        } catch (ActivityNotFoundException e4) {
                            Toast.makeText(context, context.getString(R.string.no_google_play_toast), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /** Closes the download dialog and stops the adapter's pending loads. */
    public final void release() {
        dismissProgressDialog();
        // themeAdapter stays null until setupAdapter runs, so release is valid before setup.
        if (this.themeAdapter != null) {
            this.themeAdapter.release();
        }
    }
}
