/*
 * Lays out a folder's item views over pages of CellLayout grids. setFolder must run first: it
 * fixes the maximum grid as the folder's column count (or 4) squared, and it reads the layout
 * direction. arrangeChildren empties every page, sizes the grid for the item count and refills the
 * pages in rank order, creating and removing pages as needed. allocateRankForNewItem and
 * addViewForRank use the same rank-to-cell mapping. pendingAnimations holds actions for views that
 * are still animating, which completePendingPageChanges runs early.
 */
package com.norsalix.launcher.folder;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Folder;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.PagedView;
import com.norsalix.launcher.ShortcutAndWidgetContainer;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import unnamed.DeviceProfile;
import unnamed.ItemInfo;
import unnamed.ItemInfo2;
import unnamed.KeyHandler;
import unnamed.LauncherAppState;

/**
 * The paged content of a folder. Items are kept in rank order: rank r sits on page
 * r / maxItemsPerPage, in cell (r % gridCountX, r / gridCountX) of that page.
 */
public class FolderPagedView extends PagedView {
    public static final int[] sTempPosArray = new int[2];

    public Folder parentFolder;
    public boolean isRtl;
    public int gridCountX;
    public int gridCountY;
    public int maxItemsPerPage;
    /**
     * The item count that the grid was last sized for.
     */
    public int allocatedContentSize;
    /**
     * Runnables keyed by their view. Each one runs once, after that view's animation is cancelled.
     */
    public final HashMap<View, Runnable> pendingAnimations = new HashMap<>();

    private int maxCountX;
    private int maxCountY;
    /**
     * Stays -1 until setFixedSize runs. It is copied onto every page, including pages created
     * later.
     */
    private int fixedWidth = -1;
    private int fixedHeight = -1;

    public FolderPagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFolder(Folder folder) {
        parentFolder = folder;
        isRtl = getResources().getConfiguration().getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        // The grid is always square at its largest, for example 4 columns giving 16 items per
        // page.
        maxCountX = folder.columnCount > 0 ? folder.columnCount : 4;
        maxCountY = maxCountX;
        maxItemsPerPage = maxCountX * maxCountY;
    }

    /**
     * Grows or shrinks gridCountX and gridCountY one step at a time until a pass changes neither.
     * For 5 items starting at 0x0, the grid goes 1x1, 2x1, 2x2, then 3x2, and stops there because
     * neither 3x1 nor 2x2 holds 5. At or above maxItemsPerPage it jumps straight to the full grid.
     */
    private void setupContentDimensions(int count) {
        allocatedContentSize = count;
        boolean done = count >= maxItemsPerPage;
        if (done) {
            gridCountX = maxCountX;
            gridCountY = maxCountY;
        }
        while (!done) {
            int oldCountX = gridCountX;
            int oldCountY = gridCountY;
            if (gridCountX * gridCountY < count) {
                // Widens while the grid is no wider than it is tall, or is already at full height,
                // as long as width is below the maximum; otherwise it adds a row. Growth therefore
                // alternates and keeps the grid near square, with width leading.
                if ((gridCountX <= gridCountY || gridCountY == maxCountY) && gridCountX < maxCountX) {
                    gridCountX++;
                } else if (gridCountY < maxCountY) {
                    gridCountY++;
                }
                // Starting from zero height, a row is added with the first column so that the
                // product can grow.
                if (gridCountY == 0) {
                    gridCountY++;
                }
            } else if ((gridCountY - 1) * gridCountX >= count && gridCountY >= gridCountX) {
                gridCountY = Math.max(0, gridCountY - 1);
            } else if ((gridCountX - 1) * gridCountY >= count) {
                gridCountX = Math.max(0, gridCountX - 1);
            }
            done = gridCountX == oldCountX && gridCountY == oldCountY;
        }
        // Existing pages take the new size here; pages made later get it in createAndAddNewPage.
        for (int i = getPageCount() - 1; i >= 0; i--) {
            ((CellLayout) getPageAt(i)).setGridSize(gridCountX, gridCountY);
        }
    }

