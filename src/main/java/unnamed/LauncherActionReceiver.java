package unnamed;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.teldarel.edit.lib.IconEditActivity;
import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.AppsCustomizeTabHost;
import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.ChoseAppsActivity;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.InstallShortcutReceiver;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.ShortcutAndWidgetContainer;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.locker.UnlockPatternActivity;
import com.norsalix.launcher.util.Slog;
import com.norsalix.prime.PrimeActivity;
import com.norsalix.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * One instance handles one action type, fixed at construction. The miscellaneous type then
 * dispatches again on the intent's action string.
 */
public final class LauncherActionReceiver extends BroadcastReceiver {

    public final int actionType;
    public final Launcher launcher;

    public LauncherActionReceiver(Launcher launcher, int action) {
        super();
        actionType = action;
        this.launcher = launcher;
    }

    static final int ACTION_MISCELLANEOUS = 0;
    static final int ACTION_WIFI_STATE_CHANGED = 1;
    static final int ACTION_BATTERY_CHANGED = 2;
    static final int ACTION_RINGER_MODE_CHANGED = 3;
    static final int ACTION_MOBILE_DATA_CHANGED = 4;
    static final int ACTION_SCREEN_OFF = 5;
    static final int ACTION_CLOSE_APP_MENU_DIALOG = 6;
    static final int ACTION_BADGE_UNREAD = 7;

