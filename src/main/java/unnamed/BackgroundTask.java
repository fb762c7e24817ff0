/*
 * Runs one of many small jobs chosen by taskId, with most branches casting target to the type that
 * job expects. The jobs load photos into a shared cache, fill sections of the search screen from
 * text files, sample the network receive rate, step a switch animation, redraw clock digits, shut
 * down a tile renderer, apply a cropped wallpaper, copy theme wallpapers to files and load a
 * stored weather forecast. A caller must pair each id with a target of the matching type, or the
 * cast throws ClassCastException. The network and switch branches schedule themselves again
 * through a Handler, so one instance can run many times. Several ids return at once without doing
 * anything.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.net.TrafficStats;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.android.photos.views.TiledImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.example.search.SearchActivity;
import com.gallery.imageselector.VideoSelectorActivity;
import com.welrovan.lib.theme.WallpaperCropperActivity;
import com.welrovan.lib.theme.WallpaperLocalView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.material.widget.Switch;
import com.norsalix.blurfilter.TeachingView;
import com.norsalix.kkwidget.TextClockView;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.locker.UnlockPatternActivity;
import com.norsalix.sidebar.SampleListView;
import com.norsalix.slidingmenu.BaseContainer;
import com.weather.widget.WidgetWeatherActivity;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

/**
 * Joins a job id with the object that job acts on. Both fields are final, so one instance always
 * runs the same job on the same object and can be posted again and again.
 */
public final class BackgroundTask implements Runnable {
    /**
     * Chooses the branch in run(). Any value without its own case, including negative ones, falls
     * through to the default weather job.
     */
    public final int taskId;
    /**
     * The branch chosen by taskId casts this to the type it needs. A type that does not match
     * taskId fails only when run() is called, not at construction.
     */
    public final Object target;

