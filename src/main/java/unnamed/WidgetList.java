/*
 * Builds and holds the list of widget and shortcut entries. buildDefaultList turns built-in
 * widgets, installed app widget providers for every user profile and activities answering
 * CREATE_SHORTCUT into AppListItem objects. rebuildGroups then filters those against the current
 * grid, groups them by package into WidgetSectionInfo sections, sorts the items and the sections,
 * and hands each section to the two cache objects. Callers get a copy made through clone, whose
 * constructor copies the section list, the section map and the item list, so a later rebuild of
 * this object leaves a copy's grouping as it was.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.DeadObjectException;
import android.os.TransactionTooLargeException;
import android.os.UserHandle;
import android.os.UserManager;

import com.norsalix.kkwidget.DigitalClockWidget;
import com.norsalix.kkwidget.FlipWidget;
import com.norsalix.kkwidget.GoogleDigitalClockWidget;
import com.norsalix.kkwidget.NiceClockWidget;
import com.norsalix.kkwidget.NiceWeatherWidget;
import com.norsalix.kkwidget.SamsungWeatherWidget;
import com.norsalix.kkwidget.SearchWidget;
import com.norsalix.kkwidget.SwitchWidget;
import com.norsalix.kkwidget.WeatherWidget;
import com.norsalix.kkwidget.clock.AnalogClockWidget;
import com.norsalix.kkwidget.freestyle.FreeStyleWidget;
import com.norsalix.kkwidget.rahmen.PhotoFrameWidget;
import com.norsalix.launcher.LauncherAppWidgetProviderInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WidgetList {
    public final IconCache callback;
    public final Context context;
    public final PageIndicatorView iconCache;
    /**
     * Maps each section to its sorted items. It is keyed by the section object, so lookups by
     * package name go through the local map built in rebuildGroups.
     */
    public final HashMap groupsByPackage;
    /**
     * Sections in display order once rebuildGroups has sorted them with comparator.
     */
    public final ArrayList packages;
    public WidgetComparator comparator;
    /**
     * When above 0, rebuildGroups drops entries without widgetInfo and FlipWidget entries. The
     * copy constructor does not carry it over, so copies start at 0.
     */
    public int filterLevel = 0;
    public ArrayList widgets;

    public WidgetList(Context context, IconCache iconCache) {
        this.context = context;
        LauncherHelper.getInstance(context);
        this.callback = iconCache;
        this.iconCache = new PageIndicatorView(context);
        this.packages = new ArrayList();
        this.groupsByPackage = new HashMap();
        this.widgets = new ArrayList();
    }

    /**
     * ArrayList.clone and HashMap.clone are shallow: the copy gets its own containers, but the
     * per-section item lists and the items themselves are shared with the source.
     */
    public WidgetList(WidgetList list) {
        this.context = list.context;
        this.packages = (ArrayList) list.packages.clone();
        this.groupsByPackage = (HashMap) list.groupsByPackage.clone();
        this.comparator = list.comparator;
        this.callback = list.callback;
        this.iconCache = list.iconCache;
        this.widgets = (ArrayList) list.widgets.clone();
    }

    public final void rebuildGroups(ArrayList list) {
        this.widgets = list;
        Map hashMap = new HashMap();

        // Clearing keeps the same final containers; copies made earlier hold their own containers
        // and are not affected.
        this.groupsByPackage.clear();
        this.packages.clear();
        // The grid size comes from the list's own context, not from the context passed to
        // buildDefaultList.
        DeviceProfile gridConfig = LauncherAppState.getInstance(this.context).profileHolder.value;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            AppListItem appListItem = (AppListItem) it.next();
            if (appListItem.widgetInfo != null) {
                // An entry is dropped only if even its smaller span exceeds the grid. With 4
                // columns, cellX 5 and maxCellX 4 give 4 and the entry is kept, while cellX 5 and
                // maxCellX 6 give 5 and it is dropped.
                int min = Math.min(appListItem.widgetInfo.cellX, appListItem.widgetInfo.maxCellX);
                int min2 = Math.min(appListItem.widgetInfo.cellY, appListItem.widgetInfo.maxCellY);
                if (min > gridConfig.columns || min2 > gridConfig.rows || (filterLevel > 0 && appListItem.componentName != null && appListItem.componentName.getClassName().contains(FlipWidget.class.getName()))) {
                    continue;
                }
            } else if (filterLevel > 0) {
                continue;
            }
            String packageName = appListItem.componentName.getPackageName();
            WidgetSectionInfo widgetSectionInfo = (WidgetSectionInfo) hashMap.get(packageName);
            // The first item of a package creates its section, appends it to packages in
            // first-seen order and gives it an empty list, so every section ends up with at least
            // one item.
            if (widgetSectionInfo == null) {
                ArrayList arrayList = new ArrayList();
                widgetSectionInfo = new WidgetSectionInfo(packageName);
                hashMap.put(packageName, widgetSectionInfo);
                this.packages.add(widgetSectionInfo);
                this.groupsByPackage.put(widgetSectionInfo, arrayList);
            }
            ArrayList arrayList2 = (ArrayList) this.groupsByPackage.get(widgetSectionInfo);
            arrayList2.add(appListItem);
        }
        Iterator it2 = this.packages.iterator();
        while (it2.hasNext()) {
            WidgetSectionInfo widgetSectionInfo = (WidgetSectionInfo) it2.next();
            ArrayList arrayList3 = (ArrayList) this.groupsByPackage.get(widgetSectionInfo);
            // Items sort by their own natural order, and the first one becomes the section's
            // sample; get(0) always finds an item because each list received one when its section
            // was made.
            Collections.sort(arrayList3);
            widgetSectionInfo.sample = ((AppListItem) arrayList3.get(0)).widgetInfo;
            this.callback.cacheGroup(widgetSectionInfo);
            this.iconCache.loadPackageIcon(widgetSectionInfo.iconKey);
        }
        // The comparator is created once, from ActionHandler2's secondary field, and its cache is
        // cleared at that point; later rebuilds reuse it without clearing again.
        if (this.comparator == null) {
            WidgetComparator widgetComparator = (WidgetComparator) new ActionHandler2(this.context).secondary;
            widgetComparator.cache.clear();
            this.comparator = widgetComparator;
        }
        // Section order comes from the comparator, not from the first-seen order used while
        // grouping.
        Collections.sort(this.packages, this.comparator);
    }

    /**
     * Entries are added in this order: the search widget, the flag-gated clocks, the fixed
     * built-ins, then provider entries and shortcut activities. Because rebuildGroups regroups and
     * sorts them with stable sorts, this order matters only among items that compare equal.
     */
    public final WidgetList buildDefaultList(Context context) {
        try {
            ArrayList arrayList = new ArrayList();
            LauncherHelper instance = LauncherHelper.getInstance(context);
            SearchWidget searchWidget = new SearchWidget();
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, searchWidget), instance));
            // Each flag-gated entry has equal minimum and maximum spans, which fixes its size at 2
            // by 3 here and at 4 by 2 in the entries below.
            if (FeatureFlags2.extraClockEnabled) {
                CustomWidgetInfo customWidgetInfo = new CustomWidgetInfo(1);
                LauncherAppWidgetInfo launcherAppWidgetInfo = new LauncherAppWidgetInfo(8104, 5);
                launcherAppWidgetInfo.minSpanX = 2;
                launcherAppWidgetInfo.minSpanY = 3;
                launcherAppWidgetInfo.maxSpanX = 2;
                launcherAppWidgetInfo.maxSpanY = 3;
                customWidgetInfo.info = launcherAppWidgetInfo;
                arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, customWidgetInfo), instance));
            }
            if (FeatureFlags2.kkClockEnabled) {
                BuiltInWidgetInfo builtInWidgetInfo = new BuiltInWidgetInfo(1);
                LauncherAppWidgetInfo launcherAppWidgetInfo2 = new LauncherAppWidgetInfo(8105, 5);
                launcherAppWidgetInfo2.minSpanX = 4;
                launcherAppWidgetInfo2.minSpanY = 2;
                launcherAppWidgetInfo2.maxSpanX = 4;
                launcherAppWidgetInfo2.maxSpanY = 2;
                builtInWidgetInfo.info = launcherAppWidgetInfo2;
                arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, builtInWidgetInfo), instance));
                CustomWidgetInfo customWidgetInfo3 = new CustomWidgetInfo(0);
                LauncherAppWidgetInfo launcherAppWidgetInfo3 = new LauncherAppWidgetInfo(8106, 5);
                launcherAppWidgetInfo3.minSpanX = 4;
                launcherAppWidgetInfo3.minSpanY = 2;
                launcherAppWidgetInfo3.maxSpanX = 4;
                launcherAppWidgetInfo3.maxSpanY = 2;
                customWidgetInfo3.info = launcherAppWidgetInfo3;
                arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, customWidgetInfo3), instance));
            }
            BuiltInWidgetInfo builtInWidgetInfo4 = new BuiltInWidgetInfo(0);
            LauncherAppWidgetInfo launcherAppWidgetInfo4 = new LauncherAppWidgetInfo(8107, 5);
            launcherAppWidgetInfo4.minSpanX = 4;
            launcherAppWidgetInfo4.minSpanY = 2;
            launcherAppWidgetInfo4.maxSpanX = 4;
            launcherAppWidgetInfo4.maxSpanY = 2;
            builtInWidgetInfo4.info = launcherAppWidgetInfo4;
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, builtInWidgetInfo4), instance));
            WeatherWidget weatherWidget = new WeatherWidget();
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, weatherWidget), instance));
            SamsungWeatherWidget samsungWeatherWidget = new SamsungWeatherWidget();
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, samsungWeatherWidget), instance));
            SwitchWidget switchWidget = new SwitchWidget();
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, switchWidget), instance));
            PhotoFrameWidget photoFrameWidget = new PhotoFrameWidget();
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, photoFrameWidget), instance));
            AnalogClockWidget analogClockWidget = new AnalogClockWidget();
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, analogClockWidget), instance));
            FreeStyleWidget freeStyleWidget = new FreeStyleWidget();
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, freeStyleWidget), instance));
            DigitalClockWidget digitalClockWidget = new DigitalClockWidget();
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, digitalClockWidget), instance));
            GoogleDigitalClockWidget googleDigitalClockWidget = new GoogleDigitalClockWidget(context);
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, googleDigitalClockWidget), instance));
            FlipWidget flipWidget = new FlipWidget(context, 2);
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, flipWidget), instance));
            flipWidget = new FlipWidget(context, 1);
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, flipWidget), instance));
            flipWidget = new FlipWidget(context, 0);
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, flipWidget), instance));
            NiceClockWidget niceClockWidget = new NiceClockWidget(context);
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, niceClockWidget), instance));
            NiceWeatherWidget niceWeatherWidget = new NiceWeatherWidget(context);
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, niceWeatherWidget), instance));
            CustomWidgetItem byteStringUtil = new CustomWidgetItem(10);
            arrayList.add(new AppListItem(new LauncherAppWidgetProviderInfo(context, byteStringUtil), instance));
            ArrayList arrayList2 = new ArrayList();
            UserManager userManager = (UserManager) instance.mThird;
            if (userManager.getUserProfiles() != null) {
                Iterator it = userManager.getUserProfiles().iterator();
                while (it.hasNext()) {
                    // A failure for one profile is swallowed, so the remaining profiles are still
                    // queried.
                    try {
                        arrayList2.addAll(((AppWidgetManager) instance.mFirst).getInstalledProvidersForProfile((UserHandle) it.next()));
                    } catch (Exception e) {
                    }
                }
            }
            Iterator it2 = arrayList2.iterator();
            while (it2.hasNext()) {
                arrayList.add(new AppListItem(LauncherAppWidgetProviderInfo.fromProviderInfo(context, (AppWidgetProviderInfo) it2.next()), instance));
            }
            PackageManager packageManager = context.getPackageManager();
            // Activities answering the CREATE_SHORTCUT intent become AppListItems built from their
            // ResolveInfo and are placed after all widget providers.
            Iterator it3 = packageManager.queryIntentActivities(new Intent("android.intent.action.CREATE_SHORTCUT"), 0).iterator();
            while (it3.hasNext()) {
                arrayList.add(new AppListItem((ResolveInfo) it3.next(), packageManager));
            }
            rebuildGroups(arrayList);
        } catch (Exception e2) {
            // binder failures while querying providers are tolerated
            if (!(e2.getCause() instanceof TransactionTooLargeException)
                    && !(e2.getCause() instanceof DeadObjectException)) {
                throw e2;
            }
        }
        return (WidgetList) clone();
    }

    @Override
    public final Object clone() {
        return new WidgetList(this);
    }
}
