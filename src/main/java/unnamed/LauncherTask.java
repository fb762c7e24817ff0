/*
 * Runs one launcher action, picked by the actionId fixed at construction, so the action can be
 * handed around as a plain Runnable. Ids 0 to 16 each change the Launcher's views, drag state,
 * focus or preferences, and any other id calls launcher.runDeferredTask. Some cases chain further
 * work: case 12 queues case 16 on AsyncExecutor, case 4 hands its work to a DispatchRunnable, and
 * case 5 posts to the workspace. Case 16 writes the key_primary_version preference that case 12
 * checks before showing the Prime screen.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lib.liveeffect.LiveEffectGLSurfaceView;
import com.lib.liveeffect.LiveEffectSurfaceView;
import com.norsalix.launcher.AppsCustomizePagedView;
import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.HideAppsShowActivity;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.PagedView;
import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.WidgetsContainerView;
import com.norsalix.prime.PrimeActivity;
import com.norsalix.slidingmenu.lib.SlidingMenu;

import java.lang.reflect.Method;
import java.util.ArrayList;

public final class LauncherTask implements Runnable
{
    public final int actionId;
    public final Launcher launcher;

    public LauncherTask(Launcher launcher, int actionId)
    {
        this.actionId = actionId;
        this.launcher = launcher;
    }

    @Override
    public final void run()
    {
        int actionId = this.actionId;
        Launcher launcher = this.launcher;
        switch (actionId)
        {
            case 0:
            {
                // A reset happens only while a drag is in progress, so running this late or twice
                // leaves a finished drag alone.
                if (launcher.dragController2.isDragging)
                {
                    launcher.resetDragState();
                    launcher.updateState();
                }
                break;
            }

            case 1:
            {
                Object service = launcher.getSystemService("statusbar");

                try
                {
                    // StatusBarManager is reached by reflection and expandNotificationsPanel is
                    // looked up by name; any failure is caught and printed instead of thrown.
                    Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");

                    if (service != null)
                    {
                        // The flag is set only when the service exists, and before the call, so it
                        // stays set even if invoke then fails.
                        launcher.systemUiFlags2 = 1008;

                        Method expand = statusBarManager.getMethod("expandNotificationsPanel");
                        expand.invoke(service);
                    }
                } catch (Exception e) { e.printStackTrace(); }
                break;
            }

            case 2:
            {
                launcher.showTeachingView();
                break;
            }

            case 3:
            {
                HideAppsShowActivity.launch(launcher, 1001);
                break;
            }

            case 4:
            {
                BitmapDrawable drawable = Launcher.cachedDrawable;
                String name = DeviceUtils.getColorMode(launcher);
                // The color mode is read here on the calling thread; the rest of the work goes to
                // AsyncExecutor as DispatchRunnable action 4.
                AsyncExecutor.execute(new DispatchRunnable(launcher, 4, name, this.launcher));
                break;
            }

            case 5:
            {
                ColorResult wallpaperPalette = WallpaperPalette.getPalette(launcher);

                // A missing palette or a dark wallpaper leaves shadows as they were.
                // sShadowsAlwaysOn is static, so it turns shadows on for every BubbleTextView.
                if (wallpaperPalette != null && WallpaperPalette.isLight(wallpaperPalette))
                {
                    BubbleTextView.sShadowsAlwaysOn = true;
                    View workspace = launcher.workspace;

                    if (workspace != null)
                        workspace.post(new OnAnimationRunnable(this, 28));
                }

                break;
            }

            case 6:
            {
                Workspace workspace = launcher.workspace;

                if (workspace != null)
                {
                    // Layers are enabled only while they are built. buildLayer is skipped without
                    // a window token, because the view must be attached before a layer can be
                    // built.
                    workspace.setLayersEnabled(true);

                    if (workspace.getWindowToken() != null)
                    {
                        int count = workspace.getChildCount();

                        for (int i = 0; i < count; i++)
                        {
                            ((CellLayout) workspace.getChildAt(i)).childContainer.buildLayer();
                        }
                    }

                    workspace.setLayersEnabled(false);
                }

                break;
            }

            case 7:
            {
                launcher.widgetsContainer.requestFocus();
                break;
            }

            case 8:
            {
                launcher.isBlurred = false;
                break;
            }

            case 9:
            {
                launcher.isDragging = true;

                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) launcher.overlayFrame.getLayoutParams();
                int margin = launcher.mPendingPage;

                // The top margin and a matching negative bottom margin shift the overlay down
                // without changing its height; a value of 40 gives top 40 and bottom -40.
                params.topMargin = margin;
                params.bottomMargin = -margin;
                launcher.overlayFrame.setLayoutParams(params);
                // Any running animation on the overlay is stopped so the new position shows at
                // once.
                launcher.overlayFrame.clearAnimation();

                break;
            }

            case 10:
            {
                // The set-default prompt is shown only when this launcher is not the default and
                // no prompt is already up, so repeated runs do not stack prompts. The sliding menu
                // is disabled while the prompt shows.
                if (!AppFeatures.isDefaultLauncher(launcher) && launcher.searchButtonView == null)
                {
                    SlidingMenu menu = (SlidingMenu) launcher.libraryController.slidingMenu;

                    if (menu != null)
                        menu.setSlidingEnabled(false);

                    launcher.searchButtonView = launcher.inflater.inflate(R.layout.set_default_desktop_first, null);
                    launcher.searchButtonView.setAlpha(0.4f);
                    launcher.overlayFrame.addView(launcher.searchButtonView);

                    View cancel = launcher.searchButtonView.findViewById(R.id.blank_view);
                    View next = launcher.searchButtonView.findViewById(R.id.btn_setLauncher);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) launcher.searchButtonView.getLayoutParams();
                    View dialogLayout = launcher.searchButtonView.findViewById(R.id.setting_dialog);

                    cancel.setOnClickListener(new CleanClickListener(4));
                    next.setOnClickListener(new LauncherClickListener(launcher, 6));

                    // The fade starts at 0.4, the alpha set just above, so it runs to 1.0 over 200
                    // ms without a jump.
                    ObjectAnimator enterAnim = ObjectAnimator.ofFloat(launcher.searchButtonView, View.ALPHA, 0.4f, 1.0f);
                    AnimatorSet set = new AnimatorSet();

                    set.playTogether(enterAnim);
                    set.setDuration(200);
                    set.start();
                }

                int[] flags = DeviceUtils.defaultSpan;
                SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(launcher);
                // The preference is written whether or not the prompt was shown; commit writes it
                // synchronously.
                settings.edit().putBoolean("pref_first_show_set_default", true).commit();

                break;
            }

            case 11:
            {
                launcher.dragLayer.requestFocus();
                break;
            }

            case 12:
            {
                // The Prime screen needs both the version key written by case 16 and an elapsed
                // interval.
                if (launcher.prefs.contains("key_primary_version"))
                    if (AppUtils.isIntervalElapsed(launcher, "pref_launcher_show_prime_times"))
                        PrimeActivity.launch(launcher);

                AsyncExecutor.execute(new LauncherTask(launcher, 16));

                Context context = launcher.getApplicationContext();
                BitmapStore.initialize(context);

                System.currentTimeMillis();

                PagedView workspace = launcher.workspace;
                if (workspace != null)
                {
                    // Index of the last workspace page; 5 pages give 4.
                    LauncherConfig.lastPageIndex = launcher.workspace.getPageCount() - 1;
                    workspace.getPageCount();
                    int currentPage = launcher.workspace.getCurrentPage();

                    // Tell every live effect which page is shown now
                    LiveEffectSurfaceView surfaceView = launcher.liveEffectSurfaceView;
                    // Both the normal surface and the GL surface get the same page and offset;
                    // null lists and null effects are skipped.
                    if (surfaceView != null)
                    {
                        int pageOffset = launcher.workspace.pageOffset;
                        ArrayList effects = surfaceView.effects;
                        if (effects != null)
                        {
                            for (EffectHolder holder : (ArrayList<EffectHolder>) effects)
                            {
                                BaseDrawable effect = holder.effect;
                                if (effect != null)
                                {
                                    effect.onPageChanged(currentPage, pageOffset);
                                }
                            }
                        }
                    }

                    LiveEffectGLSurfaceView glView = launcher.liveEffectGlView;
                    if (glView != null)
                    {
                        int pageOffset = launcher.workspace.pageOffset;
                        GlSurfaceRenderer renderer = glView.renderer;
                        if (renderer != null)
                        {
                            ArrayList drawSlots = renderer.drawSlots;
                            if (drawSlots != null)
                            {
                                for (EffectHolder holder : (ArrayList<EffectHolder>) drawSlots)
                                {
                                    BaseDrawable effect = holder.effect;
                                    if (effect != null)
                                    {
                                        effect.onPageChanged(currentPage, pageOffset);
                                    }
                                }
                            }
                        }
                    }
                }

                break;
            }

            case 13:
            {
                WidgetList widgetList = launcher.pendingWidgets;
                // A true result from queueUntilBound keeps the widget list pending. On false the
                // list goes to the widgets container and is cleared, but only when both the
                // container and the list exist.
                if (!launcher.queueUntilBound(launcher.animationHelper, true))
                {
                    WidgetsContainerView widgetsContainerView = launcher.widgetsContainer;

                    if (widgetsContainerView != null && widgetList != null)
                    {
                        widgetsContainerView.setWidgets(widgetList);
                        launcher.pendingWidgets = null;
                    }
                } else launcher.pendingWidgets = widgetList;

                break;
            }

            case 14:
            {
                // The apps pages are refreshed only when queueUntilBound returns false.
                if (!launcher.queueUntilBound(launcher.delayedRunnable2, true))
                {
                    int flag2 = AppsCustomizePagedView.initialFlag;
                    AppsCustomizePagedView appsPagedView = launcher.appsPagedView;

                    if (appsPagedView != null)
                        appsPagedView.refreshPages();
                }

                break;
            }

            case 15:
            {
                // This returns orientation to the system.
                launcher.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
            }

            case 16:
            {
                Context context = launcher;
                // On a new install, the primary version and the install time are stored, and the
                // launcher's folder-opening flag is set.
                if (FileUtils.isNewInstall(context))
                {
                    SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
                    launcher.isFolderOpening = true;
                    settings.edit().putInt("key_primary_version", 126).putLong("key_current_version_install_time", System.currentTimeMillis()).commit();
                }

                break;
            }

            default:
            {
                // Every id outside 0 to 16 runs the launcher's deferred task.
                launcher.runDeferredTask();
            }
        }
    }
}
