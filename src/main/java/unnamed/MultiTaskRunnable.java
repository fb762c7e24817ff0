/*
 * Gathers many small deferred actions into one Runnable, where an integer kind picks a branch of
 * run() and two untyped slots, target and payload, carry the objects that branch casts and works
 * on. Kind 0 is a worker loop for a parallelism-limited coroutine dispatcher, kind 26 hands a
 * billing result to the purchases listener, and kinds outside the handled set cancel an overdue
 * Future. The other kinds are UI or preference callbacks for the launcher workspace, paged views,
 * wallpaper screens, themes, weather, billing prices and the lock pattern. An instance is built
 * with the objects its kind expects and then posted or executed; a cast fails with
 * ClassCastException if they do not match. Kind 17 can repost itself once, and kind 0 can hand
 * itself back to its dispatcher.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.SkuDetails;
import com.android.wallpaperpicker.WallpaperCropActivity;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.welrovan.lib.theme.KKStoreTabHostActivity;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.lib.parallax.wallpaper.ParallaxPreviewActivity;
import com.lib.parallax.wallpaper.ParameterSettingView;
import com.norsalix.blurfilter.TeachingView;
import com.norsalix.kkwidget.SamsungWeatherClockView;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Hotseat;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.PagedView;
import com.norsalix.launcher.ShortcutAndWidgetContainer;
import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.locker.LockPatternView;
import com.norsalix.prime.PrimeActivity;
import com.norsalix.prime.PrimeCloseAdActivity;
import com.weather.widget.WidgetWeatherActivity;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.Future;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * Every branch of run() returns inside the switch except case 0, which falls out of it into the
 * dispatcher loop at the end of the method.
 */
public final class MultiTaskRunnable implements Runnable {
    /**
     * Chooses the branch of run(); any value without its own case goes to the default
     * Future-timeout branch.
     */
    public final int kind;
    /**
     * Usually the object acted upon, such as a view, activity, dispatcher or editor; its type
     * depends on kind.
     */
    public final Object target;
    /**
     * Extra data for the branch; not final because the kind 0 loop replaces it with each task it
     * polls.
     */
    public Object payload;

    /**
     * General form, with the arguments in the order kind, target, payload.
     */
    public MultiTaskRunnable(int n, Object object, Object object2) {
        this.kind = n;
        this.target = object;
        this.payload = object2;
    }

    /**
     * Fixed to kind 7, which commits the given editor; the string argument is not stored.
     */
    public MultiTaskRunnable(SharedPreferences.Editor editor, Object object, String string2) {
        this.kind = 7;
        this.payload = object;
        this.target = editor;
    }

    /**
     * Takes the payload first and the target third; the boolean is not stored.
     */
    public MultiTaskRunnable(Object object, int n, Object object2, boolean bl) {
        this.kind = n;
        this.payload = object;
        this.target = object2;
    }