    /**
     * Cell size comes from the current device profile. The page also takes the current grid and
     * fixed size and is appended after the existing pages.
     */
    private CellLayout createAndAddNewPage() {
        DeviceProfile profile = LauncherAppState.getInstance(getContext()).profileHolder.target;
        CellLayout page = new CellLayout(getContext());
        page.setCellDimensions(profile.folderCellWidth, profile.folderCellHeight);
        page.getShortcutsAndWidgets().setMotionEventSplittingEnabled(false);
        page.setInvertIfRtl(true);
        page.setGridSize(gridCountX, gridCountY);
        page.fixedWidth = fixedWidth;
        page.fixedHeight = fixedHeight;
        addView(page, -1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return page;
    }

    /**
     * The list is in rank order and may hold nulls or be shorter than itemCount. Those ranks stay
     * as empty cells. With 3 columns (9 per page) and 11 items, ranks 0 to 8 fill page 0, rank 9
     * starts page 1 at (0,0) and rank 10 goes to (1,0).
     */
    public void arrangeChildren(int itemCount, ArrayList<View> list, boolean saveChanges) {
        ArrayList<CellLayout> pages = new ArrayList<>();
        // Existing pages are emptied and reused in order before any new page is created.
        for (int i = 0; i < getChildCount(); i++) {
            CellLayout page = (CellLayout) getChildAt(i);
            page.removeAllViews();
            pages.add(page);
        }
        setupContentDimensions(itemCount);
        Iterator<CellLayout> pageIterator = pages.iterator();
        CellLayout currentPage = null;
        int position = 0;
        for (int rank = 0; rank < itemCount; rank++) {
            View view = list.size() > rank ? list.get(rank) : null;
            if (currentPage == null || position >= maxItemsPerPage) {
                currentPage = pageIterator.hasNext() ? pageIterator.next() : createAndAddNewPage();
                position = 0;
            }
            if (view != null) {
                ItemInfo info = (ItemInfo) view.getTag();
                int newX = position % gridCountX;
                int newY = position / gridCountX;
                // Only items whose cell or rank changed are updated, and only these are written to
                // the database under the folder's id, when saveChanges is set.
                if (info.cellX != newX || info.cellY != newY || info.rank != rank) {
                    info.cellX = newX;
                    info.cellY = newY;
                    info.rank = rank;
                    if (saveChanges) {
                        LauncherModel.addOrMoveItemInDatabase(getContext(), info, parentFolder.info.id, 0L, newX, newY);
                    }
                }
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
                lp.cellX = newX;
                lp.cellY = newY;
                currentPage.addViewToCellLayout(view, -1, (int) info.id, lp, true);
            }
            // Advances for null entries too, so a null leaves a gap at its rank.
            position++;
        }
        boolean removed = false;
        // Pages that were not reached are removed. The current page goes back to 0 so that it
        // cannot point past the end.
        while (pageIterator.hasNext()) {
            removeView(pageIterator.next());
            removed = true;
        }
        if (removed) {
            setCurrentPage(0);
        }
    }

    /**
     * The new rank is the current item count, which is the end. Inserting a null at that rank and
     * rearranging without saving reserves the empty cell and shows its page. With 16 items and 16
     * per page, this gives rank 16, a new page 1 and page 1 shown.
     */
    public int allocateRankForNewItem() {
        int rank = getItemCount();
        ArrayList<View> views = new ArrayList<>(parentFolder.getItemsInReadingOrder());
        views.add(rank, null);
        arrangeChildren(views.size(), views, false);
        setCurrentPage(rank / maxItemsPerPage);
        return rank;
    }

    /**
     * Places one view at a rank without moving other items and without writing to the database.
     * Pages are created up to the target page. With 16 per page and 4 columns, rank 21 gives page
     * 1, position 5 and cell (1,1).
     */
    public void addViewForRank(View view, ItemInfo2 item, int rank) {
        int pagePosition = rank % maxItemsPerPage;
        int page = rank / maxItemsPerPage;
        item.rank = rank;
        item.cellX = pagePosition % gridCountX;
        item.cellY = pagePosition / gridCountX;
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        lp.cellX = item.cellX;
        lp.cellY = item.cellY;
        while (getPageCount() <= page) {
            createAndAddNewPage();
        }
        ((CellLayout) getPageAt(page)).addViewToCellLayout(view, -1, (int) item.id, lp, true);
    }

    /**
     * Inflates an icon bound to the item through the folder's icon cache. Clicks and long clicks
     * go to the folder. Its layout params use the item's current cell and span; the view is not
     * added to any page here.
     */
    public View createNewView(ItemInfo2 item) {
        BubbleTextView textView = (BubbleTextView) LayoutInflater.from(getContext())
                .inflate(R.layout.application, null, false);
        textView.applyShortcutInfo(item, parentFolder.iconCacheRef);
        textView.setOnClickListener(parentFolder);
        textView.setOnLongClickListener(parentFolder);
        textView.setOnKeyListener(new KeyHandler(1));
        textView.setLayoutParams(new CellLayout.LayoutParams(item.cellX, item.cellY, item.spanX, item.spanY));
        return textView;
    }

    public void completePendingPageChanges() {
        if (pendingAnimations.isEmpty()) {
            return;
        }
        // Iterates over a copy, so runnables that touch pendingAnimations cannot disturb the loop.
        // The map is cleared only after all of them have run.
        HashMap<View, Runnable> pending = new HashMap<>(pendingAnimations);
        for (java.util.Map.Entry<View, Runnable> entry : pending.entrySet()) {
            entry.getKey().animate().cancel();
            entry.getValue().run();
        }
        pendingAnimations.clear();
    }

    public void completePendingChanges() {
        completePendingPageChanges();
    }

    /**
     * Stores the size minus padding and pushes it to every existing page.
     */
    public void setFixedSize(int width, int height) {
        fixedWidth = width - getPaddingLeft() - getPaddingRight();
        fixedHeight = height - getPaddingTop() - getPaddingBottom();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            CellLayout page = (CellLayout) getChildAt(i);
            page.fixedWidth = fixedWidth;
            page.fixedHeight = fixedHeight;
        }
    }

