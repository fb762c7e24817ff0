/*
 * Runs one of eleven launcher actions chosen by kind, casting payload and extra to the types that
 * branch expects, so each caller must pair a kind with matching objects. Some branches block (a
 * Glide bitmap fetch, a file copy, content-provider updates) and others touch views, so the thread
 * each kind runs on matters. Kind 0 hands its result back by posting a kind-1 instance to the main
 * looper, and kind 6 runs another Runnable and then releases a CompletionSignal. Several branches
 * print or swallow exceptions instead of letting them out.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.model.stream.HttpGlideUrlLoader;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.collection.dalnorio.widgets.WidgetWrapView;
import com.welrovan.lib.theme.ThemeInstalledView;
import com.welrovan.lib.theme.ThemeOnlineView;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.cool.R;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class ActionRunnable2 implements Runnable {
    public final int kind;          // 0-10: action type
    public final Object payload;    // primary payload object
    public final Object extra;      // secondary payload object

    /**
     * Stores the arguments unchecked; any kind outside 0 to 10 runs the default branch.
     */
    public ActionRunnable2(int k, Object p, Object e) {
        this.kind = k;
        this.payload = p;
        this.extra = e;
    }

    /** Delivers the point to the callback when run (kind 1). */
    public ActionRunnable2(PointCallback cellLayout, Point coords) {
        // Payload and extra are stored the way case 1 casts them, Point first and callback second;
        // swapping them would throw ClassCastException in run().
        this.kind = 1;
        this.payload = coords;
        this.extra = cellLayout;
    }

    @Override
    public final void run() {
        final Object p = payload;
        final Object e = extra;

        // Each case casts p and e unchecked, so a wrong payload type fails here with
        // ClassCastException rather than at construction.
        switch (kind) {

            case 0:
                PositionedItem item2 = (PositionedItem) p;
                PointCallback callback = (PointCallback) e;
                // Only an ImageItem without a bitmap is fetched; any other PositionedItem goes
                // straight to the position callback.
                if (item2 instanceof ImageItem) {
                    ImageItem w = (ImageItem) item2;
                    if (w.bitmap == null) {
                        try {
                            // Builds a Glide bitmap request with a 30000 ms HTTP timeout and an
                            // opaque white placeholder (color -1 is 0xFFFFFFFF), layered on the
                            // item's own request options.
                            RequestBuilder s = Glide.with(w.context)
                                    .applyDefaultRequestOptions(new RequestOptions()
                                            .set(HttpGlideUrlLoader.TIMEOUT, 30000))
                                    .asBitmap()
                                    .load(w.imageSource)
                                    .apply(w.requestOptions
                                            .placeholder(new ColorDrawable(-1)));
                            FutureTarget future = s.submit();
                            // get() blocks until the load finishes, so this kind must run on a
                            // background thread, where Glide allows blocking gets; on failure the
                            // trace is printed and bitmap stays null.
                            w.bitmap = (Bitmap) future.get();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                Point entryBase = item2.getPosition();
                // The callback still fires, on the main thread, even when the load failed: a
                // kind-1 instance is posted that calls onPoint with the item's position.
                new Handler(Looper.getMainLooper()).post(new ActionRunnable2(callback, entryBase));
                return;

            case 1:
                PointCallback pointCallback = (PointCallback) e;
                // Runs on whatever thread runs this instance; when posted from case 0 that is the
                // main thread.
                pointCallback.onPoint((Point) p);
                return;

            case 2:
                // Reconciles a folder widget's icon slots with the desired component list through
                // the SuperFolderWidget_App_Icons preferences, whose app_component_N and
                // app_icon_N keys are 1-based, N being slot index plus one.
                AppIconHolder holder = (AppIconHolder) p;
                ArrayList<ComponentName> desired = (ArrayList) e;
                Context comp = holder.context;

                // Build resolved list preserving desired order
                ArrayList<AppInfo3> ordered = new ArrayList();
                Iterator<ComponentName> it0 = desired.iterator();
                while (it0.hasNext()) {
                    ComponentName cn = it0.next();
                    Iterator<AppInfo3> it1 = AppInfo3.allApps.iterator();
                    while (it1.hasNext()) {
                        AppInfo3 ci = it1.next();
                        if (ci.componentName.equals(cn)) { ordered.add(ci); break; }
                    }
                }

                // Index lookup for order
                HashMap<ComponentName, Integer> orderIdx = new HashMap();
                for (int ii = 0; ii < desired.size(); ii++) {
                    orderIdx.put(desired.get(ii), Integer.valueOf(ii));
                }

                // Phase 1: Snapshot currently-visible icons
                ArrayList<ComponentName> occupied = new ArrayList();
                int ii = 0;
                // Only visible slots count; a hidden slot with a saved component is not treated as
                // showing it.
                while (ii < holder.slotCount) {
                    if (holder.iconViews[ii].getVisibility() == View.VISIBLE) {
                        String snap = comp.getSharedPreferences("SuperFolderWidget_App_Icons", Context.MODE_PRIVATE)
                                .getString("app_component_" + (ii + 1), null);
                        if (snap != null) occupied.add(ComponentName.unflattenFromString(snap));
                    }
                    ++ii;
                }

                // Phase 2: Remove stale slots
                ii = 0;
                // Any saved slot whose component is absent from desired is reset to the
                // shortcut_round image and both its keys removed; apply() writes to disk later,
                // but later reads of these preferences see the removal at once.
                while (ii < holder.slotCount) {
                    int slot = ii + 1;
                    SharedPreferences sp = comp.getSharedPreferences("SuperFolderWidget_App_Icons", Context.MODE_PRIVATE);
                    String sv = sp.getString("app_component_" + slot, null);
                    if (sv != null) {
                        ComponentName sc = ComponentName.unflattenFromString(sv);
                        Iterator<ComponentName> it6 = desired.iterator();
                        boolean exists = false;
                        while (it6.hasNext()) {
                            if (it6.next().equals(sc)) { exists = true; break; }
                        }
                        if (!exists) {
                            holder.iconViews[ii].setImageResource(R.drawable.shortcut_round);
                            android.content.SharedPreferences.Editor ed = sp.edit();
                            ed.remove("app_icon_" + slot);
                            ed.remove("app_component_" + slot);
                            ed.apply();
                        }
                    }
                    ++ii;
                }

                // Phase 3: Render new items
                ArrayList<ComponentName> pending = new ArrayList();
                // pending keeps desired order and holds only components not already in a visible
                // slot, so an app on screen is not drawn twice.
                Iterator<ComponentName> it9 = desired.iterator();
                while (it9.hasNext()) {
                    ComponentName cn = it9.next();
                    if (!occupied.contains(cn)) pending.add(cn);
                }
                int npIdx = 0;
                ArrayList<Integer> usedSlots = new ArrayList();
                int ui = 0;
                // usedSlots gathers visible slots whose saved component is not in desired; these
                // are refilled first, in ascending slot order.
                while (ui < holder.slotCount) {
                    if (holder.iconViews[ui].getVisibility() == View.VISIBLE) {
                        String su = comp.getSharedPreferences("SuperFolderWidget_App_Icons", Context.MODE_PRIVATE)
                                .getString("app_component_" + (ui + 1), null);
                        if (su != null && !desired.contains(ComponentName.unflattenFromString(su))) {
                            usedSlots.add(Integer.valueOf(ui));
                        }
                    }
                    ++ui;
                }
                Iterator<Integer> fmIt = usedSlots.iterator();
                while (fmIt.hasNext()) {
                    int fmSlot = fmIt.next().intValue();
                    // Stops once every pending component has a slot; remaining slots keep their
                    // current image.
                    if (npIdx >= pending.size()) break;
                    ComponentName cnNew = pending.get(npIdx);
                    Iterator<AppInfo3> it13 = AppInfo3.allApps.iterator();
                    AppInfo3 resolved = null;
                    while (it13.hasNext()) {
                        AppInfo3 rt = it13.next();
                        if (rt.componentName.equals(cnNew)) { resolved = rt; break; }
                    }
                    // A pending component missing from AppInfo3.allApps is not consumed, so the
                    // next slot is tried with that same component.
                    if (resolved != null) {
                        Bitmap orderedBmp = BitmapUtils2.createIconBitmap(R.dimen.dp_12, comp, resolved.icon);
                        holder.iconViews[fmSlot].setImageBitmap(orderedBmp);
                        holder.bindSlot(fmSlot, resolved);
                        ++npIdx;
                    }
                }
                // Leftover pending components go into slots still showing shortcut_round, scanned
                // from slot 0 and regardless of visibility. Example: desired [A,B,C], slot 0 shows
                // A, slots 1 and 2 show the placeholder: pending is [B,C], B lands in slot 1 and C
                // in slot 2.
                if (npIdx < pending.size()) {
                    int emptyIdx = 0;
                    while (emptyIdx < holder.slotCount && npIdx < pending.size()) {
                        // A slot counts as empty when its drawable shares a ConstantState with a
                        // freshly loaded shortcut_round; a drawable with no ConstantState is never
                        // empty.
                        if (holder.iconViews[emptyIdx].getDrawable().getConstantState() != null &&
                            holder.iconViews[emptyIdx].getDrawable().getConstantState()
                                .equals(comp.getDrawable(R.drawable.shortcut_round).getConstantState())) {
                            ComponentName cnE = pending.get(npIdx);
                            Iterator<AppInfo3> it16 = AppInfo3.allApps.iterator();
                            AppInfo3 resE = null;
                            while (it16.hasNext()) {
                                AppInfo3 rtE = it16.next();
                                if (rtE.componentName.equals(cnE)) { resE = rtE; break; }
                            }
                            if (resE != null) {
                                Bitmap bmE = BitmapUtils2.createIconBitmap(R.dimen.dp_12, comp, resE.icon);
                                holder.iconViews[emptyIdx].setImageBitmap(bmE);
                                holder.bindSlot(emptyIdx, resE);
                                ++npIdx;
                            } else {
                                // An unresolvable component is skipped without moving emptyIdx, so
                                // the same empty slot is offered to the next pending component.
                                ++npIdx;
                                continue;
                            }
                        }
                        ++emptyIdx;
                    }
                }
                return;

            case 3:
                // Decodes the theme's wallpaper file, fits it to the current screen, saves it and
                // stores that size; any decode failure, OutOfMemoryError included, is swallowed
                // and leaves the bitmap null.
                ThemeInstalledView installedView = (ThemeInstalledView) p;
                String wpPath = (String) e;
                int installedState = ThemeInstalledView.NO_VALUE;
                Bitmap wpBitmap = null;
                try {
                    wpBitmap = BitmapFactory.decodeFile(wpPath);
                } catch (OutOfMemoryError | Exception ignored) {
                }
                installedView.getResources();
                Context wpCtx2 = installedView.context;
                WindowManager wm1 = (WindowManager) wpCtx2.getSystemService(Context.WINDOW_SERVICE);
                // The screen size is read once and passed to all three WallpaperConfigs calls, so
                // the fitted bitmap, the saved file and the stored size agree.
                PointF wpScreenSize = WallpaperConfigs.getScreenSize(wm1);
                WallpaperConfigs.saveWallpaper(wpCtx2, WallpaperConfigs.fitToScreen(wpBitmap, wpScreenSize), wpScreenSize);
                WallpaperConfigs.applyScreenSize(wpCtx2, wpScreenSize);
                return;

            case 4:
                // Same wallpaper steps as kind 3, with the context taken from a ThemeOnlineView.
                ThemeOnlineView onlineView = (ThemeOnlineView) p;
                String onlinePath = (String) e;
                int onlineState = ThemeOnlineView.INITIAL_OFFSET;
                Bitmap onlineBitmap = null;
                try {
                    onlineBitmap = BitmapFactory.decodeFile(onlinePath);
                } catch (OutOfMemoryError | Exception ignored) {
                }
                onlineView.getResources();
                Context onlCtx2 = onlineView.context;
                WindowManager wm2 = (WindowManager) onlCtx2.getSystemService(Context.WINDOW_SERVICE);
                PointF wpScreenSize2 = WallpaperConfigs.getScreenSize(wm2);
                WallpaperConfigs.saveWallpaper(onlCtx2, WallpaperConfigs.fitToScreen(onlineBitmap, wpScreenSize2), wpScreenSize2);
                WallpaperConfigs.applyScreenSize(onlCtx2, wpScreenSize2);
                return;

            case 5:
                // Publishes a theme list to the view held as the callback's target; a target that
                // is not a ThemeOnlineView fails its cast before the try.
                ThemeLoadCallback themeReady = (ThemeLoadCallback) p;
                ArrayList resultLinks = (ArrayList) e;
                ThemeOnlineView targetView = (ThemeOnlineView) themeReady.target;
                try {
                    targetView.themes = resultLinks;
                    View loading = targetView.loadingView;
                    // The loading view is hidden only for a non-empty list, so an empty result
                    // leaves it showing.
                    if (loading != null && ListUtils.isNotEmpty(resultLinks)) {
                        loading.setVisibility(View.GONE);
                    }
                    ThemeAdapter adapter = targetView.themeAdapter;
                    if (adapter != null) {
                        // The adapter gets its own copy, so later changes to resultLinks, which
                        // the view keeps as themes, do not reach the adapter's list.
                        adapter.setItems(new ArrayList(resultLinks));
                    }
                    return;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return;
                }

            case 6:
                // The barrier is signalled in finally, so a waiter is released even when the task
                // throws; that exception still leaves run().
                Runnable task = (Runnable) p;
                CompletionSignal barrier = (CompletionSignal) e;
                try {
                    task.run();
                    return;
                } finally {
                    barrier.signal();
                }

            case 7:
                // Stamps each view with its own System.nanoTime() under one tag key and clears
                // another tag key; -1 disables either step, and other keys must be resource IDs,
                // since View.setTag(int, Object) rejects the rest.
                TagTracker tracer = (TagTracker) p;
                View[] targetViews = (View[]) e;
                if (tracer.timestampTagKey != -1) {
                    int ri0 = 0;
                    while (ri0 < targetViews.length) {
                        targetViews[ri0].setTag(tracer.timestampTagKey, Long.valueOf(System.nanoTime()));
                        ++ri0;
                    }
                }
                if (tracer.clearTagKey != -1) {
                    int ri1 = 0;
                    int tn = targetViews.length;
                    while (ri1 < tn) {
                        targetViews[ri1].setTag(tracer.clearTagKey, null);
                        ++ri1;
                    }
                }
                return;

            case 8: // copies the stream into the wallpaper cache file, then rewinds it
                Context syncCtx = (Context) p;
                InputStream inputStream = (InputStream) e;
                FileOutputStream outputStream = null;
                try {
                    ContextWrapper wrapper = new ContextWrapper(syncCtx);
                    // getDir returns an app-private directory and creates it when absent; the
                    // check below still returns early if it does not exist and cannot be made.
                    File externalDir = wrapper.getDir("image", Context.MODE_PRIVATE);
                    File cacheFile = new File(externalDir, "wallpaper_cache");
                    boolean created = true;
                    boolean rewind = true;
                    try {
                        // This early return skips the copy and the rewind, and no output stream
                        // has been opened yet.
                        if (!externalDir.exists() && !externalDir.mkdirs()) {
                            Log.e("i2", "创建缓存目录失败：" + externalDir.getAbsolutePath());
                            return;
                        }
                        // The old cache is deleted and a new empty file made, so the copy never
                        // mixes with stale bytes; an IOException here logs, skips the copy, but
                        // still rewinds.
                        if (cacheFile.exists()) {
                            FileUtils.deleteFile(cacheFile);
                        }
                        cacheFile.createNewFile();
                    } catch (IOException e4) {
                        Log.e("i2", "保存壁纸缓存失败", e4);
                        created = false;
                    }
                    if (created) {
                        try {
                            // An Exception while copying is logged and the partial cache file
                            // deleted; the stream is still rewound; only an Error skips the rewind.
                            outputStream = new FileOutputStream(cacheFile);
                            byte[] buffer = new byte[4096];
                            while (true) {
                                // Copies in 4096-byte chunks until read() returns -1 at end of
                                // stream.
                                int bytesRead = inputStream.read(buffer);
                                if (bytesRead == -1) {
                                    break;
                                }
                                outputStream.write(buffer, 0, bytesRead);
                            }
                            outputStream.flush();
                            cacheFile.getAbsolutePath();
                        } catch (Exception e2) {
                            Log.e("i2", "保存壁纸缓存失败", e2);
                            FileUtils.deleteFile(cacheFile);
                        } catch (Throwable t) {
                            // errors skip the rewind, the stream is still closed below
                            rewind = false;
                        }
                    }
                    if (rewind) {
                        // reset() only succeeds if the caller marked the stream with a large
                        // enough read limit; a failing reset is swallowed by the outer catch.
                        inputStream.reset();
                    }
                } catch (Throwable t) {
                }
                // Closes the output on every path that opened it, including when the copy failed.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (Exception e7) {
                    }
                }
                return;

            case 9:
                WidgetWrapView wrapView = (WidgetWrapView) p;
                WidgetCfgBean cfgBean = (WidgetCfgBean) e;
                // The config bean is applied only when the wrapper holds a base widget; otherwise
                // it is dropped.
                ConfigurableWidgetView baseWidget = wrapView.getBaseWidget();
                if (baseWidget != null) {
                    baseWidget.setWidgetCfgBean(cfgBean);
                }
                return;

            case 10:
                Workspace workspace = (Workspace) p;
                ArrayList screens = (ArrayList) e;
                // Writes each item's screen, cellX and cellY to its own content URI keyed by item
                // id, one update() per item, on the thread running this instance.
                Context appCtx = workspace.launcherContext;
                HandlerThread mHandlerThread = LauncherModel.workerThread;
                if (screens.size() > 0) {
                    ContentResolver resolver = appCtx.getContentResolver();
                    int si = 0;
                    while (si < screens.size()) {
                        ItemInfo screenInfo = (ItemInfo) screens.get(si);
                        Uri updateUri = ClockWidgetUris.getContentUri(screenInfo.id);
                        ContentValues values = new ContentValues();
                        values.put("screen", Long.valueOf(screenInfo.screenId));
                        values.put("cellX", Integer.valueOf(screenInfo.cellX));
                        values.put("cellY", Integer.valueOf(screenInfo.cellY));
                        resolver.update(updateUri, values, null, null);
                        ++si;
                    }
                }
                return;

            default:
                // Kinds outside 0 to 10 do nothing.
                return;
        }
    }
}