    /**
     * Runs the action for this kind once on the calling thread; branches that touch views expect
     * to be called on the UI thread, since they change view state directly.
     */
    @Override
    public final void run() {
        // Cases are written in descending order, but only the kind value decides the branch, so
        // the order has no effect.
        switch (this.kind) {
            // Timeout guard: target is a Future for an async billing call and payload an optional
            // fallback Runnable.
            default: {
                Future<?> future = (Future<?>) this.target;
                // Does nothing if the task already finished or was cancelled, so the fallback only
                // runs for a task that is still pending.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable runnable = (Runnable) this.payload;
                    // Passing true lets the running worker thread be interrupted, not only stops a
                    // task that has not started.
                    future.cancel(true);
                    android.util.Log.w("BillingClient", "Async task is taking too long, cancel it!");
                    if (runnable != null) {
                        runnable.run();
                    }
                }
                return;
            }
            // Delivers a billing result to the listener held by the client's broadcast manager,
            // with a null purchase list, and logs a warning when no listener is set.
            case 26: {
                BillingClientImpl billingClientImpl = (BillingClientImpl) this.payload;
                BillingResult billingResult = (BillingResult) this.target;
                PurchasesUpdatedListener purchasesUpdatedListener = (PurchasesUpdatedListener) billingClientImpl.broadcastManager.purchasesListener;
                if (purchasesUpdatedListener != null) {
                    ((PurchasesUpdatedListener) billingClientImpl.broadcastManager.purchasesListener).processPurchases(billingResult, null);
                    return;
                }
                android.util.Log.w("BillingClient", "No valid listener is set in BroadcastManager");
                return;
            }
            // Ends empty-screen removal on the workspace: the flag is cleared and child layers are
            // turned off before the optional callback runs, then the empty-screen state is
            // refreshed.
            case 22: {
                Workspace workspace = (Workspace) this.target;
                try {
                    workspace.removingEmptyScreen = false;
                    workspace.setChildrenLayersEnabled(false);
                    Runnable runnable = (Runnable) this.payload;
                    if (runnable != null) {
                        runnable.run();
                    }
                    workspace.refreshEmptyScreenState(false);
                    return;
                } catch (Exception exception) {
                    // Any exception from the callback or the refresh is dropped, so the refresh
                    // may not happen when the callback throws.
                    return;
                }
            }
            // Stores the payload as the pending update only while the workspace is deferring
            // updates; otherwise it is dropped, not run.
            case 21: {
                Workspace workspace = (Workspace) this.target;
                if (!workspace.deferringUpdates) return;
                workspace.pendingUpdate = (DispatchRunnable) this.payload;
                return;
            }
            // Allocates a new app widget id and tries to bind it to the item's provider with the
            // options bundle in payload.
            case 20: {
                WidgetBindingTask widgetBindingTask = (WidgetBindingTask) this.target;
                Launcher launcher = widgetBindingTask.launcher;
                widgetBindingTask.appWidgetId = launcher.appWidgetHost.allocateAppWidgetId();
                // When the bind call returns false nothing more happens here; when it returns true
                // the task's retry runnable is posted to its handler.
                if (!LauncherHelper.getInstance(launcher).bindAppWidgetIdIfAllowed(widgetBindingTask.appWidgetId, widgetBindingTask.itemInfo.providerInfo, (Bundle) this.payload)) return;
                widgetBindingTask.handler.post(widgetBindingTask.retryRunnable);
                return;
            }
            // Shows the crop screen's progress view only if the load task in payload is still the
            // activity's current one, so a stale or replaced task has no effect.
            case 19: {
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) this.target;
                // Compared by reference, so an equal but different task object also counts as
                // stale.
                if (wallpaperCropActivity.currentLoadTask != (CropLoadTask) this.payload) return;
                wallpaperCropActivity.progressView.setVisibility(View.VISIBLE);
                return;
            }
            // Reacts to a finished bitmap load; a load state of 2 enables the set-wallpaper
            // button.
            case 18: {
                int n = ((BitmapSource) this.payload).loadState;
                WallpaperCropActivity wallpaperCropActivity = (WallpaperCropActivity) this.target;
                // Any other state shows a long toast and closes the activity.
                if (n == 2) {
                    wallpaperCropActivity.setWallpaperButton.setEnabled(true);
                    return;
                }
                Toast.makeText(wallpaperCropActivity, R.string.wallpaper_load_fail, Toast.LENGTH_LONG).show();
                wallpaperCropActivity.finish();
                return;
            }
            // Applies an installed theme in up to two passes, with flagEnabled on the view marking
            // that the wallpaper pass has already run.
            case 17: {
                ThemeInstalledView themeInstalledView = (ThemeInstalledView) this.target;
                HashMap hashMap = themeInstalledView.packageIndexMap;
                Context context2 = themeInstalledView.context;
                ArrayList arrayList2 = themeInstalledView.themes;
                ThemeDataBeans themeDataBeans = (ThemeDataBeans) this.payload;
                String themePackageName = themeDataBeans.mThemePackageName;
                // the theme's wallpaper is set first, then this runs again to apply the theme
                boolean wallpaperSet = false;
                try {
                    // This is so the theme package's resources can be
                    // read.
                    Resources resources = context2.createPackageContext(themePackageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                    // A theme names its wallpaper through a string resource called
                    // theme_wallpaper, whose value is then looked up as a drawable in the same
                    // package; getIdentifier returns 0 when a name is missing.
                    int n = resources.getIdentifier("theme_wallpaper", "string", themePackageName);
                    if (n > 0) {
                        int drawableId = resources.getIdentifier(resources.getString(n), "drawable", themePackageName);
                        // Skipped on the second pass because flagEnabled is then true, which keeps
                        // the wallpaper from being set again and the task from reposting forever.
                        if (drawableId > 0 && !themeInstalledView.flagEnabled) {
                            WallpaperConfigs.setWallpaperResource(themeInstalledView.getContext().getApplicationContext(), resources, drawableId);
                            wallpaperSet = true;
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // If the package lookup threw, for example because the theme package is not
                // installed, wallpaperSet stays false and the theme is applied at once without a
                // wallpaper.
                if (wallpaperSet) {
                    themeInstalledView.flagEnabled = true;
                    // Reposts this same runnable after 500 ms, so the second pass runs with the
                    // same payload.
                    themeInstalledView.postDelayed(this, 500L);
                    return;
                }
                themeInstalledView.flagEnabled = false;
                try {
                    // Does nothing when the chosen theme is already the applied one, apart from
                    // the dialog and list refresh below.
                    if (!TextUtils.equals(themeInstalledView.applyPackageName, themeDataBeans.mThemePackageName)) {
                        Intent intent = new Intent("ACTION_APPLY_THEME");
                        intent.setPackage(context2.getPackageName());
                        intent.putExtra("EXTRA_THEME_PKG", themeDataBeans.mThemePackageName);
                        intent.putExtra("EXTRA_THEME_NAME", themeDataBeans.mThemeName);
                        // The broadcast is limited to this app's own package, so only its
                        // receivers get the apply action.
                        context2.sendBroadcast(intent);
                        ThemeEvents.dispatchBeans(themeDataBeans);
                        String themeStoreDir = KKStoreTabHostActivity.storageRoot;
                        // Clears the stored theme file name, then stores the package name and
                        // display name of the new theme in the same preferences file.
                        PrefsHelper.getInstance(context2).putString(PrefsHelper.getPrefsName(context2), "theme_file_name", "");
                        String packageName = themeDataBeans.mThemePackageName;
                        PrefsHelper.getInstance(context2).putString(PrefsHelper.getPrefsName(context2), "pref_theme_package_name", packageName);
                        String themeName = themeDataBeans.mThemeName;
                        PrefsHelper.getInstance(context2).putString(PrefsHelper.getPrefsName(context2), "theme_name", themeName);
                        // Index of the previously applied theme from the package map, or 1 when
                        // the map has no entry for it.
                        int n = hashMap.get(themeInstalledView.applyPackageName) != null ? (Integer) hashMap.get(themeInstalledView.applyPackageName) : 1;
                        // With a list of 3 and no map entry, n is 1 and element 1 is cleared
                        // directly; with a list of 1, 1 is not a valid index, so the list is
                        // searched by package name and the first match is cleared.
                        if (arrayList2.size() <= n) {
                            int n4 = 0;
                            while (n4 < arrayList2.size()) {
                                if (TextUtils.equals(themeInstalledView.applyPackageName, ((ThemeDataBeans) arrayList2.get(n4)).mThemePackageName)) {
                                    ((ThemeDataBeans) arrayList2.get(n4)).mIsApply = false;
                                    break;
                                }
                                ++n4;
                            }
                        } else {
                            ((ThemeDataBeans) arrayList2.get(n)).mIsApply = false;
                        }
                        themeInstalledView.applyPackageName = themeDataBeans.mThemePackageName;
                        themeDataBeans.mIsApply = true;
                    }
                } catch (Exception exception) {
                    // ignored, the list is refreshed below anyway
                }
                // The apply dialog is dismissed only if it exists and is still showing.
                if (themeInstalledView.applyDialog != null && themeInstalledView.applyDialog.isShowing()) {
                    try {
                        themeInstalledView.applyDialog.dismiss();
                    } catch (Exception exception) {
                        // the dialog may already be detached
                    }
                }
                // Runs on every path that gets past the wallpaper pass, whether or not the apply
                // step changed anything.
                themeInstalledView.refreshThemes();
                return;
            }
            // Resizes the guide view so its height follows the vertical translation of the
            // animated hand, less a margin of 80 dp turned into pixels with the display density in
            // payload.
            case 16: {
                TeachingView teachingView = (TeachingView) this.target;
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) teachingView.guideView.getLayoutParams();
                // With density 2.0 the margin is 160 px; a hand translation of -400 gives abs(-400
                // - 160), so a height of 560.
                layoutParams.height = (int) Math.abs(teachingView.handView.getTranslationY() - 80.0f * ((DisplayMetrics) this.payload).density);
                teachingView.guideView.setLayoutParams(layoutParams);
                return;
            }
            // Makes the scroll view in payload fully opaque, then hides the first three scroll
            // views held by the overlay.
            case 15: {
                ((HorizontalScrollView) this.payload).setAlpha(1.0f);
                HorizontalScrollView[] arrhorizontalScrollView = ((SidebarSwitchOverlay) this.target).mHSV;
                arrhorizontalScrollView[0].setVisibility(View.GONE);
                arrhorizontalScrollView[1].setVisibility(View.GONE);
                arrhorizontalScrollView[2].setVisibility(View.GONE);
                return;
            }
            // Parses the weather response text in payload for the clock view's place, formats the
            // temperature, picks the icons and saves everything to the view's preferences.
            case 14: {
                SamsungWeatherClockView clockView = (SamsungWeatherClockView) this.target;
                ForecastData forecastData = null;
                try {
                    forecastData = WeatherUrlBuilder.parseWeather((String) this.payload, clockView.weatherPlace);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                // A parse failure is printed and leaves forecastData null, so nothing is changed.
                if (forecastData == null) return;
                WeatherPlace weatherPlace = clockView.weatherPlace;
                long l = ColorUtils.currentTime();
                // Stops without saving if the view has no place, even though parsing already
                // succeeded.
                if (weatherPlace == null) return;
                StringBuilder stringBuilder = new StringBuilder();
                // The stored unit preference decides the output; only an exact C selects Celsius,
                // and anything else, including a missing value, shows the value unchanged with a
                // Fahrenheit mark.
                boolean celsius = TextUtils.equals(clockView.prefs.getString("unit", ""), "C");
                WeatherValues current = forecastData.current;
                if (celsius) {
                    String temperature = current.temperature;
                    if (temperature == null) return;
                    // The feed's temperature is treated as Fahrenheit and converted; in this
                    // branch a null temperature stops the update.
                    stringBuilder.append(WidgetWeatherActivity.fahrenheitToCelsius(temperature));
                    stringBuilder.append("\u00b0C");
                } else {
                    stringBuilder.append(current.temperature);
                    stringBuilder.append("\u00b0F");
                }
                int[] icons = ForecastData.conditionIcons();
                int[] images = ForecastData.conditionImages();
                // The condition code is capped at 48 so it can be used as an index into both icon
                // arrays.
                int code = Math.min(48, Integer.parseInt(forecastData.current.conditionCode));
                // If the first time read returns 0 the time is read again; that value is saved as
                // the last update time.
                long updateTime = l == 0L ? ColorUtils.currentTime() : l;
                SharedPreferences.Editor editor = clockView.prefs.edit();
                WidgetWeatherActivity.saveUpdateTime(updateTime, editor);
                weatherPlace.temperature = stringBuilder.toString();
                weatherPlace.icon = icons[code];
                weatherPlace.iconCode = code;
                weatherPlace.s8Icon = images[code];
                weatherPlace.woeid = forecastData.locationKey;
                weatherPlace.locality = forecastData.locationName;
                WidgetWeatherActivity.savePlace(weatherPlace, editor);
                // Once the place has been saved, the view is asked to redraw through a refresh
                // task of kind 1.
                clockView.post(new ViewRefreshTask(clockView, 1));
                return;
            }
            // Delayed half of a debounced click: clearing pending first lets the next click be
            // accepted even if the wrapped listener throws.
            case 13: {
                DebouncedClickListener clickListener = (DebouncedClickListener) this.target;
                // A null listener still clears the flag but sends no click.
                clickListener.pending = false;
                View view = (View) this.payload;
                View.OnClickListener onClickListener = clickListener.listener;
                if (onClickListener == null) return;
                onClickListener.onClick(view);
                return;
            }
            // Enables the picker's set-wallpaper button only when the bitmap finished loading with
            // state 2; other states change nothing.
            case 12: {
                if (((BitmapSource) this.payload).loadState != 2) return;
                ((WallpaperPickerActivity) this.target).setWallpaperButtonEnabled(true);
                return;
            }
            // Passes the target object to the consumer held in payload.
            case 11: {
                ((ValueConsumer) this.payload).accept(this.target);
                return;
            }
            // Shows a product price from legacy SkuDetails; payload may be null, in which case
            // nothing happens.
            case 10: {
                PrimeCloseAdActivity activity = (PrimeCloseAdActivity) this.target;
                SkuDetails skuDetails = (SkuDetails) this.payload;
                if (skuDetails == null) return;
                // One product id fills the prime price text and stores it as the one-time paid
                // price; the other fills the remove-ad text and saves it under remove_ad_price.
                // Any other id is ignored.
                if (TextUtils.equals("cool_pixel_launcher", skuDetails.getSku())) {
                    activity.binding.primePriceText.setText(skuDetails.getPrice());
                    AppUtils.setOneTimePaidPrice(activity, skuDetails.getPrice());
                    return;
                }
                if (!TextUtils.equals("cool_s20_remove_ad", skuDetails.getSku())) return;
                activity.binding.removeAdPriceText.setText(skuDetails.getPrice());
                String string2 = skuDetails.getPrice();
                // commit() writes the price synchronously on the calling thread, unlike apply().
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("remove_ad_price", string2).commit();
                return;
            }
            // Same price mapping as case 10, but it reads the formatted price from ProductDetails.
            case 9: {
                PrimeCloseAdActivity activity = (PrimeCloseAdActivity) this.target;
                ProductDetails productInfo = (ProductDetails) this.payload;
                String string3 = productInfo.getProductId();
                // Products without a one-time purchase offer, such as subscriptions, are ignored.
                if (productInfo.getOneTimePurchaseOfferDetails() == null) return;
                String price = productInfo.getOneTimePurchaseOfferDetails().getFormattedPrice();
                if (TextUtils.equals("cool_pixel_launcher", string3)) {
                    activity.binding.primePriceText.setText(price);
                    AppUtils.setOneTimePaidPrice(activity, price);
                    return;
                }
                if (!TextUtils.equals("cool_s20_remove_ad", string3)) return;
                activity.binding.removeAdPriceText.setText(price);
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("remove_ad_price", price).commit();
                return;
            }
            // Payload is the formatted price string shown in the yearly subscription label.
            case 8: {
                ((PrimeActivity) this.target).oneYearPaidText.setText("Subscription " + (String) this.payload + "/year");
                return;
            }
            // Commits the editor in target synchronously; a failing commit is printed, not thrown.
            case 7: {
                Objects.toString(this.payload);
                try {
                    ((SharedPreferences.Editor) this.target).commit();
                    return;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            // Here the roles are swapped: payload is the editor and target is the preference key
            // to remove before committing.
            case 6: {
                SharedPreferences.Editor editor = (SharedPreferences.Editor) this.payload;
                editor.remove((String) this.target).commit();
                return;
            }
            // Rebuilds the parameter panel of the parallax preview with one settings view per
            // layer in payload, in list order.
            case 5: {
                ArrayList layers = (ArrayList) this.payload;
                ParallaxPreviewActivity parallaxPreviewActivity = (ParallaxPreviewActivity) ((ObjectHolder) this.target).target;
                parallaxPreviewActivity.parameterContainer.removeAllViews();
                int n = 0;
                while (n < layers.size()) {
                    ParallaxLayer layer = (ParallaxLayer) layers.get(n);
                    // Each view is inflated without a parent and then added to the container, and
                    // its title is a fixed label followed by the layer index.
                    ParameterSettingView parameterSettingView = (ParameterSettingView) LayoutInflater.from(parallaxPreviewActivity).inflate(R.layout.parameter_config_layout, null, false);
                    parameterSettingView.setTitleValue("\u56fe\u5c42 " + n);
                    parameterSettingView.setUvXValue(layer.uvX);
                    parameterSettingView.setUvYValue(layer.uvY);
                    parameterSettingView.setOffsetXValue(layer.offsetX);
                    parameterSettingView.setOffsetYValue(layer.offsetY);
                    parameterSettingView.setAngleXValue(layer.angleX);
                    parameterSettingView.setAngleYValue(layer.angleY);
                    parameterSettingView.setHasMask(layer.hasMask);
                    // The listener gets this runnable and the layer index, so each setting change
                    // can be linked back to its layer.
                    parameterSettingView.setOnParameterChangedListener(new LayerParameterListener(this, n));
                    parallaxPreviewActivity.parameterContainer.addView(parameterSettingView);
                    ++n;
                }
                return;
            }
            // Removes the page in payload from the paged view and slides the pages next to it into
            // the gap.
            case 4: {
                PagedView pagedView = (PagedView) this.target;
                View dragView = (View) this.payload;
                int n = pagedView.indexOfChild(dragView);
                int[] arrn = pagedView.tempVisiblePagesRange;
                pagedView.getVisiblePages(arrn);
                // A single visible page means first and last of the visible range are equal.
                boolean isLastPage = arrn[0] == arrn[1];
                // With visible range [2,3], removing page 3 gives true, so the view snaps to page
                // 2 and only page 2 moves; removing page 2 gives false, and pages 3 up to min(3,
                // pageCount - 1) move.
                boolean bl = isLastPage || n > arrn[0];
                if (bl) {
                    pagedView.snapToPageImmediately(n - 1);
                }
                // The start page is 0 when only one page is visible, otherwise the first visible
                // page, unless the else case below moves it to the page after the removed one.
                int n2 = isLastPage ? 0 : arrn[0];
                int n3 = Math.min(arrn[1], pagedView.getPageCount() - 1);
                if (!bl) {
                    n2 = n + 1;
                }
                if (bl) {
                    n3 = n - 1;
                }
                // slide the remaining pages in to fill the gap of the removed one
                ArrayList<Animator> animators = new ArrayList<>();
                // The range can be empty, for example when the removed page is the last one, and
                // then no page animation is added.
                while (n2 <= n3) {
                    View child = pagedView.getChildAt(n2);
                    int n5;
                    int n6;
                    if (bl) {
                        // Each page starts from where the page before it sits, then moves to its
                        // own offset; page 0 has no page before it, so it starts one page width
                        // plus spacing to its left.
                        n5 = n2 == 0 ? pagedView.getViewportOffsetX() + pagedView.getChildOffset(n2) - pagedView.getPageAt(n2).getMeasuredWidth() - pagedView.pageSpacing : pagedView.getViewportOffsetX() + pagedView.getChildOffset(n2 - 1);
                        n6 = pagedView.getViewportOffsetX() + pagedView.getChildOffset(n2);
                    } else {
                        n5 = pagedView.getChildOffset(n2) - pagedView.getChildOffset(n2 - 1);
                        n6 = 0;
                    }
                    child.setAlpha(Math.max(child.getAlpha(), 0.01f));
                    // The page is placed at its start position now and animated back to a
                    // translation of 0 and an alpha of 1.
                    child.setTranslationX((float) (n5 - n6));
                    AnimatorSet animatorSet = new AnimatorSet();
                    animatorSet.playTogether(ObjectAnimator.ofFloat(child, "translationX", new float[]{0.0f}), ObjectAnimator.ofFloat(child, "alpha", new float[]{1.0f}));
                    animators.add(animatorSet);
                    ++n2;
                }
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(animators);
                // The slide waits 300 ms; meanwhile the view is removed right away below, so the
                // pages reflow first and then animate from their old positions.
                animatorSet.setStartDelay(300L);
                animatorSet.setDuration(pagedView.deleteSlideInDuration);
                animatorSet.addListener(new DelegatingAnimatorListener(this, 1));
                animatorSet.start();
                // Deferral ends before removeView, so the removal below goes through.
                pagedView.deferringForDelete = false;
                // Called right after the animation starts, with the same view passed to the
                // removal callback.
                pagedView.removeView(dragView);
                pagedView.onRemoveView(dragView, true);
                return;
            }
            // Runs the removal callback in payload first, then tells the paged view that its
            // removal animation is done.
            case 3: {
                ((RemoveViewCallback) this.payload).run();
                ((PagedView) this.target).onRemoveViewAnimationCompleted();
                return;
            }
            // Shrinks one pattern cell from the activated dot size back to the normal size over
            // 192 ms.
            case 2: {
                LockPatternView lockPatternView = (LockPatternView) this.target;
                lockPatternView.animateCellRadius(lockPatternView.dotSizeActivated, lockPatternView.dotSize, 192L, (CellState) this.payload, null);
                return;
            }
            // Clears the launcher's workspace and the hotseat's current page; nothing happens if
            // the model loader no longer has callbacks for the given launcher.
            case 1: {
                ModelLoader modelLoader = (ModelLoader) this.target;
                LauncherCallbacks launcherCallbacks = modelLoader.tryGetCallbacks((LauncherCallbacks) this.payload);
                if (launcherCallbacks == null) return;
                Launcher launcher = (Launcher) launcherCallbacks;
                // Cast to Launcher, so the callbacks object must be a Launcher.
                launcher.dropTargetList.clear();
                if (launcher.workspace == null) {
                    // The workspace is looked up by id when the field is not set yet; if it is
                    // still missing, the rest is skipped.
                    launcher.workspace = (Workspace) launcher.findViewById(R.id.workspace);
                }
                if (launcher.workspace == null) return;
                Workspace workspace = launcher.workspace;
                // Child views that take drops are unregistered from the drag controller before
                // they are removed, so it no longer refers to them.
                Iterator<ShortcutAndWidgetContainer> iterator = workspace.getAllShortcutAndWidgetContainers().iterator();
                while (iterator.hasNext()) {
                    ViewGroup container = iterator.next();
                    int n7 = container.getChildCount();
                    for (int n8 = 0; n8 < n7; n8++) {
                        View child = container.getChildAt(n8);
                        if (child instanceof DragCallback) {
                            workspace.dragController.removeDropTarget((DragCallback) child);
                        }
                    }
                }
                // The layout transition is turned off during removeAllViews so the mass removal is
                // not animated, then the saved transition is restored.
                workspace.setLayoutTransition(null);
                workspace.removeAllViews();
                workspace.screenOrder.clear();
                workspace.workspaceScreens.clear();
                // Screen order and screen map were cleared above, so the workspace has no screens
                // until new ones are added.
                workspace.setLayoutTransition(workspace.savedLayoutTransition);
                Hotseat hotseat = launcher.hotseat;
                if (hotseat == null) return;
                // Only the page shown now is cleared, through removeAllViewsInLayout, which skips
                // the layout request of removeAllViews.
                CellLayout cellLayout = (CellLayout) hotseat.getChildAt(hotseat.getCurrentPage());
                if (cellLayout == null) return;
                cellLayout.removeAllViewsInLayout();
                return;
            }
            // Kind 0 has no body and leaves the switch, so only it reaches the dispatcher loop
            // below.
            case 0:
        }
        // Payload is the first task, target the limited dispatcher that queues further tasks, and
        // delegate the dispatcher this worker is run on.
        LimitedParallelismDispatcher limitedDispatcher = (LimitedParallelismDispatcher) this.target;
        kotlinx.coroutines.CoroutineDispatcher dispatcher = limitedDispatcher.delegate;
        int n = 0;
        // Each pass runs one task, reports any throwable to the coroutine exception handler so one
        // failing task does not stop the worker, and then polls the next task.
        while (true) {
            try {
                ((Runnable) this.payload).run();
            } catch (Throwable throwable) {
                CoroutineExceptionHandling.handleCoroutineException(EmptyCoroutineContext.INSTANCE, throwable);
            }
            // An empty queue ends the worker.
            Runnable next = limitedDispatcher.pollTask();
            if (next == null) {
                return;
            }
            this.payload = next;
            // The counter is never reset, so the dispatch check first runs once 16 tasks have been
            // polled and then after each later poll.
            if (++n < 16) {
                continue;
            }
            // after a batch of tasks, give the dispatcher a chance to run others
            boolean dispatchNeeded;
            try {
                // A throw from isDispatchNeeded is wrapped with both dispatchers and thrown
                // unchecked.
                dispatchNeeded = dispatcher.isDispatchNeeded(limitedDispatcher);
            } catch (Throwable throwable) {
                // rethrow never returns, so this throw only tells the compiler the branch ends.
                throw rethrow(new DispatchFailureException(throwable, dispatcher, limitedDispatcher));
            }
            if (dispatchNeeded) {
                break;
            }
        }
        // This runnable is handed back to the delegate with its payload already set to the next
        // task, so it continues from there later.
        DispatcherUtils.safeDispatch(dispatcher, limitedDispatcher, this);
    }

    // throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable leaves unchanged whatever its type, and
        // callers need no throws clause.
        throw (T) thrown;
    }
}
