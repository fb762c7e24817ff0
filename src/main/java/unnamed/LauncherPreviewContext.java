/*
 * Builds an off-screen launcher preview: a context wrapper that inflates the preview layout
 * through its own view factory, sizes it to the device profile, and places hotseat, workspace and
 * widget views into cell layouts. The constructor sets the insets, inflater, hotseat and the
 * screen-to-CellLayout map that bindItemView later reads. addWidgetToPreview builds a widget view,
 * tags it with its item info, then hands it to bindItemView, which picks the hotseat layout or a
 * screen's CellLayout and adds the view at the item's cell. The drag controller and workspace
 * getters return null and the drag layer getter throws.
 */
package unnamed;

import android.app.Fragment;
import android.app.WallpaperColors;
import android.app.WallpaperManager;
import android.appwidget.AppWidgetHost;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsalix.kkwidget.BoostWidget;
import com.norsalix.kkwidget.RocketClearView;
import com.norsalix.kkwidget.WeatherWidget;
import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.DragLayer;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.FolderIcon;
import com.norsalix.launcher.Hotseat;
import com.norsalix.launcher.InsettableFrameLayout;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherAppWidgetProviderInfo;
import com.norsalix.launcher.R$styleable;
import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.WorkspaceLayoutManager;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public final class LauncherPreviewContext extends ContextWrapper implements LauncherCallbacks, WorkspaceLayoutManager, LayoutInflater.Factory2 {
    public final Context hostContext;
    public final DeviceProfile deviceProfile;
    public final LayoutInflater inflater;
    public final Hotseat hotseat;
    public final InsettableFrameLayout previewLayout;
    /**
     * Screen id to CellLayout; the constructor registers only screen 1, so bindItemView skips any
     * container -100 item on another screen.
     */
    public final HashMap screenLayouts = new HashMap<>();
    public final PreviewWidgetHost widgetHost;
    /**
     * System-window insets in pixels, from the current window metrics when supported, otherwise
     * status-bar height on top and navigation-bar height on the bottom with zero sides.
     */
    public final Rect insets;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LauncherPreviewContext(Context context, WallpaperColors wallpaperColors) {
        super(context);
        hostContext = context;
        deviceProfile = (DeviceProfile) AppComponent.from(context).profileHolder.current;
        if (FeatureFlags2.SUPPORTS_WINDOW_METRICS) {
            WindowInsets windowInsets = ((WindowManager) context.getSystemService("window")).getCurrentWindowMetrics()
                    .getWindowInsets();
            insets = new Rect(windowInsets.getSystemWindowInsetLeft(), windowInsets.getSystemWindowInsetTop(),
                    windowInsets.getSystemWindowInsetRight(), windowInsets.getSystemWindowInsetBottom());
        } else {
            insets = new Rect(0, FeatureFlags2.getStatusBarHeight(context), 0,
                    FeatureFlags2.getNavigationBarHeight(context.getResources()));
        }
        IconCache iconCache = ((AppComponent) AppComponent.INSTANCE.get(context)).iconCache;
        AnalyticsTracker.getDefault();
        iconCache.update(AnalyticsTracker.getDefault());
        new Intent();
        context.getString(R.string.app_name);
        // The factory must be set on the themed inflater before the inflate below, or TextClock
        // and fragment tags in the preview layout would not reach onCreateView.
        LayoutInflater themedInflater = LayoutInflater.from(new ContextThemeWrapper(this, R.style.Launcher_Wallpaper));
        inflater = themedInflater;
        themedInflater.setFactory2(this);
        InsettableFrameLayout insettableFrameLayout = (InsettableFrameLayout) themedInflater.inflate(R.layout.launcher_preview_layout, (ViewGroup) null, false);
        previewLayout = insettableFrameLayout;
        insettableFrameLayout.setInsets(insets);
        // The root is measured and laid out at the device profile's width and height before any
        // child view is looked up.
        measureAndLayout(insettableFrameLayout, deviceProfile.width, deviceProfile.height);
        Hotseat hotseatView = (Hotseat) insettableFrameLayout.findViewById(R.id.hotseat);
        hotseat = hotseatView;
        // The hotseat's first child CellLayout, if present, is emptied without a layout pass, and
        // the hotseat then receives this object through setup with one screen at page 0.
        CellLayout cellLayout = (CellLayout) hotseatView.getChildAt(0);
        if (cellLayout != null) {
            cellLayout.removeAllViewsInLayout();
        }
        hotseatView.setup(this);
        hotseatView.setScreenNum(1);
        hotseatView.setCurrentPage(0);
        FrameLayout.LayoutParams hotseatParams = (FrameLayout.LayoutParams) hotseatView.getLayoutParams();
        if (hotseatParams != null) {
            // Gravity 80 is Gravity.BOTTOM; the height is the profile's hotseatBottom plus the
            // bottom inset, e.g. 200 + 48 = 248 px.
            hotseatParams.gravity = 80;
            int hotseatHeight = deviceProfile.hotseatBottom;
            int bottomInset = insets.bottom;
            hotseatParams.height = hotseatHeight + bottomInset;
            // Keep at least 12dp below the hotseat
            if (bottomInset < (int) (12.0f * Resources.getSystem().getDisplayMetrics().density)) {
                // At density 2.75, 12dp is 33 px: a bottom inset of 0 gives a 33 px bottom margin,
                // while an inset of 48 leaves the margin unchanged.
                hotseatParams.bottomMargin = (int) (12.0f * Resources.getSystem().getDisplayMetrics().density);
            }
        }
        CellLayout workspaceLayout = (CellLayout) insettableFrameLayout.findViewById(R.id.workspace);
        // Workspace padding is the profile's getWorkspacePadding(1) plus an extra 12dp at the
        // bottom under the same small-inset test as the hotseat margin; the other three extras
        // stay 0.
        Rect padding = deviceProfile.getWorkspacePadding(1);
        Rect extraPadding = new Rect();
        if (insets.bottom < (int) (12.0f * Resources.getSystem().getDisplayMetrics().density)) {
            extraPadding.bottom = (int) (12.0f * Resources.getSystem().getDisplayMetrics().density);
        }
        workspaceLayout.setPadding(padding.left + extraPadding.left, padding.top + extraPadding.top,
                padding.right + extraPadding.right, padding.bottom + extraPadding.bottom);
        screenLayouts.put(1, workspaceLayout);
        if (FeatureFlags2.SUPPORTS_WALLPAPER_COLORS && wallpaperColors == null) {
            WallpaperManager.getInstance(context).getWallpaperColors(1);
        }
        // Created last; in this class it is used only by addWidgetToPreview to create
        // provider-backed widget views.
        widgetHost = new PreviewWidgetHost(this, context);
    }

    /**
     * Walks the tree recursively; a view is notified only when the flag is on and it is VISIBLE
     * (0) or its parent state is false, and children get true only when both this view and its
     * parent are visible. E.g. a GONE group under a visible parent is not notified itself, but
     * each child is called with false.
     */
    public static void dispatchVisibilityAggregated(View view, boolean parentVisible) {
        boolean childrenVisible = true;
        boolean visible = view.getVisibility() == 0;
        if ((visible || !parentVisible) && FeatureFlags2.SUPPORTS_VISIBILITY_AGGREGATED) {
            view.onVisibilityAggregated(parentVisible);
        }
        if (view instanceof ViewGroup) {
            if (!visible || !parentVisible) {
                childrenVisible = false;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; i++) {
                dispatchVisibilityAggregated(viewGroup.getChildAt(i), childrenVisible);
            }
        }
    }

    /**
     * The mode value is MeasureSpec.EXACTLY, so the root is forced to exactly width by height,
     * then laid out from origin 0,0.
     */
    public static void measureAndLayout(InsettableFrameLayout insettableFrameLayout, int width, int height) {
        insettableFrameLayout.measure(View.MeasureSpec.makeMeasureSpec(width, 1073741824), View.MeasureSpec.makeMeasureSpec(height, 1073741824));
        insettableFrameLayout.layout(0, 0, width, height);
    }

    /**
     * The view's tag must already be an ItemInfo, because its id is read from the tag when adding.
     * Items whose screenId is among EXTRA_EMPTY_SCREEN_IDS are reported through ErrorReporter and
     * not added.
     */
    public final void bindItemView(View view, ItemInfo itemInfo) {
        int cellX = itemInfo.cellX;
        int cellY = itemInfo.cellY;
        int spanX = itemInfo.spanX;
        int spanY = itemInfo.spanY;
        long container = itemInfo.container;
        Hotseat hotseatView = hotseat;
        if (container == -101) {
            // Hotseat items keep their rank in screenId
            int rank = (int) itemInfo.screenId;
            // Ranks of 1000 or more reduce to their last digit: 1234 -> 234 -> 34 -> 4, giving
            // cellX 4, while rank 3 stays 3. A vertical hotseat forces cellX 0, and cellY always
            // comes from getCellYFromOrder(rank).
            int hotseatCellX = rank >= 1000 ? (rank % 1000) % 100 % 10 : rank;
            if (Hotseat.hasVerticalHotseat()) {
                hotseatCellX = 0;
            }
            cellX = hotseatCellX;
            cellY = hotseatView.getCellYFromOrder(rank);
        }
        int containerId = (int) itemInfo.container;
        int screenId = (int) itemInfo.screenId;
        HashMap layouts = screenLayouts;
        // Container -100 items whose screen has no registered layout are logged with a stack trace
        // and skipped.
        if (containerId == -100 && ((CellLayout) layouts.get(screenId)) == null) {
            StringBuilder sb = new StringBuilder();
            sb.append("Skipping child, screenId ");
            sb.append(screenId);
            sb.append(" not found");
            Log.e("Launcher.Workspace", sb.toString());
            new Throwable().printStackTrace();
            return;
        }
        IntArray emptyScreenIds = WorkspaceLayoutManager.EXTRA_EMPTY_SCREEN_IDS.array;
        // Arrays.binarySearch needs the first size entries sorted ascending; a negative result
        // means the screen is not an extra empty one, so the view is bound.
        if (Arrays.binarySearch(emptyScreenIds.values, 0, emptyScreenIds.size, screenId) < 0) {
            CellLayout cellLayout;
            // Folder icons hide their label in the hotseat and show it in workspace screens.
            if (containerId == -101) {
                cellLayout = hotseatView.getLayout();
                if (view instanceof FolderIcon) {
                    ((FolderIcon) view).setTextVisible(false);
                }
            } else {
                if (view instanceof FolderIcon) {
                    ((FolderIcon) view).setTextVisible(true);
                }
                cellLayout = (CellLayout) layouts.get(screenId);
            }
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            CellLayout.LayoutParams cellParams;
            // Existing CellLayout params are reused and overwritten with the computed cell and
            // span; any other or missing params are replaced with new ones.
            if (layoutParams != null && layoutParams instanceof CellLayout.LayoutParams) {
                cellParams = (CellLayout.LayoutParams) layoutParams;
                cellParams.cellX = cellX;
                cellParams.cellY = cellY;
                cellParams.cellHSpan = spanX;
                cellParams.cellVSpan = spanY;
            } else {
                cellParams = new CellLayout.LayoutParams(cellX, cellY, spanX, spanY);
            }
            // Only when both spans are negative is reordering turned off for this view.
            if (spanX < 0 && spanY < 0) {
                cellParams.canReorder = false;
            }
            // Added at index -1 with the item id from the view's tag; the last argument is false
            // only for Folder views. A false return is only logged.
            if (!cellLayout.addViewToCellLayout(view, -1, (int) ((ItemInfo) view.getTag()).id, cellParams, !(view instanceof Folder))) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Failed to add to item at (");
                sb2.append(cellParams.cellX);
                sb2.append(",");
                sb2.append(cellParams.cellY);
                sb2.append(") to CellLayout");
                Log.e("Launcher.Workspace", sb2.toString());
            }
            // Haptic feedback and the long-click listener are cleared whether or not the add
            // succeeded.
            view.setHapticFeedbackEnabled(false);
            view.setOnLongClickListener(null);
            if (view instanceof DragCallback) {
                DragCallback dragCallback = (DragCallback) view;
            }
            return;
        }
        // Reached only when screenId is one of the extra empty screen ids; the view is not added.
        ErrorReporter.report(PathUtils.appendInt(screenId, "Screen id should not be extra empty screen: "));
    }

    @Override
    public final AppStateManager getDragController() {
        return null;
    }

    /**
     * No drag layer exists here; any call throws UnsupportedOperationException.
     */
    @Override
    public final DragLayer getDragLayer() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final View onCreateView(String str, Context context, AttributeSet attributeSet) {
        return onCreateView((View) null, str, context, attributeSet);
    }

    @Override
    public final Workspace getWorkspace() {
        return null;
    }

    @Override
    public final View onCreateView(View view, String str, Context context, AttributeSet attributeSet) {
        // TextClock tags become PreviewTextClock views bound to this context.
        if ("TextClock".equals(str)) {
            return new PreviewTextClock(this, context, attributeSet);
        }
        // Returning null for any other tag lets the inflater create that view itself.
        if (!"fragment".equals(str)) {
            return null;
        }
        // The class named at attribute index 0 must be a PreviewFragment or the cast fails; it
        // gets the inflating context, builds its view with the parent as container, and the view
        // takes the id at attribute index 1, or -1 when absent.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R$styleable.Fragment);
        PreviewFragment fragment = (PreviewFragment) Fragment.instantiate(context, obtainStyledAttributes.getString(0));
        fragment.hostContext = context;
        View fragmentView = fragment.onCreateView(LayoutInflater.from(context), (ViewGroup) view, null);
        fragmentView.setId(obtainStyledAttributes.getResourceId(1, -1));
        return fragmentView;
    }

    /**
     * Nothing happens when map is null; it is not read otherwise. Only own widgets are built: a
     * WeatherWidget component gets a provider-backed view, and with no component, ids 8092 and
     * 8094 get hand-built views wrapped in ShortcutIconState.
     */
    public final void addWidgetToPreview(LauncherAppWidgetInfo launcherAppWidgetInfo, Map map) {
        ComponentName componentName = launcherAppWidgetInfo.provider;
        LauncherAppWidgetProviderInfo providerInfo = null;
        if (map != null) {
            boolean useThisContext = true;
            // An item counts as own when its component's package equals the literal compared here
            // or its itemType is 5; any other item leaves providerInfo null and is not shown.
            boolean isOwnWidget = (componentName != null && TextUtils.equals("com.norsalix.launcher.cool", componentName.getPackageName())) || launcherAppWidgetInfo.itemType == 5;
            int appWidgetId = launcherAppWidgetInfo.appWidgetId;
            if (isOwnWidget) {
                if (componentName != null) {
                    // Own widgets whose component class is not WeatherWidget also leave
                    // providerInfo null and are skipped.
                    if (TextUtils.equals(componentName.getClassName(), WeatherWidget.class.getName())) {
                        providerInfo = new LauncherAppWidgetProviderInfo(this, new WeatherWidget());
                    }
                } else if (appWidgetId == 8092) {
                    // Boost widget
                    ShortcutIconState shortcutIconState = new ShortcutIconState(this);
                    BoostWidgetView task2 = new BoostWidgetView(hostContext);
                    task2.appContext = hostContext;
                    LayoutInflater.from(task2.getContext()).inflate(R.layout.application, task2);
                    task2.iconView = (BubbleTextView) task2.getChildAt(0);
                    ItemInfo2 itemInfo2 = new ItemInfo2();
                    itemInfo2.title = task2.getTitle();
                    // The icon is a 1x1 ARGB_4444 bitmap, and the item's intent is a MAIN/LAUNCHER
                    // intent for the Launcher activity in the host package.
                    itemInfo2.iconBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444);
                    Intent intent = new Intent("android.intent.action.MAIN");
                    itemInfo2.intent = intent;
                    intent.addCategory("android.intent.category.LAUNCHER");
                    itemInfo2.intent.setComponent(new ComponentName(hostContext, Launcher.class.getName()));
                    task2.iconView.applyShortcutIconSized(itemInfo2, null, 1);
                    int[] labelColors = DeviceUtils.defaultSpan;
                    // The label is hidden when the pref_desktop_hide_icon_label preference is true
                    // (default false); otherwise it takes the icon label color for the host
                    // context.
                    boolean hideLabel = PreferenceManager.getDefaultSharedPreferences(hostContext).getBoolean("pref_desktop_hide_icon_label", false);
                    BubbleTextView bubbleTextView = task2.iconView;
                    if (hideLabel) {
                        bubbleTextView.setTextVisibility(false);
                    } else {
                        bubbleTextView.setTextColor(DeviceUtils.getIconLabelColor(hostContext));
                    }
                    task2.startTime = -1;
                    task2.handler = new Handler();
                    task2.animationFraction = 0.5f;
                    // particleRadius is set to 2 here and later replaced by that value converted
                    // with dpToPx, so this assignment must come first.
                    task2.particleRadius = 2;
                    task2.firstRun = true;
                    task2.particles = new ArrayList<>();
                    task2.pendingParticles = new ArrayList<>();
                    task2.updateRunnable = new DispatchTask(task2, 29);
                    task2.offsetX = 0.0f;
                    task2.offsetY = 0.0f;
                    task2.finishRunnable = new ReceiverDispatcher(task2, 29);
                    task2.ownerContext = hostContext;
                    Context context = hostContext;
                    // The drag layer is taken only when the host context is a Launcher; otherwise
                    // it stays unset.
                    if (context instanceof Launcher) {
                        task2.dragLayer = ((Launcher) context).dragLayer;
                    }
                    View rocketLayout = LayoutInflater.from(hostContext).inflate(R.layout.clear_loading_rocket, null);
                    task2.addView(rocketLayout);
                    task2.rocketContainer = rocketLayout;
                    task2.clearView = rocketLayout.findViewById(R.id.clear_view_rocket);
                    task2.rocketView = (RocketClearView) task2.rocketContainer.findViewById(R.id.rocket);
                    task2.rocketLogo = (ImageView) task2.rocketContainer.findViewById(R.id.rocket_logo);
                    rocketLayout.setOnClickListener(new ClickDispatcher2(task2, 10));
                    task2.strokePaint = new Paint();
                    task2.strokePaint.setColor(-1);
                    // The stroke is white (-1 is 0xFFFFFFFF), 1dp wide, round-capped and
                    // anti-aliased; trails start with one TrailPoint.
                    task2.strokePaint.setStrokeWidth(BoostWidgetView.dpToPx(hostContext, 1.0f));
                    task2.strokePaint.setStyle(Paint.Style.STROKE);
                    task2.strokePaint.setStrokeCap(Paint.Cap.ROUND);
                    task2.strokePaint.setAntiAlias(true);
                    task2.trails = new ArrayList<>();
                    task2.trails.add(new TrailPoint());
                    task2.particleRadius = BoostWidgetView.dpToPx(hostContext, task2.particleRadius);
                    task2.fillPaint = new Paint();
                    // A transparent background with setWillNotDraw(false) makes the view run its
                    // own onDraw.
                    task2.setBackgroundColor(0);
                    task2.setWillNotDraw(false);
                    shortcutIconState.setAppWidget(5, new LauncherAppWidgetProviderInfo(this, new BoostWidget()));
                    shortcutIconState.addView(task2);
                    shortcutIconState.setPadding(0, 0, 0, 0);
                    // Both the inner view and the wrapper carry the item info, since bindItemView
                    // reads the id from the wrapper's tag.
                    task2.setTag(launcherAppWidgetInfo);
                    shortcutIconState.setTag(launcherAppWidgetInfo);
                    bindItemView(shortcutIconState, launcherAppWidgetInfo);
                } else if (appWidgetId == 8094) {
                    // Weather widget
                    ShortcutIconState shortcutIconState2 = new ShortcutIconState(this);
                    // The weather view receives the item's id narrowed to int.
                    WeatherHost weatherHost = new WeatherHost(this, (int) launcherAppWidgetInfo.id);
                    shortcutIconState2.setAppWidget(8094, new LauncherAppWidgetProviderInfo(this, new WeatherWidget()));
                    shortcutIconState2.addView(weatherHost);
                    shortcutIconState2.setPadding(0, 0, 0, 0);
                    weatherHost.setTag(launcherAppWidgetInfo);
                    shortcutIconState2.setTag(launcherAppWidgetInfo);
                    bindItemView(shortcutIconState2, launcherAppWidgetInfo);
                }
            }
            // The provider info is first converted with fromProviderInfo against the application
            // context.
            if (providerInfo != null) {
                LauncherAppWidgetProviderInfo widgetProviderInfo = LauncherAppWidgetProviderInfo.fromProviderInfo(getApplicationContext(), providerInfo);
                if ((componentName == null || !TextUtils.equals("com.norsalix.launcher.cool", componentName.getPackageName())) && launcherAppWidgetInfo.itemType != 5) {
                    // useThisContext turns false only for an item neither from the compared
                    // package nor of itemType 5, and the view is then created against the host
                    // context instead of this one.
                    useThisContext = false;
                }
                AppWidgetHost appWidgetHost = widgetHost;
                View widgetView = useThisContext ? appWidgetHost.createView(this, appWidgetId, widgetProviderInfo) : appWidgetHost.createView(hostContext, appWidgetId, widgetProviderInfo);
                boolean supportsWallpaperColors = FeatureFlags2.SUPPORTS_WALLPAPER_COLORS;
                // Tagged before binding, as bindItemView reads the item id from the tag.
                widgetView.setTag(launcherAppWidgetInfo);
                bindItemView(widgetView, launcherAppWidgetInfo);
            }
        }
    }
}
