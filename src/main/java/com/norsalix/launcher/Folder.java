/*
 * Implements the launcher's open-folder panel. It inflates one of four layouts, lays the folder's
 * items out either on a single growing CellLayout (contentLayout) or across the pages of a
 * FolderPagedView (pagedView), and sizes and positions itself inside the DragLayer. bindFolder
 * fills the view from a FolderInfo and writes cell positions back, addItem and removeItem follow
 * later changes, and animateOpen, animateIntoIcon and finishClose drive opening and closing. As a
 * drop target it reacts to onDragEnter, onDragOver, onDragExit and onDrop, and four AlarmHandle
 * timers delay reordering, page turns and exit. The static style flags set by createFolder choose
 * between the branches of the measuring, layout and drag code, and itemsDirty guards a cached
 * reading-order list.
 */
package com.norsalix.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lib.request.Request;
import com.norsalix.draggablegridviewpager.PageIndicator;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.folder.FolderBgBean;
import com.norsalix.launcher.folder.FolderPagedView;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.launcher.widget.SimpleSpinner;
import com.reveal.widget.RevealBackgroundView;

import java.io.File;
import java.lang.reflect.Type;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

import unnamed.AppInfo2;
import unnamed.AppStateManager;
import unnamed.ActionModeCallback;
import unnamed.AlarmHandle;
import unnamed.AnimatorFactory;
import unnamed.AppComponent;
import unnamed.AppUtils;
import unnamed.BlurBackgroundDrawable;
import unnamed.BlurConfig;
import unnamed.CollatorComparator;
import unnamed.DeviceProfile;
import unnamed.DeviceUtils;
import unnamed.DragCallback;
import unnamed.DropDownAdapter;
import unnamed.EndActionListener;
import unnamed.FeatureFlags2;
import unnamed.FolderAlarmAction;
import unnamed.FolderAnimationListener;
import unnamed.FolderBgHelper;
import unnamed.FolderCleanupTask;
import unnamed.FolderColor;
import unnamed.FolderColorClick;
import unnamed.FolderDropListener;
import unnamed.FolderInfo;
import unnamed.FolderItem;
import unnamed.FolderListener;
import unnamed.FolderOptionClick;
import unnamed.IndexComparator;
import unnamed.ItemInfo;
import unnamed.ItemInfo2;
import unnamed.ItemRequest;
import unnamed.KeyHandler;
import unnamed.LauncherCallbacks;
import unnamed.LauncherTask;
import unnamed.MathHelper;
import unnamed.DropDownEntry;
import unnamed.PathUtils;
import unnamed.PrefsHelper;
import unnamed.ReflectionAndPurchaseHandler;
import unnamed.ScreenUtils;
import unnamed.ScrollTouchHelper;
import unnamed.SwitchAnimatorListener;
import unnamed.ThemeHelper;
import unnamed.TypedHolder;
import unnamed.IconCache;
import unnamed.ObjectHolder;
import unnamed.UnlockPrompt;
import unnamed.VisibilityAnimatorListener;
import unnamed.DeferredTask2;

