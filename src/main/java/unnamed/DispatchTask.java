/*
 * Bundles many unrelated UI jobs into a single Runnable. The constructor stores a target object
 * and an integer kind, and run() casts the target to the type that kind expects and performs that
 * job. Only the callers keep kind and target type paired, so a mismatch fails with a
 * ClassCastException inside run(). Kinds 6, 14, 16, 22 and 25 repost themselves or a stored
 * runnable, so one posted task keeps ticking until its end condition is met. Any kind outside 0–28
 * releases an open-helper manager.
 */
package unnamed;

import androidx.fragment.app.ListFragment;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.collection.dalnorio.customview.MyGridView;
import com.collection.dalnorio.widgets.OSClockWidget;
import com.lib.parallax.wallpaper.LiveWallpaperService;
import com.lib.parallax.wallpaper.ParallaxPreviewActivity;
import com.norsalix.launcher.HideAppsShowActivity;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherLoadingTermsView;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.MemoryDumpActivity;
import com.norsalix.draggablegridviewpager.PageIndicator;
import com.norsalix.launcher.PagedViewIcon;
import com.norsalix.launcher.PagedViewWidget;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.guide.LauncherGuideActivity;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.prime.PrimeActivity;
import com.example.search.view.RippleView;
import com.norsalix.slidingmenu.lib.SlidingMenu;
import com.weather.widget.LiuDigtalClock7;
import com.weather.widget.views.SVGImageView;

