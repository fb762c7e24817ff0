/*
 * Keeps a type code and three untyped slots, first, second and third, which each constructor fills
 * differently. One instance can therefore act as a wallpaper preference store, a favorite-app
 * list, an object pool, a weekday time filter, a content-info source, a view holder or a
 * color/wallpaper apply callback. Every method casts the slots to the role it expects, so it works
 * only on an instance built by the matching constructor; for example, acquire on a type 6 instance
 * throws ClassCastException. The favorite-list queries copy the list in second before filtering
 * it, so they never change it. Two static instances are created lazily: one from the application
 * and one backed by the favorite database.
 */
package unnamed;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.backup.BackupManager;
import android.content.ClipDescription;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Selection;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.customization.model.color.ColorOption;
import com.android.customization.model.color.ColorSectionController;
import com.android.customization.model.decorator.IconDecOption;
import com.android.customization.model.decorator.IconMarkBean;
import com.collection.widgetbox.MyApplication;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ViewHolderFactory implements TimeFilter, InstancePool, ContentInfoSource, ApplyCallback, AlarmListener {
    /**
     * Shared comparator built with mode 4, used by buildComponentMap and getTopApps; the other
     * sorting queries build their own comparators.
     */
    public static final EventComparator comparator = new EventComparator(4);
    /**
     * Created on first use by getInstance while it holds the class lock.
     */
    public static ViewHolderFactory instance;
    /**
     * Created on first use by getSortInstance; it is the favorite-database form built with type 1.
     */
    public static ViewHolderFactory sortInstance;
    /**
     * Fixed at construction; onError, onSuccess and toString read it to pick a branch, and the
     * constructors read it to decide what goes into the slots.
     */
    public final int type;
    /**
     * Its role depends on the constructor: main wallpaper preferences for type 6, a ContextHelper
     * for type 10, the favorite database for the default context form, the object factory read by
     * acquire, or the activity for wallpaper apply.
     */
    public Object first;
    public Object second;
    public Object third;
    /**
     * Held in a field because SharedPreferences keeps change listeners only weakly; without this
     * reference the listener could be garbage collected and stop receiving changes.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener backupListener;

    /**
     * Type 19 form: first gets String rows and second and third get int rows, each array with
     * constraintWidget null entries.
     */
    public ViewHolderFactory(int constraintWidget) {
        this.first = new String[constraintWidget][];
        this.second = new int[constraintWidget][];
        this.third = new int[constraintWidget][];
        this.type = 19;
    }

    /**
     * The byte only selects this overload. Type 14 gets an empty HashSet. Any other type gets
     * multipart state: a random UUID encoded as UTF-8 bytes for the boundary, the okhttp mixed
     * media type and an empty part list.
     */
    public ViewHolderFactory(int i, byte b) {
        this.type = i;
        switch (i) {
            case 14:
                this.first = new HashSet<>();
                return;
            default:
                String boundary = UUID.randomUUID().toString();
                boundary.getClass();
                this.first = okio.ByteString.encodeUtf8(boundary);
                this.second = okhttp3.MultipartBody.MIXED;
                this.third = new ArrayList();
                return;
        }
    }

    /**
     * Sets only the type; all three slots stay null until a caller assigns them.
     */
    public ViewHolderFactory(int i, char c) {
        this.type = i;
    }

    /**
     * Stores the objects in slot order; the boolean only selects this overload. bind uses this
     * form for type 18.
     */
    public ViewHolderFactory(int i, Object obj, Object obj2, Object obj3, boolean z) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    /**
     * Context-based roles: type 6 gets two wallpaper preference files, type 10 gets a helper and
     * an empty list, and every other type gets the favorite database with two empty lists.
     */
    public ViewHolderFactory(Context context, int i) {
        this.type = i;
        switch (i) {
            case 6:
                // first holds the main file and third holds the separate no-backup file; onError
                // and onSuccess later reset the pending status through the third slot.
                SharedPreferences sharedPreferences = context.getSharedPreferences("wallpaper", Context.MODE_PRIVATE);
                this.first = sharedPreferences;
                SharedPreferences sharedPreferences2 = context.getSharedPreferences("wallpaper-nobackup", Context.MODE_PRIVATE);
                this.third = sharedPreferences2;
                // One-time copy into the no-backup file. It runs only when that file is empty and
                // the main file has data, and it writes only keys the main file contains, so the
                // getter defaults are never stored. If none of the listed keys exist, nothing is
                // written and the copy is tried again the next time this is built.
                if (sharedPreferences2.getAll().isEmpty() && !sharedPreferences.getAll().isEmpty()) {
                    SharedPreferences.Editor edit = sharedPreferences2.edit();
                    if (sharedPreferences.contains("home_wallpaper_base_image_url")) {
                        edit.putString("home_wallpaper_base_image_url", sharedPreferences.getString("home_wallpaper_base_image_url", null));
                    }
                    if (sharedPreferences.contains("home_wallpaper_id")) {
                        edit.putInt("home_wallpaper_id", sharedPreferences.getInt("home_wallpaper_id", 0));
                    }
                    if (sharedPreferences.contains("home_wallpaper_remote_id")) {
                        edit.putString("home_wallpaper_remote_id", sharedPreferences.getString("home_wallpaper_remote_id", null));
                    }
                    if (sharedPreferences.contains("home_wallpaper_backing_file")) {
                        edit.putString("home_wallpaper_backing_file", sharedPreferences.getString("home_wallpaper_backing_file", null));
                    }
                    if (sharedPreferences.contains("lock_wallpaper_id")) {
                        edit.putInt("lock_wallpaper_id", sharedPreferences.getInt("lock_wallpaper_id", 0));
                    }
                    if (sharedPreferences.contains("lock_wallpaper_backing_file")) {
                        edit.putString("lock_wallpaper_backing_file", sharedPreferences.getString("lock_wallpaper_backing_file", null));
                    }
                    if (sharedPreferences.contains("daily_rotation_timestamps")) {
                        edit.putString("daily_rotation_timestamps", sharedPreferences.getString("daily_rotation_timestamps", null));
                    }
                    if (sharedPreferences.contains("daily_wallpaper_enabled_timestamp")) {
                        edit.putLong("daily_wallpaper_enabled_timestamp", sharedPreferences.getLong("daily_wallpaper_enabled_timestamp", -1));
                    }
                    if (sharedPreferences.contains("last_daily_log_timestamp")) {
                        edit.putLong("last_daily_log_timestamp", sharedPreferences.getLong("last_daily_log_timestamp", 0));
                    }
                    if (sharedPreferences.contains("last_app_active_timestamp")) {
                        edit.putLong("last_app_active_timestamp", sharedPreferences.getLong("last_app_active_timestamp", 0));
                    }
                    if (sharedPreferences.contains("last_rotation_status")) {
                        edit.putInt("last_rotation_status", sharedPreferences.getInt("last_rotation_status", -1));
                    }
                    if (sharedPreferences.contains("last_rotation_status_timestamp")) {
                        edit.putLong("last_rotation_status_timestamp", sharedPreferences.getLong("last_rotation_status_timestamp", 0));
                    }
                    if (sharedPreferences.contains("last_sync_timestamp")) {
                        edit.putLong("last_sync_timestamp", sharedPreferences.getLong("last_sync_timestamp", 0));
                    }
                    if (sharedPreferences.contains("pending_wallpaper_set_status")) {
                        edit.putInt("pending_wallpaper_set_status", sharedPreferences.getInt("pending_wallpaper_set_status", 0));
                    }
                    if (sharedPreferences.contains("pending_daily_wallpaper_update_status")) {
                        edit.putInt("pending_daily_wallpaper_update_status", sharedPreferences.getInt("pending_daily_wallpaper_update_status", 0));
                    }
                    if (sharedPreferences.contains("num_days_daily_rotation_failed")) {
                        edit.putInt("num_days_daily_rotation_failed", sharedPreferences.getInt("num_days_daily_rotation_failed", 0));
                    }
                    if (sharedPreferences.contains("num_days_daily_rotation_not_attempted")) {
                        edit.putInt("num_days_daily_rotation_not_attempted", sharedPreferences.getInt("num_days_daily_rotation_not_attempted", 0));
                    }
                    if (sharedPreferences.contains("home_wallpaper_package_name")) {
                        edit.putString("home_wallpaper_package_name", sharedPreferences.getString("home_wallpaper_package_name", null));
                    }
                    if (sharedPreferences.contains("home_wallpaper_service_name")) {
                        edit.putString("home_wallpaper_service_name", sharedPreferences.getString("home_wallpaper_service_name", null));
                    }
                    // apply commits asynchronously, so construction does not wait on disk.
                    edit.apply();
                }
                // The application context is kept so saveResourceName can resolve names without
                // holding the caller's context.
                this.second = context.getApplicationContext();
                BackupManager backupManager = new BackupManager(context);
                // The listener wrapping the BackupManager is registered only on the main file, so
                // writes to the no-backup file do not reach it.
                this.backupListener = new BackupNotifyListener(backupManager);
                sharedPreferences.registerOnSharedPreferenceChangeListener(this.backupListener);
                return;
            case 10:
                // Type 10: third starts as an empty list, first wraps the context in a
                // ContextHelper, and second keeps the context as passed rather than the
                // application context.
                this.third = new ArrayList();
                this.first = new ContextHelper(context);
                this.second = context;
                return;
            default:
                this.second = new ArrayList();
                this.third = new ArrayList();
                // Default form: favorite entries live in second, third is another empty list, and
                // first opens the sort_favorite.db database with the application context.
                this.first = new FavoriteDbHelper(context.getApplicationContext(), "sort_favorite.db", null, 2, 1);
                return;
        }
    }

    /**
     * Type 3 time filter: first maps a date to a weekday index and second is the set of excluded
     * days. third caches WeekDay.values() so accepts can index it without copying the array on
     * every call.
     */
    public ViewHolderFactory(DayOfWeekResolver resolver, EnumSet days) {
        this.type = 3;
        this.third = WeekDay.values();
        this.first = resolver;
        this.second = days;
    }

    /**
     * Type 0 application-wide form; first stays null, and third is a volume observer given this
     * instance and a Handler bound to the calling thread's looper.
     */
    public ViewHolderFactory(MyApplication application) {
        this.type = 0;
        this.third = new VolumeObserver(this, new Handler(), 12);
        this.second = application.getApplicationContext();
    }

    /**
     * Takes the slots in the order third, first, second, unlike the five-argument constructor,
     * which takes them as first, second, third.
     */
    public ViewHolderFactory(Object obj, int i, Object obj2, Object obj3) {
        this.type = i;
        this.third = obj;
        this.first = obj2;
        this.second = obj3;
    }

    /**
     * Type 20 wallpaper apply callback: third is the helper whose dialog and optional result the
     * callbacks settle, first is the activity, and second is the listener told of success.
     */
    public ViewHolderFactory(LauncherHelper helper, WallpaperInfo info, FragmentActivity activity, WallpaperApplyListener listener) {
        this.type = 20;
        this.third = helper;
        this.first = activity;
        this.second = listener;
    }

    /**
     * Finds the back icon, the refresh icon and the title in that order and returns a type 18
     * holder over them. The first missing view stops the search, and its ID is left in i for the
     * error report. The root is cast to MaterialToolbar only after both icons are found, so a root
     * of another type throws ClassCastException at that point.
     */
    public static ViewHolderFactory bind(View view) {
        int i = R.id.iv_back;
        ImageView imageView = (ImageView) ColorUtils2.findViewByIdRecursive(R.id.iv_back, view);
        if (imageView != null) {
            i = R.id.iv_refresh;
            ImageView imageView2 = (ImageView) ColorUtils2.findViewByIdRecursive(R.id.iv_refresh, view);
            if (imageView2 != null) {
                MaterialToolbar materialToolbar = (MaterialToolbar) view;
                i = R.id.tv_title;
                TextView textView = (TextView) ColorUtils2.findViewByIdRecursive(R.id.tv_title, view);
                if (textView != null) {
                    return new ViewHolderFactory(18, imageView, imageView2, textView, false);
                }
            }
        }
        // i still names the view that was not found; for example, if only the refresh icon is
        // missing, i is R.id.iv_refresh and null is returned after the report.
        CollectionErrors.reportError("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static void format(String pattern, Object... args) {
        String.format(Locale.US, pattern, args);
    }

    /**
     * Builds one icon decoration option. Missing numbers become NaN through optDouble, and a
     * missing index becomes -1. An empty or missing dec_name returns null before any Gson work.
     * icon_dec_res is itself JSON text, decoded into an IconMarkBean.
     */
    public static IconDecOption parseIconDecOption(JSONObject jSONObject) {
        String optString = jSONObject.optString("dec_name");
        float optDouble = (float) jSONObject.optDouble("dec_scale");
        float optDouble2 = (float) jSONObject.optDouble("dec_offsetX");
        float optDouble3 = (float) jSONObject.optDouble("dec_offsetY");
        int optInt = jSONObject.optInt("icon_dec_index", -1);
        String optString2 = jSONObject.optString("icon_dec_res");
        if (TextUtils.isEmpty(optString)) {
            return null;
        }
        // Gson returns null for empty text, so an option with no icon_dec_res carries a null mark.
        IconMarkBean mark = new Gson().fromJson(optString2, IconMarkBean.class);
        IconDecOption decOption = new IconDecOption(optString, mark);
        decOption.decScale = optDouble;
        decOption.offsetX = optDouble2;
        decOption.offsetY = optDouble3;
        decOption.index = optInt;
        return decOption;
    }

    /**
     * Accepts either a JSON array of option objects or a single object. The array path skips
     * non-object entries and unnamed options. If the text is not an array, the catch retries it as
     * one object, and if that also fails the list is returned as it stands instead of throwing. If
     * Gson throws partway through an array, options already added are kept, and the object retry
     * fails on the array text.
     */
    public static ArrayList parseIconDecOptions(String param) {
        ArrayList arrayList = new ArrayList();
        try {
            JSONArray array = new JSONArray(param);
            for (int i = 0; i < array.length(); i += 1) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    IconDecOption iconDecOption = ViewHolderFactory.parseIconDecOption(object);
                    if (iconDecOption != null) {
                        arrayList.add(iconDecOption);
                    }
                }
            }
        } catch (Exception e) {
            try {
                IconDecOption iconDecOption = ViewHolderFactory.parseIconDecOption(new JSONObject(param));
                if (iconDecOption != null) {
                    arrayList.add(iconDecOption);
                }
            } catch (Exception ignored) {
                // Ignore
            }
        }
        return arrayList;
    }

    /**
     * The instance is returned at once, possibly before the task queued on the background executor
     * has run.
     */
    public static ViewHolderFactory getSortInstance(Context context) {
        if (sortInstance == null) {
            ViewHolderFactory app = new ViewHolderFactory(context, 1);
            sortInstance = app;
            AsyncExecutor2.execute(new OnAnimationRunnable(app, 18), null);
        }
        return sortInstance;
    }


    /**
     * The synchronized modifier and the inner block both lock the class object, so the nested lock
     * is reentrant and adds no further exclusion.
     */
    public static synchronized ViewHolderFactory getInstance(MyApplication app) {
        ViewHolderFactory me;
        synchronized (ViewHolderFactory.class) {
            if (instance == null) {
                instance = new ViewHolderFactory(app);
            }
            me = instance;
        }
        return me;
    }

    /**
     * Needs the type 6 form. Resolves the ID to its full package:type/entry name through the
     * application context and stores it in the main file; an unknown ID throws
     * Resources.NotFoundException before anything is written.
     */
    public final void saveResourceName(int resourceId, String resourceNameKey) {
        String resourceName = ((Context) this.second).getResources().getResourceName(resourceId);
        ((SharedPreferences) this.first).edit().putString(resourceNameKey, resourceName).apply();
    }

    public final void saveAttributionLines(List attributionLines) {
        SharedPreferences.Editor edit = ((SharedPreferences) this.first).edit();
        if (attributionLines.size() > 0) {
            edit.putString("lock_wallpaper_attribution_line_1", (String) attributionLines.get(0));
        }
        if (attributionLines.size() > 1) {
            edit.putString("lock_wallpaper_attribution_line_2", (String) attributionLines.get(1));
        }
        if (attributionLines.size() > 2) {
            edit.putString("lock_wallpaper_attribution_line_3", (String) attributionLines.get(2));
        }
        edit.apply();
    }

    /**
     * Pooled form: the pool in third reports false when it is full and does not keep the object.
     */
    @Override
    public final boolean release(Object instance) {
        return ((androidx.core.util.Pools.Pool) this.third).release(instance);
    }

    /**
     * Type 3: splits the time into year, month and day, asks the resolver for a weekday index and
     * picks that entry from the cached array. The time passes only when that day is not in the
     * excluded set, so every time on an excluded day is rejected.
     */
    @Override
    public final boolean accepts(long time) {
        WeekDay weekDay = ((WeekDay[]) this.third)[((DayOfWeekResolver) this.first).dayOfWeekIndex(
                ActivityScopes.yearOf(time),
                ActivityScopes.monthOf(time),
                ActivityScopes.dayOf(time))];
        return !((Set) this.second).contains(weekDay);
    }

    /**
     * Content form: first holds the content Uri, third the fallback Uri and second the clip
     * description, all supplied by a constructor.
     */
    @Override
    public final Uri getUri() {
        return (Uri) this.first;
    }

    /**
     * Nothing to reset; the slots are left unchanged.
     */
    @Override
    public final void reset() {
    }

    @Override
    public final Uri getFallbackUri() {
        return (Uri) this.third;
    }

    @Override
    public final ClipDescription getDescription() {
        return (ClipDescription) this.second;
    }

    /**
     * Takes from the pool in third first; only when it is empty does the supplier in first build a
     * new object. That creation is logged at verbose level when the FactoryPools tag allows it.
     * The new object joins the pool only when it is later passed to release.
     */
    @Override
    public final Object acquire() {
        Object poolObj = ((androidx.core.util.Pools.Pool) this.third).acquire();
        if (poolObj == null) {
            poolObj = ((java.util.function.Supplier) this.first).get();
            if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                StringBuilder builder = new StringBuilder();
                builder.append("Created new ");
                builder.append(poolObj.getClass());
                Log.v("FactoryPools", builder.toString());
            }
        }

        return poolObj;
    }

    @Override
    public final Object getPlaceholder() {
        return null;
    }

    /**
     * With no cell layout in second, the launcher's drag is cancelled. Otherwise the workspace
     * snaps to the page holding that layout, unless that page is already current.
     */
    @Override
    public final void onAlarm() {
        CellLayout mShowingPopupShortcuts = (CellLayout) this.second;
        Launcher launcher = (Launcher) this.third;
        if (mShowingPopupShortcuts == null) {
            launcher.dragController2.cancel();
            return;
        }
        Workspace workspace = launcher.workspace;
        int indexOfChild = workspace.indexOfChild(mShowingPopupShortcuts);
        if (indexOfChild != workspace.getCurrentPage()) {
            workspace.snapToPage(indexOfChild);
        }
    }

    /**
     * Type 4 clears the static pending color option. Every other type settles a wallpaper apply:
     * it resets the pending set status, dismisses and forgets the progress dialog and passes the
     * optional result to a consumer with the activity. Unlike onSuccess, it does not call the
     * listener.
     */
    @Override
    public final void onError(Throwable error) {
        switch (type) {
            case 4:
                Objects.toString(error);
                ColorSectionController.pendingOption = null;
                return;
            default:
                // helper.mSecond must be an instance whose third slot holds SharedPreferences, as
                // the type 6 constructor builds; this resets the pending status to 0, as onSuccess
                // does.
                LauncherHelper helper = (LauncherHelper) this.third;
                FragmentActivity activity = (FragmentActivity) this.first;
                ((SharedPreferences) ((ViewHolderFactory) helper.mSecond).third).edit().putInt("pending_wallpaper_set_status", 0).apply();
                // Walk the cause chain up to an OutOfMemoryError, if any
                for (; error != null && !(error instanceof OutOfMemoryError); error = error.getCause()) {
                }
                // Clearing mThird after dismissing keeps a later callback from dismissing the same
                // dialog again.
                Dialog dialog = (ProgressDialog) helper.mThird;
                if (dialog != null) {
                    dialog.dismiss();
                    helper.mThird = null;
                }
                ((Optional) helper.mFourth).ifPresent(new ResultConsumer(1, helper, activity));
                return;
        }
    }

    /**
     * Type 4 announces the change for accessibility. When an option is selected, it posts a task
     * with both color options and the themed-icon flag. When more than one color is allowed, it
     * rewrites the title; for example, 2 active options with a maximum of 3 fill the string with 2
     * and 3.
     */
    @Override
    public final void onSuccess() {
        switch (type) {
            case 4:
                ColorSectionController controller = (ColorSectionController) this.third;
                Context context = controller.context;
                View view = controller.sectionView;
                view.announceForAccessibility(view.getContext().getString(R.string.color_changed));
                if (controller.selectedOption != null) {
                    boolean themedIconEnabled = ConfigManager.get().getPreferences(controller.sectionView.getContext()).isThemedIconEnabled();
                    View host = controller.sectionView;
                    ColorOption firstChoice = (ColorOption) this.first;
                    ColorOption secondChoice = (ColorOption) this.second;
                    // Posting runs the task later on the view's UI thread instead of inside this
                    // callback.
                    host.post(new PostedTask(1, this, firstChoice, secondChoice, themedIconEnabled));
                }

                if (controller.titleView != null && BitmapUtils.getMaxColorCount(context) > 1) {
                    controller.titleView.setText(context.getResources().getString(R.string.icon_color_section_title_up_to,
                            Integer.valueOf(controller.activeOptions.size()), Integer.valueOf(BitmapUtils.getMaxColorCount(context))));
                }
                return;
            default:
                // Does the same cleanup as onError, then tells the listener in second last, so the
                // dialog is already dismissed when the listener runs.
                LauncherHelper helper = (LauncherHelper) this.third;
                FragmentActivity activity = (FragmentActivity) this.first;
                ((SharedPreferences) ((ViewHolderFactory) helper.mSecond).third).edit().putInt("pending_wallpaper_set_status", 0).apply();
                Dialog dialog = (ProgressDialog) helper.mThird;
                if (dialog != null) {
                    dialog.dismiss();
                    helper.mThird = null;
                }
                ((Optional) helper.mFourth).ifPresent(new ResultConsumer(1, helper, activity));
                ((WallpaperApplyListener) this.second).onSuccess();
                return;
        }
    }

    /**
     * Keeps non-null entries whose installTime equals 1, sorts them with the shared comparator and
     * maps each component to its updateTime. put overwrites, so for a duplicate component the
     * entry that sorts last supplies the value.
     */
    public HashMap buildComponentMap() {
        ArrayList sorted = new ArrayList((ArrayList) second);
        // Removing from the end backwards keeps the indices of entries not yet visited stable.
        for (int i = sorted.size() - 1; i >= 0; --i) {
            FavoriteEntry key2 = (FavoriteEntry) sorted.get(i);
            if (key2 == null || key2.installTime != 1L) {
                sorted.remove(i);
            }
        }
        Collections.sort(sorted, comparator);
        HashMap map = new HashMap();
        for (int i = 0; i < sorted.size(); i++) {
            FavoriteEntry key2 = (FavoriteEntry) sorted.get(i);
            if (key2 != null) {
                map.put(key2.component, key2.updateTime);
            }
        }
        return map;
    }

    /**
     * Same filter as buildComponentMap, but returns the entries themselves, duplicates included,
     * sorted with a mode 5 comparator.
     */
    public ArrayList getSortedApps() {
        ArrayList sorted = new ArrayList((ArrayList) second);
        for (int i = sorted.size() - 1; i >= 0; --i) {
            FavoriteEntry key2 = (FavoriteEntry) sorted.get(i);
            if (key2 == null || key2.installTime != 1L) {
                sorted.remove(i);
            }
        }
        Collections.sort(sorted, new EventComparator(5));
        return sorted;
    }

    /**
     * Type 21 prints three fields from the slots, with rising always shown as null. A null slot
     * prints as null, and a non-String slot throws ClassCastException.
     */
    @Override
    public final String toString() {
        int i = type;
        switch (i){
            case 21:
                return "|pressure:"+(String)first+"|rising:null|visibility:"+(String)second+"|humidity:"+(String)third;
            default:
                return super.toString();
        }
    }
    /**
     * 获取去重后的应用列表
     */
    public ArrayList getUniqueApps() {
        // Unlike the other queries, this keeps entries whose installTime is not 1. Scanning from
        // the end keeps the last entry for each component; for example, entries A, B, A2 where A
        // and A2 share a component keep A2 and B.
        ArrayList arrayList = new ArrayList((ArrayList) second);
        HashSet uniquePackages = new HashSet();
        for (int i = arrayList.size() - 1; i >= 0; --i) {
            FavoriteEntry item = (FavoriteEntry) arrayList.get(i);
            if (item == null || item.installTime == 1) {
                arrayList.remove(i);
            } else if (uniquePackages.contains(item.component)) {
                arrayList.remove(i);
            } else {
                uniquePackages.add(item.component);
            }
        }
        // Sorted with a mode 6 comparator only after duplicates are removed.
        Collections.sort(arrayList, new EventComparator(6));
        return arrayList;
    }
    /**
     * Keeps installTime 1 entries, one per component, with the last in list order winning. It
     * sorts them with the shared comparator. A positive limit returns a subList view over the
     * copy: limit 3 on 5 entries gives indices 0 to 2, and limit 10 on 4 entries gives all 4. A
     * zero or negative limit returns the whole list.
     */
    public List getTopApps(int limit) {
        ArrayList sorted = new ArrayList((ArrayList) second);
        HashSet uniquePackages = new HashSet();
        for (int j = sorted.size() - 1; j >= 0; j--) {
            FavoriteEntry item = (FavoriteEntry) sorted.get(j);
            if (item == null || item.installTime != 1) {
                sorted.remove(j);
                continue;
            } else if (uniquePackages.contains(item.component)) {
                sorted.remove(j);
                continue;
            } else {
                uniquePackages.add(item.component);
            }
        }

        Collections.sort(sorted, comparator);

        if (limit > 0) {
            int count = Math.min(limit, sorted.size());
            return sorted.subList(0, count);
        }

        return sorted;
    }

    /**
     * Searches from the end, so among duplicate components the last match wins, and a null name
     * yields null. Unlike the other queries, it reads the live list rather than a copy.
     */
    public FavoriteEntry findItem(ComponentName name) {
        ArrayList al = (ArrayList) this.second;
        for (int i = al.size() - 1; i >= 0; --i) {
            FavoriteEntry item = (FavoriteEntry) al.get(i);
            if (name != null && item != null && name.equals(item.component)) {
                return item;
            }
        }
        return null;
    }
    /**
     * Reads first as SharedPreferences, so it needs a form whose first slot holds preferences,
     * such as type 6; a missing key counts as disabled.
     */
    public boolean isThemedIconEnabled() {
        return ((SharedPreferences) first).getBoolean("themepicker_themed_icon_enabled", false);
    }
    /**
     * mapLibraryName adds the platform prefix and suffix, so on Android a name X becomes libX.so.
     * getDir creates the private lib directory if it is absent.
     */
    public File getNativeLibFile(Context context) {
        String libraryName = System.mapLibraryName("pl_droidsonroids_gif");
        return new File(context.getDir("lib", Context.MODE_PRIVATE), libraryName);
    }

}
