package com.norsalix.launcher;

import androidx.activity.result.ActivityResultLauncher;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityOptions;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.pm.LauncherApps;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.android.wallpaperpicker.WallpaperCropActivity;
import com.gallery.imageselector.ImageSelectorActivity;
import com.lib.liveeffect.LiveEffectGLSurfaceView;
import com.lib.liveeffect.LiveEffectSurfaceView;
import com.lib.liveeffect.fingerslideanim.FingerSlideAnimView;
import com.lib.liveeffect.fingerslideanim.MagicFingerItem;
import com.norsalix.kkwidget.rahmen.CropPhotoActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.library.LibraryController;
import com.norsalix.launcher.popup.ArrowPopup;
import com.norsalix.launcher.widget.SwipeAffordance;
import com.norsalix.launcher.widget.WidgetsContainerView;
import com.norsalix.slidingmenu.BaseActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import unnamed.ActivityScope;
import unnamed.AppComponent;
import unnamed.AppInfo2;
import unnamed.AppStateManager;
import unnamed.AsyncExecutor2;
import unnamed.BackgroundTask5;
import unnamed.ClingAnimatorListener;
import unnamed.DeferredLauncherAction;
import unnamed.DeferredTask2;
import unnamed.DeferredWidgetTask;
import unnamed.DeviceFixTask;
import unnamed.DeviceProfile;
import unnamed.DeviceUtils;
import unnamed.DropTarget;
import unnamed.FolderIconPreview;
import unnamed.FolderInfo;
import unnamed.FreeStyleState;
import unnamed.IconCache;
import unnamed.IconEntry;
import unnamed.LiveEffectItem;
import unnamed.MagicFingerPresets;
import unnamed.InstallState;
import unnamed.ItemEditDialog;
import unnamed.ItemInfo;
import unnamed.ItemInfo2;
import unnamed.LauncherActionReceiver;
import unnamed.LauncherThemeObserver;
import unnamed.ThemeEvents;
import unnamed.LauncherAppWidgetInfo;
import unnamed.LauncherCallbacks;
import unnamed.LauncherClickListener;
import unnamed.LauncherHelper;
import unnamed.LauncherTask;
import unnamed.MultiRoleHandler;
import unnamed.WidgetHost;
import unnamed.WidgetItemInfo;
import unnamed.WidgetList;
import unnamed.WidgetTag;
import unnamed.WorkspaceState;

/**
 * The HOME activity: shows the desktop (workspace and hotseat inside the drag layer), the app
 * drawer and the widget list, binds what the model loads and launches the apps that are tapped.
 * viewState is 1 for the desktop, 2 while the app drawer shows and 3 while a drag from the drawer
 * hovers over the desktop; currentState is the same with 4 while the widget list shows.
 */
public class Launcher extends BaseActivity implements LauncherCallbacks, View.OnClickListener, View.OnLongClickListener {

    static final int APPWIDGET_HOST_ID = 1024;
    static final int STATE_ANIMATION_DURATION = 300;

    static final int REQUEST_CREATE_SHORTCUT = 1;
    static final int REQUEST_CREATE_APPWIDGET = 5;
    static final int REQUEST_PICK_APPLICATION = 6;
    static final int REQUEST_BIND_APPWIDGET = 11;
    static final int REQUEST_FOLDER_APPS = 33;
    static final int REQUEST_DRAWER_FOLDER_APPS = 34;
    static final int REQUEST_PICK_FRAME_PHOTO = 35;

    public static boolean accessibilityEnabled;
    public static BitmapDrawable blurredBackgroundDrawable;
    public static BitmapDrawable cachedBitmapDrawable;
    public static BitmapDrawable cachedDrawable;
    public static BitmapDrawable statusBarIcon;
    public static BitmapDrawable roundMask;
    public static int clickDelay = 200;
    public static int currentState = 1;
    public static int viewState = 1;
    public static unnamed.DeviceModelState debugLogList = new unnamed.DeviceModelState();
    public static int drawerCardColor = -1;
    public static String drawerGroups;
    public static boolean drawerGroupsChanged;
    public static boolean fontShadowsEnabled;
    public static boolean shadowsEnabled;
    public static String gmailComponent = "";
    public static boolean hasFolderCoverKey;
    public static boolean isHidingApps;
    public static boolean isLargeScreen;
    public static boolean kkThemeIcon;
    public static int missedCallCount;
    public static String missedCallCountApp;
    public static int unreadSmsCount;
    public static String unreadSmsCountApp;
    public static boolean noAdMode;
    public static long noAdTime;
    public static boolean pendingDrawerOpen;
    public static boolean pendingReload;
    public static boolean rulerPageJump;
    public static boolean sCompactPanel;
    public static boolean sIsFirstRun;
    public static boolean sIsSafeMode;
    public static boolean sShowDrawer;
    public static boolean sSupportsTwoLineLabels;
    public static final HashMap<Long, FolderInfo> sFolders = new HashMap<>();
    public static Point screenSize;
    public static boolean showEmailUnread;
    public static boolean showGmailUnread;
    public static boolean showK9Unread;
    public static boolean showUserGuide;

    public Runnable animationHelper;
    public Runnable delayedRunnable2;
    public AnimatorSet animatorSet;
    public ArrayList<Map<String, Integer>> appBadgeList = new ArrayList<>();
    public WidgetHost appWidgetHost;
    public AppWidgetHost appWidgetHost2;
    public WidgetHost mAppWidgetHost;
    public AppWidgetManager appWidgetManager;
    public LauncherModel model;
    public LauncherModel appsContainer;
    public AppsCustomizeTabHost appsTabHost;
    public AppsCustomizePagedView appsPagedView;
    public AppsCustomizePagedView recentAppsPagedView;
    public int batteryLevel;
    public IconCache bitmapCache;
    public InstallState iconCache;
    public LauncherHelper debugState;
    public AppStateManager dragController;
    public AppStateManager dragController2;
    public DragLayer dragLayer;
    public DragLayer mResizeHelper;
    public Workspace workspace;
    public Workspace dropTarget;
    public Hotseat hotseat;
    public Hotseat mLayoutController;
    public final ArrayList<DropTarget> dropTargetList = new ArrayList<>();
    public Handler handler;
    public boolean hasActivityResult;
    public final ArrayList<View> highlightedViews = new ArrayList<>();
    public LayoutInflater inflater;
    public SharedPreferences prefs;
    public SharedPreferences sharedPrefs;
    public boolean isAnimating;
    public boolean isBlurred;
    public boolean isDragging;
    public boolean isFolderOpening;
    public boolean isProcessKillRequested;
    public boolean needsReload;
    private String laidOutSettings;
    public boolean mIsLandscape;
    public int mPendingPage;
    public int systemUiFlags2;
    public LibraryController libraryController;
    public LauncherHelper slidingMenuController;
    public LauncherHelper sidebarHolder;
    public LiveEffectSurfaceView liveEffectSurfaceView;
    public LiveEffectGLSurfaceView liveEffectGlView;
    public FingerSlideAnimView fingerSlideView;
    public FolderIconPreview mFolderIconPreview;
    public ItemEditDialog mItemEditDialog;
    public ActivityScope mLifecycleScope;
    public ActivityResultLauncher tipController;
    public DeviceFixTask pendingDeviceFix2;
    public ItemInfo pendingAddInfo = new ItemInfo();
    public AppWidgetProviderInfo pendingWidgetInfo;
    public WidgetList pendingWidgets;
    private int framePhotoWidgetId;
    public FrameLayout overlayFrame;
    public ViewGroup bottomBar2;
    public View rootLayout;
    public View clingView;
    public View searchButtonView;
    public SwipeAffordance swipeAffordance;
    public final HashMap<Integer, View> widgetHostViews = new HashMap<>();
    public WidgetsContainerView widgetsContainer;

