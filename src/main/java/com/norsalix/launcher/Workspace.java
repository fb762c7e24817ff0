/*
 * Hosts the launcher's home screen pages and runs drag and drop of their items itself.
 * insertNewWorkspaceScreen creates each screen and records it in the id map and order list, and
 * onRemoveView forgets it again. Lookups between ids, pages and views go through those two
 * collections and the hotseat layout taken from the launcher. A drag starts in beginDrag, which
 * draws the item into a DragView in the drag layer. onDragMove, onDragDrop or onDragCancel follow,
 * and endDrag clears the shared drag fields. Touches also feed fling, pinch and rotate detectors
 * whose numbered gestures go to handleGesture.
 */
package com.norsalix.launcher;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.gesture.RotateGestureDetector;
import com.norsalix.launcher.widget.ComposeWidgetWrapView;
import com.norsalix.launcher.widget.FlipWidgetView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import unnamed.AppInfo2;
import unnamed.AppFeatures;
import unnamed.AppStateManager;
import unnamed.DeviceUtils;
import unnamed.DragObject;
import unnamed.DragSource;
import unnamed.FolderInfo;
import unnamed.FolderItem;
import unnamed.InstallState;
import unnamed.ItemRequest;
import unnamed.LauncherAppWidgetInfo;
import unnamed.LauncherHelper;
import unnamed.MathUtils;
import unnamed.ItemInfo;
import unnamed.ItemInfo2;
import unnamed.MultiTaskRunnable;
import unnamed.DeviceProfile;
import unnamed.LauncherAppState;
import unnamed.QuickMenu;
import unnamed.RevealTarget;
import unnamed.ShortcutIconState;
import unnamed.WidgetHostView;
import unnamed.WorkspaceRotateListener;
import unnamed.WorkspaceState;

/**
 * The desktop: a PagedView whose pages are the CellLayouts of the workspace screens. Screens are
 * kept by id in workspaceScreens and in page order in screenOrder.
 */
public class Workspace extends PagedView implements RevealTarget, DragSource {
    public static boolean useGoneVisibility;

    /**
     * Stays null when the view is inflated in a context that is not a Launcher; mLauncher holds
     * the same reference.
     */
    public Launcher launcher;
    public Launcher mLauncher;
    public final Context launcherContext;
    public final Rect insets = new Rect();
    /**
     * Screen id to page, kept in step with screenOrder by insertNewWorkspaceScreen and
     * onRemoveView. getIdForScreen scans it by identity, so reverse lookups are linear.
     */
    public final HashMap<Long, CellLayout> workspaceScreens = new HashMap<>();
    public final ArrayList<Long> screenOrder = new ArrayList<>();
    public final LayoutTransition savedLayoutTransition;
    /**
     * The cell chosen by the latest findNearestArea during a drag. An x of -1 means no cell, which
     * blocks a placement and hides the outline; resetDragState sets both back to -1.
     */
    public final int[] targetCell = new int[]{-1, -1};
    public final DragState dragState = new DragState();
    public WorkspaceState state = WorkspaceState.NORMAL;
    public AppStateManager dragController;
    public AppStateManager mDragController;
    public DragLayer mDragLayer;
    public CellLayout mHotseatLayout;
    public boolean mHorizontalHotseat = true;
    public boolean mAllowHotseatUpdate = true;
    public QuickMenu mQuickMenu;
    /**
     * A bitmap set here before a drag starts is used once and cleared by beginDrag; otherwise the
     * child is drawn afresh.
     */
    public Bitmap dragBitmap;
    /**
     * Built on the first drag that lacks one and kept until resetDragState nulls it; dispatchDraw
     * paints it at the target cell.
     */
    public Bitmap dragOutline;
    public boolean dragFromFolder;
    public boolean lockDrop;
    public boolean removingEmptyScreen;
    public boolean deferringUpdates;
    public Runnable pendingUpdate;
    public int touchState;
    /**
     * How far the scroll is from the current page's rest position, refreshed on each scroll
     * change.
     */
    public int pageOffset;
    /**
     * These three fields hold what setFinalScrollForPageChange overwrote: the scroll and the
     * target page's translation and rotation.
     */
    public int savedScrollX;
    public float savedTranslationX;
    public float savedRotationY;
    public float[] backgroundAlphasFrom = new float[0];
    public float[] backgroundAlphasTo = new float[0];

