/*
 * Loads labels and icons of launcher activities and packages through the package manager and keeps
 * them in one map keyed by component and user. Requests go through cacheLocked or
 * packageEntryLocked: a hit returns the stored IconEntry, and a miss resolves the activity or
 * package, themes the icon, scales it to the icon size, applies any icon the user changed, then
 * stores the result. Lookups and stores synchronize on the entries map, but loading runs outside
 * the lock. Default icons are built once per user and kept in their own map. Full-resolution
 * reloads for a view are posted to the launcher model's worker thread.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;

import com.midelor.compat.ComponentKey;
import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Labels and icons of launcher activities and packages, loaded from the package manager once and
 * kept in memory per component and user.
 */
public class IconCache {
    /** Picks the components whose icons are to be highlighted. */
    public interface ComponentMatcher {
        boolean matches(ComponentName component);
    }

    public final Context context;
    /**
     * Density handed to LauncherActivity.getIcon when a resource icon is loaded; it is the
     * launcher large-icon density that the activity manager reports, not the screen density.
     */
    public final int iconDpi;
    public final LauncherActivities launcherApps;
    /**
     * Each task given to this executor is posted to the main looper, so tasks run on the UI thread
     * in the order they were handed in.
     */
    public final Executor executor;
    /**
     * Activity entries are keyed by their component and user. Package entries use a made-up
     * component named after the package plus a trailing dot, so they cannot collide with an
     * activity's key. Every read and write synchronizes on this map.
     */
    public final HashMap<ComponentKey, IconEntry> entries = new HashMap<>();
    public ComponentMatcher shiningFilter;
    public ComponentMatcher componentFilter;
    /**
     * Set only when a calendar activity resolves at construction; it stays null otherwise.
     */
    public CalendarIconInfo calendar;

    /**
     * Runs requests from updateIconInBackground on the launcher model's worker thread instead of
     * the UI thread.
     */
    private final Handler workerHandler;
    /**
     * Bitmaps built by makeIcon are this many pixels on each side; changed icons decoded from
     * files keep their own size.
     */
    private final int iconSize;
    /**
     * One default bitmap per user, built on first use; a null user is a valid key and maps to the
     * icon without a profile badge.
     */
    private final HashMap<AnalyticsTracker, Bitmap> defaultIcons = new HashMap<>();