    public BackgroundTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.taskId;
        // Ids 1, 6, 14, 20, 23 and 25 return at once without reading target.
        switch (i) {
            case 0:
                // Rebuilds photoLoader.photos from up to two sources, capped at maxCount, and
                // falls back to four bundled images when both sources give nothing.
                PhotoLoader photoLoader = (PhotoLoader) this.target;
                photoLoader.photos.clear();
                // remaining counts free slots. It goes negative when the primary source alone
                // returns more than maxCount bitmaps.
                int remaining = photoLoader.maxCount;
                if (photoLoader.usePrimary) {
                    ArrayList primaryPhotos = PhotoLoader.loadBitmaps(photoLoader, photoLoader.primarySource);
                    if (primaryPhotos.size() > 0) {
                        remaining -= primaryPhotos.size();
                        if (remaining < 0) {
                            // More photos than slots: keep only the first maxCount
                            for (int photoIndex = 0; photoIndex < photoLoader.maxCount; photoIndex++) {
                                photoLoader.photos.add((Bitmap) primaryPhotos.get(photoIndex));
                            }
                        } else {
                            // The returned list is assigned as is, so photos becomes the primary
                            // source's list, and the clear at the start of the next run empties
                            // that list.
                            photoLoader.photos = primaryPhotos;
                        }
                    }
                }
                // Secondary photos fill only the slots still free. For example, maxCount 6 with 4
                // primary photos gives remaining 2, so at most the first 2 secondary bitmaps are
                // added. When usePrimary is false, remaining is still maxCount.
                if (photoLoader.useSecondary && remaining > 0) {
                    ArrayList secondaryPhotos = PhotoLoader.loadBitmaps(photoLoader, photoLoader.secondarySource);
                    if (secondaryPhotos.size() > 0) {
                        // The loop stops at whichever runs out first: the free slots or the
                        // secondary list.
                        for (int photoIndex = 0; photoIndex < remaining && photoIndex <= secondaryPhotos.size() - 1; photoIndex++) {
                            photoLoader.photos.add((Bitmap) secondaryPhotos.get(photoIndex));
                        }
                    }
                }
                // Reached only when neither source produced a bitmap. Each default drawable is
                // decoded, given an overlay sized from a third of the loader height, then given
                // corners rounded by the dp_15 dimension.
                if (photoLoader.photos.size() == 0) {
                    Context photoContext = photoLoader.context;
                    photoLoader.photos.add(BitmapTransforms.roundCorners(R.dimen.dp_15, photoContext,
                            BitmapTransforms.applyOverlay(BitmapFactory.decodeResource(photoContext.getResources(), R.drawable.default_photo_1),
                                    0.5891089F, photoLoader.height / 3.0F)));
                    photoLoader.photos.add(BitmapTransforms.roundCorners(R.dimen.dp_15, photoContext,
                            BitmapTransforms.applyOverlay(BitmapFactory.decodeResource(photoContext.getResources(), R.drawable.default_photo_2),
                                    0.5891089F, photoLoader.height / 3.0F)));
                    photoLoader.photos.add(BitmapTransforms.roundCorners(R.dimen.dp_15, photoContext,
                            BitmapTransforms.applyOverlay(BitmapFactory.decodeResource(photoContext.getResources(), R.drawable.default_photo_3),
                                    0.5891089F, photoLoader.height / 3.0F)));
                    photoLoader.photos.add(BitmapTransforms.roundCorners(R.dimen.dp_15, photoContext,
                            BitmapTransforms.applyOverlay(BitmapFactory.decodeResource(photoContext.getResources(), R.drawable.default_photo_4),
                                    0.5891089F, photoLoader.height / 3.0F)));
                }
                // The shared cache is replaced while its own monitor is held, so other code
                // synchronizing on this list never sees it cleared but not yet refilled.
                ArrayList cachedPhotos = PhotoCache.photos;
                synchronized (cachedPhotos) {
                    cachedPhotos.clear();
                    cachedPhotos.addAll(photoLoader.photos);
                }
                // Sent only after the cache is refilled, so whatever handles message 0 can read
                // the new photos from either the loader or the cache.
                photoLoader.handler.sendEmptyMessage(0);
                return;
            case 1:
                return;
            case 2:
                // The holder's data is the Context used to locate the file, and its extra is the
                // search screen whose hot-words area is updated.
                MultiHolder multiHolder = (MultiHolder) this.target;
                SearchActivity searchActivity = (SearchActivity) multiHolder.extra;
                File searchFile = WallpaperUtils.getSearchFile((Context) multiHolder.data, "HotWord.txt");
                String readFileText = searchFile != null ? WallpaperUtils.readFileText(searchFile) : null;
                // A missing or empty file hides the hot-words area.
                if (TextUtils.isEmpty(readFileText)) {
                    searchActivity.hotWordsBinding.hotWordsLayout.setVisibility(View.GONE);
                    return;
                }
                searchActivity.hotWordsBinding.hotWordsLayout.setVisibility(View.VISIBLE);
                // The parsed list is stored on the activity first, and then showHotWords is
                // called.
                searchActivity.hotWords = ActivityUtils.parseHotWords(readFileText);
                searchActivity.showHotWords();
                return;
            case 3:
                // Follows the same pattern as the hot-words job, using the top-sites file. The
                // parsed list is given to the adapter, which is then told that its data changed.
                SearchActivity searchActivity2 = ((TopSitesLoader) this.target).activity;
                File searchFile2 = WallpaperUtils.getSearchFile(searchActivity2, "TopSites.txt");
                String readFileText2 = searchFile2 != null ? WallpaperUtils.readFileText(searchFile2) : null;
                if (TextUtils.isEmpty(readFileText2)) {
                    searchActivity2.topSitesBinding.topSitesLayout.setVisibility(View.GONE);
                    return;
                }
                searchActivity2.topSitesBinding.topSitesLayout.setVisibility(View.VISIBLE);
                searchActivity2.topSites = ActivityUtils.parseTopSites(readFileText2);
                TopSitesAdapter topSitesAdapter = searchActivity2.topSitesAdapter;
                topSitesAdapter.sites = searchActivity2.topSites;
                topSitesAdapter.notifyDataSetChanged();
                return;
            case 4:
                ((Refresher) this.target).refresh();
                return;
            case 5:
                // Each run reads the device-wide received byte total and shows the rate since the
                // previous run's sample.
                NetworkSpeedMonitor networkSpeedMonitor = (NetworkSpeedMonitor) this.target;
                long totalRxBytes = TrafficStats.getTotalRxBytes();
                long currentTimeMillis = System.currentTimeMillis();
                long previousRxBytes = networkSpeedMonitor.lastRxBytes;
                // The first sample only records a baseline, since lastRxBytes or lastTime is still
                // 0. The elapsed > 0 check avoids dividing by a zero interval.
                if (!(previousRxBytes == 0 || networkSpeedMonitor.lastTime == 0)) {
                    long elapsed = currentTimeMillis - networkSpeedMonitor.lastTime;
                    if (elapsed > 0) {
                        double d2 = (double) (totalRxBytes - previousRxBytes);
                        // Converts to bytes per second. For example, 2,097,152 bytes over 1000 ms
                        // gives 2,097,152 B/s, which is at least 1,048,576, so the text is the
                        // formatted 2 followed by M/. Likewise, 51,200 bytes over 500 ms gives
                        // 102,400 B/s, shown as the formatted 100 followed by K/.
                        double d3 = (d2 * 1000.0d) / ((double) elapsed);
                        TextView textView = networkSpeedMonitor.speedView;
                        NumberFormat numberFormat = networkSpeedMonitor.numberFormat;
                        StringBuilder sb = new StringBuilder();
                        if (d3 >= 1048576.0d) {
                            sb.append(numberFormat.format(d3 / 1048576.0d));
                            sb.append("M/");
                        } else {
                            sb.append(numberFormat.format(d3 / 1024.0d));
                            sb.append("K/");
                        }
                        textView.setText(sb.toString());
                    }
                }
                // The baseline is stored on every run, including the first run and zero-interval
                // runs, so the next sample measures from this moment.
                networkSpeedMonitor.lastRxBytes = totalRxBytes;
                networkSpeedMonitor.lastTime = currentTimeMillis;
                // updateTask is posted again one second later only while running is true. Clearing
                // running stops the loop after the current sample.
                if (networkSpeedMonitor.running) {
                    networkSpeedMonitor.handler.postDelayed(networkSpeedMonitor.updateTask, 1000);
                    return;
                }
                return;
            case 6:
                return;
            case 7:
                // target is a ListenerAdapter wrapping the icon holder. The posted DelayedAction
                // gets id 1 when the cached app list is empty and id 0 otherwise.
                AppIconHolder appIconHolder = (AppIconHolder) ((ListenerAdapter) this.target).target;
                if (AppInfo3.cachedApps.isEmpty()) {
                    appIconHolder.post(new DelayedAction(appIconHolder, 1));
                    return;
                } else {
                    appIconHolder.post(new DelayedAction(appIconHolder, 0));
                    return;
                }
            case 8:
                Switch switchR = (Switch) this.target;
                // This is the fraction of the duration already elapsed, capped at 1. For example,
                // 75 ms into a 150 ms animation gives 0.5.
                float min = Math.min(1.0f, ((float) (SystemClock.uptimeMillis() - switchR.startTime)) / switchR.duration);
                float interpolation = switchR.interpolator.getInterpolation(min);
                boolean toChecked = switchR.toChecked;
                float startPosition = switchR.startPosition;
                // When moving toward checked, position comes from StringUtils.interpolate using
                // the eased value and startPosition. When moving toward unchecked, it shrinks from
                // startPosition toward 0; for example, start 0.8 with interpolation 0.5 gives 0.4.
                switchR.position = toChecked ? StringUtils.interpolate(1.0f, interpolation, startPosition, interpolation) : (1.0f - interpolation) * startPosition;
                // Once the full duration has passed, stopAnimation is called before the
                // rescheduling check below.
                if (min == 1.0f) {
                    switchR.stopAnimation();
                }
                // While animating, the next frame is posted about 16 ms ahead. When getHandler
                // returns null, which happens once the view is detached, the animation is stopped
                // instead of scheduled.
                if (switchR.animating) {
                    if (switchR.getHandler() != null) {
                        switchR.getHandler().postAtTime(switchR.animationFrame, SystemClock.uptimeMillis() + 16);
                    } else {
                        switchR.stopAnimation();
                    }
                }
                // The view is invalidated on every frame, including the final one, so the end
                // position gets drawn.
                switchR.invalidate();
                return;
            case 9:
                // The showcase_quick_done flag is written once with a synchronous commit. Both
                // paths end with mPostponed set to true.
                SidebarSwitchOverlay sidebarSwitchOverlay = ((OverlayTask) this.target).overlay;
                SharedPreferences sharedPreferences = sidebarSwitchOverlay.mPrefs;
                if (!sharedPreferences.getBoolean("showcase_quick_done", false)) {
                    sharedPreferences.edit().putBoolean("showcase_quick_done", true).commit();
                    Point point = new Point();
                    sidebarSwitchOverlay.mWindowManager.getDefaultDisplay().getSize(point);
                    sidebarSwitchOverlay.mPostponed = true;
                    return;
                }
                sidebarSwitchOverlay.mPostponed = true;
                return;
            case 10:
                // Hides the scroll view and puts alpha back to 1, so it is not left transparent
                // the next time it is made visible.
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.target;
                horizontalScrollView.setVisibility(View.GONE);
                horizontalScrollView.setAlpha(1.0f);
                return;
            case 11:
                // Does the same reset for the wrapped secondary view, restoring vertical scale
                // instead of alpha.
                View scrollView = (HorizontalScrollView) ((DispatchRunnable) this.target).secondary;
                scrollView.setVisibility(View.GONE);
                scrollView.setScaleY(1.0f);
                return;
            case 12:
                // Refreshes every container. In landscape it also tells the list adapter to
                // redraw, creating that adapter with id 8 the first time. Nothing happens when the
                // list or its view list is null.
                SampleListView sampleListView = ((SidebarOverlay) this.target).listView;
                if (!(sampleListView == null || sampleListView.viewList == null)) {
                    for (BaseContainer container : sampleListView.viewList) {
                        container.refresh();
                    }
                    if (sampleListView.landscape) {
                        if (sampleListView.adapter == null) {
                            sampleListView.adapter = new SidebarListAdapter(sampleListView, 8);
                        }
                        sampleListView.adapter.notifyDataSetChanged();
                    }
                }
                return;
            case 13:
                ((BlurHolder) this.target).blurView.update();
                return;
            case 14:
                return;
            case 15:
                // Runs only when the launcher's user guide flag is on. It restores the guide's
                // starting state: guide and hand shown, finish view hidden, tip text reset and
                // teaching cleared. Each view is null-checked on its own, so a missing one does
                // not stop the rest.
                TeachingView teachingView = ((TeachingHolder) this.target).teachingView;
                if (Launcher.showUserGuide) {
                    View view2 = teachingView.guideLayout;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    View view3 = teachingView.handView;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                    }
                    View view4 = teachingView.finishView;
                    if (view4 != null) {
                        view4.setVisibility(View.GONE);
                    }
                    TextView textView2 = teachingView.tipText;
                    if (textView2 != null) {
                        textView2.setText(R.string.desktop_user_guide);
                    }
                    teachingView.teaching = false;
                    return;
                }
                return;
            case 16:
                Calendar instance = Calendar.getInstance();
                // Starts at 12 so that in 12-hour mode a Calendar.HOUR value of 0, at midnight and
                // noon, is shown as 12.
                int hour = 12;
                int minute = instance.get(Calendar.MINUTE);
                TextClockView textClockView = (TextClockView) this.target;
                if (DateFormat.is24HourFormat(textClockView.getContext())) {
                    hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    int hour12 = Calendar.getInstance().get(Calendar.HOUR);
                    if (hour12 != 0) {
                        hour = hour12;
                    }
                }
                // The tens image is cleared for one-digit hours. For example, 9 shows only the
                // digit 9, while 14 shows 1 and 4.
                if (hour >= 10) {
                    textClockView.hourTens.setImageResource(TextClockView.digitResIds[hour / 10]);
                } else {
                    textClockView.hourTens.setImageDrawable(null);
                }
                textClockView.hourDigit.setImageResource(TextClockView.digitResIds[hour % 10]);
                // Minutes always show two images, so 5 minutes shows 0 and 5. digitResIds is
                // indexed by each digit from 0 to 9.
                textClockView.minuteTens.setImageResource(TextClockView.digitResIds[minute / 10]);
                textClockView.minuteDigit.setImageResource(TextClockView.digitResIds[minute % 10]);
                TextView textView3 = textClockView.dateView;
                String lowerCase = textClockView.getResources().getConfiguration().locale.getLanguage().toLowerCase();
                // Chinese-language locales get a Chinese month, day and weekday pattern. Every
                // other locale gets an English short weekday, day and month.
                if (lowerCase.equals("zh") || lowerCase.equals("zh_CN")) {
                    textView3.setText(new SimpleDateFormat("M月dd日 EEEE", Locale.CHINA).format(new Date(System.currentTimeMillis())));
                    return;
                }
                textView3.setText(new SimpleDateFormat("E, dd MMM", Locale.ENGLISH).format(new Date(System.currentTimeMillis())));
                return;
            case 17:
                // Finishes the fragment's activity and then kills the whole app process. This is
                // skipped when the fragment has no activity.
                KillableFragment killableFragment = (KillableFragment) this.target;
                if (killableFragment.getActivity() != null) {
                    killableFragment.getActivity().finish();
                    killableFragment.getActivity();
                    Process.killProcess(Process.myPid());
                    return;
                }
                return;
            case 18:
                // Shuts the tile renderer down. It marks the renderer released, stops the decoder
                // thread, frees every queued, recycled and active tile, then empties the bitmap
                // pool.
                TileRenderer tileRenderer = ((TiledImageView) this.target).renderer.tileRenderer;
                tileRenderer.released = true;
                Thread thread = tileRenderer.decoderThread;
                thread.interrupt();
                try {
                    // Waiting for the decoder thread to end means the tiles below are freed only
                    // after it has stopped. If this thread is interrupted while waiting, cleanup
                    // still goes on.
                    thread.join();
                } catch (InterruptedException unused2) {
                }
                // Under queueLock, the upload and decode queues are dropped by clearing their
                // heads. The recycled queue is popped one entry at a time, and each entry and its
                // bitmap are freed.
                synchronized (tileRenderer.queueLock) {
                    tileRenderer.uploadQueue.head = null;
                    tileRenderer.decodeQueue.head = null;
                    ListenerAdapter recycledQueue = tileRenderer.recycledQueue;
                    // The recycled queue keeps its head entry in target, so popping means moving
                    // target to the entry's next.
                    TileEntry tileEntry = (TileEntry) recycledQueue.target;
                    if (tileEntry != null) {
                        recycledQueue.target = tileEntry.next;
                    }
                    while (tileEntry != null) {
                        tileEntry.free();
                        if (tileEntry.bitmap != null) {
                            tileEntry.recycleBitmap();
                        }
                        recycledQueue = tileRenderer.recycledQueue;
                        tileEntry = (TileEntry) recycledQueue.target;
                        if (tileEntry != null) {
                            recycledQueue.target = tileEntry.next;
                        }
                    }
                }
                // Active tiles are freed outside the lock. The map is then cleared and the tile
                // range is reset to empty.
                for (int i4 = 0; i4 < tileRenderer.activeTiles.size(); i4++) {
                    TileEntry tileEntry2 = tileRenderer.activeTiles.valueAt(i4);
                    tileEntry2.free();
                    if (tileEntry2.bitmap != null) {
                        tileEntry2.recycleBitmap();
                    }
                }
                tileRenderer.activeTiles.clear();
                tileRenderer.tileRange.set(0, 0, 0, 0);
                // Takes bitmaps from the shared pool until it returns null, leaving the pool
                // empty.
                while (TileRenderer.BITMAP_POOL.take() != null) {
                }
                return;
            case 19:
                ((Toolbar) this.target).showOverflowMenu();
                return;
            case 20:
                return;
            case 21:
                ((UnlockPatternActivity) this.target).patternView.clearPattern();
                return;
            case 22:
                // When there is at least one folder, switches the list to folder mode with a
                // vertical linear layout and a folder adapter whose listener wraps the activity,
                // then shows the first folder. A null or empty folder list does nothing.
                VideoSelectorActivity videoSelectorActivity = ((VideoHolder) this.target).activity;
                if (!(videoSelectorActivity.folders == null || videoSelectorActivity.folders.isEmpty())) {
                    if (!(videoSelectorActivity.folders == null || videoSelectorActivity.folders.isEmpty())) {
                        videoSelectorActivity.folderMode = true;
                        videoSelectorActivity.recyclerView.setLayoutManager(new LinearLayoutManager(videoSelectorActivity));
                        FolderImageAdapter folderImageAdapter = new FolderImageAdapter(videoSelectorActivity, videoSelectorActivity.folders, true);
                        folderImageAdapter.listener = new ListenerAdapter((Object) videoSelectorActivity);
                        videoSelectorActivity.recyclerView.setAdapter(folderImageAdapter);
                    }
                    videoSelectorActivity.showFolder((VideoFolder) videoSelectorActivity.folders.get(0));
                    return;
                }
                return;
            case 23:
                return;
            case 24:
                ((SearchBarController) this.target).setState(0);
                return;
            case 25:
                return;
            case 26:
                // Applies the crop as the wallpaper and stores it in the blur config. It then
                // suggests a size based on the chosen type, caches the source files, returns
                // RESULT_OK and finishes.
                WallpaperCropperActivity wallpaperCropperActivity = ((CropperHolder) this.target).activity;
                try {
                    Bitmap croppedImage = wallpaperCropperActivity.cropImageView.getCroppedImage();
                    if (croppedImage != null) {
                        // Scales the crop so its height equals the screen height. For example,
                        // 2000x3000 on a 1500 px tall screen gives scale = 2.0 and 1000x1500.
                        float scale = (((float) croppedImage.getHeight()) * 1.0f) / ((float) BitmapUtils.screenHeight);
                        croppedImage = Bitmap.createScaledBitmap(croppedImage, (int) (((float) croppedImage.getWidth()) / scale), (int) (((float) croppedImage.getHeight()) / scale), false);
                    }
                    // The same scaled bitmap goes both to the blur config and to the wallpaper
                    // manager.
                    BlurConfig c2 = BlurConfig.getInstance(wallpaperCropperActivity);
                    c2.wallpaper = croppedImage;
                    c2.save();
                    wallpaperCropperActivity.wallpaperManager.setBitmap(croppedImage);
                    // The suggested width depends on the checked type: screen width for static, 10
                    // percent wider for static scroll, and twice as wide otherwise. For example, a
                    // 1080 px screen gives 1080, 1188 or 2160.
                    int checkedRadioButtonId = wallpaperCropperActivity.typeGroup.getCheckedRadioButtonId();
                    if (checkedRadioButtonId == R.id.static_type) {
                        wallpaperCropperActivity.wallpaperManager.suggestDesiredDimensions(BitmapUtils.screenWidth, BitmapUtils.screenHeight);
                    } else if (checkedRadioButtonId == R.id.static_scroll_type) {
                        wallpaperCropperActivity.wallpaperManager.suggestDesiredDimensions((int) (((float) BitmapUtils.screenWidth) * 1.1f), BitmapUtils.screenHeight);
                    } else {
                        wallpaperCropperActivity.wallpaperManager.suggestDesiredDimensions(BitmapUtils.screenWidth * 2, BitmapUtils.screenHeight);
                    }
                    if (wallpaperCropperActivity.dataUri != null) {
                        WallpaperCropperActivity.cacheWallpaperFromUri(wallpaperCropperActivity, wallpaperCropperActivity.dataUri);
                    }
                    // For a chosen online wallpaper, Glide loads the thumbnail and the full image.
                    // Each get() blocks this thread until its load ends, and the full bitmap is
                    // written with saveWallpaperFiles.
                    if (wallpaperCropperActivity.wallpaperData != null) {
                        FutureTarget thumbnailTarget = Glide.with(wallpaperCropperActivity).load(wallpaperCropperActivity.wallpaperData.thumbnail).submit();
                        ((BitmapDrawable) thumbnailTarget.get()).getBitmap();
                        FutureTarget imageTarget = Glide.with(wallpaperCropperActivity).load(wallpaperCropperActivity.wallpaperData.image).submit();
                        WallpaperCropperActivity.saveWallpaperFiles(((BitmapDrawable) imageTarget.get()).getBitmap(), wallpaperCropperActivity.wallpaperData);
                    }
                    // Any exception sends 1001 to loader when one is
                    // set, and an IOException is also logged.
                    wallpaperCropperActivity.setResult(Activity.RESULT_OK, new Intent().putExtra("order", "finish"));
                    wallpaperCropperActivity.finish();
                } catch (IOException e2) {
                    e2.printStackTrace();
                    Handler ioHandler = wallpaperCropperActivity.loader;
                    if (ioHandler != null) {
                        ioHandler.sendEmptyMessage(1001);
                    }
                } catch (Exception unused3) {
                    Handler handler = wallpaperCropperActivity.loader;
                    if (handler != null) {
                        handler.sendEmptyMessage(1001);
                    }
                }
                wallpaperCropperActivity.getApplicationContext();
                return;
            case 27:
                // Rebuilds the themes list, reusing the existing list when there is one, from
                // activities that answer five theme intents. It then copies each theme's wallpaper
                // drawable to that theme's image file.
                WallpaperLocalView wallpaperLocalView = (WallpaperLocalView) this.target;
                Context themeContext = wallpaperLocalView.activity;
                ArrayList list = wallpaperLocalView.themes;
                if (list != null) {
                    list.clear();
                } else {
                    wallpaperLocalView.themes = new ArrayList<>();
                }
                try {
                    PackageManager packageManager = themeContext.getPackageManager();
                    wallpaperLocalView.addThemePackages(packageManager, packageManager.queryIntentActivities(new Intent("com.gau.go.launcherex.theme"), 0));
                    wallpaperLocalView.addThemePackages(packageManager, packageManager.queryIntentActivities(new Intent("org.adw.launcher.THEMES"), 0));
                    wallpaperLocalView.addThemePackages(packageManager, packageManager.queryIntentActivities(new Intent("com.kk.launcher.themes"), 0));
                    Intent intent = new Intent("android.intent.action.MAIN");
                    intent.addCategory("com.fede.launcher.THEME_ICONPACK");
                    wallpaperLocalView.addThemePackages(packageManager, packageManager.queryIntentActivities(intent, 0));
                    Intent intent2 = new Intent("android.intent.action.MAIN");
                    intent2.addCategory("com.anddoes.launcher.THEME");
                    wallpaperLocalView.addThemePackages(packageManager, packageManager.queryIntentActivities(intent2, 0));
                } catch (Exception | OutOfMemoryError unused4) {
                }
                // Copy each theme's wallpaper drawable into its image file
                for (ThemeDataBeans themeDataBeans : (ArrayList<ThemeDataBeans>) wallpaperLocalView.themes) {
                    InputStream inputStream = null;
                    FileOutputStream fileOutputStream = null;
                    BufferedOutputStream bufferedOutputStream = null;
                    try {
                        // Each theme is handled on its own, so
                        // an exception is logged and the loop moves on.
                        Resources resources = themeContext.createPackageContext(themeDataBeans.mThemePackageName, Context.CONTEXT_IGNORE_SECURITY).getResources();
                        // A theme names its wallpaper through a theme_wallpaper string whose value
                        // is a drawable name. getIdentifier gives 0 when a name is not found, so
                        // themes lacking either resource are skipped.
                        int identifier = resources.getIdentifier("theme_wallpaper", "string", themeDataBeans.mThemePackageName);
                        if (identifier <= 0) {
                            continue;
                        }
                        int identifier2 = resources.getIdentifier(resources.getString(identifier), "drawable", themeDataBeans.mThemePackageName);
                        if (identifier2 <= 0) {
                            continue;
                        }
                        inputStream = resources.openRawResource(identifier2);
                        // Creates or overwrites the file at the theme's mImgFilePath.
                        fileOutputStream = new FileOutputStream(new File(themeDataBeans.mImgFilePath));
                        bufferedOutputStream = new BufferedOutputStream(fileOutputStream);
                        while (inputStream.available() >= 1024) {
                            bufferedOutputStream.write(inputStream.read());
                        }
                        // Copies the rest byte by byte until read returns -1 at the end of the
                        // stream.
                        while (true) {
                            int read = inputStream.read();
                            if (read == -1) {
                                break;
                            }
                            bufferedOutputStream.write(read);
                        }
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    } catch (Throwable th) {
                        StreamUtils.closeInput(inputStream);
                        StreamUtils.closeOutput(bufferedOutputStream);
                        StreamUtils.closeOutput(fileOutputStream);
                        throw th;
                    }
                    // Closing runs after each theme, whether it succeeded or an Exception was
                    // caught. Other Throwables close the streams and are rethrown. The continue
                    // paths leave before any stream is opened.
                    StreamUtils.closeInput(inputStream);
                    StreamUtils.closeOutput(bufferedOutputStream);
                    StreamUtils.closeOutput(fileOutputStream);
                }
                return;
            case 28:
                // Hands the folder's item to the parent's pending list while holding that list's
                // lock, then drops the folder's own reference to it.
                Folder2 folder2 = (Folder2) this.target;
                synchronized (folder2.parent.pending) {
                    folder2.parent.pending.add(folder2.item);
                }
                folder2.item = null;
                return;
            default:
                // Loads the last stored forecast JSON. When a locality is known, it replaces the
                // forecast's locality and country with the current location's, then sends the
                // result to the activity's handler as message 105.
                WidgetWeatherActivity widgetWeatherActivity = (WidgetWeatherActivity) this.target;
                try {
                    SharedPreferences sharedPreferences2 = widgetWeatherActivity.prefs;
                    String forecastJson = null;
                    try {
                        forecastJson = sharedPreferences2.getString("last_weather_forecast", (String) null);
                    } catch (ClassCastException unused5) {
                        sharedPreferences2.edit().remove("last_weather_forecast").commit();
                    }
                    ForecastData i5 = WeatherUrlBuilder.parseForecast(forecastJson);
                    if (i5 != null && !TextUtils.isEmpty(widgetWeatherActivity.location.locality)) {
                        i5.locality = widgetWeatherActivity.location.locality;
                        i5.country = widgetWeatherActivity.location.country;
                    }
                    // The message is sent even when parsing gives null, so the handler gets a
                    // result on every path that reaches this line.
                    Message obtain = Message.obtain();
                    obtain.what = 105;
                    obtain.obj = i5;
                    widgetWeatherActivity.handler.sendMessage(obtain);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
        }
    }
}