    /**
     * Non-null exactly while a drag runs: beginDrag refuses a second drag, and move, drop and
     * outline drawing do nothing without it.
     */
    private DragView dragView;
    private DragObject dragObject;
    private View draggedChild;
    private Object dragSourceView;
    /**
     * Whether the last move was in the edge zone, so the page switch is posted once on entering
     * the zone, not on every move.
     */
    private boolean inEdgeZone;
    /**
     * -1 turns to the left page, 1 to the right one.
     */
    private int edgeStep;
    /** Held at an edge during a drag, the desktop turns to the page on that side. */
    private final Runnable pageSwitch = () -> {
        // Counts from getNextPage so a page snap still in progress is followed on. A page outside
        // 0 to childCount-1 is ignored, so at the first or last page nothing happens.
        int page = getNextPage() + edgeStep;
        if (dragView != null && page >= 0 && page < getChildCount()) {
            snapToPage(page);
        }
    };
    /** The item's place in the drag layer while its quick menu shows; a drag off it dismisses the menu. */
    private final Rect quickMenuBounds = new Rect();
    /**
     * Bitmap-filtering paint for the drop outline; the constructor sets its alpha to 160 of 255.
     */
    private final Paint outlinePaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * The latch behind handleGesture's limit of one action per touch; dispatchTouchEvent clears it
     * on ACTION_DOWN.
     */
    private boolean gestureRun;
    /**
     * Highest pointer count seen in the current touch, so a fling that ends after one finger lifts
     * still counts as two-finger.
     */
    private int fingers;
    /**
     * Product of all scale factors in the current pinch; 1.0 means no change.
     */
    private float pinchScale = 1.0F;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector pinchDetector;
    private final RotateGestureDetector rotateDetector = new RotateGestureDetector(new WorkspaceRotateListener(this));

    /** What a widget drop in the workspace goes through. */
    public static final class DragState {
        /**
         * Only views tagged with an ItemInfo are added, using the item's stored cell, span and id;
         * other views are ignored.
         */
        public DropHandler dropTarget = (view, layout) -> {
            if (view.getTag() instanceof ItemInfo) {
                ItemInfo info = (ItemInfo) view.getTag();
                layout.addViewToCellLayout(view, -1, (int) info.id,
                        new CellLayout.LayoutParams(info.cellX, info.cellY, info.spanX, info.spanY), true);
            }
        };
    }