    @Override
    public void onReceive(final Context context, final Intent intent) {
        final int action = actionType;
        final Launcher launcher = this.launcher;
        switch (action) {
            case ACTION_MOBILE_DATA_CHANGED:
                // The launcher refreshes the mobile data icon only for states 3 and 4 as reported
                // by getMobileDataState. The state is read twice.
                if (DeviceUtils.getMobileDataState(context) == 4
                    || DeviceUtils.getMobileDataState(context) == 3) {
                    BitmapDrawable icon = Launcher.statusBarIcon;
                    launcher.updateMobileDataIcon();
                }
                break;
            case ACTION_SCREEN_OFF:
                // The Handler is bound to the looper of the thread running onReceive, so
                // DispatchTask runs there 500 ms after the screen goes off.
                new Handler().postDelayed(new DispatchTask(this, 2), 500);
                break;
            case ACTION_CLOSE_APP_MENU_DIALOG:
                launcher.getWindow().closeAllPanels();
                // Closing the panels also clears hasActivityResult.
                launcher.hasActivityResult = false;
                break;
            case ACTION_BADGE_UNREAD:
                final String actionValue = intent.getAction();
                final Handler handler = launcher.handler;
                if (actionValue.equals(launcher.getPackageName() + ".update_app_badge_action")) {
                    String packageName = intent.getStringExtra("extra_package_name");
                    String className = intent.getStringExtra("extra_class_name");
                    boolean isRefresh = intent.getBooleanExtra("extra_refresh_badge", false);
                    if (isRefresh) {
                        if (launcher.appBadgeList != null) {
                            for (Map<String, Integer> map : launcher.appBadgeList) {
                                if (map.containsKey(packageName)) {
                                    // Any pending message 2019 for the same package and class is
                                    // removed first, so only its newest badge count waits in the
                                    // queue. Only the first map that holds the package is used.
                                    String badgeKey = String.valueOf(PathUtils.concat(packageName, ";", className)).intern();
                                    handler.removeMessages(2019, badgeKey);
                                    Message msg = handler.obtainMessage(2019);
                                    msg.arg1 = map.get(packageName);
                                    // The handler receives package and class joined by ";" as one
                                    // string.
                                    msg.obj = badgeKey;
                                    handler.sendMessage(msg);
                                    break;
                                }
                            }
                        }
                    } else {
                        // Adding bumps the stored count of the first map holding the package. A
                        // package with no entry yet gets a new one-entry map that starts at 1.
                        boolean isAdd = intent.getBooleanExtra("extra_add_badge", false);
                        if (isAdd) {
                            // When appBadgeList is null, add, refresh and remove all do nothing,
                            // and no message is sent.
                            if (launcher.appBadgeList != null) {
                                boolean haveNotInclude = true;
                                for (Map<String, Integer> map : launcher.appBadgeList) {
                                    if (map.containsKey(packageName)) {
                                        haveNotInclude = false;
                                        int unReadCount = map.get(packageName);
                                        unReadCount ++;
                                        map.put(packageName, unReadCount);
                                        String badgeKey = String.valueOf(PathUtils.concat(packageName, ";", className)).intern();
                                        handler.removeMessages(2019, badgeKey);
                                        Message msg = handler.obtainMessage(2019);
                                        msg.arg1 = unReadCount;
                                        msg.obj = badgeKey;
                                        handler.sendMessage(msg);
                                        break;
                                    }
                                }
                                if (haveNotInclude) {
                                    Map<String, Integer> map = new HashMap<>();
                                    map.put(packageName, 1);
                                    launcher.appBadgeList.add(map);
                                    String badgeKey = String.valueOf(PathUtils.concat(packageName, ";", className)).intern();
                                    handler.removeMessages(2019, badgeKey);
                                    Message msg = handler.obtainMessage(2019);
                                    msg.arg1 = 1;
                                    msg.obj = badgeKey;
                                    handler.sendMessage(msg);
                                }
                            }
                        } else {
                            boolean isRemove = intent.getBooleanExtra("extra_remove_badge", false);
                            if (isRemove) {
                                if (launcher.appBadgeList != null) {
                                    // An explicit iterator is used so the entry can be removed
                                    // while the list is being walked. Without it, removing from
                                    // the list inside a for-each loop would throw
                                    // ConcurrentModificationException.
                                    for (Iterator<Map<String, Integer>> iterator = launcher.appBadgeList.iterator(); iterator.hasNext(); ) {
                                        Map<String, Integer> map = iterator.next();
                                        if (map.containsKey(packageName)) {
                                            iterator.remove();
                                            String badgeKey = String.valueOf(PathUtils.concat(packageName, ";", className)).intern();
                                            handler.removeMessages(2020, badgeKey);
                                            Message msg = handler.obtainMessage(2020);
                                            msg.obj = badgeKey;
                                            handler.sendMessage(msg);
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case ACTION_WIFI_STATE_CHANGED:
                if (intent == null || intent.getAction() == null) {
                    return;
                }
                try {
                    ConnectivityManager cm = (ConnectivityManager) launcher.getSystemService("connectivity");
                    // the icon update always fails with a NullPointerException, which is caught below
                    if (cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI).isConnected()) {
                        BitmapDrawable icon = Launcher.statusBarIcon;
                        throw new NullPointerException();
                    }
                    BitmapDrawable icon = Launcher.statusBarIcon;
                    throw new NullPointerException();
                } catch (Exception ignored) {
                }
                break;
            case ACTION_BATTERY_CHANGED:
                int level_temp = intent.getIntExtra("level", 0);
                launcher.batteryLevel = level_temp;
                int status = intent.getIntExtra("status", 0);
                int level = launcher.batteryLevel;
                // the icon update always fails with a NullPointerException, which is caught below
                try {
                    if (level == 0 || level > 0 && level <= 15 || level > 15 && level <= 28
                        || level > 28 && level <= 43 || level > 43 && level <= 57
                        || level > 57 && level <= 71 || level > 71 && level <= 85 || level > 85) {
                        throw new NullPointerException();
                    }
                } catch (Exception ignored) {
                }
                break;
            case ACTION_RINGER_MODE_CHANGED:
                AudioManager audioManager = (AudioManager) launcher.getApplicationContext().getSystemService("audio");
                int ringMode = audioManager.getRingerMode();
                // the icon update always fails with a NullPointerException, which is caught below
                try {
                    if (ringMode == AudioManager.RINGER_MODE_SILENT) {
                        BitmapDrawable icon = Launcher.statusBarIcon;
                        throw new NullPointerException();
                    } else if (ringMode == AudioManager.RINGER_MODE_VIBRATE) {
                        BitmapDrawable icon = Launcher.statusBarIcon;
                        throw new NullPointerException();
                    } else if (ringMode == AudioManager.RINGER_MODE_NORMAL) {
                        BitmapDrawable icon = Launcher.statusBarIcon;
                        throw new NullPointerException();
                    }
                } catch (Exception ignored) {
                }
                break;
            case ACTION_MISCELLANEOUS:
                if (intent != null) {
                    String action_ = intent.getAction();
                    boolean isCreateFolder = TextUtils
                        .equals(action_, "com.norsalix.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT");
                    if (isCreateFolder) {
                        ArrayList<ComponentName> appCNList = intent.getParcelableArrayListExtra(
                            "intent_key_apps");
                        String folderTitle = intent.getStringExtra("intent_key_title");
                        // get apps to folder
                        ArrayList<ItemInfo2> apps = new ArrayList<>();
                        for (ComponentName cn : appCNList) {
                            if (cn == null) {
                                continue;
                            }
                            ItemInfo2 ai = new ItemInfo2(cn, launcher.bitmapCache);
                            apps.add(ai);
                        }
                        int appsSize = apps.size();
                        // No folder is created when every component name was null or the list was
                        // empty.
                        if (appsSize > 0) {
                            FolderInfo folderInfo = new FolderInfo();
                            if (folderTitle == null) {
                                folderInfo.title =  launcher.getText(R.string.folder_name);
                            } else {
                                folderInfo.title = folderTitle;
                            }
                            // create folder to database
                            LauncherModel.addItemToDatabase(launcher, folderInfo,
                                -200L, 0, 0, 0);
                            // put selected apps to folder and update database
                            int counts;
                            // The number of slots per column grows with the app count: 1 to 4 apps
                            // give 2, 5 to 9 give 3, and 10 or more give 4.
                            if (appsSize < 5) {
                                counts = 2;
                            } else if (appsSize < 10) {
                                counts = 3;
                            } else {
                                counts = 4;
                            }

                            // Apps fill the folder grid with cellY as the fast-moving index: cellX
                            // = i / counts and cellY = i % counts. With 7 apps counts is 3, so app
                            // 4 goes to cellX 1, cellY 1.
                            for (int i = 0; i < appsSize; i++) {
                                int cellXIdx = i / counts;
                                int cellYIdx = i % counts;
                                ItemInfo2 mInfo = apps.get(i);
                                LauncherModel.addOrMoveItemInDatabase(launcher, mInfo, folderInfo.id, 0,
                                    cellXIdx, cellYIdx);
                                folderInfo.add(mInfo);
                            }
                            // add folder
                            launcher.model.dataModel.folders.put(folderInfo.id, folderInfo);

                            boolean refreshAllApps = intent.getBooleanExtra("extra_refresh_allapps_view", false);
                            AppsCustomizePagedView appsPagedView = launcher.appsPagedView;
                            if (refreshAllApps) {
                                // The extra chooses between a full drawer refresh and updating
                                // only the components that were moved into the folder.
                                appsPagedView.refreshDrawer();
                            } else {
                                appsPagedView.updateAppsFromLists(appCNList, new ArrayList<ComponentName>());
                            }
                        }
                    } else {
                        if (action_.equals("com.norsalix.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS")) {
                            String packageName = intent.getStringExtra(
                                    "extra_toucher_add_favorite_apps_strings");
                            // The extra is one string of package names that ListUtils turns into a
                            // list before the chooser opens with request code 51.
                            ArrayList<String> selectedPackageNames = ListUtils.stringToList(packageName);
                            ArrayList<ComponentName> selectedApps = new ArrayList<>();
                            for (String flat : selectedPackageNames) selectedApps.add(ComponentName.unflattenFromString(flat));
                            ChoseAppsActivity.start(launcher,
                                selectedApps, launcher.getString(R.string.sidebar_favorite_app_title),
                                51);

                        } else if (action_.equals("com.norsalix.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS")) {
                            int mThrValue = intent.getIntExtra("extra_change_brightness_progress", -1);
                            int brightnessMode = BrightnessState.mode;
                            Slog.d("brightness", "brightness4_1: " + mThrValue);

                            // -1 means the progress extra was absent. In that case only the system
                            // setting is called, with the flag set to true.
                            if (mThrValue != -1) {
                                if (!TextUtils.equals(Build.BRAND, "samsung")) {
                                    WindowManager.LayoutParams lp = launcher.getWindow().getAttributes();
                                    // Window brightness is the progress out of 255 as a fraction.
                                    // For example, 128 gives about 0.502 and 255 gives 1.0. This
                                    // window override is skipped for one device brand.
                                    lp.screenBrightness = (float)(mThrValue / 255.0);
                                    launcher.getWindow().setAttributes(lp);
                                }
                                // Failures when writing the system brightness are logged and
                                // ignored, so the window-level change above still takes effect.
                                try {
                                    Slog.d("brightness", "brightness4_2");
                                    ListUtils.setSystemBrightness(
                                            launcher.getContentResolver(),
                                            mThrValue,
                                            false);
                                } catch (Exception e) {
                                    Slog.d("brightness", "brightness4_3");
                                }
                            } else {
                                try {
                                    Slog.d("brightness", "brightness4_4");
                                    ListUtils.setSystemBrightness(
                                            launcher.getContentResolver(),
                                            mThrValue,
                                            true);
                                } catch (Exception e) {
                                    Slog.d("brightness", "brightness4_5");
                                }
                            }

                        } else if (action_.equals("com.norsalix.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS")) {
                            int mThrValue = intent.getIntExtra("extra_change_brightness_progress", -1);
                            int brightnessMode = BrightnessState.mode;
                            if (!TextUtils.equals(Build.BRAND, "samsung")) {
                                Window window = launcher.getWindow();
                                WindowManager.LayoutParams attribute = window.getAttributes();

                                attribute.screenBrightness = (float) mThrValue / 255.0f;
                                Slog.d("brightness", "brightness2_2: " + attribute.screenBrightness);
                                window.setAttributes(attribute);
                            }
                        } else if (action_.equals("com.norsalix.launcher.ACTION_HIDE_APPS_CHANGE")) {
                            boolean isRefreshAllAppsView = false;
                            ArrayList<Integer> ids = intent.getIntegerArrayListExtra("extra_hide_apps_change_folder_ids");
                            // An absent or empty id list ends the handler before the contents
                            // extra is read.
                            if (ids == null || ids.size() == 0) {
                                return;
                            }
                            ArrayList cns = intent.getParcelableArrayListExtra("extra_hide_apps_change_folder_contents");
                            // check folder to add apps
                            for(int i = 0; i < ids.size(); i++) {
                                // The id arrives as an Integer and is widened to long for the
                                // itemsIdMap lookup.
                                long folderId = ids.get(i).intValue();
                                HandlerThread workerThread = LauncherModel.workerThread;
                                FolderInfo folder = (FolderInfo) AppComponent.INSTANCE.get(launcher)
                                        .model.dataModel.itemsIdMap.get(folderId);
                                List cn = (List) cns.get(i);
                                // add apps to folder
                                launcher.addAppsToFolder(folder, cn, isRefreshAllAppsView);
                            }
                        } else if (action_.equals(Intent.ACTION_WALLPAPER_CHANGED)) {
                            int[] wallPapers = DeviceUtils.defaultSpan;
                            SharedPreferences prefs = PreferenceManager
                                    .getDefaultSharedPreferences(launcher);
                            // The colour preference is rewritten and the cached colours reset
                            // before the background tasks start, so they read the new state.
                            SharedPreferences.Editor editor = prefs.edit();
                            editor.putInt(
                                    "pref_desktop_kk_color_wallpaper",
                                    16777215).commit();

                            launcher.resetWallpaperColors();
                            String wallpaperStr = DeviceUtils.getColorMode(launcher);
                            DispatchRunnable dj = new DispatchRunnable(launcher,
                                    4, wallpaperStr, launcher);
                            AsyncExecutor.execute(dj);

                            boolean shadowsAlwaysOn = BubbleTextView.sShadowsAlwaysOn;
                            ColorSampleTask cst = new ColorSampleTask(launcher);
                            AsyncExecutor.execute(cst);
                            BlurConfig.getInstance(launcher).refresh();
                            WallpaperUtils.resetWallpaperPrefs(launcher);
                            // A full reload is flagged after the wallpaper change, on top of the
                            // background sampling and blur refresh.
                            launcher.needsReload = true;
                        } else if (action_.equals("com.norsalix.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT")) {
                            ComponentName cn = (ComponentName) intent.getParcelableExtra(
                                    "extra_widget_componentname");
                            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(launcher);
                            String val = prefs.getString("KEY_GESTURE_WIDGET_CN_ID", "");
                            String currentWidgetStr = cn.flattenToString();
                            // indexOf is only a quick substring check. The exact match on the
                            // component part happens in the loop below.
                            if (val.indexOf(currentWidgetStr) > -1) {
                                StringBuilder sb = new StringBuilder();
                                // The stored value holds entries of the form
                                // "flattenedComponent:widgetId" joined by ";". Each matching entry
                                // has its widget id released and its host view dropped; every
                                // other entry is kept. For example, "a/.W:12;b/.X:7;" with current
                                // "a/.W" frees id 12 and stores "b/.X:7;".
                                String[] mWidgetIdsStrArr = val.split(";");
                                for (int i = 0; i < mWidgetIdsStrArr.length; i++) {
                                    String[] mWidgetIdsArray = mWidgetIdsStrArr[i].split(":");
                                    // Entries that do not split into exactly two parts are neither
                                    // freed nor kept, so they drop out of the rewritten value.
                                    if (mWidgetIdsArray.length != 2) {
                                        continue;
                                    }
                                    if (mWidgetIdsArray[0].equals(currentWidgetStr)) {
                                        int mWidgetId = Integer.parseInt(mWidgetIdsArray[1]);
                                        launcher.appWidgetHost2.deleteAppWidgetId(mWidgetId);
                                        launcher.widgetHostViews.remove(Integer.valueOf(mWidgetId));
                                    } else {
                                        sb.append(mWidgetIdsStrArr[i]);
                                        sb.append(";");
                                    }
                                }
                                prefs.edit().putString("KEY_GESTURE_WIDGET_CN_ID",
                                        sb.toString()).commit();
                            }
                        } else if (action_.equals("com.norsalix.launcher.ACTION_COLOR_THEME_SETTING")) {
                            boolean iconPack = intent.getBooleanExtra("EXTRA_PREF_CHANGE", false);
                            // The extra adds one extra theme-name write before the colour-theme
                            // name. The label is always taken from the colour-theme string, and a
                            // reload is always marked pending.
                            if (iconPack) {
                            	DeviceUtils.setThemePackageName(launcher, "com.norsalix.launcher");
                            }
                            DeviceUtils.setThemePackageName(launcher, "com.norsalix.launcher.colortheme");
                            String iconPackPackageName = launcher.getString(
                            		R.string.android_color_theme);
                            DeviceUtils.setThemeAppName(launcher, iconPackPackageName);
                            Launcher.pendingReload = true;
                        } else if (action_.equals("_action_change_iconshape")) {
                            // The icon-shape change only sets a flag. The launcher acts on it
                            // later.
                            launcher.isProcessKillRequested = true;
                        } else if (action_
                                .equals("com.norsalix.launcher.ACTION_UPDATE_UNREAD")) {
                            Launcher.missedCallCountApp = DeviceUtils
                                    .getNotificationCountString(launcher, "pref_more_missed_call_count_string");
                            Launcher.missedCallCount = DeviceUtils
                                    .getMissedCallCount(launcher);
                            Launcher.unreadSmsCountApp = DeviceUtils
                                    .getNotificationCountString(launcher, "pref_more_unread_sms_count_string");
                            Launcher.unreadSmsCount = DeviceUtils
                                    .getUnreadSmsCount(launcher);
                            launcher.updateAppWidgetsAndNotifications(false);
                        } else if (action_
                                .equals("com.norsalix.launcher.ACTION_UNREAD_UPDATE_APP")) {
                            String key = intent.getStringExtra("extra_app_componentname");
                            // Each check is a substring test of the broadcast key against the
                            // ";"-joined component string. A zero count is never posted.
                            if (Launcher.showGmailUnread
                                    && Launcher.gmailComponent.contains(key)) {
                                int count = launcher
                                        .getUnreadGmailCount();
                                if (count != 0) {
                                    launcher.postToShortcutsAndWidgets(count, Launcher.gmailComponent);
                                }
                            }
                            if (Launcher.showK9Unread
                                    && "com.fsck.k9;com.fsck.k9.activity.Accounts;K-9 Mail;"
                                    .contains(key)) {
                                int count = MailUnreadUtils
                                        .getK9UnreadCount(launcher);
                                if (count != 0) {
                                    launcher.postToShortcutsAndWidgets(
                                            count,
                                            "com.fsck.k9;com.fsck.k9.activity.Accounts;K-9 Mail;");
                                }
                            }
                            if (Launcher.showEmailUnread
                                    && "com.android.email;com.android.email.activity.Welcome;Email;"
                                    .contains(key)) {
                                int count = MailUnreadUtils
                                        .getEmailUnreadCount(launcher);
                                if (count != 0) {
                                    launcher.postToShortcutsAndWidgets(
                                            count,
                                            "com.android.email;com.android.email.activity.Welcome;Email;");
                                }
                            }
                        } else if (action_
                                .equals("com.norsalix.launcher.ACTION_KK_THEME_ICON_CHANGE")) {
                            boolean isChecked = intent.getBooleanExtra(
                                    "com.norsalix.launcher.ACTION_KK_THEME_ICON_CHANGE", false);
                            // Work is done only when the flag really changes. One update runnable
                            // is posted per workspace and hotseat layout.
                            if (Launcher.kkThemeIcon != isChecked) {
                                Launcher.kkThemeIcon = isChecked;
                                if (launcher.workspace != null) {
                                    ShortcutAndWidgetContainer layout;
                                    for (CellLayout cl : launcher.workspace
                                            .getWorkspaceAndHotseatCellLayouts()) {
                                        layout = cl.getShortcutsAndWidgets();
                                        launcher.workspace.post(new IconUpdateRunnable(
                                                launcher, layout,
                                                isChecked, 2));
                                    }
                                }
                            }
                        } else if (action_.equals("com.norsalix.launcher.ACTION_GROUPS_CHANGE")) {
                            if (launcher.appsTabHost != null
                                    && launcher.appsPagedView != null) {
                                Launcher.drawerGroups = launcher
                                        .getDrawerGroups();
                                Launcher.drawerGroupsChanged = true;
                                AppsCustomizeTabHost tabHost = launcher.appsTabHost;
                                ViewGroup tabs = tabHost.tabWidget;
                                // Existing tabs are cleared before setup so they are not added
                                // twice. A missing tab container is taken from the tab host
                                // instead.
                                if (tabs == null) {
                                    tabHost.tabWidget = tabHost.getTabWidget();
                                } else {
                                    tabs.removeAllViews();
                                }
                                if (tabHost.contentPane == null) {
                                    tabHost.contentPane = (AppsCustomizePagedView) tabHost
                                            .findViewById(R.id.apps_customize_pane_content);
                                }
                                // Tabs are rebuilt only when none of these drawer modes is
                                // enabled. The app list is reloaded and paging reset in every
                                // case.
                                if (!FeatureFlags2.hideDrawerTabs && !FeatureFlags2.searchDrawer
                                        && !FeatureFlags2.themedIcons && !FeatureFlags2.verticalDrawer
                                        && !FeatureFlags2.listDrawer && !FeatureFlags2.compactDrawer) {
                                    tabHost.setupTabs(tabHost.tabWidget, tabHost.contentPane);
                                }
                                // The drawer gets a copy of the all-apps list, not the model's own
                                // list.
                                launcher.appsPagedView
                                        .setApps(new ArrayList<>(launcher.model.allAppsList.data));
                                launcher.appsPagedView.resetPages(0, 0, true);
                            }
                        } else if (action_.equals("com.norsalix.launcher.ACTION_ALL_APPS")) {
                            launcher.openAppsDrawer(true, true);
                        } else if (action_.equals("com.norsalix.launcher.ACTION_SHOW_TEACHING_VIEW")) {
                            launcher.showTeachingView();
                        } else if (action_.equals("com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT")) {
                            // ignored
                        } else if (action_.equals("com.norsalix.launcher.ACTION_UPDATA_COLOR_WALLPAPER")) {
                            int updata_color = intent.getIntExtra("action_updata_color_wallpaper_intent_key", 0);
                            ((SlidingMenu) launcher.slidingMenuController.mSecond).setBackgroundColor(updata_color);
                        } else if (action_.equals(launcher.getPackageName() + ".ACTION_SEND_TO_DESKTOP")) {
                            String componentName = intent.getStringExtra("componentName");
                            if (componentName != null) {
                                // The component is initialised from the application context before
                                // its instance is read.
                                AppComponent.init(context.getApplicationContext());
                                for (AppInfo2 i : AppComponent.getInstance(context).model.allAppsList.data) {
                                    if (i.intent.getComponent() == null) {
                                        continue;
                                    }
                                    // The extra is compared with ComponentName.toString(), the
                                    // "ComponentInfo{package/class}" form, not with
                                    // flattenToString(). Only the first matching app is queued.
                                    if (componentName.equals(i.intent.getComponent().toString())) {
                                        // A caller-supplied shortcut name is kept. The app title
                                        // is filled in only when none was given.
                                        if (intent.getStringExtra(Intent.EXTRA_SHORTCUT_NAME) == null) {
                                            intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, i.title);
                                        }
                                        PendingInstallShortcutInfo info =
                                            new PendingInstallShortcutInfo(intent, i.title.toString(), i.intent);
                                        info.icon = i.iconBitmap;
                                        InstallShortcutReceiver.queueInstallShortcut(
                                            context.getSharedPreferences("com.norsalix.launcher.prefs",
                                                Context.MODE_PRIVATE), info);
                                        break;
                                    }
                                }
                            }

                        } else if (action_.equals(launcher.getPackageName() + ".ACTION_SHOW_WORKSPACE")) {
                            // Only views left INVISIBLE are restored. Views set to GONE or already
                            // visible are left alone.
                            if (launcher.workspace != null
                                && launcher.workspace.getVisibility() == View.INVISIBLE) {
                                launcher.workspace.setVisibility(View.VISIBLE);
                                // reveal the page indicator
                                launcher.workspace.getPageIndicator()
                                    .setVisibility(View.VISIBLE);
                            }
                            if (launcher.hotseat != null
                                && launcher.hotseat.getVisibility() == View.INVISIBLE) {
                                launcher.hotseat.setVisibility(View.VISIBLE);
                            }

                        } else if (action_.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
                            launcher.closeSystemDialogs();
                            String reason = intent.getStringExtra("reason");
                            if (reason != null) {
                                // Only the "homekey" reason dismisses the popup view, and only if
                                // that view is currently in the drag layer. Other reasons just
                                // close the system dialogs.
                                if (reason.equals("homekey")) {
                                    PopupAdView popupAdView = (PopupAdView)
                                        launcher.dragLayer.findViewById(R.id.popup_ad_view);
                                    if (popupAdView != null) {
                                        popupAdView.dismiss();
                                    }
                                }
                            }
                        } else if (action_.equals(Intent.ACTION_DATE_CHANGED)
                            || action_.equals(Intent.ACTION_TIME_CHANGED)) {
                            // redraw the calendar icon on the workspace, in folders and in the drawer
                            CalendarIconInfo calendar = AppComponent.getInstance(launcher).dynamicIconProvider.calendar;
                            if (calendar != null) {
                                ComponentName calendarCn = calendar.componentName;
                                // The calendar icon is rebuilt in three places: workspace and
                                // hotseat shortcuts, shortcuts inside folders, and the drawer
                                // list. A new bitmap is made for each match.
                                if (launcher.bitmapCache != null && launcher.appsPagedView != null) {
                                    Iterator<ShortcutAndWidgetContainer> containers = launcher.workspace
                                        .getAllShortcutAndWidgetContainers().iterator();
                                    while (containers.hasNext()) {
                                        ViewGroup container = containers.next();
                                        for (int i = 0; i < container.getChildCount(); i++) {
                                            View child = container.getChildAt(i);
                                            if (child instanceof BubbleTextView) {
                                                BubbleTextView shortcut = (BubbleTextView) child;
                                                ItemInfo2 info = (ItemInfo2) shortcut.getTag();
                                                if (info.getTargetComponent() != null
                                                    && info.getTargetComponent().equals(calendarCn)) {
                                                    Bitmap bitmap = CalendarIcon.createIcon(launcher);
                                                    // If shaping throws, the exception is swallowed and
                                                    // the unshaped calendar bitmap is used.
                                                    try {
                                                        if (DeviceUtils.isIconShapeEnabled(launcher.getApplicationContext())
                                                            && FeatureFlags2.themedIcons) {
                                                            IconShapeHelper shapeHelper = IconShapeHelper
                                                                .getInstance(launcher.getApplicationContext());
                                                            bitmap = shapeHelper.applyShape(new BitmapDrawable(bitmap), null);
                                                            shapeHelper.release();
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                    info.iconBitmap = bitmap;
                                                    // The cached icon for the component is invalidated
                                                    // before the view is refreshed from info, so the new
                                                    // bitmap is not replaced by a stale cached one.
                                                    launcher.bitmapCache.invalidateIcon(info.intent.getComponent(),
                                                        android.os.Process.myUserHandle());
                                                    shortcut.applyShortcutInfo(info, launcher.bitmapCache);
                                                }
                                            } else if (child instanceof FolderIcon) {
                                                FolderIcon folderIcon = (FolderIcon) child;
                                                Folder folder = folderIcon.getFolder();
                                                // Folders that are neither paged nor scrolling, or
                                                // that have no paged content, keep their items in
                                                // one content layout. Otherwise every page of
                                                // pagedContent is walked.
                                                if (!DeviceUtils.isFolderStyleNote9(launcher)
                                                    && !DeviceUtils.isFolderStyleEmui(launcher)
                                                    || folder.pagedView == null) {
                                                    CellLayout content = folder.contentLayout;
                                                    if (content != null) {
                                                        ViewGroup folderContainer = content.getShortcutsAndWidgets();
                                                        for (int j = 0; j < folderContainer.getChildCount(); j++) {
                                                            View folderChild = folderContainer.getChildAt(j);
                                                            if (folderChild instanceof BubbleTextView) {
                                                                BubbleTextView folderShortcut = (BubbleTextView) folderChild;
                                                                ItemInfo tag = (ItemInfo) folderShortcut.getTag();
                                                                if (tag instanceof ItemInfo2 && tag.getTargetComponent() != null
                                                                    && tag.getTargetComponent().equals(calendarCn)) {
                                                                    ItemInfo2 info = (ItemInfo2) folderShortcut.getTag();
                                                                    Bitmap bitmap = CalendarIcon.createIcon(launcher);
                                                                    try {
                                                                        if (DeviceUtils.isIconShapeEnabled(launcher.getApplicationContext())
                                                                            && FeatureFlags2.themedIcons) {
                                                                            IconShapeHelper shapeHelper = IconShapeHelper
                                                                                .getInstance(launcher.getApplicationContext());
                                                                            bitmap = shapeHelper.applyShape(new BitmapDrawable(bitmap), null);
                                                                            shapeHelper.release();
                                                                        }
                                                                    } catch (Exception e) {
                                                                    }
                                                                    info.iconBitmap = bitmap;
                                                                    launcher.bitmapCache.invalidateIcon(info.intent.getComponent(),
                                                                        android.os.Process.myUserHandle());
                                                                    folderShortcut.applyShortcutInfo(info, launcher.bitmapCache);
                                                                    // The folder icon is redrawn so its preview shows
                                                                    // the new calendar image.
                                                                    folderIcon.invalidate();
                                                                }
                                                            }
                                                        }
                                                    }
                                                } else {
                                                    ArrayList<ViewGroup> pageContainers = new ArrayList<>();
                                                    int pageCount = folder.pagedView.getChildCount();
                                                    for (int j = 0; j < pageCount; j++) {
                                                        pageContainers.add(((CellLayout) folder.pagedView.getChildAt(j))
                                                            .getShortcutsAndWidgets());
                                                    }
                                                    for (ViewGroup pageContainer : pageContainers) {
                                                        for (int j = 0; j < pageContainer.getChildCount(); j++) {
                                                            View folderChild = pageContainer.getChildAt(j);
                                                            if (folderChild instanceof BubbleTextView) {
                                                                BubbleTextView folderShortcut = (BubbleTextView) folderChild;
                                                                ItemInfo2 info = (ItemInfo2) folderShortcut.getTag();
                                                                if (info.getTargetComponent() != null
                                                                    && info.getTargetComponent().equals(calendarCn)) {
                                                                    Bitmap bitmap = CalendarIcon.createIcon(launcher);
                                                                    try {
                                                                        if (DeviceUtils.isIconShapeEnabled(launcher.getApplicationContext())
                                                                            && FeatureFlags2.themedIcons) {
                                                                            IconShapeHelper shapeHelper = IconShapeHelper
                                                                                .getInstance(launcher.getApplicationContext());
                                                                            bitmap = shapeHelper.applyShape(new BitmapDrawable(bitmap), null);
                                                                            shapeHelper.release();
                                                                        }
                                                                    } catch (Exception e) {
                                                                    }
                                                                    info.iconBitmap = bitmap;
                                                                    launcher.bitmapCache.invalidateIcon(info.intent.getComponent(),
                                                                        android.os.Process.myUserHandle());
                                                                    folderShortcut.applyShortcutInfo(info, launcher.bitmapCache);
                                                                    folderIcon.invalidate();
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    ArrayList<AppInfo2> drawerApps = launcher.appsPagedView.appList;
                                    if (drawerApps != null) {
                                        for (AppInfo2 app : drawerApps) {
                                            // Only the first drawer entry for the calendar
                                            // component is updated. The drawer is refreshed even
                                            // when nothing matched.
                                            if (!app.componentName.equals(calendarCn)) {
                                                continue;
                                            }
                                            Bitmap bitmap = CalendarIcon.createIcon(launcher);
                                            try {
                                                if (DeviceUtils.isIconShapeEnabled(launcher.getApplicationContext())
                                                    && FeatureFlags2.themedIcons) {
                                                    IconShapeHelper shapeHelper = IconShapeHelper
                                                        .getInstance(launcher.getApplicationContext());
                                                    bitmap = shapeHelper.applyShape(new BitmapDrawable(bitmap), null);
                                                    shapeHelper.release();
                                                }
                                            } catch (Exception e) {
                                            }
                                            app.iconBitmap = bitmap;
                                            break;
                                        }
                                        launcher.appsPagedView.refreshDrawer();
                                    }
                                }
                            }
                            // onDateChanged runs whether or not a calendar icon provider exists.
                            launcher.onDateChanged();

                        } else if (action_.equals("com.norsalix.launcher.ACTION_TOOLBOX_COOL_HELP")) {
                            launcher.showTeachingView();

                        } else if (action_.equals("com.norsalix.launcher.ACTION_TOOLBOX_HIDE_APPS")) {
                            // Hiding runs before the unlock check or the delayed toolbox.
                            // Workspace, hotseat, page indicator and swipe affordance are set to
                            // INVISIBLE, which the show-workspace action later looks for.
                            Launcher.isHidingApps = true;
                            launcher.closeFloatingViews();
                            launcher.workspace.setVisibility(View.INVISIBLE);
                            launcher.hotseat.setVisibility(View.INVISIBLE);
                            // hide the page indicator
                            launcher.workspace.getPageIndicator().setVisibility(View.INVISIBLE);

                            if (launcher.swipeAffordance != null) {
                                launcher.swipeAffordance.setVisibility(View.INVISIBLE);
                            }
                            int[] wallPapers = DeviceUtils.defaultSpan;
                            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(launcher);
                            boolean lock = sp.getBoolean("pref_common_lock_hidden_app", false);
                            // If hidden apps are locked, the unlock screen opens only when the
                            // hidden list is not empty. With the lock on and no hidden apps, the
                            // toolbox is shown after the same delay as without the lock.
                            if (lock) {
                                String lists = DeviceUtils.getHiddenApps(launcher);
                                if (!lists.isEmpty()) {
                                    UnlockPatternActivity.start(launcher, 1101, null, null);
                                } else {
                                    launcher.handler.postDelayed(new DispatchTask(this, 1), 300);
                                }
                            } else {
                                Runnable showToolbox = new DispatchTask(this, 1);
                                launcher.handler.postDelayed(showToolbox, 300);
                            }
                        } else if (action_.equals("_editinfo_action")) {
                            final int mId = (int) intent.getLongExtra("icon_id",
                                -1);
                            String title = intent.getStringExtra("icon_title");
                            Bitmap icon = (Bitmap) intent.getParcelableExtra("icon_bitmap");
                            boolean isApplyInDrawer = intent.getBooleanExtra("isApplyInDrawer", false);
                            final boolean isReset = intent.getBooleanExtra("isReset", false);
                            final boolean isShortCut = intent.getBooleanExtra("is_shortcut", false);
                            ComponentName cn = intent.getParcelableExtra("component_name");
                            // edit info is in drawer
                            if (mId == -1) {
                                // On the drawer path nothing happens without a bitmap, and that
                                // includes resets.
                                if (icon != null) {
                                    if (isReset) {
                                        //reset the original icon in drawer
                                        if (cn != null) {
                                            MultiRoleHandler.getPreferences(launcher).removeIcon(
                                                cn.getPackageName(), cn.getClassName());
                                        }
                                        // A reset during an animation only marks a pending reload.
                                        // Otherwise the reload runs as LauncherRunnable 200 ms
                                        // later.
                                        if (launcher.isAnimating) {
                                            Launcher.pendingReload = true;
                                        } else {
                                            Handler h = new Handler();
                                            h.postDelayed(new LauncherRunnable(launcher, 8), 200);
                                        }
                                    } else if (cn != null) {
                                        launcher.cacheAppIcon(cn, icon, title, isReset);
                                    }
                                }
                            } else {
                                // edit info in workspace
                                BubbleTextView shortcut = launcher.workspace.getShortcutViewById(mId);
                                if (shortcut != null) {
                                    ItemInfo2 info = (ItemInfo2) shortcut.getTag();
                                    if (info != null) {
                                        info.title = title;
                                        // Only 1x1 items have their edited icon resized before it
                                        // is shown and stored.
                                        if (info.spanX == 1
                                            && info.spanY == 1) {
                                            icon = FeatureFlags2.resizeIcon(
                                                launcher, icon);
                                        }
                                        info.iconBitmap = icon;
                                        shortcut.applyShortcutInfo(info, launcher.bitmapCache);

                                        ContentValues values = new ContentValues();
                                        // A reset stores title, item type and appWidgetId -1 but
                                        // no icon bytes. A custom edit stores the flattened icon
                                        // and always sets itemType to 1, whatever the shortcut
                                        // flag says.
                                        if (isReset) {
                                            //reset the original icon in workspace
                                            if (cn != null) {
                                                MultiRoleHandler.getPreferences(launcher).removeIcon(
                                                    cn.getPackageName(), cn.getClassName());
                                            }
                                            values.put("title", title);
                                            if (isShortCut) {
                                                values.put("itemType", 1);
                                            } else {
                                                values.put("itemType", 0);
                                            }
                                            values.put("appWidgetId", -1);
                                        } else {
                                            values.put("icon",
                                                ItemInfo.flattenBitmap(icon));
                                            values.put("title", title);
                                            values.put("appWidgetId",
                                                info.appWidgetId);
                                            values.put("itemType", 1);
                                        }

                                        // The drawer icon is updated as well only when asked for
                                        // and when a component name is present.
                                        if (isApplyInDrawer && cn != null) {
                                            launcher.cacheAppIcon(
                                                cn, icon, title, isReset);
                                        }
                                        LauncherModel.updateItemInDatabase(launcher, values, info);
                                    }
                                }
                            }

                        } else if (action_.equals("icon_edit_response_action")) {
                            int id = intent.getIntExtra("id", -1);
                            int mType = intent.getIntExtra("size", 1);
                            ComponentName cn = intent.getParcelableExtra("componentName");
                            // A missing id arrives as -1. Ids of zero or below, a shortcut not
                            // found on the workspace, or a shortcut without a tag all end the
                            // handler with nothing changed.
                            if (id <= 0) {
                                return;
                            }

                            BubbleTextView shortcut = launcher.workspace.getShortcutViewById(id);
                            if (shortcut == null) {
                                return;
                            }

                            ItemInfo2 info = (ItemInfo2) shortcut.getTag();
                            if (info == null) {
                                return;
                            }
                            ShortcutAndWidgetContainer parent = launcher.workspace.getParentContainer(shortcut);
                            // The view is detached before it is re-added with addInScreen, because
                            // an Android view can have only one parent at a time.
                            parent.removeView(shortcut);
                            // The size code sets the span, as width by height: 1 gives 1x1, 2
                            // gives 1x2, 4 gives 2x1, 8 gives 2x2. Any other value leaves the
                            // item's earlier span as it was.
                            if (mType == 1) {
                                info.spanX = 1;
                                info.spanY = 1;
                            } else if (mType == 2) {
                                info.spanX = 1;
                                info.spanY = 2;
                            } else if (mType == 4) {
                                info.spanX = 2;
                                info.spanY = 1;
                            } else if (mType == 8) {
                                info.spanX = 2;
                                info.spanY = 2;
                            }

                            int presentPage = launcher.workspace.getCurrentPage();
                            CellLayout cl = null;
                            // find suitable position to place the shortcut(app)
                            int[] pos = new int[2];
                            FeatureFlags2.getDescendantCoordRelativeToAncestor(shortcut,
                                launcher.dragLayer, pos, false);
                            // The dragged-from point is pushed 200 pixels down in drag-layer
                            // coordinates before the nearest-vacant search, so the resized item is
                            // placed below its old spot when room allows. Only the current page
                            // uses this point; later pages take the first free span.
                            pos[1] += 200;

                            boolean suit = false;
                            // Pages are searched from the current one onward, so pages before it
                            // are never considered. The first page with room wins, and its screen
                            // id and target cell are written into info.
                            for (int i = presentPage; i < launcher.workspace.getPageCount(); i++) {
                                cl = (CellLayout) launcher.workspace.getChildAt(i);
                                if (cl != null) {
                                    int[] target = new int[2];
                                    int spanX = info.spanX;
                                    int spanY = info.spanY;
                                    boolean result;
                                    if (i == presentPage) {
                                        // the current screen
                                        int[] pair = cl.findNearestVacantArea(pos[0],
                                            pos[1], spanX, spanY, shortcut,
                                            true, target);
                                        result = pair[0] >= 0 && pair[1] >= 0;
                                    } else {
                                        // other screen
                                        result = cl.findCellForSpan(spanX,
                                            spanY, target);
                                    }
                                    if (result) {
                                        suit = true;
                                        info.screenId = launcher.workspace.getIdForScreen(cl);
                                        info.cellX = target[0];
                                        info.cellY = target[1];
                                        break;
                                    }
                                }
                            }
                            // When no page from the current one on has room, a new screen is made,
                            // added to LauncherModel.workspaceScreens, bound, and its order saved.
                            // The item then goes to cell 0,0 of that new screen.
                            if (!suit) {
                                // create a new screen if no available position
                                ArrayList<Long> pages = new ArrayList<>();
                                long screenId = AppComponent.launcherProvider.generateNewScreenId();
                                LauncherModel.workspaceScreens.add(screenId);
                                pages.add(screenId);
                                launcher.bindAddScreens(pages);
                                launcher.model.updateWorkspaceScreenOrder(launcher,
                                    LauncherModel.workspaceScreens);

                                cl = launcher.workspace.getScreenWithId(screenId);
                                info.cellX = 0;
                                info.cellY = 0;
                                info.screenId = screenId;
                            }
                            // cl is null only if the chosen or new screen cannot be looked up. In
                            // that case the view stays detached and neither the icon nor the
                            // database row is updated.
                            if (cl != null) {
                                Bitmap icon = IconEditActivity.resultBitmap;
                                // Only 1x1 items get a resized icon. Larger spans keep the
                                // edited bitmap at full size.
                                if ((info.spanX == 1 && info.spanY == 1)) {
                                    icon = FeatureFlags2.resizeIcon(launcher, icon);
                                }
                                info.iconBitmap = icon;

                                // move the shortcut(app) to the located screen(also the location)
                                launcher.workspace.addInScreen(shortcut,
                                    -100L, info.screenId,
                                    info.cellX, info.cellY, info.spanX, info.spanY, false, false);
                                shortcut.applyShortcutInfo(info, launcher.bitmapCache);
                                // update database
                                ContentValues values = new ContentValues();
                                values.put("icon",
                                    ItemInfo.flattenBitmap(icon));
                                values.put("iconType", 1);

                                values.put("spanX", info.spanX);
                                values.put("spanY", info.spanY);

                                values.put("screen", info.screenId);
                                values.put("cellX", info.cellX);
                                values.put("cellY", info.cellY);

                                LauncherModel.updateItemInDatabase(launcher, values, info);

                                launcher.workspace.postDelayed(new IconLoader(4, launcher, info),
                                    500);
                            }

                        } else if (action_.equals("weather_show_prime_action")) {
                            PrimeActivity.launch(launcher);

                        } else if (TextUtils.equals("action_change_live_effect_item", action_)) {
                            launcher.needsReload = true;
                        }
                    }
                }
                break;
            // Any action type not listed above ends up here and reacts only to the count-update
            // action.
            default:
                String barUpdataAction = "whatsapp_updata_action";
                Handler handler1 = launcher.handler;
                if (barUpdataAction.equals(intent.getAction())) {
                    // A missing count extra is sent as -1. Earlier pending 2018 messages are
                    // removed, so only the newest count is handled.
                    int count = intent.getIntExtra("whatsapp_updata_extra", -1);
                    handler1.removeMessages(2018);
                    Message msg = handler1.obtainMessage(2018);
                    msg.arg1 = count;
                    handler1.sendMessage(msg);
                }
                break;
        }
    }

}
