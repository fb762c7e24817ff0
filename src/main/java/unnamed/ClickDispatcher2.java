/*
 * Routes clicks from many unrelated screens through one View.OnClickListener. The constructor
 * stores a target object and an integer kind, and onClick switches on kind. Each case casts target
 * to the type that case expects, so a kind paired with the wrong target throws ClassCastException.
 * The cases cover sidebar-handle prompts, a two-page pager toggle, dialog and activity closing,
 * dice and memory-boost animations, photo crop and save, first-run terms, icon-shape choice, video
 * wallpaper set or download, and weather settings and units. Handlers share no state beyond the
 * two fields. Long work, the memory cleanup and video download, is handed to AsyncTasks.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.collection.widgetbox.SelectWidgetActivity;
import com.collection.dalnorio.billing.PrimeProActivity;
import com.da.config.view.NativeRootView;
import com.welrovan.videowallpaper.VideoPreviewActivity;
import com.welrovan.videowallpaper.VideoWallpaperActivity;
import com.welrovan.videowallpaper.service.VideoWallpaperService;
import com.welrovan.videowallpaper.view.DownloadProgressButton;
import com.midelor.photoframe.NewCropPhotoActivity;
import com.norsalix.kkwidget.NiceWeatherWidgetView;
import com.norsalix.kkwidget.RocketClearView;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherLoadingTermsView;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.guide.LauncherGuideActivity;
import com.norsalix.launcher.setting.MoreAppsCountActivity;
import com.norsalix.prime.PrimeCloseAdActivity;
import com.norsalix.sidebar.SidebarEverywhereHandleOnclickDialog;
import com.norsalix.slidingmenu.ShortcutContainerView;
import com.norsalix.slidingmenu.lib.SlidingMenu;
import com.weather.widget.WidgetWeatherActivity;

import java.util.Objects;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int port = kind;
        Object self = target;
        // No case handles 12. Kind 12, negative kinds and any kind above 20 reach default, which
        // expects a UnitSwitchHolder target.
        switch (port) {
            // While the first-click preference is still true, a click opens the explanation
            // dialog. An unset preference counts as true. The dialog's static dialogVisible flag
            // stops a second copy from stacking. Once kind 16 has stored false, clicks instead
            // clear mShown and drop the pending mResetTask callback.
            case 17:
                {
                    SidebarSwitchOverlay swo = (SidebarSwitchOverlay) self;
                    Context ctx1 = swo.mService;
                    if (PreferenceManager.getDefaultSharedPreferences(ctx1)
                            .getBoolean("pref_sidebar_everywhere_handle_onclick_first", true)) {
                        if (!SidebarEverywhereHandleOnclickDialog.dialogVisible) {
                            Intent dialogIntent
                                    = new Intent(ctx1, SidebarEverywhereHandleOnclickDialog.class);
                            // ctx1 is the overlay's service, not an Activity. Android requires
                            // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                            dialogIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ctx1.startActivity(dialogIntent);
                        }
                    } else {
                        swo.mShown = false;
                        swo.mHandler.removeCallbacks(swo.mResetTask);
                    }
                    return;
                }

            // Stores false so later handle clicks in kind 17 skip the dialog. commit writes
            // synchronously, so the value is on disk before the dialog finishes.
            case 16:
                {
                    Activity popup = (SidebarEverywhereHandleOnclickDialog) self;
                    PreferenceManager.getDefaultSharedPreferences(popup).edit()
                            .putBoolean("pref_sidebar_everywhere_handle_onclick_first", false).commit();
                    popup.finish();
                    return;
                }

            // Flips a two-page pager with smooth scrolling. Page 0 goes to 1, and any other
            // current page goes back to 0.
            case 15:
                {
                    ShortcutContainerView scv = (ShortcutContainerView) self;
                    int i = scv.viewPager.getCurrentItem();
                    if (i == 0) {
                        scv.viewPager.setCurrentItem(1, true);
                    } else {
                        scv.viewPager.setCurrentItem(0, true);
                    }
                    return;
                }

            case 14:
                {
                    Dialog dlg2 = (Dialog) self;
                    dlg2.dismiss();
                    return;
                }

            case 13:
                {
                    SelectWidgetActivity swa = (SelectWidgetActivity) self;
                    swa.onBackPressed();
                    return;
                }

            // Cancels a roll still in progress so rapid clicks do not stack rotations.
            case 11:
                {
                    DiceRoller scaleView = (DiceRoller) self;
                    scaleView.diceView.animate().cancel();

                    // nextInt(6) yields 0 to 5, so the value is 1 to 6. It is handed to
                    // DelayedTabScroll together with 8.
                    int startAngle = new Random().nextInt(6) + 1;
                    // 720 degrees about the X axis is two full flips over 800 ms. The end action
                    // only runs if this animation completes rather than being cancelled by a later
                    // click.
                    scaleView.diceView.animate().rotationXBy(720F).setDuration(800L).setInterpolator(
                            new AccelerateDecelerateInterpolator()).withEndAction(new DelayedTabScroll(startAngle, 8, this)).start();
                    return;
                }

            // Ignored while the static isCleaning flag is set. Otherwise it plays dots, a rocket
            // wave and a shake, then starts the cleanup task.
            case 10:
                {
                    BoostWidgetView self2 = (BoostWidgetView) self;
                    ArrayList<FlyingDot> txtXY = self2.flyingDots;
                    if (!BoostWidgetView.isCleaning) {
                        ArrayList<FlyingDot> saveTxt = self2.dotPool;
                        // The dot pool is built only on the first click. Later clicks reuse it and
                        // only reshuffle it.
                        if (saveTxt.size() == 0) {
                            int width = self2.getMeasuredWidth();
                            int height = self2.getMeasuredHeight();
                            // Steps of one twentieth of the measured size. For a 400 px width azw
                            // is 20, and since i1 runs from 1 to 19, dot x values span 20 to 380
                            // and skip both edges. A view measured under 20 px gives a step of 0,
                            // piling every dot at the origin.
                            int azw = width / 20;
                            int azh = height / 20;
                            Rect rocketBounds = new Rect();
                            self2.rocketView.getHitRect(rocketBounds);
                            int[] fop = new int[2];
                            FeatureFlags2.getOffsetInAncestor(self2.rocketView, self2, fop);
                            // rocketBounds is moved by the negated offset written into fop, and
                            // the containment test and the dot targets use this moved rectangle.
                            rocketBounds.offset(-fop[0], -fop[1]);
                            // Grid of dots outside the rocket, each flying towards the rocket's centre
                            for (int i1 = 1; i1 < 20; i1++) {
                                for (int i2 = 1; i2 < 20; i2++)
                                {
                                    float x = (float) (i1 * azw);
                                    float y = (float) (i2 * azh);
                                    float rocketX = rocketBounds.centerX();
                                    float rocketY = rocketBounds.centerY();
                                    FlyingDot textFly = new FlyingDot();
                                    textFly.startX = x;
                                    textFly.startY = y;
                                    textFly.targetX = rocketX;
                                    textFly.targetY = rocketY;
                                    // Grid points inside the rocket's rectangle are dropped, so
                                    // only surrounding dots fly in. At most 19 × 19 = 361 dots
                                    // enter the pool.
                                    if (!rocketBounds.contains((int) x, (int) y))
                                    {
                                        textFly.targetX = rocketBounds.centerX();
                                        textFly.targetY = rocketBounds.centerY();
                                        saveTxt.add(textFly);
                                    }
                                }
                            }
                        }
                        // flyingDots is cleared so each run holds only the dots picked this time.
                        txtXY.clear();
                        Collections.shuffle(saveTxt);
                        int x2 = 0;
                        // Takes the first 17 shuffled dots, or fewer when the pool is smaller, for
                        // example when the rocket covers most of the grid.
                        while (x2 < 17 && x2 < saveTxt.size())
                        {
                            FlyingDot item = saveTxt.get(x2);
                            txtXY.add(item);
                            x2++;
                        }
                        AnimatorSet txtSet = new AnimatorSet();
                        for (int i3 = 0; i3 < txtXY.size(); i3++) {
                            FlyingDot cur = txtXY.get(i3);
                            ValueAnimator anim = ValueAnimator.ofFloat(0.0F, 1.0F);
                            anim.setDuration(700L);
                            // Staggered starts: dot i starts after i × 200 ms. With 17 dots the
                            // last starts at 3200 ms and ends at 3900 ms, since each runs 700 ms.
                            anim.setStartDelay(i3 * 200);
                            anim.setInterpolator(new AccelerateInterpolator());
                            anim.addUpdateListener(new AnimatorUpdateDispatcher(cur, 11));
                            txtSet.play(anim);
                        }
                        txtSet.start();
                        // The static flag is set before invalidate, so the redraw requested here
                        // already sees it.
                        BoostWidgetView.isAnimating = true;
                        self2.invalidate();
                        RocketClearView rocketView2 = self2.rocketView;
                        ObjectAnimator wave = ObjectAnimator.ofFloat(rocketView2, "wave", 0.0f, rocketView2.waveMax);
                        wave.setDuration(2500L);
                        rocketView2.waveAnimator = wave;
                        // The wave never ends on its own and is kept
                        // in rocketView2.waveAnimator so it can be reached later.
                        wave.setRepeatCount(ValueAnimator.INFINITE);
                        rocketView2.waveAnimator.setInterpolator(new LinearInterpolator());
                        rocketView2.waveAnimator.start();
                        self2.rocketView.setProgressWithAnim(1F);
                        AnimatorSet deleView = new AnimatorSet();
                        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(self2.shakeView, "translationX", 0F, -3F, 0F, 3F, 0F);
                        // A repeat count of 6 plays the 500 ms shake 7 times, 3.5 s in all, before
                        // FadeOutListener receives the set's end.
                        shakeAnimator.setRepeatCount(6);
                        shakeAnimator.setDuration(500L);
                        deleView.play(shakeAnimator);
                        FadeOutListener deleLis = new FadeOutListener(self2, 1);
                        deleView.addListener(deleLis);
                        deleView.start();
                        MemoryCleanupTask cleanupTask = new MemoryCleanupTask(self2);
                        // THREAD_POOL_EXECUTOR lets the cleanup run in parallel with other
                        // AsyncTasks instead of waiting in the default serial queue. The empty
                        // Integer array supplies no parameters.
                        cleanupTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
                    }
                    return;
                }

            case 9:
                ((PrimeProActivity) self).finish();
                return;

            case 8:
                ((PrimeCloseAdActivity) self).finish();
                return;

            // Does nothing when the widget has no clickIntent. Any exception from startActivity,
            // such as no activity matching the intent, is swallowed.
            case 7:
                {
                    ClockWidgetView2 cw = (ClockWidgetView2) self;
                    if (cw.clickIntent != null) {
                        try {
                            Context ctx3 = cw.getContext();
                            ctx3.startActivity(cw.clickIntent);
                        } catch (Exception e) {
                            // Launch failures are ignored
                        }
                    }
                    return;
                }

            case 6:
                // The callback is registered before launch, so it is already in place when the
                // weather activity starts.
                WidgetWeatherActivity.setCallback(new WeatherRefreshCallback(this));
                WidgetWeatherActivity.launch(((NiceWeatherWidgetView) self).getContext());
                return;

            // The change-photo button only picks a new photo. The action button runs the
            // crop-and-save pipeline and then finishes. Any other view id just finishes without
            // setting a result.
            case 5:
                {
                    NewCropPhotoActivity nc = (NewCropPhotoActivity) self;
                    if (view.getId() == R.id.change_photo) {
                        nc.pickPhoto();
                    } else {
                        if (view.getId() == R.id.action) {
                            Bitmap surfaceBitmap = nc.cropView.getSurfaceViewBitmap();
                            nc.workBitmap = surfaceBitmap;
                            // Without a surface image or a mask there is nothing to crop, so the
                            // screen closes with a toast and no result.
                            if (surfaceBitmap == null || nc.maskBitmap == null) {
                                ToastHelper.makeToast(nc, 0, "Something error happen").show();
                                nc.finish();
                                return;
                            }
                            // Centres a mask-sized window in the surface image. For a 1080×1920
                            // surface and a 600×600 mask the window starts at (240, 660). The mask
                            // must fit inside the surface, or the offsets go negative and
                            // createBitmap throws.
                            nc.clipBitmap = Bitmap.createBitmap(surfaceBitmap,
                                    (surfaceBitmap.getWidth() - nc.maskBitmap.getWidth()) / 2,
                                    (nc.workBitmap.getHeight() - nc.maskBitmap.getHeight()) / 2, nc.maskBitmap.getWidth(),
                                    nc.maskBitmap.getHeight());
                            nc.maskBitmap.getWidth();
                            nc.maskBitmap.getHeight();
                            Bitmap clip = nc.clipBitmap;
                            Bitmap mask = nc.maskBitmap;
                            int maskWidth = nc.maskBitmap.getWidth();
                            int maskHeight = nc.maskBitmap.getHeight();
                            Rect maskRect = new Rect(0, 0, maskWidth, maskHeight);
                            // Cut the mask shape out of the clipped photo
                            if (clip != null && mask != null && !mask.isRecycled()) {
                                int clipWidth = clip.getWidth();
                                int clipHeight = clip.getHeight();
                                Bitmap masked = Bitmap.createBitmap(clipWidth, clipHeight, Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(masked);
                                Paint paint = new Paint();
                                int maskSrcWidth = mask.getWidth();
                                int maskSrcHeight = mask.getHeight();
                                canvas.drawBitmap(clip, new Rect(0, 0, clipWidth, clipHeight), maskRect, paint);
                                Rect maskSrc = new Rect(0, 0, maskSrcWidth, maskSrcHeight);
                                masked.setHasAlpha(true);
                                PorterDuff.Mode mode = PorterDuff.Mode.DST_OUT;
                                paint.setXfermode(new PorterDuffXfermode(mode));
                                canvas.drawBitmap(mask, maskSrc, new Rect(0, 0, clipWidth, clipHeight), paint);
                                if (!clip.isRecycled()) {
                                    clip.recycle();
                                }
                                clip = masked;
                            }
                            nc.workBitmap = clip;
                            Bitmap frame = nc.frameBitmap;
                            // With a frame, the result takes the frame's size. The photo is drawn
                            // first and the frame on top, so swapping the two draws would hide the
                            // frame.
                            if (frame != null) {
                                nc.resultBitmap = Bitmap.createBitmap(frame.getWidth(), nc.frameBitmap.getHeight(),
                                        Bitmap.Config.ARGB_8888);
                                Bitmap result = nc.resultBitmap;
                                Canvas canvas = new Canvas(result);
                                canvas.drawBitmap(nc.workBitmap, new Matrix(), null);
                                canvas.drawBitmap(nc.frameBitmap, new Matrix(), null);
                            } else {
                                // For every shape type except 16, the photo is scaled to fit a
                                // size × size square, less 10 px on each axis. With size 500 and a
                                // 600×600 clip, scale is 0.833 and the bitmap becomes 490×490.
                                if (nc.shapeType != 16) {
                                    int size = nc.shapeHelper.size;
                                    int clipWidth = clip.getWidth();
                                    int clipHeight = clip.getHeight();
                                    float sizeF = size;
                                    float widthF = clipWidth;
                                    float heightF = clipHeight;
                                    float scale = Math.min(sizeF / widthF, sizeF / heightF);
                                    nc.workBitmap = Bitmap.createScaledBitmap(clip, (int) (widthF * scale) - 10,
                                            (int) (heightF * scale) - 10, true);
                                }
                                Rect[] rects = nc.shapeHelper.getBounds(nc.workBitmap);
                                Rect bounds = rects[0];
                                // ratio relates shapeHelper.size to the longer side of the work
                                // bitmap. Dividing the first bounds rectangle by it maps those
                                // coordinates onto the bitmap. Size 500 with a 490 px side gives a
                                // ratio of about 1.02, so each coordinate shrinks by about 2%.
                                float ratio = (float) nc.shapeHelper.size / Math.max(nc.workBitmap.getWidth(), nc.workBitmap.getHeight());
                                int top = bounds.top = (int) (bounds.top / ratio);
                                int right = bounds.right = (int) (bounds.right / ratio);
                                int left = bounds.left = (int) (bounds.left / ratio);
                                int bottom = bounds.bottom = (int) (bounds.bottom / ratio);
                                Rect secondRect = rects[1];
                                Rect thirdRect = rects[2];
                                thirdRect.width();
                                thirdRect.height();
                                secondRect.width();
                                secondRect.height();
                                nc.resultBitmap = Bitmap.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888);
                                Bitmap result = nc.resultBitmap;
                                Canvas canvas = new Canvas(result);
                                int boundsWidth = bounds.width();
                                int boundsHeight = bounds.height();
                                Rect destRect = new Rect(0, 0, boundsWidth, boundsHeight);
                                // Copies only the mapped bounds region into a result bitmap of
                                // exactly that size.
                                canvas.drawBitmap(nc.workBitmap, new Rect(left, top, right, bottom), destRect, null);
                            }
                            Bitmap result = nc.resultBitmap;
                            Uri photoUri = nc.photoUri;
                            // One timestamp names both cache files, so the crop and the source
                            // copy of one save share a prefix.
                            long currentTimeMillis = System.currentTimeMillis();
                            File externalCacheDir = nc.getExternalCacheDir();
                            String cropName = currentTimeMillis + "_crop.png";
                            File cropFile = new File(externalCacheDir, cropName);
                            try {
                                cropFile.createNewFile();
                                try (OutputStream stream = new FileOutputStream(cropFile)) {
                                    // PNG is lossless, so the quality value of 100 has no effect.
                                    result.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            File sourceCacheDir = nc.getExternalCacheDir();
                            String sourceName = currentTimeMillis + "_source.png";
                            File sourceFile = new File(sourceCacheDir, sourceName);
                            // Copies the picked photo's raw bytes in 8 KB chunks into the cache.
                            // Any failure, including a null photoUri, is only logged, and the URIs
                            // below are still returned.
                            try {
                                sourceFile.createNewFile();
                                FileOutputStream stream = new FileOutputStream(sourceFile);
                                Objects.toString(photoUri);
                                try (InputStream input = nc.getContentResolver().openInputStream(photoUri)) {
                                    byte[] buffer = new byte[8192];
                                    int count;
                                    while ((count = input.read(buffer)) > 0) {
                                        stream.write(buffer, 0, count);
                                    }
                                }
                                stream.flush();
                                stream.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // The caller receives the source copy under selected_photo_file_path
                            // and the crop under selected_crop_photo_path.
                            Uri[] uris = {Uri.fromFile(sourceFile), Uri.fromFile(cropFile)};
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("selected_photo_file_path", uris[0]);
                            resultIntent.putExtra("selected_crop_photo_path", uris[1]);
                            nc.setResult(Activity.RESULT_OK, resultIntent);
                            String savedPath = BitmapStore.saveBitmap(nc, nc.resultBitmap);
                            CurrentConditions conditions = nc.frameItem;
                            // For an existing frame item, the first stored path is replaced by the
                            // new saved image after deleting the old file. An empty list just gets
                            // the new path. The item is then written back with the source URI.
                            if (conditions != null)
                            {
                                ArrayList arrayList = (ArrayList) conditions.paths;
                                if (arrayList.size() > 0)
                                {
                                    nc.deleteFile((String) arrayList.get(0));
                                    arrayList.set(0, savedPath);
                                } else
                                {
                                    arrayList.add(savedPath);
                                }
                                CurrentConditions updated = nc.frameItem;
                                updated.photoUri = uris[0];
                                updated.paths = arrayList;
                                nc.frameRepository.updateFrame(updated);
                            }
                            Intent updateIntent = new Intent("com.norsalix.rahmen.ACTION_SHOW_RAHMEN_UPDATE_EVENT");
                            // setPackage limits the update broadcast to this app's own receivers.
                            updateIntent.setPackage(nc.getPackageName());
                            nc.sendBroadcast(updateIntent);
                        }
                        nc.finish();
                    }
                    return;
                }

            case 4:
                {
                    NativeRootView rew = (NativeRootView) self;
                    rew.setVisibility(View.GONE);
                    return;
                }

            case 3:
                ((MoreAppsCountActivity) self).finish();
                return;

            case 2:
                {
                    AlertDialog dlg = (AlertDialog) self;
                    if (dlg != null)
                        dlg.dismiss();
                    return;
                }

            // Accepting the first-run terms. With the guide flag set, the guide activity opens and
            // DispatchTask kind 4 is posted on this view after 1 s. Otherwise the recommended
            // wallpaper may be loaded off-thread, and this view is swapped for brotherView when
            // one exists.
            case 1:
                {
                    LauncherLoadingTermsView v = (LauncherLoadingTermsView) self;
                    Activity activity = v.activity;
                    if (FeatureFlags2.showGuideOnFirstRun)
                    {
                        Context m_base = v.getContext();
                        m_base.startActivity(new Intent(m_base, LauncherGuideActivity.class));
                        v.postDelayed(new DispatchTask(this, 4), 1000L);
                    } else
                    {
                        if (FeatureFlags2.useRecomWallpaper || FeatureFlags2.useRecomWallpaperAlt
                                || FeatureFlags2.useRecomWallpaperLegacy)
                        {
                            Context wallpaperContext = v.getContext();
                            Resources resources = v.getResources();
                            wallpaperLoadTask loadTask = new wallpaperLoadTask(resources,
                                    R.drawable.android_r_recom_wallpaper, wallpaperContext, 1);
                            AsyncExecutor.execute(loadTask);
                        }
                        v.setVisibility(View.GONE);
                        if (v.brotherView != null)
                            v.brotherView.setVisibility(View.VISIBLE);
                    }
                    // Both branches mark the welcome as done. commit writes synchronously, so a
                    // restart right after will not show the terms again.
                    Context context = v.getContext();
                    context.getSharedPreferences("AppStartFirstActions", Context.MODE_PRIVATE).edit()
                            .putBoolean("IsFirstRunWelcome", false).commit();
                    // Sidebar sliding is only turned on for a Launcher host whose side-bar
                    // preference is true, which is also its default.
                    if (activity instanceof Launcher && PreferenceManager.getDefaultSharedPreferences(activity)
                            .getBoolean("pref_desktop_enable_side_bar", true)) {
                        ((SlidingMenu) ((Launcher) activity).sidebarHolder.mSecond).setSlidingEnabled(true);
                    }
                    return;
                }

            case 0:
                {
                    // Deselects every shape option and then selects the clicked one, so exactly
                    // one stays highlighted. The matched view picks the shape key string. A view
                    // that matches no option changes nothing, but the icon shape is still
                    // refreshed.
                    LauncherGuideActivity guide = (LauncherGuideActivity) self;
                    for (View shapeView : guide.shapeViews) {
                        shapeView.setSelected(false);
                    }
                    view.setSelected(true);
                    LauncherGuideBinding binding = guide.binding;
                    if (view == binding.iconShapeCircle)
                    {
                        DeviceUtils.setIconShape(guide, "circle");
                    } else
                    if (view == binding.iconShapeHeart)
                    {
                        DeviceUtils.setIconShape(guide, "heart");
                    } else
                    if (view == binding.iconShapeRoundSquare)
                    {
                        DeviceUtils.setIconShape(guide, "round_square");
                    } else
                    if (view == binding.iconShapeSquareRound)
                    {
                        DeviceUtils.setIconShape(guide, "squircle");
                    } else
                    if (view == binding.iconShapeCookie)
                    {
                        DeviceUtils.setIconShape(guide, "shape4");
                    } else
                    if (view == binding.iconShapeLemon)
                    {
                        DeviceUtils.setIconShape(guide, "lemon");
                    } else
                    if (view == binding.iconShapeTeardrop)
                    {
                        DeviceUtils.setIconShape(guide, "teardrop");
                    } else
                    if (view == binding.iconShapeIosSquare)
                    {
                        DeviceUtils.setIconShape(guide, "ios_roundsq");
                    }
                    guide.refreshIconShape();
                    return;
                }

            case 18:
                {
                    Toolbar toolbar = (Toolbar) self;
                    toolbar.collapseActionView();
                    return;
                }

            // Three outcomes. A playing preview is applied as the wallpaper. A prime-tagged video
            // that is not yet ready opens the purchase screen. Anything else starts a download.
            case 19:
                {
                    VideoPreviewActivity vpa = (VideoPreviewActivity) self;
                    if (vpa.videoView.isPlaying()) {
                        // getWallpaperInfo returns null for a static wallpaper. A live wallpaper
                        // from this package is updated by broadcast, and anything else is replaced
                        // by starting this app's wallpaper service.
                        WallpaperInfo info = WallpaperManager.getInstance(vpa.getApplicationContext()).getWallpaperInfo();
                        if (info != null && info.getPackageName().equals(vpa.getPackageName())) {
                            Intent intent6 = new Intent("change_video");
                            vpa.sendBroadcast(intent6);
                            MathUtils3.saveVideoPath(vpa.activity, vpa.videoPath);
                            MathUtils3.saveVideoName(vpa.activity, vpa.videoName);
                            Toast.makeText(vpa.activity, R.string.second_set, Toast.LENGTH_LONG).show();
                        } else {
                            MathUtils3.saveVideoPath(vpa.activity, vpa.videoPath);
                            MathUtils3.saveVideoName(vpa.activity, vpa.videoName);
                            VideoWallpaperService.setToWallpaper(vpa.activity);
                            Toast.makeText(vpa.activity, R.string.first_set, Toast.LENGTH_LONG).show();
                        }
                        vpa.finish();
                    } else if (vpa.primeTag == 1 && !VideoWallpaperActivity.isReady) {
                        try {
                            // The activity is started by the implicit action PrimeActivity,
                            // restricted to this package. A missing match throws and is only
                            // logged.
                            Intent intents = new Intent();
                            intents.setAction("PrimeActivity");
                            intents.setPackage(vpa.activity.getPackageName());
                            vpa.startActivity(intents);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // The button is disabled first so a second click cannot start a parallel
                        // download. The task is kept on vpa.downloadTask and reaches the activity
                        // only through a WeakReference.
                        vpa.downloadButton.setClickable(false);
                        String url = vpa.videoUrl;
                        String thumbnailUrl = vpa.thumbnailUrl;
                        String videoName = vpa.videoName;
                        DownloadProgressButton downloadButton = vpa.downloadButton;
                        VideoDownloadTask downloadTask = new VideoDownloadTask();
                        downloadTask.activity = vpa;
                        downloadTask.url = url;
                        downloadTask.thumbnailUrl = thumbnailUrl;
                        downloadTask.videoName = videoName;
                        downloadTask.progressButton = downloadButton;
                        downloadTask.activityRef = new WeakReference<>(vpa);
                        vpa.downloadTask = downloadTask;
                        // execute uses AsyncTask's default serial executor, unlike the thread-pool
                        // run in kind 10.
                        downloadTask.execute(new String[0]);
                        vpa.getApplicationContext();
                    }
                    return;
                }

            case 20:
                {
                    Context context1 = ((WeatherStyleView) self).context;
                    Intent intent = new Intent(context1, WidgetWeatherActivity.class);
                    // The context held by WeatherStyleView may not be an Activity, and starting an
                    // activity from such a context needs FLAG_ACTIVITY_NEW_TASK.
                    try
                    {
                        intent.setPackage(context1.getPackageName());
                        intent.putExtra("open_setting", true);
                        context1.startActivity(intent);
                    }
                    catch (Exception e)
                    {
                        // The start is retried with this flag after
                        // the first attempt fails; a second failure is ignored.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        try
                        {
                            context1.startActivity(intent);
                        }
                        catch (Exception retryError) { }
                    }
                    return;
                }

            // Toggles the unit check. Checked means Celsius ("C") and unchecked means Fahrenheit
            // ("F"). The value is only staged on weatherActivity.editor and the activity's unit
            // field, and nothing here commits it.
            default:
                {
                    UnitSwitchHolder holder = (UnitSwitchHolder) self;
                    CheckedTextView textView = holder.unitCheck;
                    textView.setChecked(!textView.isChecked());
                    boolean checked = textView.isChecked();
                    WidgetWeatherActivity weatherActivity = holder.activity;
                    if (checked)
                    {
                        weatherActivity.editor.putString("unit", "C");
                        weatherActivity.unit = "C";
                    } else
                    {
                        weatherActivity.editor.putString("unit", "F");
                        weatherActivity.unit = "F";
                    }
                    return;
                }
        }
    }
}
