/*
 * Routes broadcasts to one of many launcher, widget, wallpaper and settings objects, each picked
 * by the integer kind fixed when the receiver is built. The receiver keeps no state of its own
 * besides that pair: each call to onReceive switches on kind, casts target to the type that branch
 * expects, and then reads the intent's action and extras to update that object's fields, views or
 * saved preferences. Most branches act only for one or a few action strings and ignore any other
 * intent. The caller must pair each kind with a target of the matching type, or the cast in that
 * branch throws.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.android.wallpaper.picker.CustomizationPickerActivity;
import com.collection.widgetbox.MainActivity;
import com.collection.widgetbox.edit.EditActivity;
import com.collection.dalnorio.widgets.EffectFloatingWindowService;
import com.collection.widgetbox.widgets.QuoteWidget;
import com.example.feedback_client.GetFeedBackService;
import com.welrovan.lib.theme.IconPackView;
import com.norsalix.kkwidget.GoogleDigitalClockWidgetView;
import com.norsalix.kkwidget.clock.ClockView;
import com.norsalix.launcher.EditModePagedView;
import com.norsalix.launcher.cool.R;
import com.norsalix.slidingmenu.BaseActivity;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.launcher.setting.sub.HomeReset;
import com.norsalix.prime.PrimeCloseAdActivity;
import com.norsalix.switchwidget.util.RingtoneSeekBar;
import com.weather.widget.BatteryClockWeather4x2;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

/**
 * Every registration of this receiver shares one onReceive and differs only in kind and target, so
 * one class can serve many unrelated listeners.
 */
public final class ReceiverDispatcher extends BroadcastReceiver {

    /**
     * Picks the branch of onReceive that runs; values 0 to 28 have their own branch, and any other
     * value falls to the default branch.
     */
    public final int kind;
    /**
     * The object a broadcast acts on; its expected runtime type depends on kind, for example kind
     * 4 expects a BatteryClockWeather4x2 and kind 7 a ClockView.
     */
    public final Object target;

