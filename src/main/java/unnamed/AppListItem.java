/*
 * Wraps one launcher entry with a cleaned label and a grid span, on top of the component and user
 * pair kept by AppEntry. The entry is an activity resolved by the package manager, an app widget
 * provider, or a shortcut. Each constructor fills exactly one of activityInfo, widgetInfo or
 * sourceItem and leaves the other two null. compareTo orders these for display: the current user's
 * items come first, then items sort by locale-aware label, then by cell area and height.
 */
package unnamed;

import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.norsalix.launcher.LauncherAppWidgetProviderInfo;

import java.text.Collator;

public final class AppListItem extends AppEntry implements Comparable {
    /**
     * Set lazily on the first compareTo call and shared by every instance, so later comparisons
     * reuse the same user.
     */
    public static AnalyticsTracker currentUser;
    /**
     * Created once, on the first comparison, and kept. It goes on using the default locale that
     * was in effect at that moment.
     */
    public static Collator collator;
    public final String label;
    public final LauncherAppWidgetProviderInfo widgetInfo;
    public final ActivityInfo activityInfo;
    public final ShortcutItemInfo sourceItem;
    public final int spanY;
    //(Grid calculation) spanX if it is a widget, 1 for shortcut, else 1
    public final int spanX;

    public AppListItem(ResolveInfo info, PackageManager pm) {
        super(new ComponentName(info.activityInfo.packageName, info.activityInfo.name), AnalyticsTracker.myUser());
        label = FeatureFlags2.sanitizeLabel(info.loadLabel(pm));
        widgetInfo = null;
        activityInfo = info.activityInfo;
        sourceItem = null;
        spanX = spanY = 1;
    }

    public AppListItem(LauncherAppWidgetProviderInfo widgetInfo, LauncherHelper widgetHelper) {
        super(widgetInfo.provider, AnalyticsTracker.fromProfile(widgetInfo.getProfile()));
        if (widgetInfo.isCustomWidget) {
            label = FeatureFlags2.sanitizeLabel(widgetInfo.label);
        } else {
            label = FeatureFlags2.sanitizeLabel(widgetInfo.loadLabel((PackageManager) widgetHelper.mFourth));
        }
        activityInfo = null;

        this.widgetInfo = widgetInfo;
        sourceItem = null;
        DeviceProfile grid = AppComponent.holder.value.gridState.profile;
        // The item keeps the provider's original spans, and only the shared widgetInfo object
        // below is clamped to the grid. A 5-wide widget on a 4-column grid gives spanX 5 here and
        // widgetInfo.spanX 4.
        spanX = widgetInfo.spanX;
        spanY = widgetInfo.spanY;

        // These writes change the provider info passed in, so every holder of that object sees the
        // clamped sizes afterwards.
        widgetInfo.minSpanX = (int) Math.min(widgetInfo.minSpanX, grid.columns);
        widgetInfo.minSpanY = (int) Math.min(widgetInfo.minSpanY, grid.rows);
        widgetInfo.spanX = (int) Math.min(widgetInfo.spanX, grid.columns);
        widgetInfo.spanY = (int) Math.min(widgetInfo.spanY, grid.rows);
    }

    public AppListItem(ShortcutItemInfo info) {
        super(info.componentName, info.user);
        activityInfo = null;
        label = FeatureFlags2.sanitizeLabel(info.getLabel());
        widgetInfo = null;
        sourceItem = info;
        spanX = spanY = 1;
    }

    @Override
    public final int compareTo(Object another) {
        AppListItem another1 = (AppListItem) another;
        if (currentUser == null) {
            currentUser = AnalyticsTracker.myUser();
        }
        if (collator == null) {
            collator = Collator.getInstance();
        }
        boolean thiz = currentUser.equals(user);
        boolean that = currentUser.equals(another1.user);
        // When exactly one side belongs to the current user, that side sorts first, whatever the
        // labels are.
        if (thiz != that) {
            if (thiz) {
                return -1;
            }
            return 1;
        }
        int ret = collator.compare(label, another1.label);
        if (ret != 0) return ret;
        // Equal labels fall back to cell area, smaller first, and then to height. 1x3 (area 3)
        // comes before 2x2 (area 4), and 4x1 comes before 2x2 because both have area 4 and spanY 1
        // is less than 2.
        int self = spanX * spanY;
        int other = another1.spanX * another1.spanY;
        if (self == other) {
            if (spanY < another1.spanY) return -1;
            if (spanY != another1.spanY) return 1;
            return 0;
        } else if (self < other) return -1;
        else if (self != other) return 1;
        return 0;
    }
}
