/*
 * A single Runnable whose type field picks one of fourteen numbered cases or a default drop case
 * in run(). The untyped owner, payload and secondary slots mean something different for each type,
 * and each case casts them back, so a caller must pair the type with matching slot objects. A
 * wrong pairing fails with a ClassCastException at run time. The jobs include querying in-app SKU
 * details, building the installed-app icon list, loading icons into IconCache, recoloring desktop
 * labels after a wallpaper change, forwarding model updates to the Launcher only while it is still
 * the registered callbacks, and snapshotting a view into a bitmap.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.wallpaperpicker.WallpaperPickerActivity;
import com.collection.widgetbox.widgets.FloatingWindowService;
import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.cool.R;

import java.io.IOException;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

public final class DispatchRunnable
  implements Runnable
{
  /**
   * Selects the branch in run(); 14 and any value outside 0–13 reach the default drop branch.
   */
  public final int type;
  public Object payload;
  public Object secondary;
  public Object owner;
  
  public DispatchRunnable(int type)
  {
    this.type = type;
  } 
  
  /**
   * Fixes type 13: the view is snapshotted into listenerAdapter.target, then finisher.finish()
   * runs.
   */
  public DispatchRunnable(View view, ListenerAdapter listenerAdapter, Finisher finisher)
  {
    this.type = 13;
    this.payload = view;
    this.secondary = listenerAdapter;
    this.owner = finisher;
  } 

  /**
   * Fixes type 14, which the default branch handles by dropping shortcutIconState onto cellLayout;
   * itemInfo is accepted but not stored.
   */
  public DispatchRunnable(Workspace workspace, ItemInfo itemInfo, ShortcutIconState shortcutIconState, CellLayout cellLayout){
    this.type = 14;
    this.owner = workspace;
    this.payload = shortcutIconState;
    this.secondary = cellLayout;
  }
  
  public DispatchRunnable(Object o, int type, Object payload, Object secondary) {
    this.type = type;
    this.owner = o;
    this.payload = payload;
    this.secondary = secondary;
  } 


  @Override
  public final void run()
  {
    // Only case 2 fills this; it stays null when fetchText throws.
    String str = null;
    int type = this.type;

    switch (type)
    {
      case 0: {
        List skus = (List) this.payload;
        // Copying into a new ArrayList means later changes to the caller's list do not alter the
        // query.
        ArrayList list = new ArrayList<>(skus);
        BillingClient client = ((BillingManager) this.owner).billingClient;
        MultiHolder params = new MultiHolder(10, false);
        params.data = "inapp";
        params.extra = list;
        // The asynchronous "inapp" SKU query reports back through a ResponseListener with code 3
        // that holds this runnable.
        client.querySkuDetailsAsync(com.android.billingclient.api.SkuDetailsParams.newBuilder().setSkusList(list).setType("inapp").build(), new ResponseListener(this, 3));
        break;
      }
      case 1: {
        // The island's service, or the app-notification page, which loads the same list.
        Object serviceContext = this.owner;
        PackageManager packageManager = (PackageManager)this.payload;
        try {
          // Flags 0 asks for basic PackageInfo only; secondary must be a non-null String[] of
          // favorite package names.
          List<PackageInfo> installed =
            packageManager.getInstalledPackages(0);
          for (int i = 0; i < installed.size(); i++) {
            PackageInfo packageInfo = installed.get(i);
            // Skips system apps, so only packages without FLAG_SYSTEM are listed.
            if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
              if (packageInfo.applicationInfo.loadIcon(packageManager) != null) {
                String label = packageInfo.applicationInfo.loadLabel(packageManager).toString();
                Drawable drawable = packageInfo.applicationInfo.loadIcon(packageManager);
                // Drawables without an intrinsic size report -1, and createBitmap rejects
                // non-positive sizes, so -1 becomes 1. An opacity of -1 (PixelFormat.OPAQUE)
                // selects the alpha-less RGB_565 config; every other opacity gets ARGB_8888.
                int width = Math.max(1, drawable.getIntrinsicWidth());
                int height = Math.max(1, drawable.getIntrinsicHeight());
                // Draw the icon into a bitmap of its intrinsic size
                Bitmap bitmap = Bitmap.createBitmap(width, height,
                  drawable.getOpacity() != -1 ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, width, height);
                drawable.draw(canvas);
                String packageName = packageInfo.packageName;
                AppIconEntry appEntry = new AppIconEntry();
                appEntry.label = label;
                appEntry.icon = bitmap;
                appEntry.packageName = packageName;
                // entries and favorites are static lists, so results land in state shared beyond
                // this runnable.
                AppIconEntry.entries.add(appEntry);
                // Check if favorite
                String[] packList = (String[]) secondary;
                // A package named twice in the favorites array is added to favorites twice.
                for (String packName : packList) {
                  if (packageName.equals(packName)) {
                    AppIconEntry.favorites.add(appEntry);
                  }
                }
              }
            }
          }
          // The service's switch is enabled only if at least one installed app matched a favorite
          // name.
          if (serviceContext instanceof FloatingWindowService) {
            ((FloatingWindowService) serviceContext).switch1Enabled = !AppIconEntry.favorites.isEmpty();
          }
          // Moves the favorites to the front: removeAll takes them out of their scan positions and
          // addAll(0, …) reinserts them in match order. For example, entries [A, B, C] with
          // favorites [C] become [C, A, B].
          AppIconEntry.entries.removeAll(AppIconEntry.favorites);
          AppIconEntry.entries.addAll(0, AppIconEntry.favorites);
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      }
      case 2: {
        try {
          // A null bundle is replaced by an empty one, so fetchText and the later toString call
          // both get a bundle; on IOException the listener receives null.
          if (secondary == null) {
            secondary = new Bundle();
          }
          str = AppUtils2.fetchText((Bundle) secondary, (String) payload);
        } catch (IOException e) {
          e.printStackTrace();
        }
        ((Bundle) secondary).toString();
        ((ResultListener) this.owner).onResult(str);
        break;
      }
      case 3: {
        IconCache iconCache = (IconCache)this.owner;
        // The payload type picks the work (AppInfo2, ItemInfo2 or PackageGroup); any other payload
        // only triggers the follow-up task at the end.
        if (this.payload instanceof AppInfo2) {
          // An entry in this app's own package takes its icon from appInfo.iconBitmap and
          // registers it under a ComponentName with an empty class name. The icon is rescaled only
          // when a bitmap was present.
          if (((AppInfo2)this.payload).componentName != null && TextUtils.equals((
            ((AppInfo2)this.payload).componentName).getPackageName(), "com.norsalix.launcher.cool")) {
            AppInfo2 appInfo = (AppInfo2)this.payload;
            appInfo.needsIcon = false;
            IconEntry iconEntry = new IconEntry();
            iconEntry.icon = appInfo.iconBitmap;
            iconEntry.title = "";
            iconCache.addIcon(iconEntry, false, new ComponentName(
              "com.norsalix.launcher.cool", ""));
            if (iconEntry.icon != null) {
              Bitmap bitmap = FeatureFlags2.scaleIcon(new BitmapDrawable(
                  iconEntry.icon), iconCache.context);
              ((AppInfo2)this.payload).iconBitmap = bitmap;
            } } else {
            iconCache.bindAppInfo((AppInfo2)this.payload, null, false);
          } }
        else if (this.payload instanceof ItemInfo2) {
          ItemInfo2 shortcutInfo2 = (ItemInfo2)this.payload;
          Intent intent = shortcutInfo2.intent;
          AnalyticsTracker user = shortcutInfo2.user;
          // Holds the cache's monitor while the shortcut's icon and title fields are read and
          // written.
          synchronized (iconCache) {
            ComponentName component = intent.getComponent();
            // An intent without a component gets the user's default icon, an empty title and
            // usingFallbackIcon set, with usingLowResIcon cleared.
            if (component == null) {
              shortcutInfo2.icon = iconCache.getDefaultIcon(user);
              shortcutInfo2.title = "";
              shortcutInfo2.usingFallbackIcon = true;
              shortcutInfo2.usingLowResIcon = false;
            } else {
              iconCache.getTitleAndIcon(shortcutInfo2, component,
                iconCache.launcherApps.resolveActivity(intent, user), user, true);
            }
          }
        } else if (this.payload instanceof PackageGroup) {
          PackageGroup folderInfo = (PackageGroup)this.payload;
          iconCache.bindGroup(folderInfo.packageName, folderInfo.user, folderInfo);
        }
        // Runs after every branch: posts DispatchTask2 code 17 to the cache's executor.
        iconCache.executor.execute(new DispatchTask2(this, 17));
        break;
      }
      case 4: {
        Launcher launcher = (Launcher)this.owner;
        Launcher context = (Launcher) this.secondary;
        // The label-color preference must be non-null; "auto" follows the wallpaper, "white" may
        // enable shadows, and any other value turns shadows off.
        String colorPreference = (String)this.payload;
        if (colorPreference.equals("auto")) {
          // A null palette skips the recolor, but shadows are still switched off below.
          ColorResult result = WallpaperPalette.getPalette(context);
          if (result != null) {
            boolean isLightWallpaper = WallpaperPalette.isLight(result);
            SharedPreferences prefManager = PreferenceManager.getDefaultSharedPreferences(context);
            
            // First try to get as boolean
            boolean current = false;
            // If the stored value is a String, getBoolean throws. The fallback then treats the
            // text "true" as true and rewrites the key as a real boolean so later reads succeed.
            try {
              current = prefManager.getBoolean("pref_wallpaper_is_light", false);
            } catch (Exception e) {
              // Fall back to a String value and store it again as a boolean
              try {
                current = TextUtils.equals("true", prefManager.getString("pref_wallpaper_is_light", null));
                prefManager.edit().remove("pref_wallpaper_is_light")
                  .putBoolean("pref_wallpaper_is_light", current).commit();
              } catch (Exception input2) {
                input2.printStackTrace();
              }
            }
            
            // Unchanged lightness returns from run(), which also skips the shadow reset and the UI
            // runnable below.
            if (isLightWallpaper == current) {
              return;
            }
            // Light wallpapers get the wallpaper_change_light color for labels, search bar and
            // weather widget, and dark ones get wallpaper_change_dark. Both paths store the new
            // lightness, so the next comparison at the check above sees it.
            if (isLightWallpaper) {
              DeviceUtils.setWallpaperIsLight(isLightWallpaper, context);
              DeviceUtils.setDesktopIconLabelColor(context, launcher.getResources().getColor(R.color.wallpaper_change_light));
              DeviceUtils.setSearchBarColor(context, launcher.getResources().getColor(R.color.wallpaper_change_light));
              DeviceUtils.setWeatherWidgetColor(context, launcher.getResources().getColor(R.color.wallpaper_change_light));
            } else {
              DeviceUtils.setDesktopIconLabelColor(context, launcher.getResources().getColor(R.color.wallpaper_change_dark));
              DeviceUtils.setSearchBarColor(context, launcher.getResources().getColor(R.color.wallpaper_change_dark));
              DeviceUtils.setWeatherWidgetColor(context, launcher.getResources().getColor(R.color.wallpaper_change_dark));
              DeviceUtils.setWallpaperIsLight(isLightWallpaper, context);
            } }
          BubbleTextView.sShadowsAlwaysOn = false;
        } else if (TextUtils.equals(colorPreference, "white")) {
          ColorResult result = WallpaperPalette.getPalette(context);
          // Shadows stay on only for a light wallpaper while the desktop label colour is white (-1).
          // Every other case turns them off.
          if ((result != null) && (WallpaperPalette.isLight(result)) && (DeviceUtils.getIconLabelColor(context) == 
            -1)) {
            BubbleTextView.sShadowsAlwaysOn = true;
          } else {
            BubbleTextView.sShadowsAlwaysOn = false;
          } } else {
          BubbleTextView.sShadowsAlwaysOn = false;
        }
        // When canCheckDestroyed is false, isDestroyed is never called and the UI runnable is
        // posted regardless.
        if ((!FeatureFlags2.canCheckDestroyed)||(!launcher.isDestroyed())) {
          // OnAnimationRunnable code 29 runs on the launcher's UI thread after the shadow flag has
          // been set.
          launcher.runOnUiThread(new OnAnimationRunnable(this, 29));
        }
        break;
      }
      case 5: {
        ArrayList<ItemInfo> itemsList = (ArrayList<ItemInfo>)this.payload;
        LauncherHolder holder = (LauncherHolder)this.owner;
        LauncherCallbacks3 callbacks = holder.callbacks;
        Reference reference = holder.model.callbacksRef;
        
        LauncherCallbacks3 cb = reference != null ? (LauncherCallbacks3)reference.get() : null;
        
        // Acts only while the holder's callbacks are the same object the model's weak reference
        // still returns; a cleared or replaced reference drops the update.
        if (callbacks == cb&&cb!= null)
        {
          ArrayList<ItemInfo> regularItems = new ArrayList<ItemInfo>();
          ArrayList<ItemInfo> specialItems = new ArrayList<ItemInfo>();
          if (!itemsList.isEmpty())
          {
            // Split the items by whether they share the container of the reference item
            long firstContainer = ((ItemInfo)MathUtils.get(itemsList, 1)).container;
            Iterator iterator1 = itemsList.iterator();
            while (iterator1.hasNext())
            {
              ItemInfo item = (ItemInfo)iterator1.next();
              if (item.container == firstContainer) {
                regularItems.add(item);
              } else {
                specialItems.add(item);
              }
            }
          }
          ((Launcher)callbacks).bindAppsUpdated((ArrayList) secondary, specialItems, 
            regularItems, holder.extraList);
        }
        break;
      }
      case 6: {
        LauncherCallbacks3 callbacks = (LauncherCallbacks3)this.payload;
        LauncherCallbacks3 cb = (((ModelHolder)this.owner).model.callbacksRef != null) ? (LauncherCallbacks3)((ModelHolder)this.owner).model.callbacksRef.get() : null;
        // As in case 5, the icon update is forwarded only if these callbacks are still the ones
        // the model references.
        if (callbacks == cb&&cb!= null)
        {
          ArrayList widgets = (ArrayList)this.secondary;
          ((Launcher)callbacks).updateAppIcons(widgets);
        }
        break;
      }
      case 7: {
        AnimatorSet animatorSet = (AnimatorSet) ((CompositeHelper)this.owner).tertiary;
        AnimatorSet pending = (AnimatorSet)this.payload;
        // Starts the set only while it is still the helper's current one in tertiary; a set that
        // has since been replaced is stale and skipped. The optional view takes focus first.
        if (animatorSet == pending) {
          View currentView = (View)this.secondary;
          if (currentView != null) {
            currentView.requestFocus();
          }
          pending.start();
        }
        break;
      }
      case 8: {
        LauncherCallbacks3 resolved = ((LauncherResolver)this.owner).resolve((LauncherCallbacks3)this.payload);
        if (resolved != null) {
          DeviceModelState deviceModelState = (DeviceModelState)this.secondary;
          Launcher launcher = (Launcher)resolved;
          // When queueUntilBound returns false, the debug list is replaced with the state's
          // snapshot right away; otherwise the queued DelayedFrameTask code 26 is left to handle
          // it.
          if (!launcher.queueUntilBound(new DelayedFrameTask(26, launcher, deviceModelState), false)) {
            Launcher.debugLogList.clear();
            Launcher.debugLogList = deviceModelState.snapshot();
          } 
        } 
        break;
      }
      case 9: {
        LauncherCallbacks3 launcher = ((LauncherResolver)this.owner).resolve((LauncherCallbacks3)this.payload);
        // A null resolve result means no live launcher, so the widget info is dropped.
        if (launcher != null) {
          LauncherAppWidgetInfo launcherAppWidgetInfo = (LauncherAppWidgetInfo)this.secondary;
          ((Launcher)launcher).addWidgetInfo(launcherAppWidgetInfo);
        } 
        break;
      }
      case 10: {
        Object result = null;
        try {
          // Runs the Callable on the current thread; any exception is swallowed and null is
          // delivered instead.
          result = ((Callable)this.payload).call();
        } catch (Exception unused) {
          // Continue with null result
        }
        
        ResultConsumer consumer = (ResultConsumer) this.secondary;
        ((Handler) this.owner).post(new ResultRunnable(consumer, 11, result, false));
        break;
      }
      case 11: {
        final HorizontalScrollView layout = (HorizontalScrollView) this.payload;
        SidebarSwitchOverlay serviceContext = (SidebarSwitchOverlay) this.owner;
        int width = serviceContext.mSize;
        int requiredWidth = SidebarSwitchOverlay.toPositionIndex(width);
        SidebarSettings sidebarSettings = serviceContext.mConfig ;
        if (requiredWidth == 1 && serviceContext.mFlagV) {
          width = sidebarSettings.thumbnailWidth;
        } else {
          width = sidebarSettings.getMenuWidth(serviceContext.mService) ;
        }
        // Resets the horizontal scroll to the start before the reveal animation.
        layout.scrollTo(0, 0);
        final HorizontalScrollView blurLayout = (HorizontalScrollView) this.secondary;
        // With a blur layout, that layout collapses vertically over 100 ms and then runs
        // BackgroundTask code 11 while the main layout scales back to full height over 200 ms;
        // without one, the main layout fades to full opacity over 200 ms.
        if (blurLayout != null) {
          blurLayout.animate().scaleY(0f).setDuration(100).withEndAction(new BackgroundTask(this, 11));
          layout.animate().scaleY(1f).setDuration(200);
        } else {
          layout.animate().alpha(1f).setDuration(200);
        }
        break;
      }
      case 12: {
        PickerTile provider = (WallpaperUriOption) this.owner;
        WallpaperPickerActivity serviceContext = (WallpaperPickerActivity) this.secondary;
        ArrayPool2 fragment = (ArrayPool2 )this.payload;
        // Code 2 selects the tile and shows loading; any other code removes the tile and shows the
        // failure toast, but only while the tile is still attached to a parent.
        if (fragment.code == 2){
          serviceContext.selectTile(provider.view);
          serviceContext.setLoading(true);
        } else {
          ViewGroup target = (ViewGroup) provider.view.getParent();
          if (target != null) {
            target.removeView(provider.view);
            Toast.makeText(serviceContext, R.string.image_load_fail, Toast.LENGTH_SHORT).show();
          }
        }
        break;
      }
      case 13: {
        Finisher fragmentContext = (Finisher)this.owner;
        ListenerAdapter listenerAdapter = (ListenerAdapter)this.secondary;
        View view = (View)this.payload;
        try
        {
          // Clearing focus and pressed state keeps those highlights out of the snapshot.
          view.clearFocus();
          view.setPressed(false);
          // The cache flag and background color are saved here and restored after the capture.
          boolean stashed = view.willNotCacheDrawing();
          view.setWillNotCacheDrawing(false);
          int color = view.getDrawingCacheBackgroundColor();
          view.setDrawingCacheBackgroundColor(0);
          // A cache built with a non-zero background is discarded, so the rebuild uses the
          // transparent background set just above.
          if (color != 0) {
            view.destroyDrawingCache();
          }
          view.buildDrawingCache();
          Bitmap cacheBitmap = view.getDrawingCache();
          // When no drawing cache is produced, the view is drawn by hand into an ARGB_8888 bitmap
          // of its measured size; a zero or negative size leaves target null.
          if (cacheBitmap == null) {
            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();
            if ((measuredWidth <= 0) || (measuredHeight <= 0)) {
              listenerAdapter.target = null;
            } else {
              Bitmap copy = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
              Canvas canvas = new Canvas(copy);
              view.draw(canvas);
              canvas.setBitmap(null);
              listenerAdapter.target = copy;
            } 
          } else {
            // Copies the cache bitmap because the cache is destroyed right after.
            listenerAdapter.target = Bitmap.createBitmap(cacheBitmap);
          } 
          view.destroyDrawingCache();
          view.setWillNotCacheDrawing(stashed);
          view.setDrawingCacheBackgroundColor(color);
        } finally {
          fragmentContext.finish();
        } 
        break;
      }
      default:
        ((Workspace)this.owner).dragState.dropTarget.onDrop((ShortcutIconState)this.payload, (CellLayout)this.secondary);
        break;
    } 
  }
}