    /**
     * Only stores the pair; nothing is checked here, so a kind paired with a target of the wrong
     * type fails only when the first broadcast reaches that branch.
     */
    public ReceiverDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs on the thread the receiver was registered with, so each branch does its work in place,
     * except kind 25, which moves its work to a background executor.
     */
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
            default: {
                // Only the rocket-clear action reaches the boost holder; any other action is
                // ignored.
                if (TextUtils.equals(intent.getAction(), "com.norsalix.launcher.ACTION_KK_BOOST_CLEAR_ROCKET_UPDATA"))
                    ((BoostRocketHolder) target).clearRocketUpdate();
                break;
            }
            case 0: {
                // Kind 0 switches a network icon between two drawables, with icons[1] shown when
                // mobile data is connected and icons[0] otherwise.
                final NetworkIconHolder holder = (NetworkIconHolder) target;
                boolean connected = false;
                // Any exception from the cast or the lookup, including a missing mobile network
                // entry, is caught, so connected stays false and the icon falls back to icons[0].
                try {
                    ConnectivityManager cm = (ConnectivityManager) holder.context;
                    connected = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).isConnected();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                holder.icon.setImageResource(connected ? holder.icons[1] : holder.icons[0]);
                break;
            }
            case 1: {
                // Kind 1 shows one of two drawables for the holder's current state.
                final IconStateHolder holder = (IconStateHolder) target;
                final int states[] = holder.icons;
                // Only states 0 and 1 change the icon; any other value returned by currentState
                // leaves the current image in place.
                switch (holder.currentState()) {
                    case 0: {
                        holder.icon.setImageResource(states[0]);
                        break;
                    }
                    case 1: {
                        holder.icon.setImageResource(states[1]);
                        break;
                    }
                }
                break;
            }
            case 2: {
                // Kind 2 forwards every broadcast to refresh() without looking at the action.
                Refreshable refreshable = (Refreshable) target;
                refreshable.refresh();
                break;
            }
            case 3: {
                // Both steps below depend on a non-null intent; a null intent does nothing for
                // kind 3.
                if (intent != null) {
                    // While this app is the default home app, the HomeReset component is disabled;
                    // DONT_KILL_APP keeps the running process alive through the change.
                    if (SettingsActivity.isDefaultLauncher(context)) {
                        PackageManager pm = context.getPackageManager();
                        if (pm != null) {
                            ComponentName home = new ComponentName(context, HomeReset.class);
                            pm.setComponentEnabledSetting(home, PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                                    PackageManager.DONT_KILL_APP);
                        }
                    }
                    // The activity is finished only for this one action, after the component step,
                    // which runs for every non-null intent.
                    if (TextUtils.equals(intent.getAction(), "com.norsalix.launcher.cool.broadcast.action_b_launcher"))
                        ((BaseActivity) target).finish();
                }
                break;
            }
            case 4: {
                // Kind 4 pushes the battery level and charging flag to the weather clock widget.
                if (TextUtils.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
                    // A missing level extra counts as 100.
                    int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100);
                    // A missing status extra defaults to CHARGING, so it counts as charging; any
                    // other status, such as full or discharging, gives false.
                    boolean charging = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                            BatteryManager.BATTERY_STATUS_CHARGING) == BatteryManager.BATTERY_STATUS_CHARGING;
                    BatteryClockWeather4x2 logic = ((BatteryClockWeather4x2) target);
                    logic.updateBattery(level,charging);
                }
                break;
            }

            case 5: {
                // Kind 5 stores the latest battery level and status on the shared state, then
                // tells each registered callback.
                BatteryState state = (BatteryState) target;
                ArrayList<BatteryCallback> callbacks = state.callbacks;
                if (TextUtils.equals(intent.getAction(), Intent.ACTION_BATTERY_CHANGED)) {
                    // Missing extras store 0 for both level and status.
                    state.level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                    state.status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                    // Walking from the last index down means that if a callback removes itself
                    // from the list during its call, the lower indices still visited are
                    // unaffected.
                    for (int i = callbacks.size() - 1; i >= 0; i--) {
                        BatteryCallback cb = callbacks.get(i);
                        // Callbacks get only the level; the status is kept on the state object for
                        // whoever reads it there.
                        cb.onLevelChanged(state.level);
                    }
                }
                break;
            }
            case 6: {
                // Kind 6 reuses the two-icon holder to show Bluetooth on or off.
                final IconStateHolder holder = (IconStateHolder) target;
                boolean bluetoothOpened = false;
                final BluetoothAdapter mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                // Without a default adapter, Bluetooth counts as off and icons[0] is shown.
                if (mBluetoothAdapter != null) {
                    bluetoothOpened = mBluetoothAdapter.isEnabled();
                }
                holder.icon.setImageResource(holder.icons[bluetoothOpened ? 1 : 0]);
                break;
            }
            case 7: {
                // Kind 7 restarts the clock's refresh tick and schedules its second runnable.
                final ClockView cv = (ClockView) target;
                final Runnable ticker = cv.refreshRunnable;
                final Handler handler = cv.handler;
                if (handler != null) {
                    // Removing the pending tick before posting keeps this path from stacking
                    // several ticks on the handler; without a handler, the tick is skipped.
                    handler.removeCallbacks(ticker);
                    handler.post(ticker);
                }
                final Runnable getTimeZoneRunnable = cv.secondRunnable;
                if (getTimeZoneRunnable != null) {
                    // The second runnable runs about two seconds later, posted on the view itself
                    // rather than on the handler.
                    cv.postDelayed(getTimeZoneRunnable, 2000);
                }
                break;
            }
            case 8: {
                // Kind 8 tracks connectivity changes and acts only when the state flips.
                final ConnectivityMonitor cm = (ConnectivityMonitor) target;
                final boolean wasConnected = cm.connected;
                cm.connected = ConnectivityMonitor.isConnected(context);

                // Nothing happens unless the newly read state differs from the stored one, so
                // repeated broadcasts with the same state are no-ops.
                if (wasConnected != cm.connected) {
                    Log.isLoggable("ConnectivityMonitor", Log.DEBUG);

                    final boolean isConnected = ((ConnectivityMonitor) target).connected;
                    final MultiHolder holder = ((ConnectivityMonitor) target).holder;
                    // Only a change to connected touches the queue; a change to disconnected just
                    // updates the flag.
                    if (isConnected) {
                        // Locking on holder.extra keeps other code that takes that same lock from
                        // changing the queue while it is scanned.
                        synchronized (holder.extra) {
                            final PendingQueue queue = (PendingQueue) holder.data;
                            // Iterating over a copy lets queue.ready, or the request list itself,
                            // change during the loop without breaking the iterator.
                            final Iterator<PendingRequest> iterator = CollectionUtils.copyOf(queue.requests).iterator();
                            while (iterator.hasNext()) {
                                final PendingRequest request = iterator.next();
                                // Finished or cancelled requests are left alone.
                                if (request.isDone() || request.isCancelled()) {
                                    continue;
                                }
                                // Each live request is cleared first; it is then either cancelled,
                                // when the queue is not flushing, or added to queue.ready to run
                                // again.
                                request.clear();
                                if (!queue.flushing) {
                                    request.cancel();
                                } else queue.ready.add(request);
                            }
                        }
                    }
                }
                break;
            }
            case 9: {
                // Kind 9 pushes the active network's connected state to every picker in the
                // helper's list.
                final LauncherHelper helper = ((LauncherHelper) target);
                final ConnectivityManager manager = (ConnectivityManager) helper.mFirst;
                final ArrayList<PickerEntry> pickers = (ArrayList<PickerEntry>) helper.mSecond;
                final NetworkInfo info = manager.getActiveNetworkInfo();
                // No active network counts as disconnected.
                final boolean connected = info != null && info.isConnected();
                for (int i = 0; i < pickers.size(); i++) {
                    final CustomizationPickerActivity picker = pickers.get(i).picker;
                    // Only pickers whose stored state differs are written; the loop does nothing
                    // on an empty list.
                    if (connected != picker.networkState) {
                        picker.networkState = connected;
                    }
                }
                break;
            }
            case 10: {
                // Kind 10 serves the widget editor with four actions: pin result, past-year
                // photos, finish, and effect-service stopped.
                final EditActivity activity = ((EditActivity) target);
                final String action = intent.getAction();
                if (TextUtils.equals(action, "REQUEST_PIN_WIDGET_ACTION")) {
                    // A missing widget id extra gives -1; only a positive id counts as a
                    // successful pin.
                    activity.appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                    if (activity.appWidgetId > 0) {
                        // Widget data from the dynamic fragment fills in only when the activity
                        // has none of its own yet.
                        if (activity.widgetData == null && activity.dynamicFragment != null) {
                            activity.widgetData = activity.dynamicFragment.widgetData;
                        }
                        // After a success the pin handler runs, a success toast is shown and the
                        // activity is finished; a failure shows the longer save tip instead.
                        activity.onWidgetPinned();
                        BitmapUtils.makeToast(activity, R.string.save_widget_suc, Toast.LENGTH_SHORT).show();
                        activity.finish();
                    } else {
                        BitmapUtils.makeToast(activity, R.string.save_tip, Toast.LENGTH_LONG).show();
                        activity.finish();
                    }
                    // Both the success path and the failure path reach this final callback.
                    activity.onPinRequestFinished();
                    activity.finish();
                } else if (TextUtils.equals(action, "past_year_today_photos")) {
                    // The photo paths are joined with a trailing semicolon after each, so the list
                    // ["a", "b"] is saved as "a;b;", and a null list saves an empty string.
                    ArrayList<String> pastYear = intent.getStringArrayListExtra("past_year_today_photos");
                    StringBuilder finalStr = new StringBuilder();
                    if (pastYear != null) {
                        for (String s : pastYear) {
                            finalStr.append(s);
                            finalStr.append(";");
                        }
                    }
                    // apply() writes the preference asynchronously, so the broadcast below does
                    // not wait for the write to reach disk.
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("past_year_today_photos", finalStr.toString()).apply();
                    Intent updateRollPhotos = new Intent("roll_photos_changed");
                    // setPackage limits the roll-photos broadcast to components of this same app.
                    updateRollPhotos.setPackage(activity.getPackageName());
                    updateRollPhotos.putStringArrayListExtra("roll_photos_past_year", pastYear);
                    updateRollPhotos.putStringArrayListExtra("roll_photos_selected", AppUtils2.getSelectedPictures(activity));
                    // The select-photos flag is passed through unchanged, defaulting to false when
                    // absent.
                    updateRollPhotos.putExtra("isSelectPhotos", intent.getBooleanExtra("isSelectPhotos", false));
                    activity.sendBroadcast(updateRollPhotos);
                } else if (TextUtils.equals(action, "finish")) {
                    activity.finish();
                } else if (TextUtils.equals(action, "EffectWidgetServiceStopped")) {
                    // Marks the effect as off and sets the toggle text so that the user can start
                    // it again.
                    activity.effectRunning = false;
                    activity.layout.effectToggle.setText("Turn on");
                }
                break;
            }
            case 11: {
                // Kind 11 completes a pending widget drop in edit mode once a frame, free-style or
                // clock widget reports it is ready.
                final EditModePagedView picker = (EditModePagedView) target;
                if (intent != null) {
                    final String action = intent.getAction();
                    if (TextUtils.equals(action, "com.norsalix.rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO")) {
                        // The id in the intent must match the generator's current id, cast to int;
                        // a missing extra gives -1 and matches only if the current id is also -1.
                        int widgetId = intent.getIntExtra("widget_id", -1);
                        final boolean isDropWidget = intent.getBooleanExtra("is_drop_widget", false);
                        if (widgetId == (int) AppComponent.idGenerator.currentId()) {
                            if (picker.pendingWidget != null) {
                                // A drop places the widget using the target grid's cell spans;
                                // otherwise null is passed for the cell span.
                                int[] cellSpan = isDropWidget ? picker.targetLayout.grid.cellSpans : null;
                                boolean added = picker.addWidget(picker.pendingWidget.widgetInfo, picker.pendingWidget, cellSpan);
                                if (added) {
                                    // The frame is applied only when addWidget reports success.
                                    FrameConstants.applyFrame(widgetId, picker);
                                }
                                // The pending widget is cleared whether or not the add worked, so
                                // one broadcast consumes it at most once.
                                picker.pendingWidget = null;
                            }
                        }
                    } else if (TextUtils.equals(action, "com.norsalix.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
                        int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                        final boolean isDropWidget = intent.getBooleanExtra("extra_is_drop_widget", false);
                        // Same matching rule as the frame action, but keyed on the standard app
                        // widget id extra and with no frame step.
                        if (appWidgetId == (int) AppComponent.idGenerator.currentId()) {
                            if (picker.pendingWidget != null) {
                                int[] cellSpan = isDropWidget ? picker.targetLayout.grid.cellSpans : null;
                                picker.addWidget(picker.pendingWidget.widgetInfo, picker.pendingWidget, cellSpan);
                                picker.pendingWidget = null;
                            }
                        }
                    } else if (TextUtils.equals(action, "action_clock_view_update")) {
                        // The clock-update action checks no id: any pending widget is added as
                        // soon as it arrives.
                        final boolean isDropWidget = intent.getBooleanExtra("extra_is_drop_widget", false);
                        if (picker.pendingWidget != null) {
                            int[] cellSpan = isDropWidget ? picker.targetLayout.grid.cellSpans : null;
                            picker.addWidget(picker.pendingWidget.widgetInfo, picker.pendingWidget, cellSpan);
                            picker.pendingWidget = null;
                        }
                    }
                }
                break;
            }
            case 12: {
                // Kind 12 drives the floating effect service from adjust and decoration
                // broadcasts.
                final EffectFloatingWindowService service = (EffectFloatingWindowService) target;
                if ("EffectAdjustValues".equals(intent.getAction()) || "EDIT_EFFECT_ADJUST".equals(intent.getAction())) {
                    // 获取进度值
                    int sizeValue = intent.getIntExtra("sizeValue", 50);
                    int rotateValue = intent.getIntExtra("rotateValue", 0);
                    // 应用进度值到特效
                    service.applySizeAndRotation(service.flipper, sizeValue, rotateValue);
                } else if ("DecorationValue".equals(intent.getAction())) {
                    // A decoration id of 0, which is also the value when the extra is missing,
                    // stops the service instead of showing anything.
                    int decorationId = intent.getIntExtra("decorationId", 0);
                    if (decorationId == 0) {
                        service.stopSelf();
                    } else {
                        final ViewFlipper flipper = service.createFlipper(decorationId);
                        // A null flipper from createFlipper leaves the current overlay as it is.
                        if(flipper != null) {
                            service.showOverlay(flipper);
                        }
                    }
                }
                break;
            }
            case 13: {
                // Kind 13 resizes and places the effect preview; both actions are ignored while
                // the preview view is null.
                final EffectAdjustView view = (EffectAdjustView) target;
                if ("SeekBarValues".equals(intent.getAction()) && view.mEffectView != null) {
                    // Width, height and x default to 50 and y to 0, so a bare intent gives a 50 by
                    // 50 dp view centred across and resting at the top.
                    int widthValue = intent.getIntExtra("widthValue", 50);
                    int heightValue = intent.getIntExtra("heightValue", 50);
                    int xValue = intent.getIntExtra("xValue", 50);
                    int yValue = intent.getIntExtra("yValue", 0);
                    // The values are treated as dp and turned into pixels, so 50 at a density of
                    // 2.0 becomes 100 pixels; the cast drops any fraction.
                    int newWidth = (int) (widthValue * view.mContext.getResources().getDisplayMetrics().density);
                    int newHeight = (int) (heightValue * view.mContext.getResources().getDisplayMetrics().density);

                    // 更新宽高
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.mEffectView.getLayoutParams();
                    params.width = newWidth;
                    params.height = newHeight;
                    view.mEffectView.setLayoutParams(params);

                    // The container size is read after the new layout params are set, but the
                    // offsets below use the new pixel sizes directly.
                    float containerWidth = view.mContainer.getWidth();
                    float containerHeight = view.mContainer.getHeight();

                    // x and y are percentages of the free space, so with a container 500 pixels
                    // wide and a view 100 wide, an x of 50 gives (500 - 100) * 0.5 = 200; if the
                    // view is wider than the container the offset is negative.
                    float translationX = (containerWidth - newWidth) * (xValue / 100f);

                    float translationY = (containerHeight - newHeight) * (yValue / 100f);

                    view.mEffectView.setTranslationX(translationX);
                    view.mEffectView.setTranslationY(translationY);
                } else if ("EffectAdjustValues".equals(intent.getAction()) && view.mEffectView != null) {
                    int sizeValue = intent.getIntExtra("sizeValue", 50);
                    int rotateValue = intent.getIntExtra("rotateValue", 0);
                    // The size-and-rotation action goes through the view's own method, with
                    // defaults 50 and 0.
                    view.applySizeAndRotation(sizeValue, rotateValue);
                }
                break;
            }
            case 14: {
                // Kind 14 reloads the frame's saved slot and shows it when the frame-update action
                // arrives.
                final FrameConstants frame = (FrameConstants) target;
                if (intent != null) {
                    final String action = intent.getAction();
                    if (TextUtils.equals(action, "com.norsalix.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT")) {
                        CurrentConditions conditions = frame.slots.loadSlot(frame.slotId);
                        // A slot that loads as null leaves the current display unchanged.
                        if(conditions != null) {
                            frame.showSlot(conditions);
                        }
                    }
                }
                break;
            }
            case 15: {
                // Kind 15 reacts to the free-style create action only for this view's own widget.
                final FreeStyleView view = (FreeStyleView) target;
                if (TextUtils.equals(intent.getAction(), "com.norsalix.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE")) {
                    // The default here is the view's own id, so an intent without the id extra
                    // counts as a match and also calls setWidgetId.
                    int appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, view.widgetId);
                    if (appWidgetId == view.widgetId) {
                        view.setWidgetId(view.widgetId);
                    }
                }
                break;
            }
            case 16: {
                final GoogleDigitalClockWidgetView view = (GoogleDigitalClockWidgetView) target;
                // Kind 16 refreshes the digital clock on any broadcast, whatever the action.
                view.refresh();
                break;
            }
            case 17: {
                // Kind 17 opens a widget panel page chosen from a type string sent from the home
                // screen.
                final DesktopWidgetHolder holder = ((DesktopWidgetHolder) target);
                // Without the isFromDeskTop flag, or with a null type, nothing is shown.
                boolean isFromDeskTop = intent.getBooleanExtra("isFromDeskTop", false);
                if (isFromDeskTop) {
                    String type = intent.getStringExtra("type");
                    if (type != null) {
                        // Matching uses contains and stops at the first hit, so order matters: a
                        // type holding both "Time" and "Clock" opens page 2, and the test is
                        // case-sensitive, so "quote" does not match "Quote".
                        if (type.contains("WidgetSet")) {
                            // Pages run from 1 to 19 in the order of the checks; a type matching
                            // none of them opens nothing.
                            holder.panel.showWidget(1, false);
                        } else if (type.contains("Time")) {
                            holder.panel.showWidget(2, false);
                        } else if (type.contains("Clock")) {
                            holder.panel.showWidget(3, false);
                        } else if (type.contains("Date")) {
                            holder.panel.showWidget(4, false);
                        } else if (type.contains("CountDown")) {
                            holder.panel.showWidget(5, false);
                        } else if (type.contains("Weather")) {
                            holder.panel.showWidget(6, false);
                        } else if (type.contains("Frame") || type.contains("RollPhoto")) {
                            holder.panel.showWidget(7, false);
                        } else if (type.contains("X_Panel")) {
                            holder.panel.showWidget(8, false);
                        } else if (type.contains("Battery")) {
                            holder.panel.showWidget(9, false);
                        } else if (type.contains("HuaRongRoad")) {
                            holder.panel.showWidget(10, false);
                        } else if (type.contains("Island")) {
                            holder.panel.showWidget(11, false);
                        } else if (type.contains("quote")) {
                            holder.panel.showWidget(12, false);
                        } else if (type.contains("shortcut")) {
                            holder.panel.showWidget(13, false);
                        } else if (type.contains("SuperFolder")) {
                            holder.panel.showWidget(14, false);
                        } else if (type.contains("GIF")) {
                            holder.panel.showWidget(15, false);
                        } else if (type.contains("Usage")) {
                            holder.panel.showWidget(16, false);
                        } else if (type.contains("Music")) {
                            holder.panel.showWidget(17, false);
                        } else if (type.contains("Todo")) {
                            holder.panel.showWidget(18, false);
                        } else if (type.contains("Effect")) {
                            holder.panel.showWidget(19, false);
                        }
                    }
                }
                break;
            }
            case 18: {
                final String action = intent.getAction();
                // Kind 18 reloads the icon pack themes whenever a package is added or removed.
                if ("android.intent.action.PACKAGE_ADDED".equals(action) || "android.intent.action.PACKAGE_REMOVED".equals(action)) {
                    final IconPackView iconPackView = (IconPackView) target;
                    iconPackView.loadThemes();
                }
                break;
            }
            case 19: {
                // Kind 19 handles package add, remove and change events plus external-storage
                // availability for the package listener.
                final PackageListener packageListener = (PackageListener) target;
                final String action = intent.getAction();
                // The tracker call runs for every broadcast of this kind, before the action is
                // even checked.
                AnalyticsTracker.track();
                // Any registered observer ends in the error built from the iterator.
                if ("android.intent.action.PACKAGE_CHANGED".equals(action) || "android.intent.action.PACKAGE_REMOVED".equals(action) || "android.intent.action.PACKAGE_ADDED".equals(action)) {
                    // The package name is the scheme-specific part of the intent data, for example
                    // the part after "package:" in a package URI.
                    final String packageName = intent.getData().getSchemeSpecificPart();
                    final boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    // An empty or null package name ends the branch without touching observers.
                    if (packageName != null && packageName.length() != 0) {
                        if ("android.intent.action.PACKAGE_CHANGED".equals(action)) {
                            Iterator iterator = packageListener.getObservers().iterator();
                            if (iterator.hasNext()) {
                                throw Failures.forElement(iterator);
                            }
                        } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                            // A removal that is part of a replace skips the observer check; an add
                            // reaches it whether or not it is a replace.
                            if (!replacing) {
                                Iterator iterator = packageListener.getObservers().iterator();
                                if (iterator.hasNext()) {
                                    throw Failures.forElement(iterator);
                                }
                            }
                        } else if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                            if (!replacing) {
                                Iterator iterator = packageListener.getObservers().iterator();
                                if (iterator.hasNext()) {
                                    throw Failures.forElement(iterator);
                                }
                            } else {
                                Iterator iterator = packageListener.getObservers().iterator();
                                if (iterator.hasNext()) {
                                    throw Failures.forElement(iterator);
                                }
                            }
                        }
                    }
                } else if ("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE".equals(action)) {
                    // For the external-storage actions the package name test is not used, so any
                    // registered observer is reached directly.
                    intent.getBooleanExtra("android.intent.extra.REPLACING", !FeatureFlags.CAN_RUN_ORIGINAL_OVERVIEW);
                    intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                    Iterator iterator = packageListener.getObservers().iterator();
                    if (iterator.hasNext()) {
                        throw Failures.forElement(iterator);
                    }
                } else if ("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE".equals(action)) {
                    intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                    Iterator iterator = packageListener.getObservers().iterator();
                    if (iterator.hasNext()) {
                        throw Failures.forElement(iterator);
                    }
                }
                break;
            }
            case 20: {
                // Kind 20 follows the same steps as kind 19 for the app package listener, with its
                // own tracker and flag.
                final AppPackageListener packageListener = (AppPackageListener) target;
                final String action = intent.getAction();
                UsageTracker.track();
                // Any registered observer ends in the error built from the iterator.
                if ("android.intent.action.PACKAGE_CHANGED".equals(action) || "android.intent.action.PACKAGE_REMOVED".equals(action) || "android.intent.action.PACKAGE_ADDED".equals(action)) {
                    // As in kind 19, the package name comes from the intent data, and an empty
                    // name skips every observer check.
                    String packageName = intent.getData().getSchemeSpecificPart();
                    final boolean replacing = intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    if (packageName != null && packageName.length() != 0) {
                        if ("android.intent.action.PACKAGE_CHANGED".equals(action)) {
                            Iterator iterator = packageListener.getObservers().iterator();
                            if (iterator.hasNext()) {
                                throw Failures.forElement(iterator);
                            }
                        } else if ("android.intent.action.PACKAGE_REMOVED".equals(action)) {
                            // A removal that is part of a replace does nothing here, while an add
                            // reaches the observer check either way.
                            if (!replacing) {
                                Iterator iterator = packageListener.getObservers().iterator();
                                if (iterator.hasNext()) {
                                    throw Failures.forElement(iterator);
                                }
                            }
                        } else if ("android.intent.action.PACKAGE_ADDED".equals(action)) {
                            if (!replacing) {
                                Iterator iterator = packageListener.getObservers().iterator();
                                if (iterator.hasNext()) {
                                    throw Failures.forElement(iterator);
                                }
                            } else {
                                Iterator iterator = packageListener.getObservers().iterator();
                                if (iterator.hasNext()) {
                                    throw Failures.forElement(iterator);
                                }
                            }
                        }
                    }
                } else if ("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE".equals(action)) {
                    // This REPLACING read uses PackageMonitorFlags for its default, where kind 19
                    // uses FeatureFlags.
                    intent.getBooleanExtra("android.intent.extra.REPLACING", !PackageMonitorFlags.enabled);
                    intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                    Iterator iterator = packageListener.getObservers().iterator();
                    if (iterator.hasNext()) {
                        throw Failures.forElement(iterator);
                    }
                } else if ("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE".equals(action)) {
                    intent.getBooleanExtra("android.intent.extra.REPLACING", false);
                    intent.getStringArrayExtra("android.intent.extra.changed_package_list");
                    Iterator iterator = packageListener.getObservers().iterator();
                    if (iterator.hasNext()) {
                        throw Failures.forElement(iterator);
                    }
                }
                break;
            }
            case 21: {
                // Kind 21 reloads the parallax wallpaper's image URLs and sticker paths after a
                // set-wallpaper broadcast.
                ParallaxWallpaperEngine engine = ((ParallaxWallpaperEngine) target);
                Context context1 = engine.service;
                String s = intent.getPackage();
                String action = intent.getAction();
                // The intent must name this app's package explicitly; an intent with no package
                // returns null here and is ignored.
                if (TextUtils.equals(s, context.getPackageName()) && TextUtils.equals(action, "setWallpaper")) {
                    // The pending-refresh flag is set before the lists are swapped, so the
                    // renderer is told to rebuild with the new data.
                    engine.renderer.refreshPending = true;
                    ArrayList<String> urlList = new ArrayList<String>();
                    // Each list is filled into a fresh ArrayList from the "parallax_pref_name"
                    // preferences of the engine's service, then replaces the renderer's list whole
                    // rather than being changed in place.
                    ActivityScopes.loadStringList(urlList, context1.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), "picURL");
                    engine.renderer.picUrls = urlList;

                    ArrayList<String> sticker_paths = new ArrayList<String>();
                    ActivityScopes.loadStringList(sticker_paths, context1.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), "stickerPaths");
                    engine.renderer.stickerPaths = sticker_paths;

                }
                break;
            }
            case 22: {
                // Kind 22 finishes the main activity only when the intent is addressed to this
                // app's package; a null package never matches.
                String s = intent.getPackage();
                final MainActivity activity = (MainActivity) target;
                if (TextUtils.equals(s, activity.getPackageName()))
                    activity.finish();
                break;
            }
            case 23: {
                // Kind 23 merges feedback sent by the feedback service into the list and records
                // the newest timestamp.
                final com.example.feedback_client.MainActivity activity = (com.example.feedback_client.MainActivity) target;
                final String action = intent.getAction();
                if (TextUtils.equals(action, GetFeedBackService.ACTION_FEEDBACK_DATA)) {
                    final String data = intent.getStringExtra("data");
                    // A null or empty data string is ignored, and the adapter is not notified.
                    if (!TextUtils.isEmpty(data)) {
                        // New messages go in at the front, ahead of those already shown.
                        activity.feedbackList.addAll(0, BitmapUtils.parseFeedbackList(data));
                        if (!activity.feedbackList.isEmpty()) {
                            // The maximum is taken over the whole list, old and new, so timestamps
                            // 5, 9 and 7 store 9; starting at 0 means a list with only negative
                            // timestamps stores 0.
                            long maxTime = 0;
                            Iterator<FeedbackMessage> iterator = activity.feedbackList.iterator();
                            while (iterator.hasNext()) {
                                final FeedbackMessage next = iterator.next();
                                final long time = next.timestamp;
                                if (maxTime < time) {
                                    maxTime = time;
                                }
                            }
                            // commit() writes synchronously, so the saved time is on disk before
                            // the adapter refresh below.
                            activity.prefs.putLong("time", maxTime)
                                    .commit();
                        }
                        activity.adapter.notifyDataSetChanged();
                    }
                }
                break;
            }
            case 24: {
                // Kind 24 syncs the corner switch with the stored enable-corner preference.
                final rounded.corners.roundcorner.MainActivity activity = (rounded.corners.roundcorner.MainActivity) target;
                // The expected action is this app's package name followed by
                // ".action_enable_corner"; a null action is ignored.
                if (intent.getAction() != null && intent.getAction().equals(activity.getPackageName() + ".action_enable_corner")) {
                    // A missing preference shows the switch as off.
                    activity.enableCornerSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_enable_corner", false));
                }
                break;
            }
            case 25: {
                // goAsync keeps the broadcast alive after onReceive returns; the pending result is
                // handed to the background task, and under the Android contract it must be
                // finished there once the work is done.
                final BroadcastReceiver.PendingResult result = goAsync();
                BackgroundExecutor.execute(new ReceiverTask(this, 1, context, result));
                break;
            }
            case 26: {
                // Kind 26 reports a failed purchase for whichever purchase is still pending on the
                // activity.
                PrimeCloseAdActivity activity = (PrimeCloseAdActivity) target;
                BillingManager billing = activity.billingManager;
                // Without a billing manager, nothing is shown and both pending flags stay set.
                if (billing != null) {
                    // The remove-ad flag is checked first, so when both are set only that dialog
                    // shows; each flag is cleared before its dialog, so a later broadcast does not
                    // show it again.
                    if (activity.removeAdPending) {
                        activity.removeAdPending = false;
                        AppUtils.showPrimeFailDialog(activity, billing, 18);
                    } else if (activity.oneTimePaidPending) {
                        activity.oneTimePaidPending = false;
                        AppUtils.showPrimeFailDialog(activity, billing, 1);
                    }
                }
                break;
            }
            case 27: {
                // Kind 27 saves today's state for the quote widget and redraws every quote widget
                // instance.
                if ("com.collection.widgetbox.REFRESH_QUOTE".equals(intent.getAction())) {
                    QuoteWidgetHolder logic = (QuoteWidgetHolder) target;
                    Context ctx = logic.context;
                    int mode = logic.appWidgetMode;

                    // Mode 3 skips both the save and the redraw.
                    if (mode != 3) {
                        SharedPreferences prefs = ctx.getSharedPreferences("quote_widget_prefs", Context.MODE_PRIVATE);
                        Calendar calendar = Calendar.getInstance();
                        // The day key packs year, month and day into one number; Calendar.MONTH is
                        // zero-based, so month index 11 and day 31 add 1131 to year times 10000.
                        int day = calendar.get(Calendar.YEAR) * 10000
                                + calendar.get(Calendar.MONTH) * 100
                                + calendar.get(Calendar.DAY_OF_MONTH);

                        logic.saveDayState(prefs, day);

                        AppWidgetManager manager = AppWidgetManager.getInstance(ctx);
                        ComponentName component = new ComponentName(ctx, QuoteWidget.class);
                        // Every placed QuoteWidget is updated by id; with none placed, the array
                        // is empty and the loop does nothing.
                        int[] ids = manager.getAppWidgetIds(component);

                        for (int id : ids) {
                            WidgetStateUtils.updateWidget(id, ctx);
                        }
                    }
                }
                break;
            }
            case 28: {
                // Kind 28 syncs the volume bar with the ring stream after any non-null broadcast.
                final RingtoneSeekBar bar = (RingtoneSeekBar) target;
                if (intent != null) {
                    final int ringerMode = bar.audioManager.getRingerMode();
                    // Silent, vibrate and normal mode each set the bar to the current ring volume;
                    // any other mode value leaves the bar unchanged.
                    switch (ringerMode) {
                        case AudioManager.RINGER_MODE_SILENT:
                        case AudioManager.RINGER_MODE_VIBRATE: {
                            bar.volumeBar.setProgress(bar.audioManager.getStreamVolume(AudioManager.STREAM_RING));
                            break;
                        }
                        case AudioManager.RINGER_MODE_NORMAL: {
                            bar.volumeBar.setProgress(bar.audioManager.getStreamVolume(AudioManager.STREAM_RING));
                            break;
                        }
                    }
                }
                break;
            }
        }
    }

}