    /**
     * Measures page 0 only, relying on all pages sharing one grid size. With no pages the result
     * is 0; getDesiredHeight follows the same rule.
     */
    public int getDesiredWidth() {
        return getPageCount() > 0 ? ((CellLayout) getPageAt(0)).getDesiredWidth() + getPaddingLeft() + getPaddingRight() : 0;
    }

    public int getDesiredHeight() {
        return getPageCount() > 0 ? ((CellLayout) getPageAt(0)).getDesiredHeight() + getPaddingTop() + getPaddingBottom() : 0;
    }

    /**
     * Assumes that every page before the last is full. With 16 per page and 3 items on page 2, the
     * count is 3 + 2 × 16 = 35.
     */
    public int getItemCount() {
        int lastPage = getChildCount() - 1;
        if (lastPage < 0) {
            return 0;
        }
        return ((CellLayout) getPageAt(lastPage)).getShortcutsAndWidgets().getChildCount() + lastPage * maxItemsPerPage;
    }

    public CellLayout getCurrentCellLayout() {
        return (CellLayout) getPageAt(getNextPage());
    }

    public View getFirstItem() {
        if (getChildCount() < 1) {
            return null;
        }
        ShortcutAndWidgetContainer container = getCurrentCellLayout().getShortcutsAndWidgets();
        return gridCountX > 0 ? container.getChildAt(0, 0) : container.getChildAt(0);
    }

    /**
     * Finds the cell of the current page's last child from its index. With 3 columns and 5
     * children, index 4 maps to cell (1,1). Without a grid width it falls back to the plain child
     * index.
     */
    public View getLastItem() {
        if (getChildCount() < 1) {
            return null;
        }
        ShortcutAndWidgetContainer container = getCurrentCellLayout().getShortcutsAndWidgets();
        int lastRank = container.getChildCount() - 1;
        return gridCountX > 0 ? container.getChildAt(lastRank % gridCountX, lastRank / gridCountX) : container.getChildAt(lastRank);
    }

    /**
     * For example, a title "Tools" on a 3x2 grid gives "Tools, 3 x 2". Without a folder or a title
     * only the size is given.
     */
    public String getAccessibilityDescription() {
        CharSequence title = parentFolder != null ? parentFolder.getInfo().title : null;
        return (title != null ? title + ", " : "") + gridCountX + " x " + gridCountY;
    }
}
