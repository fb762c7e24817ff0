/*
 * Runnable that does one of three UI jobs, chosen by the constructor used and recorded in mode.
 * run() casts the four Object fields and count back to the types that job needs. Mode 0 redraws a
 * CalendarWidget and reposts itself on a Handler. Mode 1 sets transition names on pairs of views
 * taken from four parallel lists. Any other mode, set only by the Launcher constructor, rebuilds
 * the icons of container views whose intent targets a given package and, optionally, class.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import com.collection.dalnorio.widgets.CalendarWidget;
import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.FastBitmapDrawable;
import com.norsalix.launcher.ShortcutAndWidgetContainer;
import com.norsalix.launcher.Launcher;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class DeferredWidgetTask implements Runnable {
    public final Object fourth;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Widget id in mode 0, pair count in mode 1, and an int passed to createIconBitmap otherwise.
     */
    public final int count;

    public final int mode;

    /**
     * All four lists need at least count entries, or run() throws IndexOutOfBoundsException.
     */
    public DeferredWidgetTask(int count, ArrayList first, ArrayList second, ArrayList third, ArrayList fourth) {
        this.mode = 1;
        this.count = count;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public DeferredWidgetTask(CalendarWidget fourth, Context first, AppWidgetManager second, int count, Handler third) {
        this.mode = 0;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.count = count;
        this.third = third;
    }

    /**
     * A null package makes run() skip the scan and only record timing.
     */
    public DeferredWidgetTask(Launcher fourth, String first, ShortcutAndWidgetContainer second, String third, int count) {
        this.mode = 2;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
        this.count = count;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                CalendarWidget widget = (CalendarWidget) fourth;
                Context context = (Context) first;
                AppWidgetManager appWidgetManager = (AppWidgetManager) second;
                int id = count;
                widget.updateWidget(id, appWidgetManager, context, widget.data);
                // Posting this same instance makes each run schedule the next, so the refresh
                // keeps repeating while the handler holds it.
                Handler handler = (Handler) third;
                // Refresh again in five hours.
                handler.postDelayed(this, 18000000L);
                break;
            }
            case 1:
                int size = count;
                int i = 0;
                // With count 2, views first[0] and first[1] get names second[0] and second[1], and
                // views third[0] and third[1] get fourth[0] and fourth[1].
                for (; i < size; i++) {
                    View imageView = (View) ((ArrayList) first).get(i);
                    String fromName = (String) ((ArrayList) second).get(i);
                    WeakHashMap registry = ViewRegistry.views;
                    ViewCompat.setTransitionName(imageView, fromName);
                    View textView = (View) ((ArrayList) third).get(i);
                    String toName = (String) ((ArrayList) fourth).get(i);
                    ViewCompat.setTransitionName(textView, toName);
                }
                break;
            default: {
                String filterClassName = (String) third;
                ViewGroup allApps = (ViewGroup) second;
                Launcher launcher = (Launcher) fourth;
                // markStart and logElapsed bracket the work with one key; logElapsed runs even
                // when filterPackage is null.
                TimingTracker.markStart("anr_recv_notifier_s_p");
                String filterPackage = (String) first;
                if (filterPackage != null) {
                    int childCount = allApps.getChildCount();
                    int j = 0;
                    for (; j < childCount; ++j) {
                        View child = allApps.getChildAt(j);
                        Object tag = child.getTag();
                        if (!(tag instanceof ItemInfo2)) {
                            continue;
                        }
                        ItemInfo2 info = (ItemInfo2) tag;
                        Intent intent = info.intent;
                        if (intent == null || intent.getComponent() == null) {
                            continue;
                        }
                        String packageName = intent.getComponent().getPackageName();
                        String className = intent.getComponent().getClassName();
                        if (!packageName.equals(filterPackage)) {
                            continue;
                        }
                        // TextUtils.isEmpty is true for null and "", so an empty class filter
                        // accepts every class in the package; a non-empty one must match exactly.
                        if (!TextUtils.isEmpty(filterClassName) && !TextUtils.equals(filterClassName, className)) {
                            continue;
                        }
                        final BubbleTextView child2 = (BubbleTextView) child;
                        float scaleValue;
                        long container = info.container;
                        // -100 maps to the desktop icon scale, -101 to the dock icon size, and any
                        // other container to 1.0.
                        if (container == -100L) {
                            scaleValue = DeviceUtils.getDesktopIconScale(launcher);
                        } else if (container == -101L) {
                            scaleValue = DeviceUtils.getDockIconSize(launcher);
                        } else {
                            scaleValue = 1.0f;
                        }
                        Bitmap originalBitmap = info.getIcon(launcher.bitmapCache);
                        // The cached icon is scaled first, then the scaled bitmap, count and the
                        // same scale go to createIconBitmap.
                        final Bitmap bitmap = FeatureFlags2.createIconBitmap(launcher, ActivityScopes.scaleBitmap(originalBitmap, scaleValue), count, scaleValue);
                        // The drawable goes in the top slot with intrinsic bounds; passing null
                        // clears left, right and bottom.
                        child2.setCompoundDrawablesWithIntrinsicBounds(null, new FastBitmapDrawable(bitmap), null, null);
                    }
                }
                TimingTracker.logElapsed("anr_recv_notifier_s_p", true);
                break;
            }
        }
    }
}