    private boolean paused = true;
    private final ArrayList<Runnable> deferredTasks = new ArrayList<>();
    private final ArrayList<BroadcastReceiver> receivers = new ArrayList<>();
    private FolderInfo folderForApps;
    private int pendingAppWidgetId = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        sharedPrefs = prefs;
        inflater = getLayoutInflater();
        handler = new Handler(Looper.getMainLooper(), this::handleCountMessage);

        AppComponent app = AppComponent.getInstance(this);
        model = app.model;
        appsContainer = model;
        bitmapCache = app.iconCache;
        debugState = new LauncherHelper(this);
        dragController = new AppStateManager();
        dragController2 = dragController;
        appWidgetManager = AppWidgetManager.getInstance(this);
        appWidgetHost = new WidgetHost(this, APPWIDGET_HOST_ID);
        appWidgetHost2 = appWidgetHost;
        mAppWidgetHost = appWidgetHost;
        iconCache = new InstallState();
        mLifecycleScope = new ActivityScope(getLifecycle());
        animationHelper = new LauncherTask(this, 13);
        delayedRunnable2 = new LauncherTask(this, 14);
        slidingMenuController = slidingHelper;
        sidebarHolder = slidingHelper;
        libraryController = new LibraryController();

        // The profile is read again from the stored settings; onResume recreates the launcher
        // when they no longer give the same (the grid chosen in the settings, items outside it moved).
        getDeviceProfile().load(this);
        laidOutSettings = followedSettings(getDeviceProfile());
        readSettings();
        setContentView(R.layout.launcher);
        setupViews();
        updateState();
        registerReceivers();
        ThemeEvents.beansSignal.observe(this, new LauncherThemeObserver(this, 1));
        model.startLoader(this);
    }

    private void readSettings() {
        Resources res = getResources();
        sIsSafeMode = getPackageManager().isSafeMode();
        isLargeScreen = res.getBoolean(R.bool.is_tablet);
        sSupportsTwoLineLabels = !sCompactPanel;
        mIsLandscape = res.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getRealSize(screenSize);
        AccessibilityManager am = (AccessibilityManager) getSystemService(Context.ACCESSIBILITY_SERVICE);
        accessibilityEnabled = am != null && am.isEnabled();
        sIsFirstRun = prefs.getBoolean("pref_drawer_show_pages_as_cards", false);
        drawerCardColor = prefs.getInt("pref_drawer_card_color", -1);
        shadowsEnabled = !prefs.getBoolean("pref_desktop_hide_shadow", true);
        fontShadowsEnabled = prefs.getBoolean("pref_theme_enable_font_shadows", false);
        showGmailUnread = prefs.getBoolean("pref_more_unread_gmail_count", false);
        showK9Unread = prefs.getBoolean("pref_more_unread_k9mail_count", false);
        showEmailUnread = prefs.getBoolean("pref_more_unread_samsung_email_count", false);
        gmailComponent = DeviceUtils.getNotificationCountString(this, "pref_more_unread_gmail_count_string");
        drawerGroups = DeviceUtils.getDrawerGroups(this);
    }

    private void setupViews() {
        rootLayout = findViewById(R.id.launcher);
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        mResizeHelper = dragLayer;
        workspace = (Workspace) findViewById(R.id.workspace);
        dropTarget = workspace;
        hotseat = (Hotseat) findViewById(R.id.hotseat);
        mLayoutController = hotseat;
        overlayFrame = (FrameLayout) findViewById(R.id.overlay_frame);
        bottomBar2 = (ViewGroup) findViewById(R.id.bottom_bar);
        appsTabHost = (AppsCustomizeTabHost) findViewById(R.id.apps_customize_pane);
        appsPagedView = appsTabHost.contentPane;
        widgetsContainer = (WidgetsContainerView) findViewById(R.id.widgets_view);
        liveEffectSurfaceView = (LiveEffectSurfaceView) findViewById(R.id.live_effect_surface_view);
        liveEffectGlView = (LiveEffectGLSurfaceView) findViewById(R.id.live_effect_gl_view);
        fingerSlideView = (FingerSlideAnimView) findViewById(R.id.finger_slide_view);
        showLiveEffects();

        workspace.launcher = this;
        workspace.mLauncher = this;
        workspace.dragController = dragController;
        workspace.mDragController = dragController;
        workspace.mDragLayer = dragLayer;
        workspace.setHapticFeedbackEnabled(false);
        workspace.setOnLongClickListener(this);

        hotseat.setup(this);
        hotseat.setOnLongClickListener(this);
        // The sidebar handle's default place (SidebarSettings) stands above the dock.
        prefs.edit().putInt("pref_sidebar_hotseat_height", hotseat.getLayoutParams().height).apply();

        appsPagedView.launcher = this;
        appsTabHost.setVisibility(View.GONE);
        if (widgetsContainer != null) {
            widgetsContainer.launcher = this;
            widgetsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Shows what the effect screens stored: the edge light (RGBLightSettingActivity), the live
     * effect (PictureEffectSettingActivity) and the finger trail chosen in the magic finger list.
     * A change of either effect reloads the launcher (action_change_live_effect_item).
     */
    private void showLiveEffects() {
        for (String key : new String[]{"pref_edge_effect_name", "pref_live_effect_name"}) {
            LiveEffectItem item = AsyncExecutor2.getLiveEffectItem(prefs.getString(key, ""));
            if (item != null) {
                liveEffectSurfaceView.setVisibility(View.VISIBLE);
                liveEffectSurfaceView.addLiveEffectItem(item);
            }
        }
        String finger = prefs.getString("pref_magic_finger_position_name", "");
        for (MagicFingerItem item : MagicFingerPresets.items) {
            if (item.getName().equals(finger)) {
                fingerSlideView.setResourceIDs(item);
            }
        }
    }

    /**
     * The finger trail follows every touch on the launcher; it takes none of them.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (fingerSlideView != null) {
            fingerSlideView.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    private void registerReceivers() {
        IntentFilter misc = new IntentFilter();
        String[] actions = {
                "com.norsalix.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT",
                "com.norsalix.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS",
                "com.norsalix.launcher.ACTION_TOUCHER_CHANGE_BRIGHTNESS",
                "com.norsalix.launcher.ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS",
                "com.norsalix.launcher.ACTION_HIDE_APPS_CHANGE",
                Intent.ACTION_WALLPAPER_CHANGED,
                "com.norsalix.launcher.ACTION_GESTURE_COVER_WIDGET_EVENT",
                "com.norsalix.launcher.ACTION_COLOR_THEME_SETTING",
                "_action_change_iconshape",
                "com.norsalix.launcher.ACTION_UPDATE_UNREAD",
                "com.norsalix.launcher.ACTION_UNREAD_UPDATE_APP",
                "com.norsalix.launcher.ACTION_KK_THEME_ICON_CHANGE",
                "com.norsalix.launcher.ACTION_GROUPS_CHANGE",
                "com.norsalix.launcher.ACTION_ALL_APPS",
                "com.norsalix.launcher.ACTION_SHOW_TEACHING_VIEW",
                "com.norsalix.launcher.cool.SEND_PURCHASE_FAIL_INTENT",
                "com.norsalix.launcher.ACTION_UPDATA_COLOR_WALLPAPER",
                getPackageName() + ".ACTION_SEND_TO_DESKTOP",
                getPackageName() + ".ACTION_SHOW_WORKSPACE",
                Intent.ACTION_CLOSE_SYSTEM_DIALOGS,
                Intent.ACTION_DATE_CHANGED,
                Intent.ACTION_TIME_CHANGED,
                "com.norsalix.launcher.ACTION_TOOLBOX_COOL_HELP",
                "com.norsalix.launcher.ACTION_TOOLBOX_HIDE_APPS",
                "_editinfo_action",
                "icon_edit_response_action",
                "weather_show_prime_action",
                "action_change_live_effect_item"};
        for (String action : actions) {
            misc.addAction(action);
        }
        register(new LauncherActionReceiver(this, 0), misc);
        register(new LauncherActionReceiver(this, 4), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        register(new LauncherActionReceiver(this, 5), new IntentFilter(Intent.ACTION_SCREEN_OFF));
        register(new LauncherActionReceiver(this, 7), new IntentFilter(getPackageName() + ".update_app_badge_action"));
        register(new LauncherActionReceiver(this, 8), new IntentFilter("whatsapp_updata_action"));
        // A theme or icon pack applied in the store: the icons are loaded again in its style and
        // shown when the launcher comes back.
        register(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                DeviceUtils.setThemePackageName(context, intent.getStringExtra("EXTRA_THEME_PKG"));
                synchronized (bitmapCache.entries) {
                    bitmapCache.entries.clear();
                }
                LauncherModel.runOnWorkerThread(model::reload);
            }
        }, new IntentFilter("ACTION_APPLY_THEME"));
    }

    private void register(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        receivers.add(receiver);
    }

    /**
     * Messages from the badge receivers: 2018 carries a WhatsApp count in arg1, 2019 a count in
     * arg1 for the "package;class" in obj, and 2020 clears the count of obj.
     */
    private boolean handleCountMessage(Message msg) {
        switch (msg.what) {
            case 2018:
                if (prefs.getBoolean("pref_more_unread_whatsapp_count", false)) {
                    postToShortcutsAndWidgets(Math.max(msg.arg1, 0), "com.whatsapp;");
                }
                return true;
            case 2019:
                postToShortcutsAndWidgets(msg.arg1, msg.obj + ";");
                return true;
            case 2020:
                postToShortcutsAndWidgets(0, msg.obj + ";");
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        appWidgetHost.startListening();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (isProcessKillRequested) {
            isProcessKillRequested = false;
            android.os.Process.killProcess(android.os.Process.myPid());
            return;
        }
        if (needsReload || pendingReload || !followedSettings(new DeviceProfile(this)).equals(laidOutSettings)) {
            needsReload = false;
            pendingReload = false;
            recreate();
            return;
        }
        handler.post(new LauncherTask(this, 17));
        // The drawer's rulers take the label colour that the settings left.
        handler.post(new BackgroundTask5(1));
        handler.post(() -> InstallShortcutReceiver.flushInstallQueue(this));
        liveEffectSurfaceView.resume();
        if (appsPagedView.appsLoaded) {
            // The drawer follows its sort order, custom order and hidden apps as the settings left them.
            appsPagedView.setApps(new ArrayList<>(model.allAppsList.data));
        }
    }

    /** What the launcher takes from the settings when it is made: the profile's, the drawer's layout, the sliding menu's swipe. */
    private String followedSettings(DeviceProfile profile) {
        return profile.settings() + ", " + DeviceUtils.getDrawerSlideOrientation(this) + ", " + prefs.getBoolean("pref_enable_allow_swipe_left", true);
    }

    /** The search bar and the search widget open the launcher's search screen. */
    @Override
    public boolean onSearchRequested() {
        startActivity(new Intent(this, com.example.search.SearchActivity.class));
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        liveEffectSurfaceView.pause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        appWidgetHost.stopListening();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (BroadcastReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction()) && intent.hasCategory(Intent.CATEGORY_HOME)) {
            boolean onDesktop = viewState == 1 && currentState == 1 && !closeOpenFolders();
            closeFloatingViews();
            closeSystemDialogs();
            exitCurrentOverlay();
            // A second HOME press on the plain desktop goes back to the first page.
            if (onDesktop && hasWindowFocus() && workspace != null) {
                workspace.snapToPage(0);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (closeOpenFolders()) {
            return;
        }
        if (findViewById(R.id.edit_mode_bar).getVisibility() == View.VISIBLE) {
            setEditMode(false);
            return;
        }
        closeFloatingViews();
        if (viewState != 1 || currentState != 1) {
            exitCurrentOverlay();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (requestCode >= 0) {
            hasActivityResult = true;
        }
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        hasActivityResult = false;
        boolean ok = resultCode == RESULT_OK;
        switch (requestCode) {
            case REQUEST_CREATE_SHORTCUT:
                if (ok && data != null) {
                    completeAddShortcut(data);
                }
                break;
            case REQUEST_PICK_APPLICATION:
                if (ok && data != null && data.getComponent() != null) {
                    ItemInfo2 app = new ItemInfo2(data.getComponent(), bitmapCache);
                    addShortcutAtPending(app);
                }
                break;
            case REQUEST_BIND_APPWIDGET: {
                int appWidgetId = data != null ? data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1) : -1;
                if (ok && appWidgetId != -1) {
                    addAppWidget(appWidgetId, pendingAddInfo.container, pendingAddInfo.screenId, null, pendingWidgetInfo);
                } else if (appWidgetId != -1) {
                    appWidgetHost.deleteAppWidgetId(appWidgetId);
                }
                break;
            }
            case REQUEST_CREATE_APPWIDGET:
                if (pendingAppWidgetId != -1) {
                    if (ok) {
                        addAppWidget(pendingAppWidgetId, pendingAddInfo.container, pendingAddInfo.screenId, null, pendingWidgetInfo);
                    } else {
                        appWidgetHost.deleteAppWidgetId(pendingAppWidgetId);
                    }
                    pendingAppWidgetId = -1;
                }
                break;
            case REQUEST_FOLDER_APPS:
                if (ok && data != null && folderForApps != null) {
                    addAppsToFolder(folderForApps, parseComponents(data.getStringExtra("intent_key_apps")), true);
                }
                folderForApps = null;
                break;
            case REQUEST_PICK_FRAME_PHOTO: {
                ArrayList<Uri> photos = data != null ? data.getParcelableArrayListExtra("select_result") : null;
                if (ok && photos != null && !photos.isEmpty()) {
                    startActivity(new Intent(this, CropPhotoActivity.class).putExtra("widget_id", framePhotoWidgetId)
                            .setData(photos.get(0)));
                }
                break;
            }
            case REQUEST_DRAWER_FOLDER_APPS:
                if (ok && data != null) {
                    ArrayList<ComponentName> apps = parseComponents(data.getStringExtra("intent_key_apps"));
                    if (!apps.isEmpty()) {
                        Intent intent = new Intent("com.norsalix.launcher.ACTION_DRAWER_ADD_FOLDER_EVENT");
                        intent.putParcelableArrayListExtra("intent_key_apps", apps);
                        intent.setPackage(getPackageName());
                        sendBroadcast(intent);
                    }
                }
                break;
            case 1101:
                // The unlock pattern was right: the hidden apps open.
                if (ok) {
                    appsTabHost.openHideAppsScreen();
                }
                break;
            case 1001:
                appsTabHost.contentLayout.setVisibility(View.VISIBLE);
                break;
            case 4002:
                // The free-style widget whose settings the quick menu opened shows them.
                if (FreeStyleState.editingView != null) {
                    FreeStyleState.editingView.setWidgetId(FreeStyleState.editingView.widgetId);
                }
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Picks a photo from the device's media for the photo frame widget with this id; the crop
     * screen then places it under the widget's frame.
     */
    public void pickFramePhoto(int widgetId) {
        framePhotoWidgetId = widgetId;
        startActivityForResult(new Intent(this, ImageSelectorActivity.class), REQUEST_PICK_FRAME_PHOTO);
    }

    /** Splits the chooser's result, flattened components each ending in ";". */
    private static ArrayList<ComponentName> parseComponents(String flattened) {
        ArrayList<ComponentName> list = new ArrayList<>();
        if (flattened != null) {
            for (String part : flattened.split(";")) {
                ComponentName cn = ComponentName.unflattenFromString(part);
                if (cn != null) {
                    list.add(cn);
                }
            }
        }
        return list;
    }

    private void completeAddShortcut(Intent data) {
        Intent intent = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        if (intent == null) {
            return;
        }
        Bitmap icon = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON);
        if (icon == null) {
            Parcelable extra = data.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);
            if (extra instanceof Intent.ShortcutIconResource) {
                icon = loadIconResource((Intent.ShortcutIconResource) extra);
            }
        }
        ItemInfo2 info = new ItemInfo2();
        info.itemType = 1;
        info.intent = intent;
        info.title = data.getStringExtra(Intent.EXTRA_SHORTCUT_NAME);
        info.iconBitmap = icon;
        addShortcutAtPending(info);
    }

    private Bitmap loadIconResource(Intent.ShortcutIconResource iconResource) {
        try {
            Resources res = getPackageManager().getResourcesForApplication(iconResource.packageName);
            Drawable drawable = res.getDrawable(res.getIdentifier(iconResource.resourceName, null, null));
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Places a new 1x1 shortcut at the cell kept in pendingAddInfo, or at the first free cell of
     * that screen, and stores it.
     */
    private void addShortcutAtPending(ItemInfo2 info) {
        long container = pendingAddInfo.container;
        long screenId = pendingAddInfo.screenId;
        CellLayout layout = getCellLayout(container, screenId);
        int[] cell = {pendingAddInfo.cellX, pendingAddInfo.cellY};
        if ((cell[0] < 0 || cell[1] < 0) && (layout == null || !layout.findCellForSpan(1, 1, cell))) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            resetAddInfo();
            return;
        }
        LauncherModel.addItemToDatabase(this, info, container, (int) screenId, cell[0], cell[1]);
        View view = createShortcut(layout, info);
        workspace.addInScreen(view, container, screenId, cell[0], cell[1], 1, 1, false, false);
        resetAddInfo();
    }

    /** Places a queued shortcut on the page in view. */
    void addShortcutToDesktop(ItemInfo2 info) {
        pendingAddInfo.container = -100;
        pendingAddInfo.screenId = workspace.getIdForScreen((CellLayout) workspace.getChildAt(workspace.getCurrentPage()));
        addShortcutAtPending(info);
    }

    private void resetAddInfo() {
        pendingAddInfo.container = -1;
        pendingAddInfo.screenId = -1;
        pendingAddInfo.cellX = -1;
        pendingAddInfo.cellY = -1;
        pendingAddInfo.spanX = 1;
        pendingAddInfo.spanY = 1;
        pendingAddInfo.minSpanX = 1;
        pendingAddInfo.minSpanY = 1;
        pendingAddInfo.dropPosition = null;
    }

    // ---- model binding ----

    /**
     * Returns true and keeps the task for later while the launcher is paused; the task then runs
     * from runDeferredTask. With replace set, an earlier copy of the same task is dropped first.
     */
    public boolean queueUntilBound(Runnable task, boolean replace) {
        if (!paused) {
            return false;
        }
        if (replace) {
            deferredTasks.removeAll(Collections.singleton(task));
        }
        deferredTasks.add(task);
        return true;
    }

    public void runDeferredTask() {
        ArrayList<Runnable> tasks = new ArrayList<>(deferredTasks);
        deferredTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
    }

    /** Edit mode: the edit bar is shown and the workspace is in its small state, where empty pages can be removed. */
    private void setEditMode(boolean editing) {
        findViewById(R.id.edit_mode_bar).setVisibility(editing ? View.VISIBLE : View.GONE);
        workspace.state = editing ? WorkspaceState.SMALL : WorkspaceState.NORMAL;
        workspace.refreshEmptyScreenState(false);
    }

    CellLayout addEmptyScreen() {
        long screenId = AppComponent.launcherProvider.generateNewScreenId();
        LauncherModel.workspaceScreens.add(screenId);
        bindAddScreens(new ArrayList<>(Collections.singletonList(screenId)));
        model.updateWorkspaceScreenOrder(this, LauncherModel.workspaceScreens);
        workspace.refreshEmptyScreenState(false);
        return workspace.getScreenWithId(screenId);
    }

    public void bindAddScreens(ArrayList<Long> screenIds) {
        for (Long screenId : screenIds) {
            if (workspace.getScreenWithId(screenId) == null) {
                workspace.insertNewWorkspaceScreen(screenId);
            }
        }
    }

    /**
     * Adds new screens, the desktop and hotseat items (those in the second list without
     * animation, those in the third after snapping to their page) and the new apps of the drawer.
     */
    public void bindAppsUpdated(final ArrayList newScreens, final ArrayList addNotAnimated,
                                final ArrayList addAnimated, final ArrayList addedApps) {
        if (queueUntilBound(() -> bindAppsUpdated(newScreens, addNotAnimated, addAnimated, addedApps), false)) {
            return;
        }
        if (newScreens != null) {
            bindAddScreens(newScreens);
        }
        if (addNotAnimated != null) {
            bindItems(addNotAnimated);
        }
        if (addAnimated != null && !addAnimated.isEmpty()) {
            bindItems(addAnimated);
            ItemInfo last = (ItemInfo) addAnimated.get(addAnimated.size() - 1);
            CellLayout layout = workspace.getScreenWithId(last.screenId);
            if (last.container == -100 && layout != null) {
                workspace.snapToPage(workspace.indexOfChild(layout));
            }
        }
        if (addedApps != null && appsPagedView != null) {
            if (appsPagedView.appsLoaded) {
                appsPagedView.updateAppList(addedApps, true);
                appsPagedView.refreshPages();
            } else {
                appsPagedView.setApps(new ArrayList<AppInfo2>(addedApps));
            }
        }
        workspace.refreshEmptyScreenState(false);
    }

    private void bindItems(ArrayList items) {
        for (Object object : items) {
            ItemInfo item = (ItemInfo) object;
            View view;
            if (item instanceof LauncherAppWidgetInfo) {
                addWidgetInfo((LauncherAppWidgetInfo) item);
                continue;
            } else if (item instanceof FolderInfo) {
                FolderInfo folderInfo = (FolderInfo) item;
                view = FolderIcon.fromLayout(R.layout.folder_icon, this, null, folderInfo);
                view.setOnClickListener(this);
                view.setOnLongClickListener(this);
                sFolders.put(folderInfo.id, folderInfo);
            } else if (item instanceof ItemInfo2) {
                view = createShortcut(getCellLayout(item.container, item.screenId), (ItemInfo2) item);
            } else {
                continue;
            }
            workspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY,
                    item.spanX, item.spanY, false, false);
        }
    }

    /**
     * Binds one placed widget: a system widget (item type 4) gets a host view from the app
     * widget host, the launcher's own widgets are built by iconCache.
     */
    public void addWidgetInfo(final LauncherAppWidgetInfo info) {
        if (queueUntilBound(() -> addWidgetInfo(info), false)) {
            return;
        }
        View view;
        if (info.itemType == 4) {
            AppWidgetProviderInfo providerInfo = appWidgetManager.getAppWidgetInfo(info.appWidgetId);
            if (providerInfo == null) {
                return;
            }
            AppWidgetHostView hostView = appWidgetHost.createView(this, info.appWidgetId, providerInfo);
            info.hostView = hostView;
            view = hostView;
        } else {
            view = iconCache.createWidgetView(info.appWidgetId, (int) info.id, this);
            if (view == null) {
                return;
            }
            info.pendingView = view;
        }
        view.setTag(info);
        view.setOnLongClickListener(this);
        ItemInfo item = info;
        workspace.addInScreen(view, item.container, item.screenId, item.cellX, item.cellY,
                item.spanX, item.spanY, false, false);
        widgetHostViews.put(info.appWidgetId, view);
        info.bindToLauncher(this);
    }

    /** Refreshes the drawer entries of updated apps. */
    public void updateAppIcons(ArrayList apps) {
        if (appsPagedView == null || apps == null) {
            return;
        }
        appsPagedView.removeApps(apps, false);
        appsPagedView.updateAppList(apps, false);
        appsPagedView.refreshPages();
    }

    /**
     * Removes the given items (and every item whose id is listed) from the desktop, the hotseat
     * and the open folders, and from the database when removeFromDb is set.
     */
    public void removeItems(final ArrayList items, final ArrayList ids, final boolean removeFromDb) {
        if (queueUntilBound(() -> removeItems(items, ids, removeFromDb), false)) {
            return;
        }
        for (ShortcutAndWidgetContainer container : workspace.getAllShortcutAndWidgetContainers()) {
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                View child = container.getChildAt(i);
                Object tag = child.getTag();
                if (!(tag instanceof ItemInfo)) {
                    continue;
                }
                ItemInfo info = (ItemInfo) tag;
                if ((items != null && items.contains(info)) || (ids != null && ids.contains(info.id))) {
                    ((CellLayout) container.getParent()).removeView(child);
                    if (info instanceof FolderInfo) {
                        sFolders.remove(info.id);
                    }
                    if (removeFromDb && info instanceof FolderInfo) {
                        LauncherModel.deleteFolderFromDatabase(this, (FolderInfo) info);
                    } else if (removeFromDb) {
                        LauncherModel.deleteItemFromDatabase(this, info);
                    }
                }
            }
        }
        for (FolderInfo folder : sFolders.values()) {
            for (Object o : new ArrayList(folder.contents)) {
                ItemInfo2 item = (ItemInfo2) o;
                if ((items != null && items.contains(item)) || (ids != null && ids.contains(item.id))) {
                    folder.remove(item);
                    if (removeFromDb) {
                        LauncherModel.deleteItemFromDatabase(this, item);
                    }
                }
            }
        }
        workspace.refreshEmptyScreenState(false);
    }

    public CellLayout getCellLayout(long container, long screenId) {
        if (container == -101) {
            return hotseat != null ? hotseat.getLayout() : null;
        }
        return workspace != null ? workspace.getScreenWithId(screenId) : null;
    }

    public BubbleTextView createShortcut(CellLayout layout, ItemInfo2 info) {
        BubbleTextView view = (BubbleTextView) inflater.inflate(R.layout.application, layout, false);
        view.applyShortcutInfo(info, bitmapCache);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        return view;
    }

    // ---- adding items and widgets ----

    /**
     * Places a launcher widget dropped from the widget list at cell (or the first free cell of
     * the screen) and binds it.
     */
    public void placeAndAddItem(WidgetTag tag, long container, long screenId, int[] cell, int[] span, int[] dropPosition) {
        LauncherAppWidgetInfo info = tag.widgetInfo;
        ItemInfo item = info;
        int[] target = cell != null ? new int[]{cell[0], cell[1]} : new int[]{-1, -1};
        CellLayout layout = getCellLayout(container, screenId);
        if ((target[0] < 0 || target[1] < 0) && (layout == null || !layout.findCellForSpan(span[0], span[1], target))) {
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            return;
        }
        item.spanX = span[0];
        item.spanY = span[1];
        info.cellSpanX = span[0];
        info.cellSpanY = span[1];
        item.dropPosition = dropPosition;
        LauncherModel.addItemToDatabase(this, info, container, (int) screenId, target[0], target[1]);
        addWidgetInfo(info);
    }

    public void completeAppWidgetAdd(int appWidgetId, WidgetItemInfo info, AppWidgetHostView hostView, AppWidgetProviderInfo appWidgetInfo) {
        if (appWidgetInfo == null) {
            appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        }
        pendingAddInfo.container = info.container;
        pendingAddInfo.screenId = info.screenId;
        if (hostView == null && appWidgetInfo != null && appWidgetInfo.configure != null) {
            // The provider wants its configuration screen before the widget is placed.
            pendingWidgetInfo = appWidgetInfo;
            pendingAppWidgetId = appWidgetId;
            hasActivityResult = true;
            try {
                appWidgetHost.startAppWidgetConfigureActivityForResult(this, appWidgetId, 0, REQUEST_CREATE_APPWIDGET, null);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
                pendingAppWidgetId = -1;
                appWidgetHost.deleteAppWidgetId(appWidgetId);
            }
            return;
        }
        addAppWidget(appWidgetId, info.container, info.screenId, hostView, appWidgetInfo);
    }

    private void addAppWidget(int appWidgetId, long container, long screenId, AppWidgetHostView hostView, AppWidgetProviderInfo appWidgetInfo) {
        if (appWidgetInfo == null) {
            appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
        }
        int spanX = pendingAddInfo.spanX;
        int spanY = pendingAddInfo.spanY;
        int[] cell = {pendingAddInfo.cellX, pendingAddInfo.cellY};
        CellLayout layout = getCellLayout(container, screenId);
        if (appWidgetInfo == null
                || ((cell[0] < 0 || cell[1] < 0) && (layout == null || !layout.findCellForSpan(spanX, spanY, cell)))) {
            appWidgetHost.deleteAppWidgetId(appWidgetId);
            Toast.makeText(this, R.string.out_of_space, Toast.LENGTH_SHORT).show();
            resetAddInfo();
            return;
        }
        LauncherAppWidgetInfo info = new LauncherAppWidgetInfo(appWidgetInfo.provider, appWidgetId);
        ItemInfo item = info;
        item.spanX = spanX;
        item.spanY = spanY;
        item.minSpanX = pendingAddInfo.minSpanX;
        item.minSpanY = pendingAddInfo.minSpanY;
        info.cellSpanX = spanX;
        info.cellSpanY = spanY;
        LauncherModel.addItemToDatabase(this, info, container, (int) screenId, cell[0], cell[1]);
        if (hostView == null) {
            hostView = appWidgetHost.createView(this, appWidgetId, appWidgetInfo);
        }
        info.hostView = hostView;
        hostView.setTag(info);
        hostView.setOnLongClickListener(this);
        hostView.setVisibility(View.VISIBLE);
        workspace.addInScreen(hostView, container, screenId, cell[0], cell[1], spanX, spanY, false, false);
        widgetHostViews.put(appWidgetId, hostView);
        info.bindToLauncher(this);
        resetAddInfo();
    }

    // ---- folders ----

    public void addAppsToFolder(FolderInfo folder, List apps, boolean refreshAllAppsView) {
        if (folder == null || apps == null) {
            return;
        }
        ArrayList<ComponentName> components = new ArrayList<>();
        for (Object entry : apps) {
            ItemInfo2 item;
            if (entry instanceof ItemInfo2) {
                item = (ItemInfo2) entry;
            } else if (entry instanceof ComponentName) {
                item = new ItemInfo2((ComponentName) entry, bitmapCache);
            } else {
                continue;
            }
            ComponentName cn = item.intent != null ? item.intent.getComponent() : null;
            if (cn == null || folderContains(folder, cn)) {
                continue;
            }
            int rank = folder.contents.size();
            LauncherModel.addOrMoveItemInDatabase(this, item, folder.id, 0, rank % 4, rank / 4);
            folder.add(item);
            components.add(cn);
        }
        if (appsPagedView != null && !components.isEmpty()) {
            if (refreshAllAppsView) {
                appsPagedView.refreshDrawer();
            } else {
                appsPagedView.updateAppsFromLists(components, new ArrayList<ComponentName>());
            }
        }
    }

    private static boolean folderContains(FolderInfo folder, ComponentName cn) {
        for (Object o : folder.contents) {
            ItemInfo2 item = (ItemInfo2) o;
            if (item.intent != null && cn.equals(item.intent.getComponent())) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app chooser; the apps picked there are added to the folder. */
    public void selectAppsForFolder(FolderInfo folder) {
        folderForApps = folder;
        ArrayList<ComponentName> selected = new ArrayList<>();
        for (Object o : folder.contents) {
            ItemInfo2 item = (ItemInfo2) o;
            if (item.intent != null && item.intent.getComponent() != null) {
                selected.add(item.intent.getComponent());
            }
        }
        ChoseAppsActivity.start(this, selected, folder.title != null ? folder.title.toString() : null, REQUEST_FOLDER_APPS);
    }

    private void openFolder(FolderIcon folderIcon) {
        Folder folder = folderIcon.getFolder();
        FolderInfo info = folder.getInfo();
        if (info.opened) {
            closeFolder(folder);
            return;
        }
        closeFloatingViews();
        info.opened = true;
        isFolderOpening = true;
        if (folder.getParent() == null) {
            dragLayer.addView(folder);
        }
        folder.animateOpen();
    }

    private void closeFolder(Folder folder) {
        folder.getInfo().opened = false;
        isFolderOpening = false;
        Folder.finishClose(folder);
    }

    private boolean closeOpenFolders() {
        boolean closed = false;
        if (dragLayer == null) {
            return false;
        }
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof Folder && ((Folder) child).getInfo().opened) {
                closeFolder((Folder) child);
                closed = true;
            }
        }
        return closed;
    }

    public boolean canDragOutOfFolder() {
        return isDragAllowed() && viewState != 2;
    }

    public boolean isDragAllowed() {
        return !DeviceUtils.isDesktopLocked(this);
    }

    // ---- clicks and launching ----

    @Override
    public void onClick(View v) {
        if (v.getWindowToken() == null) {
            return;
        }
        Object tag = v.getTag();
        if (tag instanceof ItemInfo2) {
            ItemInfo2 info = (ItemInfo2) tag;
            Intent intent = info.intent;
            if (intent == null) {
                return;
            }
            int[] pos = new int[2];
            v.getLocationOnScreen(pos);
            intent.setSourceBounds(new Rect(pos[0], pos[1], pos[0] + v.getWidth(), pos[1] + v.getHeight()));
            if (startActivitySafely(v, intent, info)) {
                debugState.recordLaunch(intent, info);
            }
        } else if (tag instanceof FolderInfo && v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (!isDragAllowed() || viewState != 1 || !v.isInTouchMode()) {
            return false;
        }
        if (v instanceof Workspace || v instanceof CellLayout) {
            View bar = findViewById(R.id.edit_mode_bar);
            bar.findViewById(R.id.edit_mode_widgets).setOnClickListener(new LauncherClickListener(this, 0));
            bar.findViewById(R.id.edit_mode_wallpaper).setOnClickListener(new LauncherClickListener(this, 1));
            bar.findViewById(R.id.edit_mode_add_page).setOnClickListener(page -> workspace.snapToPage(workspace.indexOfChild(addEmptyScreen())));
            bar.findViewById(R.id.edit_mode_settings).setOnClickListener(new LauncherClickListener(this, 3));
            setEditMode(true);
            bar.bringToFront();
            return true;
        }
        if (!(v.getTag() instanceof ItemInfo)) {
            return false;
        }
        isDragging = true;
        workspace.startDrag(v, workspace);
        return true;
    }

    public boolean startActivitySafely(View v, Intent intent, Object tag) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            if (intent.hasCategory("com.android.launcher3.DEEP_SHORTCUT")) {
                getSystemService(LauncherApps.class).startShortcut(intent.getPackage(), intent.getStringExtra("shortcut_id"),
                        intent.getSourceBounds(), null, android.os.Process.myUserHandle());
                return true;
            }
            if (v != null) {
                Bundle options = ActivityOptions.makeScaleUpAnimation(v, 0, 0, v.getMeasuredWidth(), v.getMeasuredHeight()).toBundle();
                startActivity(intent, options);
            } else {
                startActivity(intent);
            }
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            return false;
        }
    }

    public void startAppIntent(View v, Intent intent, AppInfo2 app) {
        startActivitySafely(v, intent, app);
    }

    /**
     * Runs a stored action: "package;class;" starts that activity, a number is a gesture action
     * (runGestureAction), anything else is read as an intent URI.
     */
    public void runAction(String action, View v, boolean fromGesture) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (action.contains(";")) {
            String[] parts = action.split(";");
            if (parts.length >= 2 && !parts[0].isEmpty() && !parts[1].isEmpty()) {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(new ComponentName(parts[0], parts[1]));
                startActivitySafely(v, intent, null);
            }
            return;
        }
        if (TextUtils.isDigitsOnly(action)) {
            runGestureAction(Integer.parseInt(action), v);
            return;
        }
        try {
            startActivitySafely(v, Intent.parseUri(action, 0), null);
        } catch (Exception e) {
            // not an intent
        }
    }

    /**
     * The actions that the gesture settings store: 1 pulls the notification shade down (the
     * default of a swipe down), 4 opens the drawer (a swipe up's default), as does 13 (the swipe
     * up that resetting the settings stores for the same edit-mode styles), and 8 opens edit mode
     * (the default of a pinch in, and of a swipe up in the classic edit-mode style); 0 is none.
     */
    private void runGestureAction(int action, View v) {
        if (action == 1) {
            new LauncherTask(this, 1).run();
        } else if (action == 4 || action == 13) {
            new LauncherClickListener(this, 4).onClick(v);
        } else if (action == 8) {
            onLongClick(workspace);
        }
    }

    public void startVoiceSearch() {
        startActivitySafely(null, new Intent(RecognizerIntent.ACTION_WEB_SEARCH), null);
    }

    public void startCrop(Uri uri) {
        Intent intent = new Intent(this, WallpaperCropActivity.class);
        intent.setData(uri);
        startActivitySafely(null, intent, null);
    }

    // ---- drawer, widget list and desktop ----

    public boolean isCompactMode() {
        return viewState == 2;
    }

    /** Shows the app drawer; with resetPosition set it opens on its first page. */
    public void openAppsDrawer(boolean animated, boolean resetPosition) {
        if (appsTabHost == null || viewState == 2) {
            return;
        }
        closeFloatingViews();
        if (resetPosition) {
            appsTabHost.pendingRefresh = true;
        }
        cancelStateAnimation();
        viewState = 2;
        currentState = 2;
        final AppsCustomizeTabHost toView = appsTabHost;
        final View fromView = workspace;
        toView.onStateEnter(this, animated, false);
        toView.setVisibility(View.VISIBLE);
        toView.bringToFront();
        if (!animated) {
            fadeOutView(fromView, false, false);
            fadeOutView(toView, false, false);
            toView.setAlpha(1f);
            toView.onStateEnd(this, false, false);
            return;
        }
        isAnimating = true;
        sShowDrawer = true;
        toView.setAlpha(0f);
        final AnimatorSet set = new AnimatorSet();
        animatorSet = set;
        set.playTogether(ObjectAnimator.ofFloat(toView, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(toView, View.SCALE_X, 0.92f, 1f),
                ObjectAnimator.ofFloat(toView, View.SCALE_Y, 0.92f, 1f));
        set.setDuration(STATE_ANIMATION_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                sShowDrawer = false;
                if (animatorSet == set) {
                    animatorSet = null;
                }
                toView.onStateEnd(Launcher.this, true, false);
            }
        });
        toView.post(new DeferredLauncherAction(this, set, toView, 1f, fromView, true));
    }

    /** Hides the drawer and the widget list and returns to the desktop. */
    private void showWorkspace(boolean animated) {
        cancelStateAnimation();
        if (widgetsContainer != null && widgetsContainer.getVisibility() == View.VISIBLE) {
            widgetsContainer.setVisibility(View.GONE);
        }
        boolean drawerShown = viewState != 1;
        viewState = 1;
        currentState = 1;
        workspace.setVisibility(View.VISIBLE);
        if (hotseat != null) {
            hotseat.setVisibility(View.VISIBLE);
        }
        if (!drawerShown || appsTabHost == null) {
            return;
        }
        final AppsCustomizeTabHost fromView = appsTabHost;
        final View toView = workspace;
        fromView.onStateEnter(this, animated, true);
        if (!animated) {
            fadeOutView(fromView, false, true);
            fadeOutView(toView, false, true);
            fromView.setVisibility(View.GONE);
            fromView.onStateEnd(this, false, true);
            toView.requestFocus();
            return;
        }
        isAnimating = true;
        final AnimatorSet set = new AnimatorSet();
        animatorSet = set;
        set.playTogether(ObjectAnimator.ofFloat(fromView, View.ALPHA, 1f, 0f),
                ObjectAnimator.ofFloat(fromView, View.SCALE_X, 1f, 0.92f),
                ObjectAnimator.ofFloat(fromView, View.SCALE_Y, 1f, 0.92f));
        set.setDuration(STATE_ANIMATION_DURATION);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                if (animatorSet == set) {
                    animatorSet = null;
                }
                fromView.setVisibility(View.GONE);
                fromView.setAlpha(1f);
                fromView.setScaleX(1f);
                fromView.setScaleY(1f);
                fromView.onStateEnd(Launcher.this, true, true);
            }
        });
        fromView.post(new DeferredTask2(4, this, set, fromView, toView));
    }

    private void cancelStateAnimation() {
        AnimatorSet set = animatorSet;
        if (set != null) {
            animatorSet = null;
            set.setDuration(0);
            set.end();
        }
    }

    public void showWorkspaceImmediately() {
        showWorkspace(false);
    }

    public void exitCurrentOverlay() {
        showWorkspace(true);
    }

    public void showWidgetList(boolean animated) {
        if (widgetsContainer == null) {
            return;
        }
        closeFloatingViews();
        setEditMode(false);
        currentState = 4;
        if (model.widgetList != null) {
            widgetsContainer.setWidgets(model.widgetList);
        }
        widgetsContainer.setVisibility(View.VISIBLE);
        widgetsContainer.bringToFront();
        if (animated) {
            widgetsContainer.setAlpha(0f);
            widgetsContainer.animate().alpha(1f).setDuration(STATE_ANIMATION_DURATION).start();
        }
        widgetsContainer.post(new LauncherTask(this, 7));
    }

    /**
     * Sets the transition start on a drawer or other state view: the drawer builds its layers and
     * dismisses the desktop cling, then reports progress 0.
     */
    public void fadeOutView(View view, boolean animated, boolean toWorkspace) {
        if (view instanceof AppsCustomizeTabHost) {
            AppsCustomizeTabHost tabHost = (AppsCustomizeTabHost) view;
            tabHost.onStateExit(this, animated, toWorkspace);
            tabHost.onProgress(0f);
        }
    }

    /** Zooms around the centre of the view. */
    public static void prepareForTransition(View view) {
        view.setPivotX(view.getWidth() / 2f);
        view.setPivotY(view.getHeight() / 2f);
    }

    public void exitSpringLoadedDragMode() {
        if (viewState == 3) {
            viewState = 1;
            currentState = 1;
        }
    }

    public void resetDragState() {
        if (workspace != null) {
            workspace.resetDragState();
        }
        isDragging = false;
    }

    /** Brings viewState and currentState in line with what is on screen. */
    public void updateState() {
        if (widgetsContainer != null && widgetsContainer.getVisibility() == View.VISIBLE) {
            currentState = 4;
        } else if (appsTabHost != null && appsTabHost.getVisibility() == View.VISIBLE) {
            viewState = isDragging ? 3 : 2;
            currentState = viewState;
        } else {
            viewState = 1;
            currentState = 1;
        }
    }

    /**
     * With immediate set the orientation goes back to the system's choice now; otherwise
     * LauncherTask 15 does it half a second later.
     */
    public void applyOrientation(boolean immediate) {
        if (immediate) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else {
            handler.postDelayed(new LauncherTask(this, 15), 500);
        }
    }

    public void closeFloatingViews() {
        if (dragLayer == null) {
            return;
        }
        closeOpenFolders();
        for (int i = dragLayer.getChildCount() - 1; i >= 0; i--) {
            View child = dragLayer.getChildAt(i);
            if (child instanceof ArrowPopup) {
                ((ArrowPopup) child).closeImmediately();
            }
        }
    }

    public void closeSystemDialogs() {
        getWindow().closeAllPanels();
        hasActivityResult = false;
    }

    // ---- clings and guides ----

    public Cling showCling(int clingId, int scrimId, boolean animate) {
        Cling cling = (Cling) findViewById(clingId);
        View scrim = scrimId > 0 ? findViewById(scrimId) : null;
        if (cling == null) {
            return null;
        }
        if (scrim != null) {
            scrim.setVisibility(View.VISIBLE);
        }
        cling.setVisibility(View.VISIBLE);
        cling.bringToFront();
        cling.showing = true;
        if (animate) {
            cling.setAlpha(0f);
            ObjectAnimator anim = ObjectAnimator.ofFloat(cling, View.ALPHA, 0f, 1f);
            anim.setDuration(250);
            cling.currentAnimation = anim;
            anim.start();
        } else {
            cling.setAlpha(1f);
        }
        return cling;
    }

    public void hideClingById(int clingId) {
        final View cling = findViewById(clingId);
        if (cling != null && cling.getParent() instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) cling.getParent();
            parent.post(() -> parent.removeView(cling));
        }
    }

    public void dismissFolderCling(View v) {
        dismissCling(R.id.folder_cling, "cling_gel.folder.dismissed");
    }

    public void dismissWorkspaceCling(View v) {
        dismissCling(R.id.workspace_cling, "cling_gel.workspace.dismissed");
    }

    /**
     * Fades the cling out; when the fade ends it is hidden and DeferredTask2 5 records the
     * dismissal under prefKey.
     */
    private void dismissCling(int clingId, String prefKey) {
        View view = findViewById(clingId);
        if (!(view instanceof Cling) || view.getVisibility() == View.GONE) {
            return;
        }
        Cling cling = (Cling) view;
        ObjectAnimator anim = ObjectAnimator.ofFloat(cling, View.ALPHA, 0f);
        anim.setDuration(250);
        anim.addListener(new ClingAnimatorListener(cling, new DeferredTask2(5, this, cling, prefKey, null), 0));
        anim.start();
    }

    /** Shows the desktop user guide over the launcher. */
    public void showTeachingView() {
        if (overlayFrame == null) {
            return;
        }
        showUserGuide = true;
        View teaching = inflater.inflate(R.layout.teaching_view, overlayFrame, false);
        overlayFrame.addView(teaching);
        teaching.bringToFront();
    }

    // ---- icons, counts and appearance ----

    public IconCache getIconCache() {
        return bitmapCache;
    }

    public String getDrawerGroups() {
        return DeviceUtils.getDrawerGroups(this);
    }

    public DeviceProfile getDeviceProfile() {
        return AppComponent.getInstance(this).profileHolder.profile;
    }

    public DeviceProfile getPrefsHolder() {
        return getDeviceProfile();
    }

    public Workspace getWorkspaceView() {
        return workspace;
    }

    @Override
    public Workspace getWorkspace() {
        return workspace;
    }

    @Override
    public DragLayer getDragLayer() {
        return dragLayer;
    }

    @Override
    public AppStateManager getDragController() {
        return dragController;
    }

    /**
     * Puts an edited icon and label of an app into the icon cache and the drawer; a reset loads
     * the app's own icon and label again.
     */
    public void cacheAppIcon(ComponentName cn, Bitmap icon, String title, boolean isReset) {
        if (!isReset) {
            IconEntry entry = new IconEntry();
            entry.icon = icon;
            entry.title = title;
            bitmapCache.addIcon(entry, false, cn);
            MultiRoleHandler.getPreferences(this).saveIcon(cn.getPackageName(), cn.getClassName(), icon, title);
        }
        if (appsPagedView == null || appsPagedView.appList == null) {
            return;
        }
        for (Object o : appsPagedView.appList) {
            AppInfo2 app = (AppInfo2) o;
            if (!cn.equals(app.componentName)) {
                continue;
            }
            if (isReset) {
                bitmapCache.getTitleAndIcon(app, null, false);
            } else {
                app.iconBitmap = icon;
                if (title != null) {
                    app.title = title;
                }
            }
        }
        appsPagedView.refreshDrawer();
    }

    /**
     * Draws count on the icon of every desktop and hotseat shortcut of the app named by
     * "package;class;..." (the class may be left empty); 0 draws the plain icon again.
     */
    public void postToShortcutsAndWidgets(final int count, String componentKey) {
        if (workspace == null || componentKey == null) {
            return;
        }
        String[] parts = componentKey.split(";");
        if (parts.length == 0 || parts[0].isEmpty()) {
            return;
        }
        String cls = parts.length > 1 ? parts[1] : "";
        for (ShortcutAndWidgetContainer container : workspace.getAllShortcutAndWidgetContainers()) {
            workspace.post(new DeferredWidgetTask(this, parts[0], container, cls, count));
        }
    }

    /** Unread inbox conversations of every Google account, read from the Gmail provider. */
    public int getUnreadGmailCount() {
        int total = 0;
        try {
            Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
            for (Account account : accounts) {
                Uri uri = Uri.parse("content://com.google.android.gm/" + account.name + "/labels");
                try (Cursor cursor = getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor == null) {
                        continue;
                    }
                    int nameIndex = cursor.getColumnIndex("canonicalName");
                    int unreadIndex = cursor.getColumnIndex("numUnreadConversations");
                    while (cursor.moveToNext()) {
                        if (nameIndex >= 0 && unreadIndex >= 0 && "^i".equals(cursor.getString(nameIndex))) {
                            total += cursor.getInt(unreadIndex);
                        }
                    }
                }
            }
        } catch (Exception e) {
            return total;
        }
        return total;
    }

    /** Shows the missed-call and unread-SMS counts on their apps' shortcuts. */
    public void updateAppWidgetsAndNotifications(boolean clear) {
        if (missedCallCountApp != null) {
            postToShortcutsAndWidgets(clear ? 0 : missedCallCount, missedCallCountApp);
        }
        if (unreadSmsCountApp != null) {
            postToShortcutsAndWidgets(clear ? 0 : unreadSmsCount, unreadSmsCountApp);
        }
    }

    /** Tells the notification toolbar that the mobile data state changed. */
    public void updateMobileDataIcon() {
        Intent intent = new Intent("con.kk.launcher.ACTION_MOBILE_STATE");
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    /** Drops the drawables made from the old wallpaper so they are made again. */
    public void resetWallpaperColors() {
        blurredBackgroundDrawable = null;
        cachedDrawable = null;
        cachedBitmapDrawable = null;
    }

    /** Redraws the desktop and hotseat icons, whose date-dependent images may have changed. */
    public void onDateChanged() {
        if (workspace == null) {
            return;
        }
        for (ShortcutAndWidgetContainer container : workspace.getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                container.getChildAt(i).invalidate();
            }
        }
    }

    // ---- app lists ----

    public static void filterHidden(Launcher launcher, ArrayList apps) {
        filterHiddenApps(launcher, apps);
    }

    /** Removes the apps whose package is in the hidden-apps list ("package;" entries). */
    public static void filterHiddenApps(Context context, ArrayList apps) {
        String hidden = DeviceUtils.getHiddenApps(context);
        if (TextUtils.isEmpty(hidden)) {
            return;
        }
        for (Iterator it = apps.iterator(); it.hasNext(); ) {
            AppInfo2 app = (AppInfo2) it.next();
            if (app.componentName != null && hidden.contains(app.componentName.getPackageName() + ";")) {
                it.remove();
            }
        }
    }

    /** Removes the apps kept in the private folder ("package/class;" entries). */
    public static void filterExcludedApps(Context context, ArrayList apps) {
        String excluded = DeviceUtils.getPrivateFolderApps(context);
        if (TextUtils.isEmpty(excluded)) {
            return;
        }
        for (Iterator it = apps.iterator(); it.hasNext(); ) {
            AppInfo2 app = (AppInfo2) it.next();
            if (app.componentName != null && excluded.contains(app.componentName.flattenToString() + ";")) {
                it.remove();
            }
        }
    }

    /** Drops the hidden and private-folder apps and sorts the rest with comparator, or the drawer order. */
    public static void sortAndFilterApps(Launcher launcher, ArrayList apps, Comparator comparator) {
        filterHiddenApps(launcher, apps);
        filterExcludedApps(launcher, apps);
        try {
            Collections.sort(apps, comparator != null ? comparator : AppsCustomizePagedView.getAppComparator(launcher));
        } catch (Exception e) {
            // an inconsistent comparator leaves the order as it was
        }
    }

    // ---- lookup ----

    /** The Launcher that context belongs to, unwrapping context wrappers, or null. */
    public static Launcher getLauncher(Context context) {
        Context current = context;
        while (current instanceof ContextWrapper) {
            if (current instanceof Launcher) {
                return (Launcher) current;
            }
            current = ((ContextWrapper) current).getBaseContext();
        }
        return null;
    }

    public static Launcher getInstance(Context context) {
        return getLauncher(context);
    }

    public static Launcher isDarkTheme(Context context) {
        return getLauncher(context);
    }

    /** Once an ad has been shown, no further ad is shown until the launcher restarts. */
    public static void setAdShown(boolean shown) {
        noAdMode = shown;
    }
}
