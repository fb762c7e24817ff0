/*
 * Routes broadcasts to many different owners through one receiver class. Each instance holds a
 * target object and an integer kind fixed at construction. onReceive casts the target to the type
 * that kind expects and updates it from the delivered intent, so the pair given to the constructor
 * must agree or the cast fails when a broadcast arrives. Kinds 0 to 15 pick specific handlers, and
 * any other value falls to the default branch. Most handlers refresh views, adapters or media
 * state; one also unregisters its owner's receiver field, and one sleeps briefly before reading
 * stored preferences.
 */
package unnamed;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.collection.widgetbox.SelectWidgetActivity;
import com.welrovan.lib.theme.WallpaperLocalView;
import com.welrovan.videowallpaper.VideoPreviewActivity;
import com.welrovan.videowallpaper.service.VideoWallpaperService;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.WidgetsContainerView;
import com.norsalix.toolbox.SystemToolsActivity;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.ArrayList;

public final class DispatchReceiver extends BroadcastReceiver {
    /**
     * Object the chosen branch works on; its runtime type must match what that branch casts it to,
     * for example kind 3 requires a SelectWidgetActivity and kind 9 only needs a View.
     */
    public final Object target;
    /**
     * Selects the switch branch in onReceive; values outside 0 to 15 reach the default branch,
     * which treats the target as a WidgetHolder2.
     */
    public final int kind;