    public IconCache(Context context) {
        this.context = context;
        iconDpi = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getLauncherLargeIconDensity();
        iconSize = context.getResources().getDimensionPixelSize(R.dimen.app_icon_size);
        launcherApps = new LauncherActivities(context);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor = mainHandler::post;
        // The worker thread must already have a looper when the cache is built.
        workerHandler = new Handler(LauncherModel.sWorkerThread.getLooper());
        Intent calendarIntent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR);
        // Resolved once here with a selector intent for the calendar category; the calendar app is
        // not looked up again later.
        ResolveInfo calendarApp = context.getPackageManager().resolveActivity(calendarIntent, 0);
        if (calendarApp != null && calendarApp.activityInfo != null) {
            calendar = new CalendarIconInfo(new ComponentName(calendarApp.activityInfo.packageName, calendarApp.activityInfo.name));
        }
    }

    /** Fills in the app's label and icon. A null info is looked up from the app's intent. */
    public void getTitleAndIcon(AppInfo2 app, AppInfo info, boolean useLowResIcon) {
        // A null info makes cacheLocked resolve the activity from the app's launch intent, and
        // that only happens when the cache has no entry yet.
        IconEntry entry = cacheLocked(app.componentName, info, app.user);
        app.title = entry.title;
        app.iconBitmap = entry.icon;
        app.usingLowResIcon = false;
        // The sort key is the index letter of the cached title, so apps are sorted by the label
        // the user sees, including a changed label.
        app.sortKey = getLabel(entry.title);
    }

    public void bindAppInfo(AppInfo2 app, AppInfo info, boolean useLowResIcon) {
        getTitleAndIcon(app, info, useLowResIcon);
    }

    /**
     * Fills in the shortcut's label and icon from the activity it starts. When the activity is
     * gone, the package's icon is used if asked for, otherwise the default icon.
     */
    public void getTitleAndIcon(ItemInfo2 item, ComponentName component, AppInfo info, AnalyticsTracker user,
                                boolean usePackageIcon) {
        IconEntry entry;
        // With no activity info and usePackageIcon set, the package's own label and icon are used
        // instead of resolving the shortcut's component.
        if (info == null && usePackageIcon) {
            entry = packageEntryLocked(component.getPackageName(), user);
        } else {
            entry = cacheLocked(component, info, user);
        }
        // An activity that can't be resolved gives an empty title, and this check leaves the
        // item's existing title in place in that case.
        if (entry.title != null && entry.title.length() > 0) {
            item.title = entry.title;
        }
        item.iconBitmap = entry.icon;
        item.icon = entry.icon;
        // Identity comparison works because getDefaultIcon hands back the same cached bitmap for a
        // user. For example, an unresolvable activity for user U gets getDefaultIcon(U), so the
        // flag becomes true.
        item.usingFallbackIcon = entry.icon == getDefaultIcon(user);
        item.usingLowResIcon = false;
    }

    /** Fills in the label and icon of a package. */
    public void bindGroup(String packageName, AnalyticsTracker user, PackageGroup group) {
        // Package entries are cached like activity entries, under the package's made-up component
        // key.
        IconEntry entry = packageEntryLocked(packageName, user);
        group.title = entry.title;
        group.contentDescription = entry.title;
        group.iconBitmap = entry.icon;
        group.usingLowResIcon = false;
    }

    public void cacheGroup(WidgetSectionInfo section) {
        bindGroup(section.packageName, section.user, section);
    }

    /** Keeps the given label and icon for the component of the current user. */
    public void addIcon(IconEntry entry, boolean lowRes, ComponentName component) {
        synchronized (entries) {
            // Stored under the current user whatever user the entry was built for, replacing any
            // entry already kept for that component.
            entries.put(new ComponentKey(component, UserKey.ofCurrentUser()), entry);
        }
    }

    /** Forgets the component's label and icon, so the next request loads them again. */
    public void invalidateIcon(ComponentName component, UserHandle user) {
        synchronized (entries) {
            // Only the cached entry is dropped; the next cacheLocked call for this component loads
            // it again from the package manager.
            entries.remove(new ComponentKey(component, UserKey.of(user)));
        }
    }

    /** Loads again the labels and icons kept for the user's activities. */
    public void update(AnalyticsTracker user) {
        ArrayList<ComponentKey> keys;
        synchronized (entries) {
            // Keys are copied under the lock so that the package manager calls below run without
            // holding it; entries may change between this copy and the per-key updates.
            keys = new ArrayList<>(entries.keySet());
        }
        UserKey userKey = UserKey.of(user.handle);
        for (ComponentKey key : keys) {
            // Only entries of the given user are reloaded; keys of other users are left as they
            // are.
            if (!userKey.equals(key.user)) {
                continue;
            }
            AppInfo info = launcherApps.resolveActivity(AppInfo2.makeLaunchIntent(key.componentName), user);
            synchronized (entries) {
                // An activity that no longer resolves loses its entry, and later requests fall
                // back to the default icon without storing it.
                if (info == null) {
                    entries.remove(key);
                } else {
                    // Built with the same themed-then-changed-icon steps as cacheLocked, so an
                    // icon the user set in the editor survives the reload.
                    IconEntry entry = newEntry(info.getLabel(), themed(key.componentName, info.getIcon(iconDpi)));
                    applyChangedIcon(key.componentName, entry);
                    entries.put(key, entry);
                }
            }
        }
    }

    public Bitmap loadIcon(ComponentName component, boolean highRes) {
        // Always uses the current user's entry, filling the cache on a miss.
        return cacheLocked(component, null, AnalyticsTracker.myUser()).icon;
    }

    public Bitmap getDefaultIcon(AnalyticsTracker user) {
        synchronized (defaultIcons) {
            Bitmap icon = defaultIcons.get(user);
            if (icon == null) {
                PackageManager pm = context.getPackageManager();
                Drawable drawable = pm.getDefaultActivityIcon();
                // With a user the package manager adds that user's profile badge; a null user
                // keeps the plain default activity icon.
                if (user != null) {
                    drawable = pm.getUserBadgedIcon(drawable, user.handle);
                }
                icon = makeIcon(drawable);
                defaultIcons.put(user, icon);
            }
            return icon;
        }
    }

    public Drawable getDefaultIcon() {
        // Each call wraps the shared cached bitmap in a new BitmapDrawable, so callers get
        // separate drawables but the same pixels.
        return new BitmapDrawable(context.getResources(), getDefaultIcon(AnalyticsTracker.myUser()));
    }

    public Drawable defaultIcon() {
        return getDefaultIcon();
    }

    /** The index letter under which the label is listed. */
    public String getLabel(CharSequence label) {
        // A null label is treated as empty before the helper picks its index letter.
        return LabelHelper.getInstance().getLabel(label == null ? "" : label.toString());
    }

    /**
     * Loads the icon of the view's item at full resolution on the worker thread and then hands the
     * item back to the view.
     */
    public ArrayPoolHolder updateIconInBackground(BubbleTextView caller, ItemInfo info) {
        // Request type 3 is posted to the worker thread before the holder is built, so the request
        // may already be running when the caller gets the holder back.
        DispatchRunnable request = new DispatchRunnable(this, 3, info, caller);
        workerHandler.post(request);
        ArrayPoolHolder holder = new ArrayPoolHolder(0, null, null);
        holder.handler = workerHandler;
        holder.request = request;
        return holder;
    }

    /**
     * Checks the map first. On a miss it resolves the activity when info is null, builds the entry
     * outside the lock and stores it. Two threads missing at once can both load it, and the later
     * store replaces the earlier one. An activity that can't be resolved gets an empty title and
     * the user's default icon, and this entry is not stored, so every such request resolves again.
     */
    private IconEntry cacheLocked(ComponentName component, AppInfo info, AnalyticsTracker user) {
        // A null user becomes a key built from UserKey.of(null).
        ComponentKey key = new ComponentKey(component, UserKey.of(user == null ? null : user.handle));
        synchronized (entries) {
            IconEntry entry = entries.get(key);
            if (entry != null) {
                return entry;
            }
        }
        if (info == null) {
            info = launcherApps.resolveActivity(AppInfo2.makeLaunchIntent(component), user);
        }
        IconEntry entry;
        if (info == null) {
            entry = new IconEntry();
            entry.title = "";
            entry.icon = getDefaultIcon(user);
            return entry;
        }
        // The theme is applied first and applyChangedIcon runs afterwards, so a user's changed
        // icon replaces the themed one and not the other way round.
        entry = newEntry(info.getLabel(), themed(component, info.getIcon(iconDpi)));
        applyChangedIcon(component, entry);
        synchronized (entries) {
            entries.put(key, entry);
        }
        return entry;
    }

    /**
     * The icon and label that the user gave the component in the icon editor, which the
     * "change_icon" preferences and the .changeicon folder keep (MultiRoleHandler.saveIcon).
     */
    private void applyChangedIcon(ComponentName component, IconEntry entry) {
        String key = MultiRoleHandler.Companion.joinKey(component.getPackageName(), component.getClassName());
        String label = context.getSharedPreferences("change_icon", Context.MODE_PRIVATE).getString(key, null);
        // The icon file is looked up only when a label is saved under the component's joined key.
        File file = label == null ? null : MultiRoleHandler.Companion.getChangeIconFile(component.getPackageName(), key);
        Bitmap icon = file == null ? null : BitmapFactory.decodeFile(file.getPath());
        // Nothing changes unless both the saved label exists and the file decodes to a bitmap. An
        // empty saved label still replaces the icon but keeps the activity's own label.
        if (icon != null) {
            entry.icon = icon;
            if (!label.isEmpty()) {
                entry.title = label;
            }
        }
    }

    private IconEntry packageEntryLocked(String packageName, AnalyticsTracker user) {
        // The made-up component for package "p" is ComponentName("p", "p.").
        ComponentKey key = new ComponentKey(new ComponentName(packageName, packageName + "."),
                UserKey.of(user == null ? null : user.handle));
        synchronized (entries) {
            IconEntry entry = entries.get(key);
            if (entry != null) {
                return entry;
            }
        }
        PackageManager pm = context.getPackageManager();
        IconEntry entry;
        try {
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            Drawable icon = appInfo.loadIcon(pm);
            // The application icon gets the user's profile badge; a null user leaves it unbadged.
            if (user != null) {
                icon = pm.getUserBadgedIcon(icon, user.handle);
            }
            entry = newEntry(appInfo.loadLabel(pm), icon);
        } catch (PackageManager.NameNotFoundException e) {
            entry = new IconEntry();
            entry.title = packageName;
            entry.icon = getDefaultIcon(user);
            return entry;
        }
        synchronized (entries) {
            entries.put(key, entry);
        }
        return entry;
    }

    /** The activity's icon as the icon theme in use draws it. */
    private Drawable themed(ComponentName component, Drawable icon) {
        // The icon theme helper redraws the icon, keyed by the component's string form. A null
        // icon stays null, and newEntry then substitutes the default icon.
        return icon == null ? null : new BitmapDrawable(context.getResources(), IconThemeHelper.getInstance(context).createThemedIcon(icon, component.toString()));
    }

    private IconEntry newEntry(CharSequence label, Drawable icon) {
        IconEntry entry = new IconEntry();
        entry.title = label == null ? "" : label.toString();
        // A null icon falls back to the current user's default icon, whatever user the entry is
        // for.
        entry.icon = icon == null ? getDefaultIcon(AnalyticsTracker.myUser()) : makeIcon(icon);
        return entry;
    }

    private Bitmap makeIcon(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // A bitmap already at the icon size is returned as is, not copied. Other sizes are
            // filtered-scaled, for example a 192 by 192 bitmap to 144 by 144 when iconSize is 144.
            if (bitmap.getWidth() == iconSize && bitmap.getHeight() == iconSize) {
                return bitmap;
            }
            return Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
        }
        // Any other drawable, or a BitmapDrawable without a bitmap, is drawn into a new square
        // ARGB_8888 bitmap stretched to the icon size.
        Bitmap bitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, iconSize, iconSize);
        drawable.draw(canvas);
        // Detaches the canvas from the bitmap after drawing.
        canvas.setBitmap(null);
        return bitmap;
    }

    /** The launcher activities of the installed packages, for one user. */
    public static final class LauncherActivities {
        private final Context context;

        LauncherActivities(Context context) {
            this.context = context;
        }

        /** The launcher activity the intent starts, or null when none is installed. */
        public AppInfo resolveActivity(Intent intent, AnalyticsTracker user) {
            PackageManager pm = context.getPackageManager();
            ResolveInfo info = pm.resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                return null;
            }
            // A null user is replaced by the current user, so the returned activity always has a
            // user.
            return new LauncherActivity(pm, info, user == null ? AnalyticsTracker.myUser() : user);
        }

        /** The launcher activities of one package, or of all packages when it is null. */
        public List<AppInfo> getActivityList(String packageName, AnalyticsTracker user) {
            PackageManager pm = context.getPackageManager();
            // Matches main launcher activities; a null packageName leaves the intent unscoped, so
            // every package's launcher activities are returned.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            if (packageName != null) {
                intent.setPackage(packageName);
            }
            ArrayList<AppInfo> activities = new ArrayList<>();
            for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                // The user is stored as given and may be null here, unlike in resolveActivity.
                activities.add(new LauncherActivity(pm, info, user));
            }
            return activities;
        }
    }

    /** One launcher activity found through the package manager. */
    public static final class LauncherActivity extends AppInfo {
        private final PackageManager pm;
        private final ResolveInfo info;
        private final AnalyticsTracker user;

        LauncherActivity(PackageManager pm, ResolveInfo info, AnalyticsTracker user) {
            this.pm = pm;
            this.info = info;
            this.user = user;
        }

        @Override
        public ApplicationInfo getApplicationInfo() {
            return info.activityInfo.applicationInfo;
        }

        @Override
        public CharSequence getLabel() {
            return info.loadLabel(pm);
        }

        @Override
        public AnalyticsTracker getUser() {
            return user;
        }

        @Override
        public ComponentName getComponentName() {
            return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }

        @Override
        public Drawable getIcon(int density) {
            // A resource id of 0 means the activity declares no icon resource, so the drawable is
            // loaded at the requested density only when an id exists.
            int iconRes = info.getIconResource();
            if (iconRes != 0) {
                try {
                    Resources resources = pm.getResourcesForApplication(info.activityInfo.applicationInfo);
                    Drawable icon = resources.getDrawableForDensity(iconRes, density, null);
                    if (icon != null) {
                        return icon;
                    }
                } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
                    // falls back to the icon the package manager loads
                }
            }
            return info.loadIcon(pm);
        }

        @Override
        public long getInstallTime() {
            PackageInfo packageInfo = packageInfo();
            // Gives 0 when the package can no longer be found; getUpdateTime below does the same.
            return packageInfo == null ? 0 : packageInfo.firstInstallTime;
        }

        @Override
        public long getUpdateTime() {
            PackageInfo packageInfo = packageInfo();
            return packageInfo == null ? 0 : packageInfo.lastUpdateTime;
        }

        private PackageInfo packageInfo() {
            try {
                return pm.getPackageInfo(info.activityInfo.packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