import java.lang.ref.Reference;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * kind selects the branch in run(), and target must be of the type that branch casts to.
     */
    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public DispatchTask(ModelHolder target, LauncherCallbacks3 callbacks) {
        this(target, 5);
    }

    // Polls until the grid has a pending position.
    private final void waitUntilReady() {
        MyGridView grid;
        while (true) {
            grid = (MyGridView) target;
            if (grid.pendingPosition > -1) {
                break;
            }
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        synchronized (grid) {
            throw null;
        }
    }

    @Override
    public final void run() {
        // Every case returns at its end, so no case falls through to the next one.
        switch (this.kind) {
            case 0:
                Context context = ((LauncherClickListener) target).launcher;
                int w = SettingsActivity.defaultFlag;
                Intent settings = new Intent(context, SettingsActivity.class);
                // Exceptions from startActivity, such as a missing activity, are swallowed, so the
                // task then does nothing instead of crashing.
                try {
                    context.startActivity(settings);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            case 1:
                HideAppsShowActivity.launch(((LauncherActionReceiver) target).launcher, 1001);
                return;
            case 2:
                Launcher launcher2 = ((LauncherActionReceiver) target).launcher;
                // The prompt to pick a default home screen is built only when this check returns
                // false.
                if (FeatureFlags2.isDefaultLauncher(launcher2)) return;
                SlidingMenu slidingMenu = (SlidingMenu) launcher2.libraryController.slidingMenu;
                if (slidingMenu != null) {
                    // Sliding is switched off while the overlay is shown, so the menu cannot be
                    // dragged open under it.
                    slidingMenu.setSlidingEnabled(false);
                }
                launcher2.clingView = launcher2.inflater.inflate(R.layout.set_default_desktop, null);
                launcher2.clingView.setAlpha(0.4f);
                launcher2.overlayFrame.addView(launcher2.clingView);
                TextView view = (TextView) launcher2.clingView.findViewById(R.id.set_launcher_home_detail);
                SpannableString span = new SpannableString(view.getText());
                // This bolds the last four characters of the detail text.
                // The text needs at least four characters, otherwise the
                // start index is negative and setSpan throws.
                span.setSpan(new StyleSpan(Typeface.BOLD), span.length() - 4, span.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                view.setText(span);
                View hotSeat = launcher2.clingView.findViewById(R.id.blank_view);
                Resources res = launcher2.getResources();
                // Gives a first answer from the framework's config resource. An identifier of 0
                // means the resource is absent, and then no navigation bar is assumed.
                int rid = res.getIdentifier("config_showNavigationBar", "bool", "android");
                boolean hasNavBar = rid > 0 && res.getBoolean(rid);
                // Reflection reads the hidden SystemProperties.get. A qemu.hw.mainkeys value of
                // "1", or a navigationbar_is_min setting of 1, means there is no on-screen bar,
                // and "0" means there is one. Any other value keeps the resource answer, and so
                // does any failure, including a missing class.
                try {
                    Class<?> clazz = Class.forName("android.os.SystemProperties");
                    Method m = clazz.getMethod("get", String.class);
                    String mainKeys = (String) m.invoke(clazz, "qemu.hw.mainkeys");
                    int mode = Settings.Global.getInt(launcher2.getContentResolver(), "navigationbar_is_min", 0);
                    if ("1".equals(mainKeys) || 1 == mode) {
                        hasNavBar = false;
                    } else if ("0".equals(mainKeys)) {
                        hasNavBar = true;
                    }
                } catch (Throwable ignored) {
                }
                // Padding the blank view by the bar height keeps the prompt's content above the
                // on-screen navigation bar.
                if (hasNavBar) {
                    Resources r = launcher2.getResources();
                    int naviHeight = r.getDimensionPixelSize(r.getIdentifier("navigation_bar_height", "dimen", "android"));
                    Log.v("dbw", "Navi height:" + naviHeight);
                    hotSeat.setPadding(0, 0, 0, naviHeight);
                }
                View defaultButton = launcher2.clingView.findViewById(R.id.btn_setLauncher);
                ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) launcher2.clingView.getLayoutParams();
                View dialog = launcher2.clingView.findViewById(R.id.setting_dialog);
                // The blank area and the set-default button each get a listener built with its own
                // kind code.
                hotSeat.setOnClickListener(new CleanClickListener(5));
                defaultButton.setOnClickListener(new LauncherClickListener(launcher2, 7));
                // Fades the overlay from its 0.4 starting alpha to full opacity in 200 ms.
                AnimatorSet animatorSet2 = new AnimatorSet();
                ObjectAnimator ani1 = ObjectAnimator.ofFloat(launcher2.clingView, View.ALPHA, 0.4f, 1.0f);
                animatorSet2.playTogether(ani1);
                animatorSet2.setDuration(200L);
                animatorSet2.start();
                return;
            case 3:
                LauncherGuideActivity guideActivity = (LauncherGuideActivity) target;
                // Applies a themed drawable to each of the eight app icons shown in the guide.
                LauncherGuideActivity.applyIcon(guideActivity, guideActivity.binding.browserIcon, guideActivity.getResources().getDrawable(R.drawable.l_theme_browser));
                LauncherGuideActivity.applyIcon(guideActivity, guideActivity.binding.clockIcon, guideActivity.getResources().getDrawable(R.drawable.l_theme_clock));
                LauncherGuideActivity.applyIcon(guideActivity, guideActivity.binding.contactsIcon, guideActivity.getResources().getDrawable(R.drawable.l_theme_contacts));
                LauncherGuideActivity.applyIcon(guideActivity, guideActivity.binding.calendarIcon, guideActivity.getResources().getDrawable(R.drawable.l_theme_calendar));
                LauncherGuideActivity.applyIcon(guideActivity, guideActivity.binding.cameraIcon, guideActivity.getResources().getDrawable(R.drawable.l_theme_camera));
                LauncherGuideActivity.applyIcon(guideActivity, guideActivity.binding.galleryIcon, guideActivity.getResources().getDrawable(R.drawable.l_theme_gallery));
                LauncherGuideActivity.applyIcon(guideActivity, guideActivity.binding.smsIcon, guideActivity.getResources().getDrawable(R.drawable.l_theme_sms));
                LauncherGuideActivity.applyIcon(guideActivity, guideActivity.binding.phoneIcon, guideActivity.getResources().getDrawable(R.drawable.l_theme_phone));
                return;
            case 4:
                LauncherLoadingTermsView termsView = (LauncherLoadingTermsView) ((ClickDispatcher2) target).target;
                // The sibling view, when set, is made visible
                // in its place.
                termsView.setVisibility(View.GONE);
                View brotherView = termsView.brotherView;
                if (brotherView != null) {
                    brotherView.setVisibility(View.VISIBLE);
                }
                return;
            case 5:
                Reference callbacksRef = ((ModelHolder) target).model.callbacks;
                // The model may have no callbacks reference, so it is read only when present.
                if (callbacksRef != null) {
                    LauncherCallbacks3 callbacks = (LauncherCallbacks3) callbacksRef.get();
                }
                return;
            case 6: {
                AnimatedDrawable animatedDrawable = (AnimatedDrawable) target;
                long now = SystemClock.uptimeMillis();
                // Elapsed time over duration, capped at 1. For example, 150 ms into a 300 ms
                // animation gives 0.5, before the interpolator is applied.
                float normalizedTime = Math.min(1.0f, (float) (now - animatedDrawable.startTime) / (float) animatedDrawable.duration);
                int animationLevel = animatedDrawable.targetLevel;
                // The last frame is applied at exactly 1.0 without the interpolator and clears
                // running, so the animation ends on the target level.
                if (normalizedTime == 1.0f) {
                    animatedDrawable.applyFrame(1.0f, animationLevel);
                    animatedDrawable.running = false;
                } else {
                    animatedDrawable.applyFrame(animatedDrawable.interpolator.getInterpolation(normalizedTime), animationLevel);
                }
                if (animatedDrawable.running) {
                    // Reposts the update runnable about every 16 ms, roughly one frame at 60 Hz,
                    // until running is cleared.
                    animatedDrawable.scheduleSelf(animatedDrawable.updateRunnable, SystemClock.uptimeMillis() + 16);
                }
                return;
            }
            case 7:
                ((ListFragment) target).getListView().focusableViewAvailable(((ListFragment) target).getListView());
                return;
            case 8:
                Drawable statusDrawable = ((SVGImageView) ((LiuDigtalClock7) target).weatherIconIv).getDrawable();
                // Only an Animatable drawable can be stopped, so any other drawable is left alone.
                if (statusDrawable instanceof Animatable) {
                    ((Animatable) statusDrawable).stop();
                }
                return;
            case 9:
                return;
            case 10:
                ((GlRenderer) target).renderOffsetX = ((GlRenderer) target).pendingOffsetX;
                ((GlRenderer) target).renderOffsetY = ((GlRenderer) target).pendingOffsetY;
                ((GlRenderer) target).surfaceView.requestRender();
                return;
            case 11:
                ((MemoryDumpActivity) target).finish();
                return;
            case 12:
                ((ViewGroup) target).setNestedScrollingEnabled(true);
                return;
            case 13:
                waitUntilReady();
                return;
            case 14:
                OSClockWidget widget = (OSClockWidget) target;
                HashMap map = OSClockWidget.instances;
                widget.updateTime();
                // Reposts this same task, so the clock refreshes about once a second for as long
                // as the handler keeps running it.
                widget.handler.postDelayed(this, 1000L);
                return;
            case 15:
                Calendar calendar1 = Calendar.getInstance();
                int minutes = calendar1.get(Calendar.MINUTE);
                ClockWidgetView2 view1 = (ClockWidgetView2) target;
                int hours;
                if (DateFormat.is24HourFormat(view1.getContext())) {
                    hours = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                } else {
                    hours = Calendar.getInstance().get(Calendar.HOUR);
                    // Calendar.HOUR is 0 at noon and midnight, so the 12-hour display shows 12
                    // instead.
                    if (hours == 0) {
                        hours = 12;
                    }
                }
                // Integer division and remainder always give two digits: 7 becomes "07" and 12
                // stays "12".
                view1.hourView.setText(hours / 10 + "" + hours % 10);
                view1.minuteView.setText(minutes / 10 + "" + minutes % 10);
                // The fixed English locale gives the full weekday name whatever the device
                // language is. The weekday goes into ampmView and the month-and-day text into
                // weekdayView.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                Date curDate = new Date(System.currentTimeMillis());
                String dayName = simpleDateFormat.format(curDate);
                view1.ampmView.setText(dayName);
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("MMMM dd", Locale.ENGLISH);
                String dateText = simpleDateFormat2.format(curDate);
                view1.weekdayView.setText(dateText);
                return;
            case 16:
                TimerDrawable timerDrawable = (TimerDrawable) target;
                // Progress is elapsed time over duration, capped at 1: 250 ms into a 1000 ms timer
                // gives 0.25.
                timerDrawable.progress = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - timerDrawable.startTime) / timerDrawable.duration);
                if (timerDrawable.progress == 1.0f) {
                    timerDrawable.running = false;
                }
                if (timerDrawable.running) {
                    timerDrawable.scheduleSelf(timerDrawable.updateRunnable, SystemClock.uptimeMillis() + 16);
                }
                // The drawable is invalidated on every tick, including the final one, so the
                // completed state is drawn after running is cleared.
                timerDrawable.invalidateSelf();
                return;
            case 17:
                PageIndicator pageIndicator = (PageIndicator) target;
                int defaultState = PageIndicator.DEFAULT_STATE;
                // Skips the fade when the active alpha is already 0.
                if (pageIndicator.activeAlpha != 0) {
                    pageIndicator.activeAlpha = 0;
                    pageIndicator.startAnimator(ObjectAnimator.ofInt(pageIndicator, PageIndicator.ACTIVE_ALPHA, 0), 0);
                }
                return;
            case 18:
                ((PagedViewIcon) target).refreshDrawableState();
                return;
            case 19:
                PagedViewWidget view2 = (PagedViewWidget) target;
                // Only one widget can hold the short press at a time, so a press is ignored while
                // pressedWidget is set.
                if (PagedViewWidget.pressedWidget == null) {
                    WidgetCallback widgetCallback = view2.shortPressListener;
                    if (widgetCallback != null) {
                        widgetCallback.onShortPress(view2);
                        // pressedWidget is recorded only when a listener handled the press, but
                        // shortPressTriggered is set either way.
                        PagedViewWidget.pressedWidget = view2;
                    }
                    view2.shortPressTriggered = true;
                }
                return;
            case 20:
                ParallaxPreviewActivity parallaxPreviewActivity = ((PreviewHolder) target).activity;
                WallpaperManager mWallpaperManager = WallpaperManager.getInstance(parallaxPreviewActivity);
                // When no live wallpaper is set, or it belongs to another package, the system
                // chooser opens with this app's wallpaper service preselected. Otherwise the
                // wallpaper is already this app's, and the choice is recorded.
                if (mWallpaperManager.getWallpaperInfo() == null || !mWallpaperManager.getWallpaperInfo().getPackageName().equals(parallaxPreviewActivity.getPackageName())) {
                    Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
                    try {
                        // Starts in a new task, and a failure to start is only logged.
                        parallaxPreviewActivity.startActivity(intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(parallaxPreviewActivity, LiveWallpaperService.class)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(parallaxPreviewActivity, "Set wallpaper successfully", Toast.LENGTH_SHORT).show();
                    // The picture URL is saved under "picURL" before the broadcast goes out, so it
                    // is already in the preferences when the broadcast is sent.
                    ActivityScopes.savePictureUrl(parallaxPreviewActivity.picUrl, parallaxPreviewActivity.getSharedPreferences("parallax_pref_name", Context.MODE_PRIVATE), "picURL");
                    Intent intent = new Intent();
                    // setPackage limits the broadcast to receivers in this app's own package.
                    intent.setPackage(parallaxPreviewActivity.getPackageName());
                    intent.setAction("setWallpaper");
                    parallaxPreviewActivity.sendBroadcast(intent);
                }
                return;
            case 21:
                ((SharedPreferences.Editor) target).commit();
                return;
            case 22:
                PrimeActivity t = (PrimeActivity) target;
                // With no layout manager there is nothing to scroll, and the loop is not
                // rescheduled.
                if (t.pager.getLayoutManager() == null) return;
                View view3 = t.snapHelper.findSnapView(t.pager.getLayoutManager());
                if (view3 != null) {
                    int pos = t.pager.getLayoutManager().getPosition(view3);
                    // Wraps to the first image after the last: with 5 images, position 4 moves to
                    // 0.
                    int next = (pos + 1) % t.primeImages.length;
                    t.pager.smoothScrollToPosition(next);
                    // The next scroll is scheduled in 3 s only when a snapped view was found, so
                    // the carousel stops if none is.
                    t.handler.postDelayed(t.scrollRunnable, 3000);
                }
                return;
            case 23:
                ((DialogHolder) target).dialog.dismiss();
                return;
            case 24:
                return;
            case 25:
                RippleEffectDrawable rippleDrawable = (RippleEffectDrawable) target;
                DispatchTask runnable = rippleDrawable.animationRunnable;
                TimeInterpolator exitInterpolator = rippleDrawable.exitInterpolator;
                TimeInterpolator enterInterpolator = rippleDrawable.enterInterpolator;
                PointF originBounds = rippleDrawable.origin;
                // exitDuration holds the ripple duration, which is used for both enter and exit.
                // exitDuration1 below holds the fade duration for the background.
                int exitDuration = rippleDrawable.rippleDuration;
                int state = rippleDrawable.state;
                // States -1 and 0 animate both the background tint and the ripple, and state 1
                // animates the ripple alone. Any other state does nothing and is not rescheduled.
                // A pendingState of 4 selects the exit animation, and any other value selects the
                // enter animation.
                if (state == -1 || state == 0) {
                    int color = rippleDrawable.backgroundColor;
                    int exitDuration1 = rippleDrawable.fadeDuration;
                    if (rippleDrawable.pendingState != 4) {
                        float alphaNormalizedTime = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - rippleDrawable.startTime) / exitDuration1);
                        // Scales the colour's own alpha into the range 0–1. A colour alpha of 102
                        // with an interpolated value of 0.5 gives a backgroundAlpha of 0.2.
                        rippleDrawable.backgroundAlpha = enterInterpolator.getInterpolation(alphaNormalizedTime) * Color.alpha(color) / 255.0f;
                        float normalizedTime = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - rippleDrawable.startTime) / exitDuration);
                        rippleDrawable.rippleProgress = enterInterpolator.getInterpolation(normalizedTime);
                        rippleDrawable.setRipple(originBounds.x, originBounds.y, enterInterpolator.getInterpolation(normalizedTime) * rippleDrawable.maxRadius);
                        // The phase ends only when both the fade and the ripple reach 1. startTime
                        // is reset so the next state measures from now, and a pendingState of 1
                        // leads to state 2 while anything else leads to 4.
                        if (alphaNormalizedTime == 1.0f && normalizedTime == 1.0f) {
                            rippleDrawable.startTime = SystemClock.uptimeMillis();
                            rippleDrawable.moveToState(rippleDrawable.pendingState == 1 ? 2 : 4);
                        }
                    } else {
                        float alphaNormalizedTime = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - rippleDrawable.startTime) / exitDuration1);
                        rippleDrawable.backgroundAlpha = Color.alpha(color) * (1.0f - exitInterpolator.getInterpolation(alphaNormalizedTime)) / 255.0f;
                        float normalizedTime = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - rippleDrawable.startTime) / exitDuration);
                        rippleDrawable.rippleProgress = 1.0f - exitInterpolator.getInterpolation(normalizedTime);
                        // On exit the ripple keeps growing past its maximum while rippleProgress
                        // falls to 0. An interpolated 0.5 gives 1.25 times maxRadius, and 1.0
                        // gives 1.5 times.
                        rippleDrawable.setRipple(originBounds.x, originBounds.y, ((1.0f + 0.5f * exitInterpolator.getInterpolation(normalizedTime)) * rippleDrawable.maxRadius));
                        if (alphaNormalizedTime == 1.0f && normalizedTime == 1.0f) {
                            // Exit ends only when both the fade and the ripple are complete, and
                            // the drawable returns to state 0.
                            rippleDrawable.moveToState(0);
                        }
                    }
                    // Reposts the stored runnable about every 16 ms while the drawable reports
                    // running, and redraws on every tick.
                    if (rippleDrawable.isRunning()) {
                        rippleDrawable.scheduleSelf(runnable, SystemClock.uptimeMillis() + 16);
                    }
                    rippleDrawable.invalidateSelf();
                } else if (state == 1) {
                    float normalizedTime = Math.min(1.0f, (float) (SystemClock.uptimeMillis() - rippleDrawable.startTime) / exitDuration);
                    if (rippleDrawable.pendingState != 4) {
                        rippleDrawable.setRipple(originBounds.x, originBounds.y, enterInterpolator.getInterpolation(normalizedTime) * rippleDrawable.maxRadius);
                        if (normalizedTime == 1.0f) {
                            rippleDrawable.startTime = SystemClock.uptimeMillis();
                            if (rippleDrawable.pendingState == 1) {
                                rippleDrawable.moveToState(2);
                            } else {
                                // Without a pending state of 1, the ripple radius is reset to 0
                                // before moving to state 4.
                                rippleDrawable.setRipple(originBounds.x, originBounds.y, 0.0f);
                                rippleDrawable.moveToState(4);
                            }
                        }
                    } else {
                        // Exit from state 1 grows the ripple from 0 to maxRadius through the exit
                        // interpolator, with no background fade.
                        rippleDrawable.setRipple(originBounds.x, originBounds.y, exitInterpolator.getInterpolation(normalizedTime) * rippleDrawable.maxRadius);
                        if (normalizedTime == 1.0f) {
                            rippleDrawable.moveToState(0);
                        }
                    }
                    if (rippleDrawable.isRunning()) {
                        rippleDrawable.scheduleSelf(runnable, SystemClock.uptimeMillis() + 16);
                    }
                    rippleDrawable.invalidateSelf();
                }
                return;
            case 26:
                ((RippleView) target).invalidate();
                return;
            case 27:
                ((RippleView) target).invalidate();
                return;
            case 28:
                ((com.example.search.view.RippleView) target).invalidate();
                return;
            default:
                ((OpenHelperManager2) target).release();
                return;
        }
    }
}