    public DispatchReceiver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        Object __t = this.target;
        switch (this.kind) {
            case 0: { // PhotoWidgetView - photo changed
                PhotoWidgetView photoWidget = (PhotoWidgetView) __t;
                String action = intent.getAction();
                // The photo cache is emptied on every broadcast this branch receives, whatever the
                // action, before any new lists are applied.
                PhotoCache.entries.clear();
                if (TextUtils.equals(action, "roll_photos_changed")) {
                    photoWidget.photoPaths = intent.getStringArrayListExtra("roll_photos_past_year");
                    photoWidget.photoBitmaps = (ArrayList) intent.getStringArrayListExtra("roll_photos_selected");
                    photoWidget.enabled = intent.getBooleanExtra("isSelectPhotos", false);
                    // Visibility is overwritten only when the extra is present, so a broadcast
                    // without it keeps the previous value instead of resetting it to false.
                    if (intent.getExtras().containsKey("past_year_enable")) {
                        photoWidget.visible = intent.getBooleanExtra("past_year_enable", false);
                    }
                    photoWidget.loadPhotos();
                    // A negative theme, including the -1 default when the extra is absent, leaves
                    // the current theme unchanged.
                    int theme = intent.getIntExtra("theme", -1);
                    if (theme >= 0) {
                        photoWidget.setTheme(theme);
                    }
                } else if (TextUtils.equals(action, "switch_change")) {
                    photoWidget.enabled = intent.getBooleanExtra("isSelectPhotos", false);
                    if (intent.getExtras().containsKey("past_year_enable")) {
                        photoWidget.visible = intent.getBooleanExtra("past_year_enable", false);
                    }
                    photoWidget.loadPhotos();
                }
                break;
            }
            case 1: { // ViewHolderFactory - screen off
                ViewHolderFactory hf = (ViewHolderFactory) __t;
                String action = intent.getAction();
                // Only on screen off, the corner feature is turned on when the stored preference
                // enables it but the in-memory flag is still off; this branch never turns it off.
                if ("android.intent.action.SCREEN_OFF".equals(action)) {
                    TypedHolder th = (TypedHolder) hf.second;
                    CornerSettings cs = (CornerSettings) th.payload;
                    if (!cs.cornerEnabled && PreferenceManager.getDefaultSharedPreferences(cs.context)
                            .getBoolean("pref_enable_corner", false)) {
                        cs.cornerEnabled = true;
                    }
                }
                break;
            }
            case 2: { // Refresher
                Refresher ref = (Refresher) __t;
                // Every broadcast, whatever its action, only posts the refresh runnable to the
                // owner's handler, so the refresh runs from that handler's queue after onReceive
                // returns.
                ref.handler.post(ref.refreshRunnable);
                break;
            }
            case 3: { // SelectWidgetActivity
                SelectWidgetActivity activity = (SelectWidgetActivity) __t;
                // Any broadcast resets the selected widget id to 0 and replaces the adapter with
                // one built from the activity's current widget list and size.
                activity.widgetId = 0;
                activity.recyclerView.setAdapter(new WidgetContext(activity.widgets, activity, 0, activity.widgetSize));
                break;
            }
            case 4: { // StorageRamBatteryPanel - battery changed
                StorageRamBatteryPanel panel = (StorageRamBatteryPanel) __t;
                String action = intent.getAction();
                if (TextUtils.equals(action, "android.intent.action.BATTERY_CHANGED")) {
                    android.os.Bundle extras = intent.getExtras();
                    // Without extras there are no level or scale values, so nothing is updated.
                    if (extras == null) break;
                    int level = extras.getInt("level");
                    int scale = extras.getInt("scale");
                    intent.getIntExtra("temperature", 0);
                    // Integer percentage from raw level and scale, for example level 45 of scale
                    // 50 gives 90, while level 2 of scale 3 gives 200 / 3 = 66 because the
                    // division truncates.
                    int percent = (level * 100) / scale;
                    android.widget.TextView percentText = panel.batteryAvailText;
                    MathUtils.setValueText(percent, "%", percentText);

                    int status = extras.getInt("status", BatteryManager.BATTERY_STATUS_UNKNOWN);
                    // Unknown and not-charging states show the plain title
                    if (status == BatteryManager.BATTERY_STATUS_UNKNOWN || status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                        panel.batteryText.setText(R.string.toolbox_battery_title);
                        break;
                    }
                    // Any status other than charging, discharging or full gets a fixed fallback
                    // label.
                    String statusStr;
                    switch (status) {
                        case BatteryManager.BATTERY_STATUS_CHARGING: statusStr = context.getResources().getString(R.string.charging); break;
                        case BatteryManager.BATTERY_STATUS_DISCHARGING: statusStr = context.getResources().getString(R.string.discharging); break;
                        case BatteryManager.BATTERY_STATUS_FULL: statusStr = context.getResources().getString(R.string.battery_full); break;
                        default: statusStr = "Unknown"; break;
                    }
                    // The static verticalMode flag replaces the formatted status with fixed
                    // English text and rewrites the percentage label set above with a longer
                    // suffix.
                    if (StorageRamBatteryPanel.verticalMode) {
                        MathUtils.setValueText(percent, "%, click to manager", panel.batteryAvailText);
                        panel.batteryText.setText("Battery remain ");
                    } else {
                        android.widget.TextView battText = panel.batteryText;
                        String info = panel.getContext().getResources().getString(R.string.battery_info, statusStr);
                        battText.setText(info);
                    }
                }
                break;
            }
            case 5: { // RingerModeSwitch
                RingerModeSwitch rms = (RingerModeSwitch) __t;
                // The ringer state is used directly as an index into levels, so levels needs an
                // entry for every value getRingerState can return.
                int mode = rms.getRingerState();
                rms.imageView.setImageResource(rms.levels[mode]);
                break;
            }
            case 6: { // SwitchWidgetHolder - widget update
                SwitchWidgetHolder widget = (SwitchWidgetHolder) __t;
                if (intent == null) break;
                // Only the holder whose widget id matches the broadcast reacts; a missing extra
                // yields 0, which matches only a holder whose id is also 0.
                int widgetId = intent.getIntExtra("WidgetId", 0);
                if (widget.widgetId != widgetId) break;
                if (TextUtils.equals(intent.getAction(), "com.norsalix.switchwidget.ACTION_SWITCH_WIDGET_UPDATE")) {
                    widget.refresh();
                }
                break;
            }
            case 7: { // SystemToolsActivity
                SystemToolsActivity toolbox = (SystemToolsActivity) __t;
                // The whole battery intent is kept so that updateBatteryText reads its values from
                // it.
                toolbox.batteryStatusIntent = intent;
                toolbox.updateBatteryText();
                break;
            }
            case 8: { // MediaPlayerSetting
                MediaPlayerSetting setting = (MediaPlayerSetting) __t;
                intent.getDataString();
                // Any broadcast marks the setting as finished, whatever its data.
                setting.finished = true;
                break;
            }
            case 9: { // PowerArcView - power arc
                View arcView = (View) __t;
                // A missing level defaults to 100 and a missing scale to 1, and a zero scale is
                // forced to 1 so the division below cannot divide by zero.
                int battLevel = intent.getIntExtra("level", 100);
                int battScale = intent.getIntExtra("scale", 1);
                if (battScale == 0) battScale = 1;
                int percent = (battLevel * 100) / battScale;
                // Percent becomes degrees of a full circle, for example level 30 of scale 60 gives
                // 50 percent and a 180 degree sweep; the percent is truncated first, so the sweep
                // moves in 3.6 degree steps.
                float sweepAngle = percent * 360.0f / 100.0f;
                ImageView imageView = (ImageView) arcView.findViewById(R.id.power_arc);
                Bitmap arcBitmap = TimeWidgetUpdater.createProgressRing(sweepAngle);
                imageView.setImageBitmap(arcBitmap);
                break;
            }
            case 10: { // VideoPreviewActivity
                VideoPreviewActivity preview = (VideoPreviewActivity) __t;
                Context ctx = preview;
                WallpaperManager wm = WallpaperManager.getInstance(ctx);
                WallpaperInfo info = wm.getWallpaperInfo();
                String pkg = preview.getPackageName();
                // If the active live wallpaper comes from this app's own package, the preview
                // resumes playback and restores the set button; otherwise the video path and name
                // are stored, the wallpaper service is asked to apply it, and the activity closes.
                if (info != null && info.getPackageName().equals(pkg)) {
                    if (preview.videoPath != null) {
                        preview.playVideo(preview.videoPath);
                    }
                    preview.videoView.setVisibility(View.VISIBLE);
                    preview.thumbnailView.setVisibility(View.INVISIBLE);
                    preview.downloadButton.setClickable(true);
                    String text = preview.getResources().getString(R.string.set_to_wallpaper);
                    preview.downloadButton.setCurrentText(text);
                    // Records that playback was active at this point by setting playOnResume.
                    if (preview.videoView.isPlaying()) {
                        preview.playOnResume = true;
                    }
                } else {
                    String path = preview.videoPath;
                    VideoWallpaperPrefs.setVideoPath(preview.activity, path);
                    String name = preview.videoName;
                    VideoWallpaperPrefs.setVideoName(preview.activity, name);
                    VideoPreviewActivity act = preview.activity;
                    VideoWallpaperService.setToWallpaper(act);
                    preview.finish();
                }
                break;
            }
            case 11: { // VideoWallpaperService - reload video
                VideoWallpaperService svc = (VideoWallpaperService) __t;
                svc.getApplicationContext();
                VideoWallpaperEngine engine = svc.engine;
                // Nothing is reloaded unless both an engine and its current player exist.
                if (engine == null) break;
                MediaPlayer mp = engine.mediaPlayer;
                if (mp == null) break;
                // The old player is stopped, released and cleared before a fresh one is built, and
                // the engine itself is registered to receive the new player's errors.
                mp.stop();
                engine.mediaPlayer.release();
                engine.mediaPlayer = null;
                VideoWallpaperService svc2 = engine.service;
                Context ctx2 = svc2.context;
                engine.mediaPlayer = new MediaPlayer();
                engine.mediaPlayer.setOnErrorListener(engine);
                String vp = null;
                try {
                    // Waits 200 ms before reading the stored path; an interruption skips the read,
                    // leaving the path null, so the new player gets no source.
                    Thread.sleep(200);
                    // MODE_MULTI_PROCESS makes the preferences file be reread, so a path written
                    // from another process is seen.
                    android.content.SharedPreferences prefs = ctx2.getSharedPreferences("video_path_name", Context.MODE_MULTI_PROCESS);
                    vp = prefs.getString("video_path", null);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
                if (vp != null) {
                    try {
                        engine.mediaPlayer.setSurface(engine.getSurfaceHolder().getSurface());
                        engine.mediaPlayer.setDataSource(vp);
                        android.content.SharedPreferences pr = PreferenceManager.getDefaultSharedPreferences(ctx2);
                        boolean voice = pr.getBoolean("wallpaper_has_voice", false);
                        MediaPlayer mpp = engine.mediaPlayer;
                        // The stored preference chooses between half volume and silence, and
                        // silence is the default when the preference is unset.
                        if (voice) {
                            mpp.setVolume(0.5f, 0.5f);
                        } else {
                            mpp.setVolume(0.0f, 0.0f);
                        }
                        engine.mediaPlayer.setLooping(true);
                        // prepare runs synchronously; any failure in this setup releases the new
                        // player and leaves the engine with no player until the next reload.
                        engine.mediaPlayer.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                        engine.mediaPlayer.release();
                        engine.mediaPlayer = null;
                    }
                    svc2.getApplicationContext();
                }
                break;
            }
            case 12: { // CategoryFilter - category changed
                CategoryFilter filter = (CategoryFilter) __t;
                String category = filter.category;
                // Both output lists are cleared and refilled from a copy of the shared widget
                // cache, so the adapters updated below see the new contents.
                filter.newWidgets.clear();
                filter.widgets.clear();
                ArrayList<WidgetCfgBean> widgets = new ArrayList<>(HomeFragment.widgetCfgCache);
                boolean showNew = filter.showNew;
                // In new mode, the new list holds widgets flagged new and the main list holds
                // recommended ones minus any already in the new list, so with A new and
                // recommended and B only recommended the result is new [A] and main [B]; otherwise
                // the main list holds widgets whose category equals the filter's category.
                if (showNew) {
                    ArrayList<WidgetCfgBean> newList = new ArrayList<>();
                    for (WidgetCfgBean bean : widgets) {
                        if (bean.is_new()) newList.add(bean);
                    }
                    filter.newWidgets.addAll(newList);
                    ArrayList<WidgetCfgBean> recList = new ArrayList<>();
                    for (WidgetCfgBean bean : widgets) {
                        if (bean.is_recommend()) recList.add(bean);
                    }
                    filter.widgets.addAll(recList);
                    filter.widgets.removeAll(filter.newWidgets);
                } else {
                    ArrayList<WidgetCfgBean> catList = new ArrayList<>();
                    for (WidgetCfgBean bean : widgets) {
                        if (TextUtils.equals(bean.getCategory(), category)) catList.add(bean);
                    }
                    filter.widgets.addAll(catList);
                }
                // Adapters are pointed at the refilled lists and notified only in new mode or for
                // the Quote category; for other categories the lists are refilled but no adapter
                // is notified here.
                if (showNew) {
                    WidgetContext ctx1 = (WidgetContext) filter.newWidgetsView.getAdapter();
                    ctx1.items = filter.newWidgets;
                    ctx1.notifyDataSetChanged();
                    WidgetContext ctx2 = (WidgetContext) filter.widgetsView.getAdapter();
                    ctx2.items = filter.widgets;
                    ctx2.notifyDataSetChanged();
                } else if (TextUtils.equals(category, "Quote")) {
                    WidgetContext ctx3 = (WidgetContext) filter.widgetsView.getAdapter();
                    ctx3.items = filter.widgets;
                    ctx3.notifyDataSetChanged();
                }
                break;
            }
            case 13: { // WallpaperLocalView - wallpaper changed
                WallpaperLocalView view = (WallpaperLocalView) __t;
                String action = intent.getAction();
                if ("android.intent.action.WALLPAPER_CHANGED".equals(action)) {
                    // A wallpaper change schedules a UiActionRunnable built from this receiver to
                    // run one second later through the view's message queue.
                    view.postDelayed(new UiActionRunnable(this, 28), 1000);
                } else {
                    // Any other action reloads the local wallpapers, refreshes the adapter and
                    // unregisters the view's clickHandler receiver, clearing the field afterwards.
                    view.pendingThemes = WallpaperConfigs.loadLocalWallpapers();
                    view.themeAdapter.notifyDataSetChanged();
                    Context act = view.activity;
                    BroadcastReceiver recv = view.clickHandler;
                    act.unregisterReceiver(recv);
                    view.clickHandler = null;
                }
                break;
            }
            case 14: { // WidgetsContainerView
                WidgetsContainerView wc = (WidgetsContainerView) __t;
                Launcher launcher = wc.launcher;
                if (intent == null) break;
                String action = intent.getAction();
                if (action == null) break;
                int dropWidgetId;
                boolean isDropWidget;
                // Each handled action places the pending widget at most once and then clears
                // pendingTag; the first two require the broadcast widget id to equal the
                // launcher's current id, while the clock update places without any id check, and
                // unknown actions do nothing.
                switch (action) {
                    case "com.norsalix.rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO":
                        dropWidgetId = intent.getIntExtra("widget_id", -1);
                        isDropWidget = intent.getBooleanExtra("is_drop_widget", false);
                        int curWidgetId = (int) LauncherAppState.widgetIdHolder.currentId();
                        if (dropWidgetId == curWidgetId && wc.pendingTag != null) {
                            int[] dropTag = null;
                            // For a drop, the launcher drop target's cell is passed to
                            // placeWidget; otherwise null is passed.
                            if (isDropWidget) {
                                dropTag = launcher.dropTarget.targetCell;
                            }
                            boolean placeOnScreen = WidgetsContainerView.placeWidget(wc, wc.pendingTag.widgetInfo, wc.pendingTag, dropTag);
                            // Only this action reports a successful placement through
                            // onWidgetPlaced; the other two ignore placeWidget's result.
                            if (placeOnScreen) {
                                FrameConstants.onWidgetPlaced(dropWidgetId, launcher);
                            }
                            wc.pendingTag = null;
                        }
                        break;
                    case "com.norsalix.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE":
                        dropWidgetId = intent.getIntExtra("appWidgetId", -1);
                        isDropWidget = intent.getBooleanExtra("extra_is_drop_widget", false);
                        int curWidgetId2 = (int) LauncherAppState.widgetIdHolder.currentId();
                        if (dropWidgetId == curWidgetId2 && wc.pendingTag != null) {
                            int[] dropTag = null;
                            if (isDropWidget) {
                                dropTag = launcher.dropTarget.targetCell;
                            }
                            WidgetsContainerView.placeWidget(wc, wc.pendingTag.widgetInfo, wc.pendingTag, dropTag);
                            wc.pendingTag = null;
                        }
                        break;
                    case "action_clock_view_update":
                        boolean isDropWidget2 = intent.getBooleanExtra("extra_is_drop_widget", false);
                        if (wc.pendingTag != null) {
                            int[] dropTag = null;
                            if (isDropWidget2) {
                                dropTag = launcher.dropTarget.targetCell;
                            }
                            WidgetsContainerView.placeWidget(wc, wc.pendingTag.widgetInfo, wc.pendingTag, dropTag);
                            wc.pendingTag = null;
                        }
                        break;
                }
                break;
            }
            case 15: { // WifiIconHolder - wifi state
                WifiIconHolder wifiVh = (WifiIconHolder) __t;
                // icons[1] is shown only when wifi is enabled; every other state, including
                // enabling, disabling and unknown, shows icons[0].
                int[] icons = wifiVh.icons;
                if (intent == null) break;
                String action = intent.getAction();
                if ("android.net.wifi.WIFI_STATE_CHANGED".equals(action)) {
                    WifiManager wm = (WifiManager) wifiVh.wifiManager;
                    int state = wm.getWifiState();
                    switch (state) {
                        case WifiManager.WIFI_STATE_ENABLED:
                            wifiVh.iconView.setImageResource(icons[1]);
                            break;
                        default:
                            wifiVh.iconView.setImageResource(icons[0]);
                            break;
                    }
                }
                break;
            }
            default: { // WidgetHolder2 - workspace update
                WidgetHolder2 widget = (WidgetHolder2) __t;
                String action = intent.getAction();
                if ("workspace_update_immediately".equals(action)) {
                    // Only when the view cache holds a view under this widget's key does the
                    // holder rebind to it and refresh with false; any other action is ignored.
                    View v = WidgetHolder2.viewCache.get(widget.widgetKey);
                    if (v != null) {
                        widget.bindView(v);
                        widget.refresh(false);
                    }
                }
                break;
            }
        }
    }
}