public class Folder extends RevealBackgroundView implements ItemRequest,
        View.OnClickListener, View.OnLongClickListener, DragCallback,
        FolderListener, TextView.OnEditorActionListener,
        View.OnFocusChangeListener {

    /**
     * Shared by every Folder instance and loaded from resources only by a constructor that finds
     * them null. saveName restores folderHintName as the hint, and bindFolder compares titles
     * against folderDefaultName.
     */
    public static String folderDefaultName;
    public static String folderHintName;
    /**
     * The three style flags are static and default to true. createFolder overwrites them before
     * inflating. The constructor, onFinishInflate and the measuring and layout methods test them
     * in the order S, Mi, Emui, so in an if-else chain the first true flag wins.
     */
    public static boolean isStyleS = true;
    public static boolean isStyleMi = true;
    public static boolean isStyleEmui = true;
    /**
     * Set to true by animateOpen when the folder holds exactly one item; nothing in this class
     * clears it.
     */
    public static boolean firstOpen;
    /**
     * Natural heights of the header and footer, measured with UNSPECIFIED specs in loadDimensions
     * (the Mi style measures the header in onFinishInflate). v() adds both to the content height.
     */
    public int headerHeight;
    public int footerHeight;
    public int addButtonContainerHeight;
    public int addButtonMarginTop;
    public int contentTopMargin;
    public FolderEditText nameEditText;
    /**
     * Pivot for the folder-to-icon animation, in the folder icon's own pixel coordinates, written
     * by updateLayoutParams.
     */
    public float pivotXForIconAnimation;
    public float pivotYForIconAnimation;
    public boolean iconAnimationStarted;
    public ScrollTouchHelper touchHelper;
    public FolderDropListener dropListener;
    public RelativeLayout actionBar;
    public SimpleSpinner menuSpinner;
    public int actionBarHeight;
    /**
     * Cleanup task that animateOpen builds for the chosen transition; it is reset to null at the
     * start of every animated open.
     */
    public Runnable pendingAnimationEnd;
    public AppStateManager dragController;
    public FolderPagedView pagedView;
    public View header;
    public LauncherCallbacks launcherCallbacks;
    public View headerContainer;
    public View contentContainer;
    public View bottomLine;
    public View footer;
    public CellLayout contentLayout;
    public View outerAddButtonContainer;
    public ScrollView scrollView;
    public ImageView borderImage;
    public View folderView;
    public View addButton;
    public HashMap colorViews;
    public View colorPicker;
    public View optionButton;
    public FolderBgHelper bgHelper;
    public FolderIcon folderIcon;
    public CellLayout currentDropLayout;
    public View optionDecoration;
    /**
     * Rank under the drag in the paged styles, taken from getDropPosition. lastDropPosition keeps
     * the previous rank so the reorder alarm is re-armed only when the rank changes; onDragEnter
     * resets it to -1.
     */
    public int dropPosition;
    public int lastDropPosition;
    public Drawable dragDrawable;
    /**
     * Holds the dragged item's rank, not a page index, from onLongClick. onDrop divides it by
     * maxItemsPerPage to find its page, and scrollPageForDrag copies it into dropPosition.
     */
    public int sourceScreen;
    /**
     * draggedItem and draggedView stay set from onLongClick until onDrop or resetDragState.
     * removeItem skips draggedItem, and onDrop(FolderItem) re-inserts draggedView when the same
     * item comes back.
     */
    public ItemInfo2 draggedItem;
    public View draggedView;
    public int openFolderBorderMargin;
    public int contentMinHeight;
    public int contentMinMargin;
    /**
     * Half the drag view's region width minus the touch offset, set in onDragEnter; setBounds
     * widens the drop bounds by this amount on both sides.
     */
    public int dragOffsetX;
    /**
     * When 1, removeItem defers its relayout by setting needsRelayout, and finishClose later runs
     * setupContentForNumItems and clears the flag. animateOpen sets it to 0.
     */
    public int layoutMode = -1;
    public boolean needsRelayout = false;
    /**
     * Cache returned by getItemsInReadingOrder and rebuilt only while itemsDirty is true. Callers
     * receive this same list object, so its contents change on the next rebuild.
     */
    public final ArrayList readingOrderItems = new ArrayList();
    public boolean itemsDirty = false;
    /**
     * While true, addItem marks the items dirty and returns. onDrop(FolderItem) sets it after
     * re-inserting the dragged view; onDrop(View, …) and resetDragState clear it.
     */
    public boolean addsSuspended = false;
    /**
     * cellPosition is the cell under the drag in the single-grid styles, and lastCellPosition is
     * the last cell that armed the reorder alarm. Both hold (column, row), mirrored for RTL.
     */
    public int[] cellPosition = new int[2];
    public final int[] lastCellPosition = new int[2];
    /**
     * Despite its name, holds the dragged item's original cellX and cellY from onLongClick.
     * onDrop(FolderItem) uses them to put the view back into the grid.
     */
    public final int[] dragOffset = new int[2];
    /**
     * reorderTimer runs typedHolder after the target cell or rank stops changing, with a delay of
     * 250. exitTimer runs trueHolder 800 after an incomplete drag leaves. edgeTimer runs a
     * FolderAlarmAction 500 after the drag reaches a page edge. While pageTurnTimer is pending,
     * onDragOver skips its paged branch.
     */
    public final AlarmHandle reorderTimer = new AlarmHandle();
    public final AlarmHandle exitTimer = new AlarmHandle();
    public final AlarmHandle edgeTimer = new AlarmHandle();
    public final AlarmHandle pageTurnTimer = new AlarmHandle();
    public final Rect layoutRect = new Rect();
    /**
     * dragPending is set by onLongClick and cleared in onDrop(View, …). While it is set,
     * finishClose defers animateIntoIcon by setting pendingAnimateIn instead. exitPending makes
     * finishClose skip that animation.
     */
    public boolean dragPending = false;
    public boolean pendingAnimateIn = false;
    public boolean exitPending = false;
    public boolean dropOutside = false;
    public boolean nameEditing = false;
    public final int dropStateTarget = 2;
    public int dropState = 0;
    public final ActionModeCallback actionModeCallback = new ActionModeCallback(1);
    /**
     * typedHolder is the reorder alarm's listener. onDrop(FolderItem) also calls it directly when
     * the drop lands on another page. trueHolder is the exit alarm's listener.
     */
    public final TypedHolder typedHolder = new TypedHolder(this, 4);
    public final ObjectHolder trueHolder = new ObjectHolder(this, 0);
    public final int fadeDuration = 300;
    /**
     * -1 when no page nudge is active; otherwise the pageOffset given to scrollPageForDrag, 0
     * toward the previous page and 1 toward the next. pendingEdgeDirection records the direction
     * the edge alarm was last armed for.
     */
    public int pageTurnDirection = -1;
    public int pendingEdgeDirection = -1;
    public final LayoutInflater layoutInflater;
    public final IconCache iconCacheRef;
    public int columnCount;
    /**
     * maxItems caps acceptsDrop at 300 items, and maxRows limits how tall setupContentDimensions
     * may grow the single grid.
     */
    public final int maxRows;
    public final int maxItems;
    public final InputMethodManager inputMethodManager;
    /**
     * Durations read from resources. animStyleDuration drives the zoom and blur animations;
     * animExpandDuration and animExpandStagger set the reveal animation's length and start delay.
     */
    public final int animStyleDuration;
    public final int animExpandDuration;
    public final int animExpandStagger;
    public FolderInfo info;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);

        final AppComponent component = AppComponent.getInstance(getContext());
        final DeviceProfile profile = component.profileHolder.profile;

        setAlwaysDrawnWithCacheEnabled(false);

        layoutInflater = LayoutInflater.from(context);
        iconCacheRef = component.iconCache;
        final Resources resources = getResources();

        // Column count comes from the device profile. The Mi style forces it to 3, and a profile
        // value of 0 falls back to 4, because the integer division 300 / columns below would throw
        // on 0.
        columnCount = profile.folderColumns;
        if (isStyleMi) {
            columnCount = 3;
        }
        if (columnCount == 0) {
            columnCount = 4;
        }
        final int columns = columnCount;
        final float ratio = 300.0F / columns;
        // With 7 columns, ratio is 42.86 and rows is 42, so maxRows becomes 43. With 4 columns
        // both are 75 and no extra row is added.
        final int rows = 300 / columns;
        // Round up so that 300 items always fit into the grid
        maxRows = rows + (ratio - rows > 0.0F ? 1 : 0);
        maxItems = 300;

        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

        animStyleDuration = resources.getInteger(R.integer.config_folderAnimDuration);
        animExpandDuration = resources.getInteger(R.integer.config_materialFolderExpandDuration);
        animExpandStagger = resources.getInteger(R.integer.config_materialFolderExpandStagger);

        if (folderDefaultName == null) {
            folderDefaultName = resources.getString(R.string.folder_name);
        }
        if (folderHintName == null) {
            folderHintName = resources.getString(R.string.folder_name);
        }
        // The hosting activity as LauncherCallbacks. Later methods check instanceof Launcher and
        // return early for any other host.
        this.launcherCallbacks = (LauncherCallbacks) PathUtils.findActivity(context);
        setFocusableInTouchMode(true);
        // In the three styled layouts the fill paint stays transparent; only the default style
        // takes a color, as in setFolderBackground.
        if (isStyleS || isStyleMi || isStyleEmui) {
            setFillPaintColor(Color.TRANSPARENT);
        }
        // 28 dp converted with the system display density; for example, density 3.0 gives an 84 px
        // corner radius.
        float density = Resources.getSystem().getDisplayMetrics().density;
        setBackgroundRoundCorner((int) (28.0F * density));
    }

    /**
     * Sets the static style flags before inflating, because the constructor and onFinishInflate
     * run during inflate and read them. The first true flag, in the order S, Mi, Emui, picks the
     * layout; with none true the default layout is used.
     */
    public static Folder createFolder(final Context context, final LayoutInflater inflater) {
        isStyleS = DeviceUtils.isFolderStyleNote9(context);
        isStyleMi = DeviceUtils.isFolderStyleMi(context);
        isStyleEmui = DeviceUtils.isFolderStyleEmui(context);

        if (isStyleS) {
            return (Folder) inflater.inflate(R.layout.user_folder_s, null);
        }
        if (isStyleMi) {
            return (Folder) inflater.inflate(R.layout.user_folder_mi, null);
        }
        if (isStyleEmui) {
            return (Folder) inflater.inflate(R.layout.user_folder_emui, null);
        }

        return (Folder) inflater.inflate(R.layout.user_folder, null);
    }

    /**
     * Stores the color under a per-folder key, so folder 12 uses "folder_icon_color_12".
     * bindFolder reads it back with 0 as the default.
     */
    public static void saveIconColor(final int iconColor, final long folderId, final Context context) {
        context.getSharedPreferences("pref_folder_preview_icon", Context.MODE_PRIVATE).edit().putInt("folder_icon_color_" + folderId, iconColor).apply();
    }

    /**
     * Height of the content area. In the S and Emui styles it is the paged content's desired
     * height plus contentMinMargin, plus the room below it (the add button container and its
     * margin, or the footer), and that room is at least contentMinMargin. The result is never
     * below contentMinHeight: with a minimum of 400, a margin of 24, add space of 48 + 16 and a
     * desired height of 500, it gives max(400, 64 + 524) = 588. The Mi and default styles take the
     * smaller of two CellLayout heights.
     */
    private int getContentAreaHeight() {
        if (isStyleS) {
            final int minContentHeight = contentMinHeight;
            final int desiredHeight = pagedView.getDesiredHeight();
            final int margin = contentMinMargin;
            return Math.max(minContentHeight, Math.max(margin, addButtonContainerHeight + addButtonMarginTop) + (desiredHeight + margin));
        }
        if (isStyleMi) {
            return Math.min(contentLayout.getDesiredMiHeightOther(), contentLayout.getDesiredHeight());
        }
        if (isStyleEmui) {
            final int minContentHeight = contentMinHeight;
            final int desiredHeight = pagedView.getDesiredHeight();
            final int margin = contentMinMargin;
            return Math.max(minContentHeight, Math.max(margin, footerHeight) + (desiredHeight + margin));
        }
        return Math.min(contentLayout.getDesiredHeightOther(), contentLayout.getDesiredHeight());
    }

    /**
     * Never returns less than 5 px, so a folder with an empty grid still has a positive width.
     */
    private int getContentAreaWidth() {
        if (pagedView != null) {
            return Math.max(pagedView.getDesiredWidth(), 5);
        }
        return Math.max(contentLayout.getDesiredWidth(), 5);
    }

    private CellLayout getCurrentDropLayout() {
        if (contentLayout != null) {
            return contentLayout;
        }

        return (CellLayout) pagedView.getChildAt(pagedView.getNextPage());
    }

    /**
     * Total folder height. For the three styled layouts a non-zero measured height wins, so the
     * computed value is used only before the first measure pass. The S and Emui fallbacks both use
     * the S formula from getContentAreaHeight. The Mi and default styles add the folder view's
     * vertical padding and the action bar height to the content height.
     */
    private int getFolderHeight() {
        final int padding;
        final int suggestedContentHeight;

        if (isStyleS) {
            final int height = getMeasuredHeight();
            if (height != 0) {
                return height;
            }
            final int desiredHeight = pagedView.getDesiredHeight();
            final int margin = contentMinMargin;
            return Math.max(contentMinHeight, Math.max(margin, addButtonContainerHeight + addButtonMarginTop) + (desiredHeight + margin));
        } else if (isStyleMi) {
            final int height = getMeasuredHeight();
            if (height != 0) {
                return height;
            }

            padding = folderView.getPaddingTop() + folderView.getPaddingBottom();
            suggestedContentHeight = getContentAreaHeight();
            return padding + suggestedContentHeight + actionBarHeight;
        } else if (isStyleEmui) {
            final int height = getMeasuredHeight();
            if (height != 0) {
                return height;
            }
            final int desiredHeight = pagedView.getDesiredHeight();
            final int margin = contentMinMargin;
            return Math.max(contentMinHeight, Math.max(margin, addButtonContainerHeight + addButtonMarginTop) + (desiredHeight + margin));
        }
        padding = folderView.getPaddingTop() + folderView.getPaddingBottom();
        suggestedContentHeight = getContentAreaHeight();
        return padding + suggestedContentHeight + actionBarHeight;
    }

    /**
     * Detaches the folder after closing: it leaves the DragLayer and the drag controller's drop
     * targets, and focus returns to the folder icon. A relayout deferred by removeItem runs now. A
     * folder left with one item or none, if not locked, collapses into its icon. If a drag from
     * inside it is still pending, onDrop does this later through pendingAnimateIn; if exitPending
     * is set, it is skipped.
     */
    public static void finishClose(final Folder folder) {
        final ViewGroup parent = (DragLayer) folder.getParent();
        if (parent != null) {
            parent.removeView(folder);
        }
        folder.dragController.removeDropTarget(folder);
        folder.clearFocus();
        folder.folderIcon.requestFocus();
        if (folder.needsRelayout) {
            folder.setupContentForNumItems(folder.getItemCount());
            folder.needsRelayout = false;
        }
        if (folder.getItemCount() <= 1 && !folder.info.isLocked) {
            if (folder.dragPending || folder.exitPending) {
                if (folder.dragPending) {
                    folder.pendingAnimateIn = true;
                }
            } else {
                folder.animateIntoIcon();
            }
        }
        folder.exitPending = false;

        // When the style has a color picker, closing hides it without animation and shows the name
        // field again. fadeInView also saves the name.
        if (folder.colorPicker != null) {
            folder.hideView(folder.colorPicker, false);
            folder.fadeInView(folder.nameEditText);
        }
    }

    /**
     * Calls onDragExit on the previous layout before entering the new one; passing null only
     * exits.
     */
    private void setCurrentDropLayout(final CellLayout layout) {
        if (currentDropLayout != null) {
            currentDropLayout.onDragExit();
        }
        currentDropLayout = layout;

        if (layout != null) {
            layout.dragEnforcer.onDragEnter();
            layout.dragging = true;
        }
    }

    /**
     * Lays out every item view again. For pagedView it hands the reading-order list to
     * arrangeChildren and returns. For the single grid it grows or shrinks countX by countY until
     * the grid just fits count cells, then clears the grid and re-adds each view into the next
     * vacant cell in reading order, saving any item whose cell changed.
     */
    private void setupContentDimensions(int count) {
        final ArrayList<View> list = getItemsInReadingOrder();

        if (pagedView != null) {
            pagedView.arrangeChildren(Math.max(-1, list.size()), list, true);

            itemsDirty = true;
            return;
        }

        int countX = contentLayout.getCountX();
        int countY = contentLayout.getCountY();

        final int columns = columnCount;
        boolean done = false;

        // Starting from an empty 0x0 grid with count 5 and 4 columns, the loop goes 1x1, 2x1, 2x2,
        // 3x2 and stops. Six cells fit, and neither one row of 3 nor two columns of 2 would hold
        // 5.
        while (!done) {
            int newCountX = countX;
            int newCountY = countY;
            if (countX * countY < count) {
                // Grow by a column while the grid is narrow, otherwise by a row
                if ((countX <= countY || countY == maxRows) && countX < columns) {
                    newCountX = countX + 1;
                } else if (countY < maxRows) {
                    newCountY = countY + 1;
                }
                // Keeps at least one row when the first step added only a column, so growing from
                // 0x0 yields 1x1.
                if (newCountY == 0) {
                    newCountY++;
                }
            } else if ((countY - 1) * countX >= count && countY >= countX) {
                newCountY = Math.max(0, countY - 1);
            } else if ((countX - 1) * countY >= count) {
                newCountX = Math.max(0, countX - 1);
            }
            done = newCountX == countX && newCountY == countY;
            countX = newCountX;
            countY = newCountY;
        }

        contentLayout.setGridSize(countX, countY);

        // The Mi style overrides the result with a fixed column count and just enough rows: 5
        // items in 3 columns give (5 + 2) / 3 = 2 rows.
        if (isStyleMi) {
            contentLayout.setGridSize(columns, ((count + columns) - 1) / columns);
        }
        final int[] vacant = new int[2];
        final ArrayList<View> views = (list == null) ? getItemsInReadingOrder() : list;

        // Lay out every item again, placing each one in the next vacant cell.
        contentLayout.removeAllViews();

        // The views survive removeAllViews because the list still holds them. Each one gets its
        // new cell written into both its LayoutParams and its ItemInfo.
        for (int i = 0; i < views.size(); i++) {
            final View v = views.get(i);
            contentLayout.findNextVacantCell(1, vacant);
            final CellLayout.LayoutParams params = (CellLayout.LayoutParams) v.getLayoutParams();
            params.cellX = vacant[0];
            params.cellY = vacant[1];
            final ItemInfo item = (ItemInfo) v.getTag();
            if ((item.cellX != vacant[0]) || (item.cellY != vacant[1])) {
                item.cellX = vacant[0];
                item.cellY = vacant[1];
                // Only items whose stored cell changed are written to the database, with this
                // folder's id as container and screen 0.
                LauncherModel.addOrMoveItemInDatabase(getContext(), item, info.id, 0L, item.cellX, item.cellY);
            }
            contentLayout.addViewToCellLayout(v, -1, (int) item.id, params, true);
        }
        // Marks the cache stale so the next getItemsInReadingOrder call rebuilds it from the new
        // grid.
        itemsDirty = true;
    }

    /**
     * Resizes the content, then the folder. A folder without params yet gets DragLayer params with
     * customPosition, so updateLayoutParams has params to cast and write x, y, width and height
     * into.
     */
    private void setupContentForNumItems(final int count) {
        setupContentDimensions(count);
        final DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        if (lp == null) {
            final DragLayer.LayoutParams lp2 = new DragLayer.LayoutParams(0, 0);
            lp2.customPosition = true;
            setLayoutParams(lp2);
        }
        updateLayoutParams();
    }

    /**
     * Hides the soft keyboard for this window, then stores the typed name.
     */
    public final void hideKeyboardAndSave() {
        IBinder token = getWindowToken();
        inputMethodManager.hideSoftInputFromWindow(token, 0);
        saveName();
    }

    /**
     * Stores the name field's text as the folder title, notifies every FolderListener in
     * info.listeners, writes the folder to the database and announces the new name for
     * accessibility. Focus then moves to the folder and the selection collapses to the start. An
     * exception from setSelection is ignored, and nameEditing is still cleared.
     */
    public final void saveName() {
        nameEditText.setHint(folderHintName);
        String string = nameEditText.getText().toString();
        final ArrayList listeners = this.info.listeners;
        this.info.title = string;

        for (int i = 0; i < listeners.size(); i++) {
            ((FolderListener) listeners.get(i)).onRenameDone(string);
        }

        LauncherModel.updateItemInDatabase(getContext(), this.info);
        String strFormat = String.format(getContext().getString(R.string.folder_renamed), string);
        announceAccessibility(strFormat);
        requestFocus();
        try {
            Selection.setSelection(nameEditText.getText(), 0, 0);
        } catch (Exception e) {
        }
        nameEditing = false;
    }

    /**
     * Looks for the first free area of the item's span in the single grid and writes it to cellX
     * and cellY. When the grid is full it returns false and leaves the item unchanged.
     */
    public final boolean placeItem(ItemInfo2 info) {
        final int[] vacant = new int[2];
        if (contentLayout.findCellForSpan(info.spanX, info.spanY, vacant)) {
            info.cellX = vacant[0];
            info.cellY = vacant[1];
            return true;
        }
        return false;
    }

    /**
     * Maps a drag's visual center to a rank in the paged content. The y is shifted up by
     * headerHeight, padding is removed, and the nearest cell is found on the pager's next page
     * (Emui shifts x left by 100 first) and mirrored for RTL. The rank is row × gridCountX + page
     * × maxItemsPerPage + column, capped at allocatedContentSize − 1. For example, cell (2, 1) on
     * page 1 of a 4-column pager with 16 items per page gives 4 + 16 + 2 = 22.
     */
    public final int getDropPosition(FolderItem view, float[] result) {
        float[] dropPos = view.getVisualCenter(result);
        dropPos[1] = dropPos[1] - headerHeight;
        FolderPagedView mainView = pagedView;
        int pageX = (int) dropPos[0] - getPaddingLeft();
        int pageY = (int) dropPos[1] - getPaddingTop();
        int nextPage = mainView.getNextPage();
        CellLayout cellLayout = (CellLayout) mainView.getChildAt(nextPage);
        if (isStyleEmui) {
            pageX -= 100;
        }
        int[] pt = FolderPagedView.sTempPosArray;
        cellLayout.findNearestArea(pageX, pageY, 1, 1, null, false, pt);
        boolean resultRTL = mainView.parentFolder.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // With 4 columns, column 0 becomes 3 and column 3 becomes 0.
        if (resultRTL) {
            pt[0] = cellLayout.getCountX() - pt[0] - 1;
        }
        return Math.min(mainView.allocatedContentSize - 1,
                pt[1] * mainView.gridCountX + nextPage * mainView.maxItemsPerPage + pt[0]);
    }

    /**
     * Finds the view whose tag is this exact ItemInfo, by identity rather than equals, scanning
     * every page row by row or the single grid. Returns null when no view holds it.
     */
    public final View findItemView(ItemInfo2 item) {
        if (pagedView != null) {
            for (int i = 0; i < pagedView.getChildCount(); i++) {
                final CellLayout cell = (CellLayout) pagedView.getChildAt(i);
                for (int y = 0; y < cell.getCountY(); y++) {
                    for (int x = 0; x < cell.getCountX(); x++) {
                        final View test = cell.cellViews.getViewAt(x, y);
                        if (test != null) {
                            final ItemInfo info = (ItemInfo) test.getTag();
                            if (info == item) {
                                return test;
                            }
                        }
                    }
                }
            }
            return null;
        }

        for (int i = 0; i < contentLayout.getCountY(); i++) {
            for (int j = 0; j < contentLayout.getCountX(); j++) {
                final View v = contentLayout.cellViews.getViewAt(j, i);
                if (v != null) {
                    if (v.getTag() == item) {
                        return v;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Sorts items in place. It uses the default-locale Collator when the folder's id is in the
     * sort-folder set, and otherwise an IndexComparator built from the largest stored cellX plus
     * one. The paged styles then rebuild the views through arrangeChildren. The single grid
     * instead rewrites cellX and cellY row by row from each index, so with 3 columns index 4 goes
     * to (1, 1).
     */
    public final void arrangeItems(final ArrayList items) {
        final int count = items.size();
        // The set stores folder ids as strings, hence the "" + info.id key.
        final boolean arrangeByCollation = DeviceUtils.getSortFolderSet(getContext()).contains("" + info.id);

        if (arrangeByCollation) {
            final HandlerThread w = LauncherModel.sWorkerThread;
            Collator collator = Collator.getInstance();
            Collections.sort(items, new CollatorComparator(collator, 2));
        } else {
            // Place existing items on the grid to get a baseline
            int maxX = 0;

            for (int i = 0; i < count; i++) {
                final int currentPosition = ((ItemInfo2) items.get(i)).cellX;
                if (currentPosition > maxX) {
                    maxX = currentPosition;
                }
            }

            // Now sort
            Collections.sort(items, new IndexComparator(maxX + 1, 0));
        }

        if (pagedView != null) {
            final ArrayList views = new ArrayList();
            final ArrayList els = new ArrayList();

            for (ItemInfo2 item : (ArrayList<ItemInfo2>) items) {
                views.add(pagedView.createNewView(item));
            }
            pagedView.arrangeChildren(views.size(), views, true);

            itemsDirty = true;
            return;
        }

        final int xCount = contentLayout.getCountX();

        for (int i = 0; i < count; i++) {
            ItemInfo item = (ItemInfo2) items.get(i);
            item.cellX = i % xCount;
            item.cellY = i / xCount;
        }
    }

    /**
     * Passes the first item's top compound drawable (index 1 of getCompoundDrawables) and the
     * item's width to the folder icon's preview manager, along with a FolderCleanupTask wrapped in
     * an EndActionListener. iconAnimationStarted is set even when the folder has no item and
     * nothing is passed.
     */
    public final void animateIntoIcon() {
        final FolderCleanupTask cleanup = new FolderCleanupTask(this, 0);

        final View firstIcon;
        if (pagedView != null) {
            firstIcon = pagedView.getFirstItem();
        } else {
            firstIcon = contentLayout.getShortcutsAndWidgets().getChildAt(0);
        }

        if (firstIcon != null) {
            final Drawable drawable = ((TextView) firstIcon).getCompoundDrawables()[1];
            final int intrinsicWidth = drawable.getIntrinsicWidth();
            final int measuredWidth = firstIcon.getMeasuredWidth();
            folderIcon.getPreviewItemManager().setPreviewSize(intrinsicWidth, measuredWidth);
            folderIcon.getPreviewItemManager().addPreviewItem(drawable, 200, new EndActionListener(cleanup, 0));
        }

        iconAnimationStarted = true;
    }

    /**
     * Sends the text as a window-state-changed accessibility event, but only when the launcher's
     * accessibility flag is set and the system AccessibilityManager is enabled.
     */
    public final void announceAccessibility(final String string) {
        if (!Launcher.accessibilityEnabled) {
            return;
        }
        final AccessibilityManager am = (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        if (am.isEnabled()) {
            final AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
            onInitializeAccessibilityEvent(accessibilityEvent);
            accessibilityEvent.getText().add(string);
            am.sendAccessibilityEvent(accessibilityEvent);
        }
    }

    /**
     * Reads the folder's dimension resources and measures the header, the footer and, outside the
     * Emui style, the add button container at their natural size, so it must run after
     * onFinishInflate has found those views. The minimum width is the available width less one
     * border margin per side, for example 1080 − 2 × 24 = 1032 px.
     */
    public final void loadDimensions() {
        openFolderBorderMargin = getResources().getDimensionPixelSize(R.dimen.open_folder_border_margin);

        contentMinHeight = getResources().getDimensionPixelSize(R.dimen.open_folder_content_min_height);
        contentMinMargin = getResources().getDimensionPixelSize(R.dimen.open_folder_content_min_margin);
        contentTopMargin = getResources().getDimensionPixelSize(R.dimen.open_folder_content_top_margin);

        final DeviceProfile grid = AppComponent.getInstance(getContext()).profileHolder.profile;
        final int w = grid.availableWidthPx - openFolderBorderMargin * 2;
        if (!isStyleEmui) {
            borderImage.setMinimumWidth(w);
        }
        header.setMinimumWidth(w);
        header.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        headerHeight = header.getMeasuredHeight();

        footer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        footerHeight = footer.getMeasuredHeight();

        if (!isStyleEmui) {
            outerAddButtonContainer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            addButtonContainerHeight = outerAddButtonContainer.getMeasuredHeight();

            addButtonMarginTop = getResources().getDimensionPixelSize(R.dimen.open_folder_outer_add_button_container_margin);
        }
    }

    /**
     * When the direction changes, nudges the pager 7 % of its width toward the target page, then
     * arms the edge alarm with a delay of 500. With pageOffset 0 (previous page) in a
     * left-to-right layout the offset is negative, so a 1000 px pager resting on its page scroll
     * moves by −70 px over a 500 ms scroll.
     */
    public final void scrollPageForDrag(final int pageOffset, final FolderItem dragEvent) {
        if (pageTurnDirection != pageOffset) {
            final FolderPagedView pagedView = this.pagedView;
            // Nudge the pager a little towards the target page as a hint
            final int offset = (int) ((pageOffset == 0 ^ pagedView.isRtl ? -0.07F : 0.07F) * pagedView.getWidth());

            final int delta = pagedView.getScrollForPage(pagedView.getNextPage()) + offset - pagedView.getScrollX();
            if (delta != 0) {
                pagedView.scroller.startScroll(pagedView.getScrollX(), 0, delta, 0, 500);
                pagedView.invalidate();
            }
            pageTurnDirection = pageOffset;
        }

        // A repeated call for the same direction while the alarm is pending returns here, so the
        // alarm is not restarted on every move.
        if (edgeTimer.pending && pendingEdgeDirection == pageOffset) {
            return;
        }
        pendingEdgeDirection = pageOffset;
        edgeTimer.cancelAlarm();
        edgeTimer.listener = new FolderAlarmAction(this, dragEvent, 1);
        edgeTimer.setAlarm(500L);
        // A page change is coming, so any pending reorder is dropped and the drop position returns
        // to the dragged item's original rank.
        reorderTimer.cancelAlarm();
        dropPosition = sourceScreen;
    }

    /**
     * Swaps the name field and the color picker. The field is disabled while the picker shows and
     * re-enabled when it hides, with fadeInView saving the name; bgHelper is told the new picker
     * state.
     */
    public final void toggleColorPicker() {
        if (colorPicker.getVisibility() == View.VISIBLE) {
            nameEditText.setEnabled(true);
            fadeInView(nameEditText);
            hideView(colorPicker, true);
            bgHelper.setColorPickerShown(this, folderIcon, false);
            return;
        }
        nameEditText.setEnabled(false);
        hideView(nameEditText, true);
        fadeInView(colorPicker);
        bgHelper.setColorPickerShown(this, folderIcon, true);
    }

    /**
     * Saves the current order. Each view's ItemInfo, in reading order, gets this folder as
     * container and screen 0, and a ContentValues row with container, cellX, cellY and screen is
     * built for it. A DeferredTask2 holding the items, rows, resolver and the caller's stack trace
     * then runs on the model's worker thread.
     */
    public final void saveItemOrder() {
        final ArrayList<View> views = getItemsInReadingOrder();
        final ArrayList list = new ArrayList();

        for (int i = 0; i < views.size(); i++) {
            list.add((ItemInfo) views.get(i).getTag());
        }

        final Context context = getContext();
        final long container = info.id;
        final HandlerThread w = LauncherModel.sWorkerThread;

        final ArrayList values = new ArrayList();
        for (int i = 0, size = list.size(); i < size; i++) {
            final ItemInfo item = (ItemInfo) list.get(i);
            item.container = container;
            item.screenId = 0L;
            final ContentValues cv = new ContentValues();
            cv.put("container", Long.valueOf(item.container));
            cv.put("cellX", Integer.valueOf(item.cellX));
            cv.put("cellY", Integer.valueOf(item.cellY));
            cv.put("screen", Long.valueOf(item.screenId));
            values.add(cv);
        }

        final ContentResolver cr = context.getContentResolver();
        StackTraceElement[] stackTraceElements = new Throwable().getStackTrace();

        LauncherModel.runOnWorkerThread(new DeferredTask2(list, values, stackTraceElements, cr, 8, false));
    }

    /**
     * Points all four focus directions of the name field at the last item, or in the paged styles
     * at the first item when there is exactly one, so keyboard focus can move from the name into
     * the grid. An empty single grid asks for child −1; ViewGroup returns null for that index, so
     * no links change.
     */
    public final void updateFocusLinks() {
        final View toView;
        final int itemCount = getItemCount() - 1;
        if (pagedView != null) {
            toView = (itemCount == 0)
                    ? pagedView.getFirstItem()
                    : pagedView.getLastItem();
        } else {
            toView = contentLayout.getShortcutsAndWidgets().getChildAt(itemCount);
        }

        if (toView != null) {
            nameEditText.setNextFocusDownId(toView.getId());
            nameEditText.setNextFocusRightId(toView.getId());
            nameEditText.setNextFocusLeftId(toView.getId());
            nameEditText.setNextFocusUpId(toView.getId());
        }
    }

    /**
     * Drop bounds: the hit rect without the header strip at the top, widened by dragOffsetX on
     * each side. An offset of 40 adds 80 px of width.
     */
    public final void setBounds(final Rect bounds) {
        getHitRect(bounds);
        bounds.top += headerHeight;
        bounds.left -= dragOffsetX;
        bounds.right += dragOffsetX;
    }

    @Override
    public final void onRenameDone(String string) {
    }

    /**
     * When b3 is true and no dropListener is set, only a deferred collapse runs, and only if
     * pendingAnimateIn is set and dropOutside is false. Otherwise the layout is refreshed and the
     * folder icon is told of the drop. The drag fields are then cleared and the order saved.
     */
    public final void onDrop(final View view, final FolderItem dragEvent, final boolean b2, final boolean b3) {
        final boolean b4 = dropListener != null;
        final boolean b5 = b3 && !b4;

        if (b5) {
            if (pendingAnimateIn && !dropOutside) {
                animateIntoIcon();
            }
        } else {
            if (pagedView != null) {
                itemsDirty = true;
                folderIcon.onItemDropped(dragEvent);
            } else {
                setupContentForNumItems(getItemCount());
                folderIcon.onItemDropped(dragEvent);
            }
        }
        // A drop anywhere but this folder cancels a pending exit alarm and resets the drag state.
        // A drop on this folder removes its id from the sort-folder set, so later binds order
        // items by IndexComparator instead of CollatorComparator.
        if (view != this) {
            if (exitTimer.pending) {
                exitTimer.cancelAlarm();
                if (!b5) {
                    exitPending = true;
                }
                pageTurnTimer.cancelAlarm();
                resetDragState();
            }
        } else {
            Set set = DeviceUtils.getSortFolderSet(getContext());

            if (set.contains("" + info.id) && set.remove("" + info.id)) {
                DeviceUtils.setSortFolderSet(getContext(), set);
            }
        }
        pendingAnimateIn = false;
        dragPending = false;
        dropOutside = false;
        draggedItem = null;
        draggedView = null;
        addsSuspended = false;
        saveItemOrder();
    }

    /**
     * Removes an item's view from every page or from the grid. The dragged item is skipped because
     * onLongClick already detached its view. With layoutMode 1 the relayout waits for finishClose;
     * otherwise it runs now. A folder left with one item or none collapses into its icon unless it
     * is locked.
     */
    @Override
    public final void removeItem(final ItemInfo2 item) {
        itemsDirty = true;
        if (item == draggedItem) {
            return;
        }

        final View toRemove = findItemView(item);
        final ViewGroup viewGroup = pagedView;
        if (viewGroup != null) {
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                final CellLayout cellLayout = (CellLayout) viewGroup.getChildAt(i);
                cellLayout.removeView(toRemove);
            }
        } else {
            contentLayout.removeView(toRemove);
        }

        if (layoutMode == 1) {
            needsRelayout = true;
        } else {
            setupContentForNumItems(getItemCount());
        }

        if (getItemCount() <= 1 && !info.isLocked) {
            animateIntoIcon();
        }
    }

    /**
     * Returning true ends event population here, so no child view adds its text to the event.
     */
    @Override
    public final boolean dispatchPopulateAccessibilityEvent(final AccessibilityEvent accessibilityEvent) {
        return true;
    }

    /**
     * While addsSuspended is set this only marks items dirty. In the paged styles the pager
     * allocates the next rank and adds a new view there. In the single grid the item goes into the
     * first free cell; if none is free, the grid grows to fit one more item and placement is
     * retried. The item is then stored with this folder as container.
     */
    @Override
    public final void addItem(final ItemInfo2 item) {
        itemsDirty = true;
        if (addsSuspended) {
            return;
        }
        if (pagedView != null) {
            final int rank = pagedView.allocateRankForNewItem();
            pagedView.addViewForRank(pagedView.createNewView(item), item, rank);

            itemsDirty = true;
        } else {
            if (!placeItem(item)) {
                setupContentForNumItems(getItemCount() + 1);
                placeItem(item);
            }
            addItemView(item);
        }
        LauncherModel.addOrMoveItemInDatabase(getContext(), item, info.id, 0L, item.cellX, item.cellY);
    }

    /**
     * Accepts only items whose itemType is 0, 1 or 6, and only while the folder holds fewer than
     * maxItems (300).
     */
    @Override
    public final boolean acceptsDrop(final FolderItem dragEvent) {
        final int itemType = ((ItemInfo) dragEvent.dragInfo).itemType;
        return (itemType == 0 || itemType == 1 || itemType == 6)
                && getItemCount() < maxItems;
    }

    /**
     * Follows a drag over the open folder. The single-grid styles first offer the move to the
     * scroll helper and may hand the drag back to the workspace once it leaves the content;
     * otherwise they find the cell under the drag and re-arm the reorder alarm when it changes.
     * The paged styles, unless the page-turn alarm is pending, ignore drags above the content or
     * below the folder, follow the rank the same way, and start or cancel a page nudge near either
     * edge.
     */
    @Override
    public final void onDragOver(final FolderItem dragEvent) {
        if (!(launcherCallbacks instanceof Launcher)) {
            return;
        }
        final Launcher launcher = (Launcher) launcherCallbacks;

        if (!isStyleS && !isStyleEmui) {
            final DragView dragView = dragEvent.dragView;
            // The content scrolls, so the scroll offset is added to the y used for the cell lookup
            // below.
            final int scrollY = (this.scrollView != null)
                    ? this.scrollView.getScrollY()
                    : 0;

            // The visual center is converted to content coordinates by removing the folder view's
            // padding. The Mi layout shifts it a further 50 up and left.
            final float[] touchXY = dragEvent.getVisualCenter(new float[2]);
            touchXY[0] = touchXY[0] - folderView.getPaddingLeft();
            touchXY[1] = touchXY[1] - folderView.getPaddingTop();

            if (isStyleMi) {
                touchXY[0] -= 50.0F;
                touchXY[1] -= 50.0F;
            }

            final long eventTime = SystemClock.uptimeMillis();

            // A synthetic move event at the drag position is passed to the ScrollTouchHelper and
            // recycled straight after use.
            final MotionEvent motionEvent = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_MOVE, dragEvent.x, dragEvent.y, 0);

            if (touchHelper != null && !touchHelper.active) {
                touchHelper.setActive(true);
            }

            // When the helper consumes the move, no reorder is scheduled for it.
            boolean consumed = touchHelper != null && touchHelper.onTouch(this, motionEvent);

            motionEvent.recycle();
            // Dragging out starts only once per drag. dropStateTarget marks it as done until
            // onDragExit resets dropState. It also needs a launcher state other than 4, permission
            // from the launcher, and a touch point outside the content rect.
            final Rect rect = new Rect();
            contentLayout.getHitRect(rect);

            // Dragging outside of the content hands the item back to the workspace
            if (Launcher.currentState != 4
                    && dropState != dropStateTarget
                    && launcher.canDragOutOfFolder()
                    && !rect.contains((int) touchXY[0], (int) touchXY[1])) {

                // Looks up the launcher's AppInfo2 with the same component, keeping the last
                // match, and swaps it in as the drag info. The dragged item goes back into info,
                // and the workspace is marked as dragging from a folder.
                AppInfo2 appInfo = null;
                final Object draggedInfo = draggedView != null ? draggedView.getTag() : null;

                if (draggedInfo != null) {
                    if (draggedInfo instanceof ItemInfo2) {
                        final ItemInfo2 itemInfo = (ItemInfo2) draggedInfo;

                        for (AppInfo2 app : (ArrayList<AppInfo2>) launcher.appsContainer.appsList.items) {
                            if (app.componentName.compareTo(itemInfo.intent.getComponent()) == 0) {
                                appInfo = app;
                            }
                        }
                        if (appInfo != null) {
                            dragEvent.dragInfo = appInfo;
                        }
                    }
                    info.add(draggedItem);

                    launcher.workspace.dragFromFolder = true;
                    postDelayed(new LauncherTask(launcher, 0), 150L);

                    dropState = dropStateTarget;
                }
                // consumed is forced to true even when there is no dragged view, so this move
                // never schedules a reorder.
                consumed = true;
            }

            if (consumed) {
                reorderTimer.cancelAlarm();
                return;
            }

            // Nearest 1x1 cell to the touch point: a point in the second column of the first row
            // gives (1, 0), which RTL turns into column countX − 2.
            cellPosition = contentLayout.findNearestArea((int) touchXY[0], (int) touchXY[1] + scrollY, 1, 1, null, false, cellPosition);

            if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                cellPosition[0] = contentLayout.getCountX() - cellPosition[0] - 1;
            }

            // Moving within the same cell leaves the pending alarm untouched.
            if (cellPosition[0] != lastCellPosition[0] || cellPosition[1] != lastCellPosition[1]) {
                reorderTimer.cancelAlarm();
                reorderTimer.listener = typedHolder;
                reorderTimer.setAlarm(250L);

                lastCellPosition[0] = cellPosition[0];
                lastCellPosition[1] = cellPosition[1];
            }
        } else if (!pageTurnTimer.pending) {
            final DragView dragView = dragEvent.dragView;
            // The drag view's registration y. The drag is ignored when this y is above the content
            // (top plus headerHeight) or below the folder's bottom.
            final float registrationY = dragView.getTranslationY() + dragView.getRegistrationY() - dragView.getOffsetY();
            if (registrationY < getTop() + headerHeight || registrationY > getTop() + getHeight()) {
                return;
            }

            float[] dropPos = new float[2];
            dropPosition = getDropPosition(dragEvent, dropPos);
            if (dropPosition != lastDropPosition) {
                reorderTimer.cancelAlarm();
                reorderTimer.listener = typedHolder;
                reorderTimer.setAlarm(250L);
                lastDropPosition = dropPosition;
            }

            float x = dropPos[0];
            final int nextPage = pagedView.getNextPage();
            // Each edge zone is 45 % of a cell wide, so a 200 px cell gives 90 px. In RTL the
            // start and end zones swap roles.
            final float edgeWidth = pagedView.getCurrentCellLayout().getCellWidth() * 0.45F;
            final boolean isStart = x < edgeWidth;
            final boolean isEnd = x > getWidth() - edgeWidth;

            // Turns toward the previous page only when one exists, and toward the next only before
            // the last page.
            if (nextPage > 0 && (pagedView.isRtl ? isEnd : isStart)) {
                scrollPageForDrag(0, dragEvent);
                return;
            }
            if (nextPage < pagedView.getPageCount() - 1 && (pagedView.isRtl ? isStart : isEnd)) {
                scrollPageForDrag(1, dragEvent);
                return;
            }
            // Away from both edges, the edge alarm is cancelled and any partial nudge snaps back
            // to the current page.
            edgeTimer.cancelAlarm();
            if (pageTurnDirection != -1) {
                final FolderPagedView pagedView = this.pagedView;
                if (pagedView.getScrollX() != pagedView.getScrollForPage(pagedView.getNextPage())) {
                    pagedView.snapToPage(pagedView.getNextPage());
                }
                pageTurnDirection = -1;
            }
        }
    }

    public Drawable getDragDrawable() {
        return dragDrawable;
    }

    public View getEditTextRegion() {
        return nameEditText;
    }

    public View getFolderName() {
        return nameEditText;
    }

    public View getHeader() {
        return header;
    }

    public FolderInfo getInfo() {
        return info;
    }

    /**
     * Counts the pager's items, or the children of the single grid's ShortcutAndWidgetContainer.
     */
    public int getItemCount() {
        if (pagedView != null) {
            return pagedView.getItemCount();
        }
        return contentLayout.getShortcutsAndWidgets().getChildCount();
    }

    /**
     * Returns the cached list and rebuilds it only when itemsDirty is set: views in row-major
     * order, page by page for the pager, skipping empty cells.
     */
    public ArrayList<View> getItemsInReadingOrder() {
        if (itemsDirty) {
            readingOrderItems.clear();
            if (pagedView != null) {
                for (int k = 0; k < pagedView.getChildCount(); k++) {
                    final CellLayout cell = (CellLayout) pagedView.getChildAt(k);
                    for (int i = 0; i < cell.getCountY(); i++) {
                        for (int j = 0; j < cell.getCountX(); j++) {
                            final View v = cell.cellViews.getViewAt(j, i);
                            if (v != null) {
                                final ItemInfo item = (ItemInfo) v.getTag();
                                readingOrderItems.add(v);
                            }
                        }
                    }
                }
            } else {
                for (int i = 0; i < contentLayout.getCountY(); i++) {
                    for (int j = 0; j < contentLayout.getCountX(); j++) {
                        View v = contentLayout.cellViews.getViewAt(j, i);
                        if (v != null) {
                            readingOrderItems.add(v);
                        }
                    }
                }
            }
            itemsDirty = false;
        }

        return readingOrderItems;
    }

    public float getPivotXForIconAnimation() {
        return pivotXForIconAnimation;
    }

    public float getPivotYForIconAnimation() {
        return pivotYForIconAnimation;
    }

    /**
     * If the drag has not completed, the exit alarm is set to run trueHolder after 800;
     * onDragEnter cancels it if the drag comes back first. All other alarms stop, a partial page
     * nudge snaps back, and the current drop layout is cleared.
     */
    @Override
    public final void onDragExit(FolderItem dragEvent) {
        if (touchHelper != null) {
            touchHelper.setActive(false);
        }
        if (!dragEvent.dragComplete) {
            exitTimer.listener = trueHolder;
            exitTimer.setAlarm(800L);
        }
        reorderTimer.cancelAlarm();
        edgeTimer.cancelAlarm();
        pageTurnTimer.cancelAlarm();

        if (pagedView != null && pageTurnDirection != -1) {
            if (pagedView.getScrollX() != pagedView.getScrollForPage(pagedView.getNextPage())) {
                pagedView.snapToPage(pagedView.getNextPage());
            }
            pageTurnDirection = -1;
        }
        // Resets the drag-out guard used in onDragOver for the next drag.
        dropState = 0;
        // Reverses what onDragEnter did to the background: the view state is reset and the header
        // alpha animates from 0 to 1 over bgHelper.animDuration.
        if (bgHelper != null) {
            if (bgHelper.bgView != null) {
                bgHelper.bgView.updateState(false, 300, true);
            }
            final View backgroundView = getHeader();

            final ObjectAnimator animator = ObjectAnimator.ofFloat(backgroundView, View.ALPHA.getName(), 0.0F, 1.0F);
            animator.setDuration(bgHelper.animDuration);
            animator.addListener(new SwitchAnimatorListener(backgroundView, 2, this, false));
            animator.start();
        }
        setCurrentDropLayout(null);
        if (addButton != null) {
            fadeInView(addButton);
        }
    }

    @Override
    public final void updateNextFocus() {
        updateFocusLinks();
    }

    @Override
    public final void onFling(FolderItem dragEvent, PointF point) {
    }

    public final boolean isDragEnabled() {
        return true;
    }

    @Override
    public final boolean isDropEnabled() {
        return true;
    }

    /**
     * Resets the last drop rank and cell to −1 so the first onDragOver always sees a change and
     * arms the reorder alarm. It also cancels a pending exit, fades the header out and hides the
     * add button while the drag is over the folder. With a 120 px drag region and an xOffset of
     * 20, dragOffsetX is 60 − 20 = 40.
     */
    @Override
    public final void onDragEnter(final FolderItem item) {
        lastDropPosition = -1;
        lastCellPosition[0] = -1;
        lastCellPosition[1] = -1;

        exitTimer.cancelAlarm();

        if (bgHelper != null) {
            if (bgHelper.bgView != null) {
                bgHelper.bgView.updateState(true, 300, true);
            }
            bgHelper.attach(this);

            final View backgroundView = getHeader();
            final ObjectAnimator animator = ObjectAnimator.ofFloat(backgroundView, View.ALPHA.getName(), 1.0F, 0.0F);
            animator.setDuration(bgHelper.animDuration);
            animator.addListener(new VisibilityAnimatorListener(0, backgroundView));
            animator.start();
        }

        dragOffsetX = item.dragView.getDragRegionWidth() / 2 - item.xOffset;

        if (addButton != null) {
            hideView(addButton, true);
        }

        setCurrentDropLayout(getCurrentDropLayout());
    }

    /**
     * Shows a view with a 0 → 1 fade lasting fadeDuration (300 ms). Showing the name field first
     * saves the name and drops focus. The color picker uses its resource animations and also
     * animates each color swatch.
     */
    public final void fadeInView(final View view) {
        if (view != null) {
            if (view.equals(nameEditText)) {
                hideKeyboardAndSave();
                nameEditText.clearFocus();
            }

            if (view.equals(colorPicker)) {
                Animation fadeIn = AnimationUtils.loadAnimation(getContext(), R.anim.folder_colorpicker_appear);

                for (ImageView v : (Collection<ImageView>) colorViews.values()) {
                    if (v != null) {
                        v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.folder_colorpicker_item_appear));
                    }
                }
                fadeIn.setDuration(fadeDuration);
                view.setVisibility(View.VISIBLE);
                view.startAnimation(fadeIn);
            } else {
                AlphaAnimation fadeIn = new AlphaAnimation(0.0f, 1.0f);
                fadeIn.setDuration(fadeDuration);
                view.setVisibility(View.VISIBLE);
                view.startAnimation(fadeIn);
            }
        }
    }

    /*
     * Handling the event click.
     */
    @Override
    public final void onClick(final View view) {
        // Item clicks go to Launcher.onClick, and the spinner toggles its drop-down. The add
        // button, unless clicks are blocked, opens the launcher's app selection for this folder,
        // or shows the unlock prompt on a locked desktop.
        if (!(launcherCallbacks instanceof Launcher)) {
            return;
        }

        final Launcher launcher = (Launcher) launcherCallbacks;

        if (view.getTag() instanceof ItemInfo2) {
            // Open the app
            launcher.onClick(view);
            return;
        }
        if (view == menuSpinner) {
            menuSpinner.toggleDropDown(view);
            return;
        }
        if (view == addButton && !AppUtils.isClickBlocked(launcher)) {
            if (DeviceUtils.isDesktopLocked(getContext()) && !DeviceUtils.isUnlocked()) {
                UnlockPrompt.show(getContext(), launcher.rootLayout);
                int launchMode = SettingsActivity.defaultFlag;
                return;
            }

            int launchMode = SettingsActivity.defaultFlag;

            launcher.selectAppsForFolder(info);
        }
    }

    /**
     * Only IME_ACTION_DONE saves the name and returns true to consume the action; other actions
     * return false.
     */
    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            hideKeyboardAndSave();
            return true;
        }
        return false;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        this.folderView = findViewById(R.id.folder_view);
        if (folderView == null) {
            folderView = findViewById(R.id.folder_container);
        }
        this.scrollView = (ScrollView) findViewById(R.id.scroll_view);

        // Single-grid styles: Mi pads every cell side by 4.5 gaps (a 10 px gap gives 45 px), and
        // the default style pads by one gap horizontally and two vertically. The grid starts at
        // 0x0, and setupContentDimensions grows it from there.
        if (!isStyleS && !isStyleEmui) {
            final DeviceProfile profile = AppComponent.getInstance(getContext()).profileHolder.profile;

            contentLayout = (CellLayout) findViewById(R.id.folder_content);

            if (isStyleMi) {
                final int p = (int) (profile.folderCellGap * 4.5F);
                contentLayout.cellPaddingLeft = p;
                contentLayout.cellPaddingRight = p;
                contentLayout.cellPaddingTop = p;
                contentLayout.cellPaddingBottom = p;
            } else {
                final int p = profile.folderCellGap;
                contentLayout.cellPaddingLeft = p;
                contentLayout.cellPaddingRight = p;
                contentLayout.cellPaddingTop = p * 2;
                contentLayout.cellPaddingBottom = p * 2;
            }
            contentLayout.setCellDimensions(profile.folderCellWidth, profile.folderCellHeight);
            contentLayout.setGridSize(0, 0);
            contentLayout.getShortcutsAndWidgets().setMotionEventSplittingEnabled(false);
            contentLayout.setInvertIfRtl(true);
        }

        final CellLayout cellLayout = contentLayout;
        if (cellLayout != null) {
            cellLayout.setGridSize(0, 0);
            contentLayout.getShortcutsAndWidgets().setMotionEventSplittingEnabled(false);
            contentLayout.setInvertIfRtl(true);
        }

        PageIndicator indicator = (PageIndicator) findViewById(R.id.folder_page_indicator);

        nameEditText = (FolderEditText) findViewById(R.id.folder_name);
        nameEditText.setFolder(this);
        nameEditText.setOnFocusChangeListener(this);

        actionBar = (RelativeLayout) findViewById(R.id.action_bar);
        if (actionBar != null) {
            actionBar.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            this.actionBarHeight = actionBar.getMeasuredHeight();
            menuSpinner = (SimpleSpinner) actionBar.findViewById(R.id.menu_button);
        }

        nameEditText.setCustomSelectionActionModeCallback(actionModeCallback);
        nameEditText.setOnEditorActionListener(this);
        nameEditText.setSelectAllOnFocus(true);
        // Adds word capitalization and no suggestions to the input type set by the layout.
        nameEditText.setInputType(nameEditText.getInputType() | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);

        if (scrollView != null) {
            touchHelper = new ScrollTouchHelper(scrollView);
        }
        // S style: paged content, the option button, an optional decoration, the add button
        // inflated from its ViewStub, and five color swatches keyed by FolderColor. loadDimensions
        // runs only after the header, footer, add button container and border image are found,
        // because it measures them.
        if (isStyleS) {
            this.header = findViewById(R.id.folder_header);
            this.bottomLine = findViewById(R.id.bottom_line_color);
            colorPicker = findViewById(R.id.folder_colorpicker);
            this.pagedView = (FolderPagedView) findViewById(R.id.folder_content);
            pagedView.setFolder(this);
            contentContainer = findViewById(R.id.folder_content_container);

            this.optionButton = findViewById(R.id.folder_option_btn);
            this.optionButton.setOnClickListener(new FolderOptionClick(this, 0));

            if (FeatureFlags2.SHOW_DECORATION) {
                this.optionDecoration = findViewById(R.id.folder_option_bg_decoration);
                if (optionDecoration != null) {
                    this.optionDecoration.setVisibility(View.VISIBLE);
                    this.optionDecoration.setOnClickListener(new FolderColorClick(this, 0));
                }
            }
            this.footer = findViewById(R.id.folder_footer);
            this.outerAddButtonContainer = findViewById(R.id.folder_outer_add_button_container);
            this.borderImage = (ImageView) findViewById(R.id.folder_border);
            loadDimensions();

            this.addButton = ((ViewStub) findViewById(R.id.folder_outer_add_button_stub)).inflate();
            this.addButton.setOnClickListener(this);
            this.addButton.setVisibility(View.VISIBLE);
            colorViews = new HashMap();
            final ImageView imageView1 = (ImageView) findViewById(R.id.folder_color_1);
            colorViews.put(FolderColor.FOLDER_COLOR_1, imageView1);
            final ImageView imageView2 = (ImageView) findViewById(R.id.folder_color_2);
            colorViews.put(FolderColor.FOLDER_COLOR_2, imageView2);
            final ImageView imageView3 = (ImageView) findViewById(R.id.folder_color_3);
            colorViews.put(FolderColor.FOLDER_COLOR_3, imageView3);
            final ImageView imageView4 = (ImageView) findViewById(R.id.folder_color_4);
            colorViews.put(FolderColor.FOLDER_COLOR_4, imageView4);
            final ImageView imageView5 = (ImageView) findViewById(R.id.folder_color_5);
            colorViews.put(FolderColor.FOLDER_COLOR_5, imageView5);
            final View cpImageView = findViewById(R.id.folder_color_6);
            if (cpImageView != null) {
                cpImageView.setOnClickListener(new FolderColorClick(this, 1));
            }
            // Every swatch in the map gets a FolderOptionClick; the sixth view, when present, got
            // a FolderColorClick instead.
            for (ImageView view : (Collection<ImageView>) colorViews.values()) {
                view.setOnClickListener(new FolderOptionClick(this, 1));
            }
        } else {
            // Mi style measures only its header here and returns before the Emui lookups.
            if (isStyleMi) {
                header = findViewById(R.id.folder_header);

                contentContainer = findViewById(R.id.folder_content_container);

                final DeviceProfile grid = AppComponent.getInstance(getContext()).profileHolder.profile;

                final int w = grid.availableWidthPx - openFolderBorderMargin * 2;
                header.setMinimumWidth(w);
                header.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                headerHeight = header.getMeasuredHeight();
                return;
            }
            // Emui style gives the pager a top padding of twice contentMinMargin, which is why
            // loadDimensions must run before it.
            if (isStyleEmui) {
                header = findViewById(R.id.folder_header);
                headerContainer = findViewById(R.id.folder_header_container);
                pagedView = (FolderPagedView) findViewById(R.id.folder_content);
                pagedView.setFolder(this);
                contentContainer = findViewById(R.id.folder_content_container);

                footer = findViewById(R.id.folder_footer);
                loadDimensions();

                pagedView.setPadding(0, contentMinMargin * 2, 0, 0);
            }
        }
    }

    /**
     * While the name field has focus its hint is empty and nameEditing is true; saveName restores
     * both.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        if (v == nameEditText && hasFocus) {
            nameEditText.setHint("");
            nameEditing = true;
        }
    }

    /**
     * Starts dragging a folder item. It returns true without dragging when the host is not a
     * Launcher, dragging is not allowed or the view is not an item, and returns false on a locked
     * desktop or outside touch mode. Otherwise the view is detached from its layout and its item
     * removed from info, while its cell, rank and view are kept so onDrop can put it back.
     */
    @Override
    public final boolean onLongClick(final View v) {
        final LauncherCallbacks callbacks = launcherCallbacks;
        if (!(callbacks instanceof Launcher)) {
            return true;
        }

        final Launcher launcher = (Launcher) callbacks;
        if (!launcher.isDragAllowed()) {
            return true;
        }

        if (DeviceUtils.isDesktopLocked(getContext()) && !DeviceUtils.isUnlocked()) {
            UnlockPrompt.show(getContext(), launcher.rootLayout);
            return false;
        }

        final Object tag = v.getTag();
        if (!(tag instanceof ItemInfo2)) {
            return true;
        }
        final ItemInfo2 item = (ItemInfo2) tag;

        if (!v.isInTouchMode()) {
            return false;
        }
        launcher.dismissFolderCling(null);
        final Workspace workspace = launcher.workspace;
        workspace.dragOutline = workspace.createDragOutline(v, new Canvas());

        launcher.workspace.beginDragShared(v, this);
        // The item's top compound drawable, later read through getDragDrawable.
        dragDrawable = ((TextView) v).getCompoundDrawables()[1];

        draggedItem = item;
        int position = item.cellX;
        dragOffset[0] = position;
        dragOffset[1] = item.cellY;
        draggedView = v;
        sourceScreen = item.rank;

        final ViewGroup viewGroup = pagedView;
        if (viewGroup != null) {
            for (int i = viewGroup.getChildCount() - 1; i >= 0; i--) {
                final CellLayout cellLayout = (CellLayout) viewGroup.getChildAt(i);

                cellLayout.removeView(v);
            }
        } else {
            contentLayout.removeView(v);
        }

        info.remove(draggedItem);
        dragPending = true;
        dropOutside = false;

        return true;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // S style: the folder is the full screen width, w(), and v(contentHeight) tall, while the
        // content, pager and border are s() wide and contentHeight tall. The border's top margin
        // is set to headerHeight so it starts below the header, which is measured at that exact
        // height.
        if (isStyleS) {
            getContentAreaWidth();
            final int contentHeight = getContentAreaHeight();

            final int contentWidth = s();
            final int folderWidth = w();
            final int folderHeight = v(contentHeight);

            int wSpecHeight = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
            int wSpecWidth = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
            int borderSpecHeight = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
            int hSpecWidth = MeasureSpec.makeMeasureSpec(folderWidth, MeasureSpec.EXACTLY);
            int hSpecHeightFinal = MeasureSpec.makeMeasureSpec(folderHeight, MeasureSpec.EXACTLY);

            folderView.measure(hSpecWidth, hSpecHeightFinal);

            pagedView.setFixedSize(contentWidth, contentHeight);

            contentContainer.measure(wSpecWidth, wSpecHeight);

            pagedView.measure(wSpecWidth, wSpecHeight);

            borderImage.measure(wSpecWidth, borderSpecHeight);

            int headerFinalHeight = ((ViewGroup.MarginLayoutParams) borderImage.getLayoutParams()).topMargin = headerHeight;
            header.measure(wSpecWidth, MeasureSpec.makeMeasureSpec(headerFinalHeight, MeasureSpec.EXACTLY));
            footer.measure(wSpecWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));

            outerAddButtonContainer.measure(0, MeasureSpec.makeMeasureSpec(addButtonContainerHeight, MeasureSpec.EXACTLY));

            setMeasuredDimension(w(), v(contentHeight));
        } else if (isStyleMi) {
            final int finalWidth = getContentAreaWidth();
            final int finalHeight = getContentAreaHeight();

            final int wSpec = MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY);
            final int hSpec = MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY);

            contentContainer.measure(wSpec, hSpec);
            header.measure(wSpec, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));

            int w, h;

            w = folderView.getPaddingLeft() + folderView.getPaddingRight() +
                    contentLayout.getDesiredWidth() + scrollView.getPaddingLeft() + scrollView.getPaddingRight();
            h = headerHeight + finalHeight;

            final int wSpec1 = MeasureSpec.makeMeasureSpec(contentLayout.getDesiredWidth() + scrollView.getPaddingLeft() + scrollView.getPaddingRight(), MeasureSpec.EXACTLY);

            folderView.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));

            contentLayout.fixedWidth = contentLayout.getDesiredWidth();
            contentLayout.fixedHeight = contentLayout.getDesiredHeight();

            if (nameEditText != null) {
                nameEditText.measure(wSpec1, 0);
            }

            if (this.scrollView != null) {
                this.scrollView.measure(wSpec1, hSpec);
            }

            if (actionBar != null) {
                actionBar.measure(wSpec1, MeasureSpec.makeMeasureSpec(actionBarHeight, MeasureSpec.EXACTLY));
            }

            setMeasuredDimension(w, h);
        } else if (isStyleEmui) {
            getContentAreaWidth();
            final int contentHeight = getContentAreaHeight();
            final int rawHeight = pagedView.getDesiredHeight();

            final int contentWidth = s();
            final int folderWidth = w();
            final int folderHeight = v(contentHeight);

            int wSpecHeight = MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY);
            int wSpecRawHeight = MeasureSpec.makeMeasureSpec(rawHeight, MeasureSpec.EXACTLY);
            int wSpecWidth = MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY);
            int hSpecWidth = MeasureSpec.makeMeasureSpec(folderWidth, MeasureSpec.EXACTLY);
            int hSpecHeightFinal = MeasureSpec.makeMeasureSpec(folderHeight, MeasureSpec.EXACTLY);

            header.measure(wSpecWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
            folderView.measure(hSpecWidth, hSpecHeightFinal);
            contentContainer.measure(wSpecWidth, wSpecHeight);
            pagedView.setFixedSize(contentWidth, rawHeight);
            pagedView.measure(wSpecWidth, wSpecRawHeight);
            footer.measure(wSpecWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));

            setMeasuredDimension(folderWidth, folderHeight);
        } else {
            int width = scrollView.getPaddingLeft() + scrollView.getPaddingRight() +
                    contentLayout.getDesiredWidth();

            final int height = getFolderHeight();

            int spec1 = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);

            int height2 = MeasureSpec.makeMeasureSpec(getContentAreaHeight(), MeasureSpec.EXACTLY);

            folderView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

            contentLayout.fixedWidth = contentLayout.getDesiredWidth();
            contentLayout.fixedHeight = contentLayout.getDesiredHeight();

            if (this.scrollView != null) {
                this.scrollView.measure(spec1, height2);
            }

            if (actionBar != null) {
                actionBar.measure(spec1, MeasureSpec.makeMeasureSpec(actionBarHeight, MeasureSpec.EXACTLY));
            }

            setMeasuredDimension(width, height);
        }
    }

    // Consume all touch events to prevent them from propagating to views below
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Hides a view. With animate set, the color picker and its swatches play the dismiss
     * animations and the picker gets a FolderAnimationListener; without it the picker becomes
     * INVISIBLE at once and keeps its layout space. Other views are hidden only while VISIBLE,
     * through a 300 ms fade with a FolderAnimationListener or at once.
     */
    public final void hideView(final View view, boolean animate) {
        if (view != null) {
            if (view.equals(colorPicker)) {
                if (animate) {
                    Animation fadeOut = AnimationUtils.loadAnimation(getContext(), R.anim.folder_colorpicker_dismiss);
                    for (View v : (Collection<View>) colorViews.values()) {
                        if (v != null) {
                            v.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.folder_colorpicker_item_dismiss));
                        }
                    }

                    fadeOut.setAnimationListener(new FolderAnimationListener(0, view));

                    view.startAnimation(fadeOut);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
            } else {
                if (view.getVisibility() == View.VISIBLE) {
                    if (animate) {
                        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                        fadeOut.setDuration(fadeDuration);
                        fadeOut.setAnimationListener(new FolderAnimationListener(1, view));
                        view.startAnimation(fadeOut);
                    } else {
                        view.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Shows the folder, animating it in with the transition chosen in the preferences.
     */
    public final void animateOpen() {
        if (!(launcherCallbacks instanceof Launcher)) {
            return;
        }

        final Launcher launcher = (Launcher) launcherCallbacks;
        Animator anim = null;
        ObjectAnimator blurAnimator = null;

        // When bgHelper has a background view, that view is moved into bgHelper's container at
        // full size (−1 is MATCH_PARENT), given a blur drawable and faded in by blurAnimator.
        // Without one, the folder is brought to the front.
        if (bgHelper != null) {
            final Launcher from = bgHelper.launcher;
            if (bgHelper.bgView != null) {
                // Insert the blurred background behind the folder
                DragLayer.LayoutParams layoutParams = new DragLayer.LayoutParams(-1, -1);
                if (bgHelper.bgView.getParent() != null) {
                    ((ViewGroup) bgHelper.bgView.getParent()).removeView(bgHelper.bgView);
                }
                bgHelper.container.addView(bgHelper.bgView, layoutParams);

                final Workspace workspace = from.workspace;
                if (workspace != null) {
                    workspace.getCurrentPage();
                    workspace.getChildCount();
                }
                final BlurConfig scrimForFolderConfig = BlurConfig.getInstance(from);
                final BlurBackgroundDrawable blurBackgroundDrawable = new BlurBackgroundDrawable(scrimForFolderConfig, 0.0F, 7);
                bgHelper.bgView.setBackgroundDrawable(blurBackgroundDrawable);

                bgHelper.bgView.updateState(false, 0, false);

                blurAnimator = ObjectAnimator.ofFloat(bgHelper.bgView, View.ALPHA.getName(), 0.0F, 1.0F);

            } else {
                bringToFront();
            }
        }

        if (info.contents.size() == 1) {
            firstOpen = true;
        }

        // Animation runs only while the folder's parent is the DragLayer.
        if (getParent() instanceof DragLayer) {

            // In power-save mode, or when animations are turned off, the folder jumps straight to
            // its final frame at full opacity.
            if (FeatureFlags2.ATLEAST_LOLLIPOP) {
                PowerManager pm = (PowerManager) launcher.getSystemService(Context.POWER_SERVICE);

                // skip animation in power save mode
                if (pm != null && pm.isPowerSaveMode()) {
                    setToFinishedFrame();
                    updateLayoutParams();
                    setAlpha(1.0F);
                    folderView.setAlpha(1.0F);

                    return;
                }
            }

            if (!FeatureFlags2.areAnimationsEnabled(getContext())) {
                // skip animation
                setToFinishedFrame();
                updateLayoutParams();
                setAlpha(1.0F);
                folderView.setAlpha(1.0F);

                return;
            }

            pendingAnimationEnd = null;
            final int[] defaults = DeviceUtils.defaultSpan;
            // The transition comes from the "pref_folder_transition_animation" preference and is
            // "Zoom" by default.
            final String animStyle = PreferenceManager.getDefaultSharedPreferences(getContext())
                    .getString("pref_folder_transition_animation", "Zoom");

            final boolean isCircleStyle = TextUtils.equals(animStyle, "Circle") || TextUtils.equals(animStyle, "SlideUp");

            // Zoom: scale 0.8 → 1 and alpha 0 → 1 over animStyleDuration, played together with the
            // blur fade in one AnimatorSet when there is one. Hardware layers are on during the
            // animation, and a FolderCleanupTask is kept in pendingAnimationEnd.
            if (TextUtils.equals(animStyle, "Zoom")) {
                // zoom animation
                setToFinishedFrame();
                setScaleX(0.8F);
                setScaleY(0.8F);
                setAlpha(0.0F);
                layoutMode = 0;
                updateLayoutParams();
                final ObjectAnimator zoomAnim = AnimatorFactory.ofPropertyValuesHolder(this,
                        PropertyValuesHolder.ofFloat("alpha", 1.0F),
                        PropertyValuesHolder.ofFloat("scaleX", 1.0F),
                        PropertyValuesHolder.ofFloat("scaleY", 1.0F));
                anim = zoomAnim;

                zoomAnim.setDuration(animStyleDuration);

                if (blurAnimator != null) {
                    final AnimatorSet set = AnimatorFactory.createAnimatorSet();

                    set.setDuration(animStyleDuration);
                    set.play(anim);
                    blurAnimator.setDuration(animStyleDuration);
                    set.playTogether(blurAnimator);

                    anim = set;
                }

                setLayerType(View.LAYER_TYPE_HARDWARE, null);
                pendingAnimationEnd = new FolderCleanupTask(this, 1);
            } else if (TextUtils.equals(animStyle, "CircleSpeedy") || isCircleStyle) {
                // reveal animation
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
                // Reveal for "CircleSpeedy", "Circle" and "SlideUp": reveal animators from the
                // pivot, a delayed fade of the folder view and a slide back to zero translation
                // play together, the last two staggered by animExpandStagger.
                setScaleX(1.0F);
                setScaleY(1.0F);
                setAlpha(1.0F);
                layoutMode = 0;
                updateLayoutParams();

                final int padding = folderView.getPaddingLeft() + folderView.getPaddingRight();

                final int w;
                if (pagedView != null) {
                    w = pagedView.getDesiredWidth();
                } else {
                    w = contentLayout.getDesiredWidth() + padding;
                }
                final int h = getFolderHeight();
                // The start offset is 7.5 % of the distance from the pivot to the folder's center,
                // reversed. With w 800 and pivotX 100 it is (400 − 100) × −0.075 = −22.5 px,
                // animated back to 0.
                final float transX = (w / 2 - getPivotX()) * -0.075F;
                final float transY = (h / 2 - getPivotY()) * -0.075F;

                setTranslationX(transX);
                setTranslationY(transY);

                PropertyValuesHolder translationX = PropertyValuesHolder.ofFloat("translationX", transX, 0.0F);
                PropertyValuesHolder translationY = PropertyValuesHolder.ofFloat("translationY", transY, 0.0F);

                final int r = (int) Math.max(Math.max(w - getPivotX(), 0.0F), getPivotX());
                final int b = (int) Math.max(Math.max(h - getPivotY(), 0.0F), getPivotY());
                final double maxDist = Math.sqrt(b * b + r * r);
                final AnimatorSet outerSet = AnimatorFactory.createAnimatorSet();

                final int[] centerIconAt = new int[]{(int) getPivotX(), (int) getPivotY()};

                final int animTime = animExpandDuration;
                setDuration(animTime);

                setToFinishedFrame();
                outerSet.playTogether(startFromLocationWithWH(centerIconAt, -100, w, h));
                folderView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                folderView.setAlpha(0.0F);

                final Animator alphaAnim = AnimatorFactory.ofFloat(folderView, "alpha", 0.0F, 1.0F);

                alphaAnim.setDuration(animTime);
                alphaAnim.setStartDelay(animExpandStagger);
                alphaAnim.setInterpolator(new AccelerateInterpolator(1.5F));
                outerSet.play(alphaAnim);

                final Animator translateAnim = AnimatorFactory.ofPropertyValuesHolder(this, translationX, translationY);

                translateAnim.setDuration(animTime);
                translateAnim.setStartDelay(animExpandStagger);
                translateAnim.setInterpolator(new ScreenUtils(60));
                outerSet.play(translateAnim);

                if (blurAnimator != null) {
                    blurAnimator.setDuration(animStyleDuration);
                    outerSet.playTogether(blurAnimator);
                }

                // The matching content view gets a hardware layer, and a FolderCleanupTask for
                // that content kind becomes pendingAnimationEnd.
                if (pagedView != null) {
                    pagedView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    pendingAnimationEnd = new FolderCleanupTask(this, 2);
                } else {
                    contentLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                    pendingAnimationEnd = new FolderCleanupTask(this, 3);
                }
                anim = outerSet;
            }
            // The same SwitchAnimatorListener is attached to whichever animator was built.
            anim.addListener(new SwitchAnimatorListener(1, this, launcher));
            anim.start();

            final AppStateManager controller = dragController;

            // Re-evaluate the drop target under the finger now that the folder is shown
            if (controller.isDragging) {
                final int[] touchPoint = controller.tmpPoint;
                final int[] screenXY = controller.lastTouch;

                // findDropTarget fills touchPoint for the target at the last screen touch; that
                // point becomes the drag object's x and y before checkTouchMove.
                final DragCallback target = controller.findDropTarget(screenXY[0], screenXY[1], touchPoint);

                final FolderItem dragEvent = controller.dragObject;
                dragEvent.x = touchPoint[0];
                dragEvent.y = touchPoint[1];
                controller.checkTouchMove(target);
            }
        }
    }

    /**
     * Binds the folder to its info and fills it with the folder's items.
     */
    public final void bindFolder(FolderInfo info) {
        this.info = info;
        final ArrayList children = info.contents;
        ArrayList overflow = new ArrayList();
        final String themeName = ThemeHelper.getThemeMode(getContext());
        int scrollPaddingStart = 0;

        // Paged styles sort the items the same way arrangeItems does, build one view per item and
        // pass them to arrangeChildren.
        if (pagedView != null) {
            // Arrange the items into pages.
            final int size = children.size();
            final boolean arrangeByCollation = DeviceUtils.getSortFolderSet(getContext()).contains("" + this.info.id);

            if (arrangeByCollation) {
                final HandlerThread w = LauncherModel.sWorkerThread;
                final Collator collator = Collator.getInstance();

                Collections.sort(children, new CollatorComparator(collator, 2));
            } else {
                // Place existing items on the grid to get a baseline
                int maxX = 0;

                for (int i = 0; i < size; i++) {
                    final int currentPosition = ((ItemInfo2) children.get(i)).cellX;
                    if (currentPosition > maxX) {
                        maxX = currentPosition;
                    }
                }

                // Now sort
                Collections.sort(children, new IndexComparator(maxX + 1, 0));
            }

            if (pagedView != null) {
                final ArrayList views = new ArrayList();
                overflow = new ArrayList();
                for (ItemInfo2 item : (ArrayList<ItemInfo2>) children) {
                    views.add(pagedView.createNewView(item));
                }

                pagedView.arrangeChildren(views.size(), views, false);
            }

            final DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
            if (lp == null) {
                final DragLayer.LayoutParams lp2 = new DragLayer.LayoutParams(0, 0);
                lp2.customPosition = true;
                setLayoutParams(lp2);
            }
            updateLayoutParams();

            if (!isStyleEmui) {
                // The color saved by saveIconColor, or 0 if none was saved. The option button is
                // redrawn with a copy of its bitmap tinted by that color using SRC_ATOP.
                this.info.color = getContext().getSharedPreferences("pref_folder_preview_icon", Context.MODE_PRIVATE).getInt("folder_icon_color_" + info.id, 0);
                final Drawable drawable = ((ImageView) optionButton).getDrawable();

                if (drawable instanceof BitmapDrawable) {
                    final Drawable drawable2 = new BitmapDrawable(((BitmapDrawable) drawable).getBitmap());
                    drawable2.setColorFilter(this.info.color, PorterDuff.Mode.SRC_ATOP);
                    ((ImageView) optionButton).setImageDrawable(drawable2);

                    // Mark the currently chosen color in the picker
                    int color = this.info.color;
                    // Each of four fixed colors marks its matching swatch as selected. Any other
                    // color marks the first swatch, except in the black and dark themes.
                    if (color == -6630913) {
                        ((ImageView) colorViews.get(FolderColor.FOLDER_COLOR_2)).setImageResource(R.drawable.homescreen_folder_color_selected);
                    } else if (color == -8985682) {
                        ((ImageView) colorViews.get(FolderColor.FOLDER_COLOR_3)).setImageResource(R.drawable.homescreen_folder_color_selected);
                    } else if (color == -1131138) {
                        ((ImageView) colorViews.get(FolderColor.FOLDER_COLOR_4)).setImageResource(R.drawable.homescreen_folder_color_selected);
                    } else if (color == -794227) {
                        ((ImageView) colorViews.get(FolderColor.FOLDER_COLOR_5)).setImageResource(R.drawable.homescreen_folder_color_selected);
                    } else if (!themeName.equals("black") && !themeName.equals("dark")) {
                        ((ImageView) colorViews.get(FolderColor.FOLDER_COLOR_1)).setImageResource(R.drawable.homescreen_folder_color_selected);
                    }
                }
            }
        } else {
            // Populate the folder with items
            setupContentForNumItems(children.size());

            // Single grid: it is first sized for every item so arrangeItems has a row width. Items
            // that addItemView cannot place go to overflow, and the grid is then resized to the
            // items that fit.
            arrangeItems(children);

            int count = 0;
            for (int i = 0; i < children.size(); i++) {
                final ItemInfo2 item = (ItemInfo2) children.get(i);
                if (!addItemView(item)) {
                    overflow.add(item);
                } else {
                    count++;
                }
            }
            setupContentForNumItems(count);
        }

        // Remove the overflow list holding items that aren't on the screen.
        for (ItemInfo2 item : (ArrayList<ItemInfo2>) overflow) {
            this.info.remove(item);
            LauncherModel.deleteItemFromDatabase(getContext(), item);
        }

        // Marks the cache stale so the reading-order list used below is rebuilt from the bound
        // views.
        itemsDirty = true;
        updateFocusLinks();
        this.info.addListener(this);

        // A title equal to the default name leaves the field empty, so only the hint shows.
        if (!folderDefaultName.contentEquals(this.info.title)) {
            nameEditText.setText(this.info.title);
        } else {
            nameEditText.setText("");
        }

        final ArrayList<View> items = getItemsInReadingOrder();

        for (int i = 0; i < items.size(); i++) {
            final ItemInfo item = (ItemInfo) items.get(i).getTag();
            // Every item's current cell is written back with this folder as container and screen
            // 0.
            LauncherModel.moveItemInDatabase(getContext(), item, this.info.id, 0L, item.cellX, item.cellY);
        }

        // Drop-down entries are 0 (add), 1 (sort) and 2 (cover or folder, chosen by
        // isFolderStyle), with a ReflectionAndPurchaseHandler as listener. Entry 2 is left out for
        // Emui or when HIDE_COVER_MENU is set, and a locked folder hides the spinner.
        menuSpinner = (SimpleSpinner) findViewById(R.id.menu_button);
        if (menuSpinner != null) {
            final Resources resources = getResources();
            final ArrayList itemList = new ArrayList();

            itemList.add(new DropDownEntry(0, resources.getString(R.string.folder_inside_menu_add)));
            itemList.add(new DropDownEntry(1, resources.getString(R.string.folder_inside_menu_sort)));

            final int string3 = this.info.isFolderStyle ? R.string.folder_make_cover : R.string.folder_make_folder;

            if (!FeatureFlags2.HIDE_COVER_MENU && !isStyleEmui) {
                itemList.add(new DropDownEntry(2, resources.getString(string3)));
            }

            menuSpinner.setSpinnerAdapter(new DropDownAdapter(getContext(), itemList));
            menuSpinner.setOnDropDownListener(new ReflectionAndPurchaseHandler(this, 7));

            if (this.info.isLocked) {
                menuSpinner.setVisibility(GONE);
                menuSpinner.setOnClickListener(this);
            } else {
                menuSpinner.setVisibility(VISIBLE);
            }
        }

        // The black and dark themes force the color 0xff222222, store it through saveIconColor and
        // refresh the icon preview.
        if (themeName.equals("black") || themeName.equals("dark")) {
            this.info.color = 0xff222222;
            saveIconColor(this.info.color, this.info.id, getContext());
            this.folderIcon.setPreviewBackground(this.info);
        }
        if (isStyleMi && nameEditText != null) {
            final View v = this.scrollView;
            if (v != null) {
                scrollPaddingStart = v.getPaddingLeft();
            }

            // Mi style indents the name field by PathUtils.centerOffset of the cell width and
            // padding; without a grid it uses only the scroll view's left padding.
            final int start = contentLayout != null
                    ? PathUtils.centerOffset(contentLayout.cellWidthPx, FeatureFlags2.CELL_PADDING, 2, scrollPaddingStart)
                    : scrollPaddingStart;

            nameEditText.setPadding(start, getPaddingTop(), getPaddingRight(), getPaddingBottom());
        }
        // A saved border background, stored as JSON per folder id, is parsed with Gson. Any
        // failure leaves the current border in place.
        if (borderImage != null && optionDecoration != null) {
            String json = PrefsHelper.getInstance(getContext()).getString("folder_bg_pref", "folder_bg_" + info.id, "");

            if (!TextUtils.isEmpty(json)) {
                try {
                    final Type type = new FolderBgTypeToken().getType();
                    setFolderBorderBg((FolderBgBean) new Gson().fromJson(json, type));
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Calculates the width of the content, at least as wide as the header.
     */
    public final int s() {
        int headerActualContentWidth = header.getMeasuredWidth();
        int contentAreaWidth = getContentAreaWidth();
        // For example, a 900 px header with 800 px of content and a margin of 24 gives max(900,
        // 848) = 900.
        final int desiredContentWidth = contentAreaWidth + contentMinMargin * 2;
        return Math.max(headerActualContentWidth, desiredContentWidth);
    }

    public void setDragController(AppStateManager dragController) {
        this.dragController = dragController;
    }

    /**
     * Only the default style paints a fill color; the styled layouts keep it transparent.
     */
    public void setFolderBackground(int color) {
        if (!isStyleS && !isStyleMi && !isStyleEmui) {
            setFillPaintColor(color);
            return;
        }
        setFillPaintColor(Color.TRANSPARENT);
    }

    /**
     * Without a bean, the default overlay drawable is shown. Otherwise the bean's preview file,
     * when it exists, is decoded into the border. Errors are swallowed and leave the image as it
     * was.
     */
    public void setFolderBorderBg(final FolderBgBean bean) {
        if (borderImage == null) {
            return;
        }

        if (bean == null) {
            borderImage.setImageResource(R.drawable.folder_page_view_overlay_select_s20);
            return;
        }

        try {
            HashMap cache = Request.pendingPreviews;
            File file = Request.Companion.findPreviewFile(getContext(), bean.getName(), bean.getPreviewUrl());
            if (file != null && file.exists()) {
                borderImage.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
            }
        } catch (Exception e) {
        }
    }

    public void setFolderIcon(FolderIcon icon) {
        folderIcon = icon;
    }

    /**
     * Accepts a dropped item. In the paged styles, a drop on a different page from where the item
     * started computes the drop rank and runs the reorder action at once, and pending page changes
     * are finished. An AppInfo2 is wrapped in a new 1x1 ItemInfo2. In every case the item is then
     * added to info.
     */
    @Override
    public final void onDrop(final FolderItem dragEvent) {
        final LauncherCallbacks callbacks = launcherCallbacks;

        if (!(callbacks instanceof Launcher)) {
            return;
        }

        final Launcher launcher = (Launcher) callbacks;

        final ItemInfo2 item;
        if (pagedView != null) {
            // sourceScreen holds a rank, so rank 18 with 16 items per page is page 1.
            final int currentScreen = sourceScreen / pagedView.maxItemsPerPage;
            final int targetScreen = pagedView.getNextPage();

            if (currentScreen != targetScreen) {
                dropPosition = getDropPosition(dragEvent, null);
                typedHolder.onAlarm();

                edgeTimer.cancelAlarm();
                pageTurnTimer.cancelAlarm();
            }
            pagedView.completePendingPageChanges();
        }

        if (dragEvent.dragInfo instanceof AppInfo2) {
            final AppInfo2 appInfo = (AppInfo2) dragEvent.dragInfo;
            item = new ItemInfo2(appInfo);
            item.spanX = 1;
            item.spanY = 1;
        } else {
            item = ((ItemInfo2) dragEvent.dragInfo);
        }

        // The item came back to its own folder. Its detached view returns to the original rank or
        // cell, then animates into place, or is simply made visible if the drag view never drew.
        // addsSuspended then makes addItem ignore items until the drag state is cleared.
        if (item == draggedItem) {
            final View toEmptyCell = draggedView;
            if (pagedView != null) {
                pagedView.addViewForRank(toEmptyCell, item, sourceScreen);
            } else {
                final ItemInfo tag = (ItemInfo2) toEmptyCell.getTag();

                final CellLayout.LayoutParams lp = (CellLayout.LayoutParams) draggedView.getLayoutParams();
                tag.cellX = lp.cellX = dragOffset[0];
                tag.cellY = lp.cellY = dragOffset[1];

                contentLayout.addViewToCellLayout(draggedView, -1, (int) item.id, lp, true);
            }

            final DragView dragView = dragEvent.dragView;
            if (dragView.hasDrawn) {
                launcher.dragLayer.animateViewIntoPosition(dragView, draggedView, -1, null, null);
            } else {
                dragEvent.deferCleanup = false;
                draggedView.setVisibility(View.VISIBLE);
            }

            itemsDirty = true;
            setupContentDimensions(getItemCount());
            addsSuspended = true;
        }

        info.add(item);
    }

    @Override
    public final void onDragFinished() {
    }

    /**
     * Calculates the height of this folder for the given content height.
     */
    public final int v(int contentHeight) {
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();

        // For example, padding 0, content 588, header 120, footer 100 and top margin 16 give 824.
        return paddingBottom + paddingTop + contentHeight + headerHeight
                + footerHeight + contentTopMargin;
    }

    /**
     * Returns the screen width.
     */
    public final int w() {
        Point folderDimension = new Point();
        FeatureFlags2.getScreenSize(getContext(), folderDimension);
        return folderDimension.x;
    }

    /**
     * Sets the folder's DragLayer size and position for the active style. It does nothing unless
     * the host is a Launcher whose workspace has at least one page, and the folder must already
     * have DragLayer params.
     */
    public final void updateLayoutParams() {
        if (launcherCallbacks == null || !(launcherCallbacks instanceof Launcher)) {
            return;
        }
        final Launcher launcher = (Launcher) launcherCallbacks;
        // Make sure the workspace is loaded, if not, ignore the call
        if (launcher.workspace == null || launcher.workspace.getChildCount() < 1) {
            return;
        }

        if (isStyleS) {
            Point deviceSize = new Point();
            FeatureFlags2.getScreenSize(getContext(), deviceSize);
            if (FeatureFlags2.SHOW_DECORATION) {
                if (launcher.dragLayer != null && launcher.dragLayer.getHeight() != 0) {
                    deviceSize.y = launcher.dragLayer.getHeight();
                }
            }

            // update layout params
            DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
            final int w = w();
            final int h = v(getContentAreaHeight());
            final int l = footerHeight;

            // A full-width folder centered horizontally. Vertically, the height without the footer
            // is centered: a 2000 px screen, h 1200 and footer 100 give y = (2000 − 1100) / 2 =
            // 450.
            int initX = (deviceSize.x - w) / 2;
            int initY = (deviceSize.y - (h - l)) / 2;
            lp.width = w;
            lp.height = h;
            lp.x = initX;
            lp.y = initY;

            // update the outer add button container's layout params
            FrameLayout.LayoutParams outerAddLP = (FrameLayout.LayoutParams) outerAddButtonContainer.getLayoutParams();
            // In landscape the add button sits at the top left, centered against the header and
            // offset by centerOffset. In portrait it sits bottom-center, just above the footer.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                int contentWidth = s();
                outerAddLP.gravity = Gravity.TOP | Gravity.LEFT;
                outerAddLP.topMargin = ((headerHeight - addButtonContainerHeight) / 2) + addButtonMarginTop;
                outerAddLP.bottomMargin = 0;
                outerAddLP.leftMargin = PathUtils.centerOffset(w, contentWidth, 2, contentWidth);
                return;
            }
            outerAddLP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            outerAddLP.topMargin = 0;
            outerAddLP.bottomMargin = footerHeight + addButtonMarginTop;
            outerAddLP.leftMargin = 0;
            // The icon animation pivots at the folder icon's center.
            pivotXForIconAnimation = (int) (folderIcon.getMeasuredWidth() * .5f);
            pivotYForIconAnimation = (int) (folderIcon.getMeasuredHeight() * .5f);
            return;
        }
        if (isStyleMi) {
            Point deviceSize = new Point();
            FeatureFlags2.getScreenSize(getContext(), deviceSize);
            int statusBarHeight = FeatureFlags2.getStatusBarHeight(getContext());
            // Mi style centers the folder within the screen height minus the status bar.
            deviceSize.y -= statusBarHeight;

            // update layout params
            DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
            final int w = folderView.getPaddingLeft() + folderView.getPaddingRight() +
                    contentLayout.getDesiredWidth() + scrollView.getPaddingLeft() + scrollView.getPaddingRight();
            final int h = v(getContentAreaHeight());
            final int l = footerHeight;

            final int initX = (deviceSize.x - w) / 2;
            final int initY = (deviceSize.y - (h - l)) / 2;
            lp.width = w;
            lp.height = h;
            lp.x = initX;
            lp.y = initY;

            pivotXForIconAnimation = (int) (folderIcon.getMeasuredWidth() * .5f);
            pivotYForIconAnimation = (int) (folderIcon.getMeasuredHeight() * .5f);
            return;
        }
        if (isStyleEmui) {
            Point deviceSize = new Point();
            FeatureFlags2.getScreenSize(getContext(), deviceSize);

            // update layout params
            DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
            final int w = w();
            final int h = v(getContentAreaHeight());

            int initX = (deviceSize.x - w) / 2;
            // Emui centers the content area itself, then moves up by the header and top margin: a
            // 2000 px screen, content 600, header 120 and margin 16 give 700 − 136 = 564.
            int initY = ((deviceSize.y - getContentAreaHeight()) / 2) - headerHeight - contentTopMargin;
            lp.width = w;
            lp.height = h;
            lp.x = initX;
            lp.y = initY;

            if (outerAddButtonContainer != null) {
                // update the outer add button container's layout params
                FrameLayout.LayoutParams outerAddLP = (FrameLayout.LayoutParams) outerAddButtonContainer.getLayoutParams();
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    final int contentWidth = s();
                    outerAddLP.gravity = Gravity.TOP | Gravity.LEFT;
                    outerAddLP.topMargin = ((headerHeight - addButtonContainerHeight) / 2) + addButtonMarginTop;
                    outerAddLP.bottomMargin = 0;
                    outerAddLP.leftMargin = PathUtils.centerOffset(w, contentWidth, 2, contentWidth);
                    return;
                }
                outerAddLP.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                outerAddLP.topMargin = 0;
                outerAddLP.bottomMargin = footerHeight + addButtonMarginTop;
                outerAddLP.leftMargin = 0;
            }
            pivotXForIconAnimation = (int) (folderIcon.getMeasuredWidth() * .5f);
            pivotYForIconAnimation = (int) (folderIcon.getMeasuredHeight() * .5f);
            return;
        }

        // update layout params
        DragLayer.LayoutParams lp = (DragLayer.LayoutParams) getLayoutParams();
        DragLayer dragLayer = (DragLayer) launcher.findViewById(R.id.drag_layer);
        final int w = scrollView.getPaddingLeft() + scrollView.getPaddingRight()
                + contentLayout.getDesiredWidth();
        final int h = getFolderHeight();

        // Default style: the folder icon's rect in DragLayer coordinates, together with the
        // returned scale, gives the point the folder centers on.
        final float scale = dragLayer.getDescendantRectRelativeToSelf(layoutRect, folderIcon);
        final DeviceProfile grid = AppComponent.getInstance(getContext()).profileHolder.profile;

        // Center the folder on the folder icon
        final int centerX = (int) MathHelper.addScaledHalf(layoutRect.width(), scale, 2.0F, layoutRect.left);
        final int centerY = (int) MathHelper.addScaledHalf(layoutRect.height(), scale, 2.0F, layoutRect.top);

        int totalWidth = w;
        final int offsetX = centerX - totalWidth / 2;
        final int halfHeight = h / 2;
        final int offsetY = centerY - halfHeight;

        // The folder is kept inside the current page's ShortcutAndWidgetContainer, which is looked
        // up after setFinalScrollForPageChange.
        final int currentPage = launcher.workspace.getNextPage();
        launcher.workspace.setFinalScrollForPageChange(currentPage);
        final CellLayout cl = (CellLayout) launcher.workspace.getChildAt(currentPage);
        if (cl != null) {
            final ShortcutAndWidgetContainer container = cl.getShortcutsAndWidgets();
            final Rect containerRect = new Rect();
            dragLayer.getDescendantRectRelativeToSelf(containerRect, container);

            // Restore the page transform changed for the measurement above
            final Workspace workspace = launcher.workspace;
            if (currentPage >= 0) {
                final View page = (CellLayout) workspace.getChildAt(currentPage);
                workspace.setScrollX(workspace.savedScrollX);
                page.setTranslationX(workspace.savedTranslationX);
                page.setRotationY(workspace.savedRotationY);
            }

            // Clamp example: a container starting at 0 and 1080 wide, with offsetX −50 and width
            // 700, gives min(max(0, −50), 380) = 0.
            int left = Math.min(Math.max(containerRect.left, offsetX), containerRect.left + containerRect.width() - totalWidth);
            int top = Math.min(Math.max(containerRect.top, offsetY), containerRect.top + containerRect.height() - h);
            int remaining;
            // Portrait phones with less than an icon's width to spare center the folder on the
            // screen. A folder wider than the container centers in it. A 4-column grid is widened
            // by 5 % and centered on the screen with CENTER gravity.
            if (!grid.isTablet && !grid.isLandscape && (remaining = grid.widthPx - totalWidth) < grid.iconSizePx) {
                // If the folder is too large but we can fit it on screen by centering it, we do so
                left = remaining / 2;
            } else if (totalWidth >= containerRect.width()) {
                left = containerRect.left + (containerRect.width() - totalWidth) / 2;
            } else if (contentLayout.getCountX() == 4) {
                totalWidth = (int) (totalWidth * 1.05f);
                lp.gravity = Gravity.CENTER;
                left = (grid.widthPx - totalWidth) / 2;
            }

            if (h >= containerRect.height()) {
                top = containerRect.top + (containerRect.height() - h) / 2;
            }

            // The pivot is the icon's center relative to the folder's final position. The same
            // fraction, scaled to the icon's size, gives the icon-animation pivot.
            float pivotX = offsetX - left + totalWidth / 2;
            setPivotX(pivotX);
            float pivotY = offsetY - top + halfHeight;
            setPivotY(pivotY);

            pivotXForIconAnimation =
                    (int) ((pivotX * 1.0f / totalWidth) * folderIcon.getMeasuredWidth());
            pivotYForIconAnimation =
                    (int) ((pivotY * 1.0f / h) * folderIcon.getMeasuredHeight());

            lp.width = totalWidth;
            lp.height = h;
            lp.x = left;
            lp.y = top;
            setLayoutParams(lp);
        }
    }

    /**
     * Leaves spring-loaded mode, clears the dragged item and view, lifts addsSuspended, and sets
     * needsRelayout so finishClose relays out the content.
     */
    public final void resetDragState() {
        if (!(launcherCallbacks instanceof Launcher)) {
            return;
        }
        final Launcher launcher = (Launcher) launcherCallbacks;
        launcher.exitSpringLoadedDragMode();
        draggedItem = null;
        draggedView = null;
        addsSuspended = false;
        needsRelayout = true;
    }

    /**
     * Creates the item's label view in the single grid. It returns false only when the stored cell
     * is taken or outside the grid and no free cell remains, and bindFolder then treats the item
     * as overflow.
     */
    public final boolean addItemView(final ItemInfo2 item) {
        final BubbleTextView textView = (BubbleTextView) layoutInflater
                .inflate(R.layout.application, this, false);

        final Drawable compoundDrawables = FeatureFlags2.createIconDrawable(4, getContext(),
                item.getIcon(iconCacheRef));
        textView.setCompoundDrawables(null, compoundDrawables, null, null);
        // Items whose component matches the icon cache's componentFilter are added to the
        // launcher's highlightedViews.
        if (iconCacheRef.componentFilter != null) {
            final Intent intent = item.intent;
            if (intent != null && intent.getComponent() != null
                    && iconCacheRef.componentFilter.matches(item.intent.getComponent())) {
                if (launcherCallbacks instanceof Launcher) {
                    final Launcher launcher = (Launcher) launcherCallbacks;
                    launcher.highlightedViews.add(textView);
                }
            }
        }

        textView.setText(item.title);
        textView.setCompoundDrawablePadding(10);
        textView.setTag(item);

        final DeviceProfile grid = AppComponent.getInstance(getContext()).profileHolder.profile;

        // hide all label
        if (grid.labelTextSize == 0.0F) {
            // The text size is the default times 0.0001, which hides the label while the view
            // stays a text view.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, grid.defaultTextSize * 0.0001F);
        } else {
            textView.setTextColor(DeviceUtils.getFolderIconLabelColor(getContext()));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                    grid.labelTextSize);

            if (grid.labelTypeface != null) {
                textView.setTypeface(grid.labelTypeface,
                        grid.labelTypefaceStyle);
            }

            final float scale = DeviceUtils.getIconScale(getContext());

            // Compact labels or icons scaled above 1 remove the gap between icon and label.
            // Otherwise the gap is a share of the spare cell height: (200 − 120) / 2.1 gives 38
            // px.
            if (grid.compactLabels || scale > 1F) {
                textView.setCompoundDrawablePadding(0);
            } else {
                textView.setCompoundDrawablePadding((int) (
                        (grid.cellHeightPx - grid.iconSizePx) / 2.1F));
            }
        }

        textView.setShadowsEnabled(Launcher.shadowsEnabled);
        textView.setOnClickListener(this);
        textView.setOnLongClickListener(this);

        final CellLayout.LayoutParams p;
        boolean invalidLocation = false;
        final int x = item.cellX;
        final int y = item.cellY;

        // A taken, negative or out-of-range cell means the stored position does not fit this grid,
        // so the item is placed again in the first free cell.
        if (contentLayout.cellViews.getViewAt(x, y) != null
                || x < 0 || y < 0
                || x >= contentLayout.getCountX()
                || y >= contentLayout.getCountY()) {
            invalidLocation = true;
        }

        if (invalidLocation) {
            Log.e("Launcher.Folder", "Folder order not properly persisted during bind");
            if (!placeItem(item)) {
                return false;
            }
        }

        p = new CellLayout.LayoutParams(item.cellX, item.cellY, item.spanX, item.spanY);
        textView.setOnKeyListener(new KeyHandler(1));

        contentLayout.addViewToCellLayout(textView, -1, (int) item.id, p, true);

        return true;
    }

    /** 1 while the open animation runs, 2 once it ended. */
    public int state;
    /** The rank left free by the dragged item, and the rank the drag is over. */
    public int emptyRank;
    public int targetRank;
    public final int[] emptyCell = new int[2];
    public final int[] targetCell = new int[2];
}
