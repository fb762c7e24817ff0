/*
 * One Runnable type that does one of many unrelated jobs. taskId selects the job, and payload is
 * cast to the type that job expects, so a mismatched id and payload throws ClassCastException.
 * Cases 11, 15 and 17 repost this same instance, turning it into a repeating frame or timer loop.
 * Case 1 blocks forever, draining a reference queue. Ids with no case do nothing.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;


import com.norsalix.launcher.AnimationHolder;
import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.AppsCustomizeTabHost;
import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Cling;
import com.norsalix.launcher.LauncherWidgetUtils;
import com.norsalix.launcher.allapps.AllAppsTransitionController;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.list.AutoScrollListView;
import com.norsalix.launcher.locker.ChooseLockPattern;
import com.norsalix.launcher.widget.RulerView;
import com.norsalix.slidingmenu.BaseActivity;
import com.norsalix.slidingmenu.BaseContainer;
import com.norsalix.switchwidget.util.DraggableGridView;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;

public final class RunnableTask implements Runnable {
    /**
     * Fixed at construction; chooses the switch branch on every run, including reposted runs.
     */
    public final int taskId;
    public final Object payload;

    /**
     * The payload comes first and the id second in the parameter list.
     */
    public RunnableTask(Object payload, int taskId) {
        this.taskId = taskId;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                // The wrapped job runs at
                // background priority on this thread.
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                ((Runnable) payload).run();
                // The lowered priority is not restored, so the thread keeps it after the wrapped
                // job returns.
                break;
            case 1: {
                LauncherHelper helper = (LauncherHelper) payload;

                // drains the reference queue for the lifetime of the thread
                while(true) {
                    try {
                        // remove() blocks until a reference is enqueued. Each one is cast to
                        // CacheEntry and passed to cleanupEntry on the same helper.
                        helper.cleanupEntry((CacheEntry) ((ReferenceQueue) helper.mThird).remove());
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
            }
            // Cases 2 to 4 all apply AdHelper.resetState. For 3 and 4 the controller is reached
            // through the callback's owner.
            case 2:
                ((AdController) payload).applyState(AdHelper.resetState);
                break;
            case 3:
            case 4:
                ((AdFullScreenCallback) payload).owner.applyState(AdHelper.resetState);
                break;
            case 5:
                try {
                    // If load throws, the exception is printed and the assignment never happens,
                    // so the previously cached items stay in place.
                    ArrayHelper.cached = ArrayHelper.load((Context) payload).items;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6: {
                AllAppsTransitionController controller = (AllAppsTransitionController) payload;
                controller.swipeDetector.scrollState = 1;
                break;
            }
            case 7: {
                LauncherWidgetUtils widgetUtils = (LauncherWidgetUtils) payload;
                widgetUtils.update(true);
                break;
            }
            case 8: {
                AppsVerticalPage page = (AppsVerticalPage) payload;
                page.y0 = -1;
                page.x0 = -1;
                break;
            }
            case 9: {
                AppsCustomizePagedView pagedView = (AppsCustomizePagedView) payload;
                // Builds the all-apps index with flag true and stores it under "APPS". Then it
                // builds one index per section with flag false, keyed by section title. A later
                // duplicate title overwrites an earlier one, and a section titled "APPS" would
                // replace the all-apps index.
                HashMap appsIndex = AppsCustomizePagedView.buildSectionIndex(pagedView, pagedView.allApps, true);
                pagedView.sectionIndexMap.put("APPS", appsIndex);
                ArrayList sections = pagedView.sectionList;
                Iterator iterator = sections.iterator();

                while(iterator.hasNext()) {
                    WidgetListState section = (WidgetListState) iterator.next();
                    // Null check: a null entry in sectionList throws NullPointerException.
                    section.getClass();
                    HashMap sectionIndex = AppsCustomizePagedView.buildSectionIndex(pagedView, section.items, false);
                    pagedView.sectionIndexMap.put(section.title, sectionIndex);
                }
                break;
            }
            case 10: {
                // Reads the "APPS" index that case 9 stores, so nothing happens until case 9 has
                // run and produced a non-empty index.
                AppsCustomizePagedView pagedView = (AppsCustomizePagedView) ((MultiRoleHandler) payload).target;
                AppsCustomizeTabHost tabHost = pagedView.getTabHost();
                HashMap appsIndex = (HashMap) pagedView.sectionIndexMap.get("APPS");
                if (appsIndex != null && !appsIndex.isEmpty()) {
                    Set keys = appsIndex.keySet();
                    // The TreeSet sorts the index keys in natural String order, because no
                    // comparator is given.
                    TreeSet tree = new TreeSet(keys);
                    tree.comparator();
                    StringBuilder otherChars = new StringBuilder();
                    StringBuilder letterChars = new StringBuilder();
                    String[] labels = (String[]) tree.toArray(new String[0]);
                    int count = labels.length;

                    // letters go after all other section labels
                    for(int index = 0; index < count; ++index) {
                        String label = labels[index];
                        // A label goes to the letter group only if every character is an ASCII
                        // letter. Example: sorted keys "#", "3", "A", "B" give "#3" plus "AB", so
                        // the ruler reads "#3AB".
                        if (label.matches("[a-zA-Z]+")) {
                            letterChars.append(label);
                        } else {
                            otherChars.append(label);
                        }
                    }

                    StringBuilder combined = otherChars.append(letterChars);
                    if (tabHost != null) {
                        RulerView ruler = tabHost.getRulerView();
                        ruler.rulerChars = new String(combined);
                        ruler.textPaint.setAlpha(88);
                        // -1 on both ends clears any highlighted range on the ruler.
                        ruler.highlightStart = -1;
                        ruler.highlightEnd = -1;
                        StringBuilder prefixBuilder = new StringBuilder();
                        Context context = ruler.getContext();
                        int[] themeRef = DeviceUtils.defaultSpan;
                        // The preference defaults to true. When it is on, "1" is put in front, so
                        // "#3AB" becomes "1#3AB".
                        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_enable_app_recent_history", true)) {
                            prefixBuilder.append("1");
                        }

                        StringBuilder fullChars = prefixBuilder.append(ruler.rulerChars);
                        ruler.rulerChars = new String(fullChars);
                        // Usable height is the view height minus top and bottom padding.
                        ruler.contentHeight = ruler.getHeight() - ruler.getPaddingTop() - ruler.getPaddingBottom();
                        ruler.totalLength = (float) ruler.rulerChars.length() * ruler.fontSize;
                        // When the characters take less height than is available, the spare height
                        // is split evenly as spacing and the total grows to fill the view.
                        // Example: height 500, fontSize 20 and 5 characters give 100, spacing
                        // (500-100)/5 = 80, total 500. The length check keeps the division off
                        // zero.
                        if (ruler.totalLength < ruler.contentHeight && ruler.rulerChars.length() > 0) {
                            ruler.ruleSpacing = (ruler.contentHeight - ruler.totalLength) / (float) ruler.rulerChars.length();
                            ruler.totalLength = ruler.contentHeight;
                        } else {
                            ruler.ruleSpacing = 0.0F;
                        }

                        float snapRange = 5.0F * ruler.fontSize;
                        // Example: fontSize 20 and spacing 80 give 5*20 + 4*80 = 420.
                        ruler.snapRange = snapRange + 4.0F * ruler.ruleSpacing;
                        ruler.invalidate();
                    }
                }
                break;
            }
            case 11: {
                // Each run is one frame of edge auto-scrolling. It keeps itself going by reposting
                // with postOnAnimation until one of the exits below stops it.
                EdgeAutoScroller autoScroller = (EdgeAutoScroller) payload;
                ScrollRamp scroller = autoScroller.scroller;
                View pushView = autoScroller.targetView;
                // Not animating ends the loop, because nothing is reposted.
                if (!autoScroller.animating) {
                    break;
                }

                // On the first frame after a restart, the ramp starts now. stopTime -1 means no
                // stop has been asked for, and the delta baseline is set to the start time.
                if (autoScroller.needsReset) {
                    autoScroller.needsReset = false;
                    long startTime = AnimationUtils.currentAnimationTimeMillis();
                    scroller.startTime = startTime;
                    scroller.stopTime = -1L;
                    scroller.deltaTime = scroller.startTime;
                    scroller.stopValue = 0.5F;
                }

                // && binds tighter than ||. The loop ends either when a requested stop has
                // finished its ramp-down or when shouldAnimate() returns false.
                if (scroller.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.rampDownDuration || !autoScroller.shouldAnimate()) {
                    autoScroller.animating = false;
                    break;
                }

                // One ACTION_CANCEL is sent so the target view drops its own touch
                // handling while it is scrolled.
                if (autoScroller.needsCancel) {
                    autoScroller.needsCancel = false;
                    long eventTime = SystemClock.uptimeMillis();
                    MotionEvent cancelEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0);
                    pushView.onTouchEvent(cancelEvent);
                    cancelEvent.recycle();
                }

                // A zero baseline means the ramp was never started. The run logs and ends without
                // reposting.
                if (scroller.deltaTime == 0L) {
                    Logger.i("Cannot compute scroll delta before calling start()");
                    break;
                }

                long now = AnimationUtils.currentAnimationTimeMillis();
                float value = scroller.getValueAt(now);
                long elapsed = now - scroller.deltaTime;
                scroller.deltaTime = now;
                // scale the elapsed time by the ramp curve
                float scale = elapsed * (value * 4.0F + -4.0F * value * value);
                // 4v - 4v² is 0 at v = 0 or 1 and peaks at 1 when v = 0.5. Example: 16 ms elapsed
                // at v = 0.25 gives scale 12, and with scroller.deltaX 0.5 the cast gives 6. Casts
                // truncate toward zero.
                int deltaX = (int) (scroller.deltaX * scale);
                int deltaY = (int) (scale * scroller.deltaY);
                switch (autoScroller.kind) {
                    // Kind 0 scrolls a ScrollView on both axes. Any other kind scrolls the list
                    // vertically only, and deltaX is dropped.
                    case 0:
                        ((ScrollView) autoScroller.scrollTarget).scrollBy(deltaX, deltaY);
                        break;
                    default:
                        ((AutoScrollListView) autoScroller.scrollTarget).scrollListBy(deltaY);
                        break;
                }

                // Reposting on the next animation frame continues the loop.
                pushView.postOnAnimation(this);
                break;
            }
            case 12: {
                BaseActivity activity = (BaseActivity) payload;
                SidebarFragment sidebar = activity.menuFragment;
                sidebar.getClass();
                // The work between the two timing calls is measured under the same key.
                TimingTracker.markStart("anr_enter_sidebar_s_p");
                // loaded is set before the async work starts, so later runs skip this block. The
                // loading bar is inflated without attaching to the container, then added
                // explicitly.
                if (!sidebar.loaded && sidebar.getContext() != null) {
                    sidebar.loaded = true;
                    LayoutInflater inflater = LayoutInflater.from(sidebar.getContext());
                    ViewGroup rootContainer = sidebar.rootView;
                    sidebar.loadingBar = (ProgressBar) inflater.inflate(R.layout.sidebar_loading, rootContainer, false);
                    sidebar.rootView.addView(sidebar.loadingBar);
                    AsyncExecutor2.execute(new UiActionRunnable(sidebar, 15), new ConfigParser(sidebar, 6));
                }

                ArrayList items;
                // Only children that are BaseContainer instances are refreshed; other views in the
                // list are skipped.
                if ((items = sidebar.sidebarItems) != null) {
                    Iterator iterator = items.iterator();

                    while(iterator.hasNext()) {
                        View child = (View) iterator.next();
                        if (child instanceof BaseContainer) {
                            ((BaseContainer) child).refresh();
                        }
                    }

                    NetworkSpeedMonitor monitor = sidebar.loader;
                    if (monitor != null) {
                        BackgroundTask refreshTask = monitor.refreshTask;
                        Handler handler = monitor.handler;
                        // scheduled ensures the refresh task is posted only once. removeCallbacks
                        // first drops any copy already queued on the handler.
                        if (!monitor.scheduled) {
                            monitor.scheduled = true;
                            handler.removeCallbacks(refreshTask);
                            handler.post(refreshTask);
                        }
                    }
                }

                TimingTracker.logElapsed("anr_enter_sidebar_s_p", true);
                break;
            }
            // Only sets the triggered flag; nothing is posted or redrawn here.
            case 13:
                ((DelayedFlag) payload).triggered = true;
                break;
            case 14: {
                // The wallpaper check runs inside the loop, once per drawable.
                // WallpaperManager.getWallpaperInfo returns null when the current wallpaper is not
                // a live wallpaper, and only then are drawables updated.
                BlurConfig config = (BlurConfig) payload;
                Iterator iterator = config.drawables.iterator();

                while(iterator.hasNext()) {
                    BlurBackgroundDrawable drawable = (BlurBackgroundDrawable) iterator.next();
                    if (config.wallpaperManager.getWallpaperInfo() == null) {
                        drawable.getClass();
                        if (FeatureFlags.blurEnabled && drawable.blurScript != null) {
                            try {
                                // The radius is applied only when blur is enabled and the drawable
                                // has a blur script.
                                drawable.blurScript.setRadius(drawable.blurConfig.radius);
                            } catch (Exception e) {
                                // a radius the script rejects is ignored
                            }
                        }

                        drawable.loadPreferences();
                        drawable.invalidateSelf();
                    }
                }
                break;
            }
            case 15: {
                BubbleTextView codeTextView = (BubbleTextView) payload;
                // The shared mLocation array is filled with the view's position in its window and
                // compared with the display size. Off-screen clears mDirty. Coming on screen while
                // not dirty starts one wobble and sets mDirty, so the animation runs once each
                // time the view comes back on screen.
                int[] location = codeTextView.mLocation;
                codeTextView.getLocationInWindow(location);
                int deviceWidth = codeTextView.getResources().getDisplayMetrics().widthPixels;
                int deviceHeight = codeTextView.getResources().getDisplayMetrics().heightPixels;
                if (location[0] < 0 || location[0] > deviceWidth || location[1] < 0 || location[1] > deviceHeight) {
                    codeTextView.mDirty = false;
                } else if (!codeTextView.mDirty) {
                    codeTextView.mDirty = true;
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(1000L);
                    set.setInterpolator(new AccelerateDecelerateInterpolator());
                    ArrayList animators = new ArrayList();
                    // The X and Y keyframes move in opposite directions, 1.25 against 0.75, and
                    // both settle at 1.0 over the 1000 ms set.
                    ObjectAnimator scaleX = ObjectAnimator.ofFloat(codeTextView, "scaleX", new float[]{1.0F, 1.25F, 0.75F, 1.15F, 1.0F});
                    animators.add(scaleX);
                    ObjectAnimator scaleY = ObjectAnimator.ofFloat(codeTextView, "scaleY", new float[]{1.0F, 0.75F, 1.25F, 0.85F, 1.0F});
                    animators.add(scaleY);
                    set.playTogether(animators);
                    set.start();
                }

                // Reposts every 5 seconds with no exit condition in this branch.
                codeTextView.postDelayed(this, 5000L);
                break;
            }
            case 17: {
                CellLayout cellLayout = (CellLayout) payload;
                // Alpha drops by 0.025 each tick and ticks are 10 ms apart, so fading from 1.0
                // takes 40 ticks. The value is clamped at 0.
                cellLayout.highlightAlpha += -0.025F;
                boolean finished = false;
                if (cellLayout.highlightAlpha - 0.0F <= 0.0F) {
                    cellLayout.highlightAlpha = 0.0F;
                    finished = true;
                }

                // Example: alpha 0.5 gives 127, since 127.5 is truncated.
                int alpha = (int) (255.0F * cellLayout.highlightAlpha);
                cellLayout.highlightDrawable.setAlpha(alpha);
                cellLayout.invalidate();
                if (finished) {
                    // Removing callbacks also drops any copy of this task still queued on the
                    // layout.
                    cellLayout.removeCallbacks(this);
                    break;
                } else {
                    cellLayout.postDelayed(this, 10L);
                    break;
                }
            }
            case 18: {
                LongPressDetector detector = (LongPressDetector) payload;
                View view = detector.view;
                // Because of short-circuiting, performLongClick runs only if the view is
                // long-clickable, attached, has window focus and has not fired yet. Setting
                // longPressed stops a later run from firing a second time.
                if (view.isLongClickable() && view.getParent() != null && view.hasWindowFocus() && !detector.longPressed && view.performLongClick()) {
                    view.setPressed(false);
                    detector.longPressed = true;
                }
                break;
            }
            case 19: {
                LongPressChecker task = (LongPressChecker) payload;
                View target = (View) task.target;
                // Unlike case 18, isLongClickable is not checked. A ClassCastException from
                // performLongClick also marks the press as handled.
                if (target.getParent() != null && target.hasWindowFocus() && !task.longPressed) {
                    try {
                        if (target.performLongClick()) {
                            target.setPressed(false);
                            task.longPressed = true;
                        }
                    } catch (ClassCastException e) {
                        task.longPressed = true;
                    }
                }
                break;
            }
            case 20: {
                ChooseLockPattern lockActivity = (ChooseLockPattern) payload;
                lockActivity.lockPatternView.clearPattern();
                break;
            }
            case 21: {
                Cling cling = (Cling) payload;
                // requestFocus has no effect on a view that is not focusable, so the flag is set
                // first.
                cling.setFocusable(true);
                cling.requestFocus();
                break;
            }
            case 22: {
                RotateViews viewHolder;
                // nextInt(2) returns 0 or 1, picking "Yes" or "No" with equal chance. A new Random
                // is made on every run.
                String[] options = new String[]{"Yes", "No"};
                Random random = new Random();
                int randomIndex = random.nextInt(2);
                viewHolder = (RotateViews) ((ClickDispatcher) payload).action;
                ((TextView) viewHolder.hiddenView).setText(options[randomIndex]);
                viewHolder.hiddenView.setVisibility(View.VISIBLE);
                break;
            }
            case 23: {
                ColorPreviewTask colorTask = (ColorPreviewTask) payload;
                // Copies the first column of the "color_cfg" row into "color_cfg_preview" as
                // "string_value". It is skipped when there is no URI builder, the cursor is null,
                // there are no rows, or the value is empty. A non-null cursor is always closed.
                LauncherHelper previewLoader = LauncherHelper.getThemedInstance(colorTask.context);
                ThemeUriBuilder preview = (ThemeUriBuilder) previewLoader.mThird;
                if (preview != null) {
                    String colorConfigString = null;
                    Cursor colorConfigCursor = colorTask.resolver.query(preview.buildUri("color_cfg"), null, null, null, null);
                    if (colorConfigCursor != null) {
                        if (colorConfigCursor.getCount() > 0
                                && colorConfigCursor.moveToFirst()) {
                            colorConfigString = colorConfigCursor.getString(0);
                            if(!TextUtils.isEmpty(colorConfigString)) {
                                ContentValues values = new ContentValues();
                                values.put("string_value", colorConfigString);
                                colorTask.resolver.update(preview.buildUri("color_cfg_preview"), values, null, null);
                            }
                        }
                        colorConfigCursor.close();
                    }
                }

                break;
            }
            case 25: {
                FlipViews hashTextView = (FlipViews) ((ClickDispatcher) payload).action;
                // nextInt(101) gives 0 to 100 inclusive.
                hashTextView.frontView.setVisibility(View.GONE);
                hashTextView.backView.setVisibility(View.VISIBLE);
                int number = new Random().nextInt(101);
                ((TextView) hashTextView.backView).setText(String.valueOf(number));
                break;
            }
            case 26: {
                AnimationHolder animationHolder = (AnimationHolder) payload;
                animationHolder.animation.start();
                break;
            }
            case 27: {
                DraggableGridView gridView = ((GridViewHolder) payload).gridView;
                int columns = DraggableGridView.columnCount;
                gridView.measureGrid();
                gridView.arrangeChildren();
                gridView.refreshChildren();
                break;
            }
            case 28: {
                AnimatedStateDrawable stateDrawable = (AnimatedStateDrawable) payload;
                stateDrawable.setActive(true);
                stateDrawable.invalidateSelf();
                break;
            }
            // Ids without a case, such as 16 and 24, do nothing.
            default: {
                break;
            }
        }

    }
}
