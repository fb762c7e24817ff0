/*
 * Runs one small job on whatever thread it is posted to, chosen by type in run. target and arg are
 * cast to the classes that case expects, so a wrong pairing throws a ClassCastException, and a
 * type with no case does nothing.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.android.billingclient.api.SkuDetails;
import com.collection.dalnorio.billing.PrimeProActivity;
import com.collection.widgetbox.SelectWidgetActivity;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.guide.LauncherGuideActivity;
import com.norsalix.prime.PrimeActivity;

import java.util.ArrayList;

/**
 * Runs one of several small jobs, picked by type; target and arg depend on it:
 * 4 shows the desktop screen of a shortcut (Launcher, ItemInfo2);
 * 5 takes a battery broadcast (Context, Intent);
 * 6 puts the blurred picture behind the guide (LauncherGuideActivity, Bitmap);
 * 10 reads the wallpaper colors into the one-element array (ClockUpdateTask, ColorResult[]);
 * 15 and 27 show app icons in a clock or shortcut widget (the widget, ArrayList of ComponentName);
 * 19 shows the one-time price (PrimeActivity, String);
 * 20 shows a product's price (SkuDetails, PrimeProActivity);
 * 21 hands the purchases to the screen (ArrayList of Purchase, PrimeProActivity);
 * 23 shows a loaded picture (View, Drawable);
 * 26 lists the loaded widgets (SelectWidgetActivity, ArrayList).
 */
public final class IconLoader implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public IconLoader(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    /**
     * Purchases go in target and the activity in arg, the reverse of case 20, which has the
     * product details in target and the activity in arg.
     */
    public IconLoader(ArrayList purchases, PrimeProActivity activity) {
        this(21, purchases, activity);
    }

    @Override
    public void run() {
        switch (type) {
            case 4: {
                Workspace workspace = ((Launcher) target).workspace;
                long screenId = ((ItemInfo2) arg).screenId;
                for (int i = 0; i < workspace.getChildCount(); i++) {
                    View page = workspace.getChildAt(i);
                    // Finds the workspace page whose screen id matches the shortcut's and snaps to
                    // it only when it is not already the current page; with no matching page
                    // nothing moves.
                    if (page instanceof CellLayout && workspace.getIdForScreen((CellLayout) page) == screenId) {
                        if (workspace.getCurrentPage() != i) {
                            workspace.snapToPage(i);
                        }
                        return;
                    }
                }
                return;
            }
            case 5: {
                final BatteryStatusManager battery = BatteryStatusManager.getInstance((Context) target);
                // The battery state is updated on the calling thread, and listeners are told on
                // the main thread.
                battery.update((Intent) arg);
                new Handler(Looper.getMainLooper()).post(() -> {
                    // Listeners are iterated over a copy, so one may unregister during the
                    // callback. The level is read when the posted task runs, not when it was
                    // posted.
                    for (Object listener : new ArrayList(battery.listeners)) {
                        ((BatteryChangeListener) listener).setBatteryLevel(battery.level);
                    }
                });
                return;
            }
            case 6: {
                LauncherGuideActivity activity = (LauncherGuideActivity) target;
                activity.getWindow().setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) arg));
                return;
            }
            case 10: {
                ClockUpdateTask task = (ClockUpdateTask) target;
                ((ColorResult[]) arg)[0] = WallpaperPalette.getPalette(task.clock.getContext());
                return;
            }
            case 15: {
                ClockWidgetView view = (ClockWidgetView) target;
                ArrayList<ComponentName> components = (ArrayList<ComponentName>) arg;
                // Walks only as far as both the component list and the view's icon slots go;
                // components with no AppIconEntry or with an empty slot are skipped.
                for (int i = 0; i < components.size() && i < view.avatarViews.length; i++) {
                    AppIconEntry entry = findEntry(components.get(i));
                    if (entry == null || view.avatarViews[i] == null) {
                        continue;
                    }
                    view.avatarViews[i].setImageBitmap(entry.icon);
                    // The icon is saved only for positions the view already has a selected app
                    // for; other positions just show it.
                    if (i < view.selectedApps.size()) {
                        view.saveAppIcon(i, entry);
                    }
                }
                return;
            }
            case 27: {
                ShortcutWidgetView view = (ShortcutWidgetView) target;
                ArrayList<ComponentName> components = (ArrayList<ComponentName>) arg;
                // Unlike the clock widget case, a shortcut widget without icon views returns at
                // once.
                if (view.iconViews == null) {
                    return;
                }
                for (int i = 0; i < components.size() && i < view.iconViews.length; i++) {
                    AppIconEntry entry = findEntry(components.get(i));
                    if (entry == null || view.iconViews[i] == null) {
                        continue;
                    }
                    view.iconViews[i].setImageBitmap(entry.icon);
                    if (i < view.selectedComponents.size()) {
                        view.saveShortcut(i, entry);
                    }
                }
                return;
            }
            case 19: {
                PrimeActivity activity = (PrimeActivity) target;
                String price = (String) arg;
                activity.oneTimeBuyPrice.setText("One time paid " + price);
                // The price is also kept in the default shared preferences under
                // "one_time_paid_price".
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("one_time_paid_price", price).apply();
                return;
            }
            case 20: {
                SkuDetails sku = (SkuDetails) target;
                PrimeProActivity activity = (PrimeProActivity) arg;
                String price = sku.getPrice();
                // Only the two product ids checked here are shown and stored; details for any
                // other product are ignored.
                if ("nice_widget_prime_all".equals(sku.getSku())) {
                    activity.binding.primePrice.setText("Prime Version " + price);
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("one_time_price", price).apply();
                } else if ("nice_widget_ad_free".equals(sku.getSku())) {
                    activity.binding.adFreePrice.setText(price);
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("remove_ad_price", price).apply();
                }
                return;
            }
            case 21:
                ((PrimeProActivity) arg).onItemsChanged((ArrayList) target);
                return;
            case 23: {
                View view = (View) target;
                // An ImageView gets the drawable as its image; any other view gets it as its
                // background.
                if (view instanceof ImageView) {
                    ((ImageView) view).setImageDrawable((Drawable) arg);
                } else {
                    view.setBackground((Drawable) arg);
                }
                return;
            }
            case 26:
                ((SelectWidgetActivity) target).showWidgets((ArrayList) arg);
                return;
        }
    }

    /**
     * Linear search over AppIconEntry.apps that returns the first entry with an equal component,
     * or null when none matches; component must not be null.
     */
    private static AppIconEntry findEntry(ComponentName component) {
        for (AppIconEntry entry : AppIconEntry.apps) {
            if (component.equals(entry.componentName)) {
                return entry;
            }
        }
        return null;
    }
}