    public interface DropHandler {
        void onDrop(ShortcutIconState view, CellLayout layout);
    }

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        launcherContext = context;
        // Only a Launcher context sets the launcher references; otherwise both stay null and the
        // launcher-dependent steps below are skipped where they check for it.
        if (context instanceof Launcher) {
            launcher = (Launcher) context;
            mLauncher = launcher;
        }
        // Animates only removals and the shifts they cause; added views appear without animation.
        savedLayoutTransition = new LayoutTransition();
        savedLayoutTransition.enableTransitionType(LayoutTransition.DISAPPEARING);
        savedLayoutTransition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING);
        savedLayoutTransition.disableTransitionType(LayoutTransition.APPEARING);
        savedLayoutTransition.disableTransitionType(LayoutTransition.CHANGE_APPEARING);
        setLayoutTransition(savedLayoutTransition);
        outlinePaint.setAlpha(160);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only mostly vertical flings count. One finger gives 1 up or 2 down, and two or
                // more give 6 up or 7 down: two fingers with velocityY 900 give 6 + 1 = 7.
                if (Math.abs(velocityY) > Math.abs(velocityX)) {
                    handleGesture((fingers > 1 ? 6 : 1) + (velocityY > 0 ? 1 : 0));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                handleGesture(5);
                return true;
            }
        });
        // Long presses are left to the views; this detector reports none.
        gestureDetector.setIsLongpressEnabled(false);
        pinchDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Factors multiply, so steps of 0.9 then 0.8 give 0.72 for the whole pinch.
                pinchScale *= detector.getScaleFactor();
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                // Only a pinch beyond 20% in or 25% out runs: 0.72 runs 3, 1.3 runs 4, and 0.9
                // runs nothing.
                if (pinchScale < 0.8F || pinchScale > 1.25F) {
                    handleGesture(pinchScale < 1.0F ? 3 : 4);
                }
            }
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (launcher != null) {
            // Each reference is taken from the launcher only while still unset, so values set
            // before attaching are kept. The hotseat's orientation is read once, together with its
            // layout.
            if (mDragLayer == null) {
                mDragLayer = launcher.dragLayer;
            }
            if (dragController == null) {
                dragController = launcher.dragController2;
                mDragController = dragController;
            }
            if (mHotseatLayout == null && launcher.hotseat != null) {
                mHotseatLayout = launcher.hotseat.getLayout();
                mHorizontalHotseat = !Hotseat.hasVerticalHotseat();
            }
        }
    }

    @Override
    public void setInsets(Rect insets) {
        this.insets.set(insets);
        requestLayout();
    }

    public CellLayout getScreenWithId(long screenId) {
        return workspaceScreens.get(screenId);
    }

    /**
     * Returns -1 when the layout is not a registered screen, for example the hotseat layout;
     * onRemoveView treats -1 as no screen.
     */
    public long getIdForScreen(CellLayout layout) {
        for (Map.Entry<Long, CellLayout> entry : workspaceScreens.entrySet()) {
            if (entry.getValue() == layout) {
                return entry.getKey();
            }
        }
        return -1L;
    }

    public int getPageIndexForScreenId(long screenId) {
        // An unknown id makes get return null, and indexOfChild(null) returns -1.
        return indexOfChild(workspaceScreens.get(screenId));
    }

    public CellLayout getCurrentDropLayout() {
        // Uses the page being scrolled to, not the one shown, so a drop during a page snap goes to
        // the destination page.
        return (CellLayout) getChildAt(getNextPage());
    }

    /**
     * Pages come first in page order, then the hotseat if there is one, so searches over this list
     * find page views before hotseat views.
     */
    public ArrayList<CellLayout> getWorkspaceAndHotseatCellLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            layouts.add((CellLayout) getChildAt(i));
        }
        CellLayout hotseat = getHotseatLayout();
        if (hotseat != null) {
            layouts.add(hotseat);
        }
        return layouts;
    }

    public ArrayList<ShortcutAndWidgetContainer> getAllShortcutAndWidgetContainers() {
        ArrayList<ShortcutAndWidgetContainer> containers = new ArrayList<>();
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            containers.add(layout.getShortcutsAndWidgets());
        }
        return containers;
    }

    private CellLayout getHotseatLayout() {
        if (mHotseatLayout == null && launcher != null && launcher.hotseat != null) {
            mHotseatLayout = launcher.hotseat.getLayout();
        }
        return mHotseatLayout;
    }

    public CellLayout getParentCellLayoutForView(View view) {
        for (CellLayout layout : getWorkspaceAndHotseatCellLayouts()) {
            if (layout.getShortcutsAndWidgets().indexOfChild(view) > -1) {
                return layout;
            }
        }
        return null;
    }

    public ShortcutAndWidgetContainer getParentContainer(View view) {
        CellLayout layout = getParentCellLayoutForView(view);
        return layout != null ? layout.getShortcutsAndWidgets() : null;
    }

    /**
     * Matches either the view id or the tagged item's id; the first match in page order, then the
     * hotseat, wins.
     */
    public BubbleTextView getShortcutViewById(int id) {
        for (ShortcutAndWidgetContainer container : getAllShortcutAndWidgetContainers()) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof BubbleTextView) {
                    Object tag = child.getTag();
                    if (child.getId() == id || (tag instanceof ItemInfo && ((ItemInfo) tag).id == id)) {
                        return (BubbleTextView) child;
                    }
                }
            }
        }
        return null;
    }

    public void addInScreen(View child, long container, long screenId, int x, int y, int spanX, int spanY,
                            boolean insert, boolean computeXYFromRank) {
        CellLayout layout;
        // For the hotseat container, screenId doubles as the rank. With computeXYFromRank, a
        // horizontal hotseat puts rank 2 at cell (2, 0), and a vertical one asks the hotseat for
        // the row.
        if (container == -101L) {
            layout = getHotseatLayout();
            if (layout != null && computeXYFromRank) {
                if (mHorizontalHotseat) {
                    x = (int) screenId;
                    y = 0;
                } else {
                    x = 0;
                    y = launcher.hotseat.getCellYFromOrder((int) screenId);
                }
            }
        } else {
            layout = getScreenWithId(screenId);
        }
        // With no hotseat or an unknown screen id, the view is not added.
        if (layout == null) {
            return;
        }
        // Only container -100 is checked against the grid: an item at x 3 with span 2 on a
        // 4-column grid needs column 5, so it is placed elsewhere.
        if (container == -100L && (x + spanX > layout.getCountX() || y + spanY > layout.getCountY())) {
            // Left outside by a smaller grid, the item goes to free cells once the items that fit are placed.
            final CellLayout from = layout;
            // Spans are cut to the grid size, so a 5x2 widget on a 4-column grid is placed as 4x2.
            post(() -> placeOutsideGrid(child, from, Math.min(spanX, from.getCountX()), Math.min(spanY, from.getCountY())));
            return;
        }
        CellLayout.LayoutParams lp;
        ViewGroup.LayoutParams params = child.getLayoutParams();
        // Existing cell params are updated in place, keeping any other fields they carry.
        if (params instanceof CellLayout.LayoutParams) {
            lp = (CellLayout.LayoutParams) params;
            lp.cellX = x;
            lp.cellY = y;
            lp.cellHSpan = spanX;
            lp.cellVSpan = spanY;
        } else {
            lp = new CellLayout.LayoutParams(x, y, spanX, spanY);
        }
        // The tagged item's id, cut to int, is passed as the child's id; untagged views use their
        // own view id.
        int childId = child.getTag() instanceof ItemInfo ? (int) ((ItemInfo) child.getTag()).id : child.getId();
        // insert puts the view first in child order; Folder views pass false as the last flag, and
        // every other view passes true.
        layout.addViewToCellLayout(child, insert ? 0 : -1, childId, lp, !(child instanceof Folder));
        child.setHapticFeedbackEnabled(false);
    }

    /** Puts the item on the first free cells from its page on, on a new page where none has room, and stores the place. */
    private void placeOutsideGrid(View child, CellLayout layout, int spanX, int spanY) {
        int[] cell = new int[2];
        // Each pass that finds no room moves to the next page or, past the last page, to a new
        // screen from launcher.addEmptyScreen. The loop stops at the first layout where
        // findCellForSpan writes a free cell into cell.
        for (int page = indexOfChild(layout); !layout.findCellForSpan(spanX, spanY, cell); page++) {
            layout = page + 1 < getChildCount() ? (CellLayout) getChildAt(page + 1) : launcher.addEmptyScreen();
        }
        // Needs an ItemInfo tag. The re-add below uses spans already cut to the grid and a free
        // cell, so it fits and is not posted again.
        ItemInfo info = (ItemInfo) child.getTag();
        info.screenId = getIdForScreen(layout);
        info.cellX = cell[0];
        info.cellY = cell[1];
        info.spanX = spanX;
        info.spanY = spanY;
        addInScreen(child, -100L, info.screenId, cell[0], cell[1], spanX, spanY, false, false);
        // The new place is saved so the item is found there on the next load.
        LauncherModel.updateItemInDatabase(getContext(), info);
    }

    public void removeFromScreen(long screenId, View view) {
        CellLayout layout = getScreenWithId(screenId);
        if (layout != null && layout.getShortcutsAndWidgets().indexOfChild(view) > -1) {
            layout.removeView(view);
        }
        // Runs even when the view was not on that screen.
        refreshEmptyScreenState(true);
    }

    /**
     * Falls back to the workspace's own message queue when the screen is unknown, so the task
     * still runs.
     */
    public void runOnScreen(long screenId, Runnable task) {
        CellLayout layout = getScreenWithId(screenId);
        if (layout != null) {
            layout.post(task);
        } else {
            post(task);
        }
    }

    public void refreshEmptyScreenState(boolean animate) {
        // Outside NORMAL, an empty page gets a click handler only while at least two pages exist,
        // so the last page is never offered, and every page shrinks to 80%. In NORMAL the handlers
        // are removed and the scale is restored.
        boolean editing = state != WorkspaceState.NORMAL;
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout layout = (CellLayout) getChildAt(i);
            boolean removable = editing && getChildCount() > 1 && layout.getShortcutsAndWidgets().getChildCount() == 0;
            // Handlers are replaced on every refresh, so a page that gained items loses its
            // handler.
            layout.setOnClickListener(removable ? v -> post(new MultiTaskRunnable(4, this, layout)) : null);
            layout.setClickable(removable);
            layout.setScaleX(editing ? 0.8F : 1.0F);
            layout.setScaleY(editing ? 0.8F : 1.0F);
        }
    }

    @Override
    public void onRemoveView(View view, boolean deletePermanently) {
        if (!(view instanceof CellLayout)) {
            return;
        }
        long screenId = getIdForScreen((CellLayout) view);
        // Views not registered as screens are left alone.
        if (screenId == -1L) {
            return;
        }
        workspaceScreens.remove(screenId);
        // The long is boxed, so remove(Object) removes the id value, not the element at that
        // index.
        screenOrder.remove(screenId);
        if (deletePermanently) {
            LauncherModel.workspaceScreens.remove(screenId);
            if (launcher != null) {
                launcher.model.updateWorkspaceScreenOrder(launcher, LauncherModel.workspaceScreens);
            }
            refreshEmptyScreenState(false);
        }
    }

    /**
     * Packs the hotseat items into consecutive cells in their current order, so columns 0, 2, 5
     * become 0, 1, 2. Each item's rank is stored as its screenId and saved with container -101.
     * finishReorder runs after all moves are queued.
     */
    public void rearrangeHotseat(HotseatCellLayout layout) {
        ShortcutAndWidgetContainer container = layout.getShortcutsAndWidgets();
        ArrayList<View> children = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            children.add(container.getChildAt(i));
        }
        final boolean horizontal = mHorizontalHotseat;
        Collections.sort(children, new Comparator<View>() {
            @Override
            public int compare(View a, View b) {
                CellLayout.LayoutParams la = (CellLayout.LayoutParams) a.getLayoutParams();
                CellLayout.LayoutParams lb = (CellLayout.LayoutParams) b.getLayoutParams();
                // Sorts by column for a horizontal hotseat and by row for a vertical one.
                return horizontal ? la.cellX - lb.cellX : la.cellY - lb.cellY;
            }
        });
        for (int rank = 0; rank < children.size(); rank++) {
            View child = children.get(rank);
            int x = horizontal ? rank : 0;
            int y = horizontal ? 0 : rank;
            layout.animateChildToPosition(child, x, y, 150, 0, true, true);
            if (child.getTag() instanceof ItemInfo) {
                ItemInfo info = (ItemInfo) child.getTag();
                info.screenId = rank;
                LauncherModel.addOrMoveItemInDatabase(getContext(), info, -101L, rank, x, y);
            }
        }
        layout.finishReorder();
    }

    /**
     * Jumps the scroll to the page's rest position and clears that page's translation and
     * rotation, keeping the old values in the saved fields. An index out of range does nothing.
     */
    public void setFinalScrollForPageChange(int page) {
        if (page >= 0 && page < getChildCount()) {
            savedScrollX = getScrollX();
            View child = getChildAt(page);
            savedTranslationX = child.getTranslationX();
            savedRotationY = child.getRotationY();
            setScrollX(getScrollForPage(page));
            child.setTranslationX(0.0F);
            child.setRotationY(0.0F);
        }
    }

    public void setChildrenLayersEnabled(boolean enable) {
        for (int i = 0; i < getChildCount(); i++) {
            ((CellLayout) getChildAt(i)).enableHardwareLayer(enable);
        }
    }

    public void setLayersEnabled(boolean enable) {
        setChildrenLayersEnabled(enable);
    }

    /**
     * Runs the action that the setting of the gesture stores: 1 swipe up, 2 swipe down, 3 pinch
     * in, 4 pinch out, 5 double tap, 6 and 7 two fingers up and down, 12 and 13 two fingers
     * turned counter-clockwise and clockwise. A touch runs at most one gesture.
     */
    public void handleGesture(int gesture) {
        Context context = getContext();
        int action;
        String key;
        if (gesture == 1) {
            action = DeviceUtils.getSwipeUpGesture(context);
            key = "pref_guesture_swipe_up";
        } else if (gesture == 2) {
            action = DeviceUtils.getSwipeDownGesture(context);
            key = "pref_guesture_swipe_down";
        } else if (gesture == 3) {
            action = DeviceUtils.getPinchInGesture(context);
            key = "pref_guesture_pinch_in";
        } else if (gesture == 4) {
            action = DeviceUtils.getPinchOutGesture(context);
            key = "pref_guesture_pinch_out";
        } else if (gesture == 5) {
            action = MathUtils.parseIntPreference(context, "pref_guesture_desktop_double_tap", "0");
            key = "pref_guesture_desktop_double_tap";
        } else if (gesture == 6) {
            action = DeviceUtils.getTwoFingersUpGesture(context);
            key = "pref_guesture_two_fingers_up";
        } else if (gesture == 7) {
            action = DeviceUtils.getTwoFingersDownGesture(context);
            key = "pref_guesture_two_fingers_down";
        } else if (gesture == 12) {
            action = DeviceUtils.getTwoFingersRotateCcwGesture(context);
            key = "pref_guesture_two_fingers_rotate_ccw";
        } else if (gesture == 13) {
            action = DeviceUtils.getTwoFingersRotateCwGesture(context);
            key = "pref_guesture_two_fingers_rotate_cw";
        } else {
            return;
        }
        // A stored string for the gesture, read under the key plus "_string", takes precedence
        // over the numeric action when it is not empty.
        String value = DeviceUtils.getNotificationCountString(context, key + "_string");
        // Action 0 means none. The latch is set before running, so another detector firing in the
        // same touch does nothing.
        if (action != 0 && launcher != null && !gestureRun) {
            gestureRun = true;
            launcher.runAction(TextUtils.isEmpty(value) ? String.valueOf(action) : value, this, false);
        }
    }

    /** Desktop touches go to the gesture detectors too, while the plain desktop shows. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A new touch clears the latch, the finger count and the pinch scale.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            gestureRun = false;
            fingers = 0;
            pinchScale = 1.0F;
        }
        fingers = Math.max(fingers, ev.getPointerCount());
        // The detectors see touches only when Launcher.viewState is 1 and the workspace is in
        // NORMAL; the event always continues to PagedView afterwards.
        if (Launcher.viewState == 1 && state == WorkspaceState.NORMAL) {
            gestureDetector.onTouchEvent(ev);
            pinchDetector.onTouchEvent(ev);
            rotateDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // E.g. scrollX 1100 with the current page resting at 1080 gives 20.
        pageOffset = l - getScrollForPage(getCurrentPage());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // In touch state 6 the workspace never intercepts, leaving the events to its children.
        if (touchState == 6) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public Bitmap createDragBitmap(View v, Canvas canvas) {
        // Sizes are at least 1 because Bitmap.createBitmap rejects a zero width or height. The
        // canvas is shifted by the view's scroll so the visible part is drawn, and it is detached
        // afterwards.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        canvas.setBitmap(null);
        return bitmap;
    }

    public Bitmap createDragOutline(View v, Canvas canvas) {
        Bitmap picture = createDragBitmap(v, canvas);
        // extractAlpha keeps only the shape, and drawing that alpha mask with a white paint gives
        // a white silhouette. Both intermediate bitmaps are recycled.
        Bitmap outline = picture.extractAlpha();
        picture.recycle();
        Bitmap result = Bitmap.createBitmap(outline.getWidth(), outline.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(result);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(outline, 0.0F, 0.0F, paint);
        canvas.setBitmap(null);
        outline.recycle();
        return result;
    }

    public void startDrag(View child, Object source) {
        beginDrag(child, source);
    }

    public void beginDragShared(View child, Object source) {
        beginDrag(child, source);
    }

    private void beginDrag(View child, Object source) {
        DragLayer layer = mDragLayer != null ? mDragLayer : (launcher != null ? launcher.dragLayer : null);
        // Nothing happens without a drag layer, for a view not yet laid out, or while another drag
        // is active.
        if (layer == null || child.getWidth() <= 0 || dragView != null) {
            return;
        }
        // Stored so that later moves and drops can measure against the same layer.
        mDragLayer = layer;
        // A prepared dragBitmap is consumed here, so the next drag draws its own.
        Bitmap bitmap = dragBitmap != null ? dragBitmap : createDragBitmap(child, new Canvas());
        dragBitmap = null;
        if (dragOutline == null) {
            dragOutline = createDragOutline(child, new Canvas());
        }
        Rect rect = new Rect();
        layer.getDescendantRectRelativeToSelf(rect, child);
        // The drag view is placed exactly over the item, using the item's rect in drag layer
        // coordinates.
        dragView = new DragView(getContext(), bitmap, bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        layer.addView(dragView);
        dragView.setTranslationX(rect.left);
        dragView.setTranslationY(rect.top);
        dragObject = new DragObject();
        dragObject.dragInfo = child.getTag();
        dragObject.deferCleanup = false;
        if (source instanceof DragSource) {
            dragObject.dragSource = (DragSource) source;
        }
        dragSourceView = source;
        draggedChild = child;
        // Only items already on a page or the hotseat are hidden and get the quick menu; items
        // dragged in from outside these layouts stay visible.
        if (getParentCellLayoutForView(child) != null) {
            child.setVisibility(INVISIBLE);
            showQuickMenu(child, rect);
        }
        // The drag layer keeps this workspace as its active drag until endDrag clears it.
        layer.activeDrag = this;
        layer.requestDisallowInterceptTouchEvent(false);
        View bar = launcher != null ? launcher.findViewById(R.id.drop_target_bar) : null;
        // The drop target bar is brought to the front and told the drag started; the source is
        // passed as the request only when it is an ItemRequest.
        if (bar != null) {
            bar.setVisibility(VISIBLE);
            bar.bringToFront();
            ItemRequest request = source instanceof ItemRequest ? (ItemRequest) source : null;
            ((ButtonDropTarget) bar.findViewById(R.id.edit_target_text)).onDragStart(request, dragObject.dragInfo);
        }
    }

    /** Whether the point of the drag layer is over the shown view. */
    private boolean isOver(View view, float x, float y) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        mDragLayer.getDescendantRectRelativeToSelf(rect, view);
        return rect.contains((int) x, (int) y);
    }

    private View dropTargetView(int id) {
        return launcher != null ? launcher.findViewById(id) : null;
    }

    void onDragMove(float x, float y) {
        if (dragView == null) {
            return;
        }
        dragView.move(x, y);
        if (mQuickMenu != null && !quickMenuBounds.contains((int) x, (int) y)) {
            mQuickMenu.popupWindow.dismiss();
            mQuickMenu = null;
        }
        // The edge zone is 5% of the width on each side: on a 1080 px workspace, x below 54 or
        // above 1026. Entering it posts one page switch after 400 ms, leaving it cancels the
        // switch, and staying does not repeat it.
        int edge = getWidth() / 20;
        boolean nearEdge = x < edge || x > getWidth() - edge;
        if (nearEdge && !inEdgeZone) {
            edgeStep = x < edge ? -1 : 1;
            postDelayed(pageSwitch, 400);
        } else if (!nearEdge) {
            removeCallbacks(pageSwitch);
        }
        inEdgeZone = nearEdge;
        CellLayout layout = getCurrentDropLayout();
        // The target cell is searched on the destination page for the item's span (at least 1),
        // with the point made relative to that page. invalidate redraws the outline at the new
        // cell.
        if (layout != null && dragObject.dragInfo instanceof ItemInfo) {
            ItemInfo info = (ItemInfo) dragObject.dragInfo;
            Rect rect = new Rect();
            mDragLayer.getDescendantRectRelativeToSelf(rect, layout);
            layout.findNearestArea((int) x - rect.left, (int) y - rect.top, Math.max(1, info.spanX),
                    Math.max(1, info.spanY), draggedChild, true, targetCell);
            invalidate();
        }
    }

    void onDragDrop(float x, float y) {
        if (dragView == null) {
            return;
        }
        // A final move updates targetCell for the drop point before anything is decided.
        onDragMove(x, y);
        boolean success = false;
        CellLayout layout = getCurrentDropLayout();
        Object info = dragObject.dragInfo;
        long container = -100L;
        CellLayout hotseat = getHotseatLayout();
        ButtonDropTarget editTarget = (ButtonDropTarget) dropTargetView(R.id.edit_target_text);
        // Checks run in order (delete target, edit target, then hotseat), and the first match
        // wins. The first two clear layout, so nothing is placed on a page.
        if (isOver(dropTargetView(R.id.delete_target_text), x, y)) {
            // Only items already placed are removed; other drops on delete just end the drag.
            if (info instanceof ItemInfo && getParentCellLayoutForView(draggedChild) != null) {
                // Widgets of item type 4 also give their app widget id back to the host.
                if (info instanceof LauncherAppWidgetInfo && ((ItemInfo) info).itemType == 4) {
                    launcher.appWidgetHost.deleteAppWidgetId(((LauncherAppWidgetInfo) info).appWidgetId);
                }
                ArrayList<Object> removed = new ArrayList<>();
                removed.add(info);
                launcher.removeItems(removed, null, true);
                success = true;
            }
            layout = null;
        } else if (isOver(editTarget, x, y)) {
            // The edit target gets a FolderItem wrapping the info and drag view, but only while it
            // accepts drops.
            if (editTarget.acceptingDrops) {
                FolderItem item = new FolderItem();
                item.dragInfo = info;
                item.item = info;
                item.dragView = dragView;
                editTarget.acceptDrop(item);
            }
            layout = null;
        } else if (hotseat != null && isOver(hotseat, x, y) && info instanceof ItemInfo
                && Math.max(1, ((ItemInfo) info).spanX) == 1 && Math.max(1, ((ItemInfo) info).spanY) == 1) {
            // Only single-cell items reach this branch; the hotseat's own nearest cell replaces
            // the page's target cell.
            Rect rect = new Rect();
            mDragLayer.getDescendantRectRelativeToSelf(rect, hotseat);
            hotseat.findNearestArea((int) x - rect.left, (int) y - rect.top, 1, 1, draggedChild, true, targetCell);
            layout = hotseat;
            container = -101L;
        }
        View over = null;
        // Unless drops are locked, the single cell under the finger is looked up to find a view to
        // drop onto; an x below 0 means no cell.
        if (!lockDrop && layout != null) {
            Rect bounds = new Rect();
            mDragLayer.getDescendantRectRelativeToSelf(bounds, layout);
            int[] cell = layout.findNearestArea((int) x - bounds.left, (int) y - bounds.top, 1, 1, null, false, null);
            over = cell[0] < 0 ? null : layout.getShortcutsAndWidgets().getChildAt(cell[0], cell[1]);
        }
        // Dropping onto another view is tried first; when FolderIcon.dropOnto accepts, the dragged
        // view leaves its old layout.
        if (over != null && over != draggedChild && FolderIcon.dropOnto(launcher, layout, over, info)) {
            if (getParentCellLayoutForView(draggedChild) != null) {
                getParentCellLayoutForView(draggedChild).removeView(draggedChild);
            }
            success = true;
        } else if (!lockDrop && layout != null && targetCell[0] >= 0 && info instanceof ItemInfo) {
            // For the hotseat the rank is the column, or the row if vertical: target cell (3, 0)
            // in a horizontal hotseat gives screen id 3. Page drops use the page's screen id.
            long screenId = container == -101L ? (mHorizontalHotseat ? targetCell[0] : targetCell[1]) : getIdForScreen(layout);
            ItemInfo item = (ItemInfo) info;
            // A placed item is moved: it is removed, shown again, re-added at the target and
            // saved. An app or shortcut from outside instead gets a new view, always 1x1.
            if (getParentCellLayoutForView(draggedChild) != null) {
                CellLayout from = getParentCellLayoutForView(draggedChild);
                from.removeView(draggedChild);
                draggedChild.setVisibility(VISIBLE);
                addInScreen(draggedChild, container, screenId, targetCell[0], targetCell[1],
                        Math.max(1, item.spanX), Math.max(1, item.spanY), false, false);
                LauncherModel.addOrMoveItemInDatabase(getContext(), item, container, screenId, targetCell[0], targetCell[1]);
                success = true;
            } else if (info instanceof AppInfo2 || info instanceof ItemInfo2) {
                // An app entry becomes a new shortcut item, while an existing shortcut item is
                // reused.
                ItemInfo2 shortcut = info instanceof ItemInfo2 ? (ItemInfo2) info : new ItemInfo2((AppInfo2) info);
                View view = launcher.createShortcut(layout, shortcut);
                if (view != null) {
                    shortcut.cellX = targetCell[0];
                    shortcut.cellY = targetCell[1];
                    shortcut.screenId = screenId;
                    addInScreen(view, container, screenId, targetCell[0], targetCell[1], 1, 1, false, false);
                    LauncherModel.addOrMoveItemInDatabase(getContext(), shortcut, container, screenId, targetCell[0], targetCell[1]);
                    success = true;
                }
            }
        }
        // Every path, including drops that did nothing, ends the drag here.
        endDrag(success);
    }

    void onDragCancel() {
        endDrag(false);
    }

    private void endDrag(boolean success) {
        // Clears all drag state so the next beginDrag can run; after a failed drop the hidden item
        // shows again in its old place.
        DragLayer layer = mDragLayer;
        View bar = launcher != null ? launcher.findViewById(R.id.drop_target_bar) : null;
        if (bar != null) {
            bar.setVisibility(GONE);
        }
        inEdgeZone = false;
        removeCallbacks(pageSwitch);
        if (layer != null) {
            layer.activeDrag = null;
            if (dragView != null) {
                layer.removeView(dragView);
            }
        }
        if (draggedChild != null && !success) {
            draggedChild.setVisibility(VISIBLE);
        }
        // Source and drag object are read before the fields are cleared, so the source is told the
        // result only after the workspace is ready for a new drag.
        Object source = dragSourceView;
        DragObject object = dragObject;
        dragView = null;
        dragObject = null;
        draggedChild = null;
        dragSourceView = null;
        resetDragState();
        // A PagedViewWithDraggableItems source is told the result; a Folder source gets an exit,
        // then a drop call.
        if (source instanceof PagedViewWithDraggableItems) {
            ((PagedViewWithDraggableItems) source).onDropCompleted(this, object, false, success);
        } else if (source instanceof Folder) {
            ((Folder) source).onDragExit(new unnamed.FolderItem());
            ((Folder) source).onDrop(this, null, false, success);
        }
    }

    /**
     * Also ends the drag state of any page still marked as dragging.
     */
    public void resetDragState() {
        dragFromFolder = false;
        dragOutline = null;
        targetCell[0] = -1;
        targetCell[1] = -1;
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout layout = (CellLayout) getChildAt(i);
            if (layout.dragging) {
                layout.onDragExit();
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The outline is drawn over the pages only during a drag with a target cell. It sits at
        // the cell's point plus the page's position and cell padding.
        CellLayout layout = dragView != null ? getCurrentDropLayout() : null;
        if (layout != null && dragOutline != null && targetCell[0] >= 0) {
            int[] point = new int[2];
            layout.cellToPoint(targetCell[0], targetCell[1], point);
            // The colour filter is reset before each draw, so the white outline is only faded by
            // the paint's alpha.
            outlinePaint.setColorFilter(null);
            canvas.drawBitmap(dragOutline, layout.getLeft() + point[0] + layout.cellPaddingLeft,
                    layout.getTop() + point[1] + layout.cellPaddingTop, outlinePaint);
        }
    }

    /**
     * Shows the quick menu of a desktop or dock item over it. LauncherHelper.onQuickMenuItemClick
     * answers its entries; each kind of item takes those whose cases do something for it.
     */
    private void showQuickMenu(View child, Rect bounds) {
        // Any earlier menu is dismissed first, so at most one shows.
        if (mQuickMenu != null) {
            mQuickMenu.popupWindow.dismiss();
        }
        ItemInfo info = (ItemInfo) child.getTag();
        // The cases read a launcher widget's own view, which a host view may hold.
        View view = child instanceof InstallState.WidgetHolder ? ((ViewGroup) child).getChildAt(0) : child;
        QuickMenu menu = new QuickMenu(getContext(), dragObject, mDragLayer, child,
                new LauncherHelper(3, this, info, view, dragObject));
        // && binds before ||, so every app entry gets these entries, but a shortcut gets them only
        // with a target package.
        if (info instanceof AppInfo2 || info instanceof ItemInfo2 && ((ItemInfo2) info).getTargetPackage() != null) {
            menu.addItem(101, R.drawable.qm_app_info, R.string.quickmenu_app_info);
            menu.addItem(103, R.drawable.qm_uninstall, R.string.quickmenu_uninstall);
            menu.addItem(110, R.drawable.qm_app_store, R.string.quickmenu_app_store);
            menu.addItem(105, R.drawable.qm_edit_icon, R.string.quickmenu_edit_icon);
        }
        // Folder entries are checked on the inner view, so a folder inside a widget holder is
        // matched too.
        if (view instanceof FolderIcon) {
            // A folder expands over the cells of its desktop page.
            if (info.container == -100L) {
                menu.addItem(112, R.drawable.qm_expand_folder, R.string.quickmenu_expand_folder);
            }
            if (((FolderInfo) info).expanded) {
                menu.addItem(115, R.drawable.qm_collapse_folder, R.string.quickmenu_collapse_folder);
                menu.addItem(117, R.drawable.qm_folder_color, R.string.quickmenu_folder_color);
                menu.addItem(118, R.drawable.qm_folder_decoration, R.string.quickmenu_folder_decoration);
            }
            menu.addItem(116, R.drawable.qm_edit_icon, R.string.quickmenu_edit_icon);
        }
        if (child instanceof WidgetHostView || child instanceof LauncherKKWidgetHostView) {
            menu.addItem(104, R.drawable.qm_resize, R.string.quickmenu_resize);
        }
        if (info instanceof LauncherAppWidgetInfo && info.itemType == 5) {
            int type = info.widgetType;
            if (type == 8081) {
                menu.addItem(105, R.drawable.qm_edit_icon, R.string.quickmenu_search_style);
            }
            if (type == 8091 || view instanceof FlipWidgetView) {
                menu.addItem(108, R.drawable.qm_widget_settings, R.string.quickmenu_widget_settings);
            }
            // Here too && binds before ||: type 8094 needs AppFeatures.richClock, type 8108 needs
            // a ComposeWidgetWrapView, and a FlipWidgetView counts only when its current sub
            // widget is a ComposeWidgetWrapView.
            if (type == 8090 || type == 8094 && AppFeatures.richClock || type == 8104 || type == 8106
                    || type == 8108 && view instanceof ComposeWidgetWrapView || view instanceof FlipWidgetView
                    && ((FlipWidgetView) view).getCurrentSubWidget() instanceof ComposeWidgetWrapView) {
                menu.addItem(109, R.drawable.qm_widget_theme, R.string.quickmenu_widget_theme);
            }
            if (type == 8106) {
                menu.addItem(119, R.drawable.qm_widget_theme, R.string.quickmenu_quote_style);
            }
        }
        // Edit and remove are added last, for every item.
        menu.addItem(107, R.drawable.qm_edit, R.string.quickmenu_edit);
        menu.addItem(102, R.drawable.qm_remove, R.string.quickmenu_remove);
        quickMenuBounds.set(bounds);
        mQuickMenu = menu;
        menu.show();
    }

    /**
     * Creates a page with the device profile's grid, registers it in both collections and appends
     * it as the last page. A duplicate id replaces the map entry but still adds another page and
     * order entry.
     */
    public CellLayout insertNewWorkspaceScreen(long screenId) {
        CellLayout layout = new CellLayout(getContext());
        layout.screenId = screenId;
        DeviceProfile profile = LauncherAppState.getInstance(getContext()).profileHolder.profile;
        layout.setGridSize((int) profile.numColumns, (int) profile.numRows);
        workspaceScreens.put(screenId, layout);
        screenOrder.add(screenId);
        addView(layout);
        return layout;
    }
}
