/*
 * Lays out the picker entries on pages of 3 by 2 CellLayouts. A tap on an entry that carries
 * widget info becomes a widget selection through the registered WidgetSelectListener. setApps
 * rebuilds every page from scratch and publishes the resulting page count in a static field.
 * addWidget hands a chosen widget to the launcher's widgets container for placement.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.norsalix.launcher.widget.WidgetsContainerView;

import java.util.ArrayList;

import unnamed.AppListItem;
import unnamed.LauncherAppWidgetInfo;
import unnamed.WidgetSelectListener;
import unnamed.WidgetTag;

/**
 * The widget picker of edit mode: the given entries on pages of COLUMNS x ROWS cells, one
 * PagedViewWidget per entry.
 */
public class EditModePagedView extends PagedViewWithDraggableItems {
    private static final int COLUMNS = 3;
    private static final int ROWS = 2;

    /**
     * Page count after the most recent setApps; it is static, so every instance shares it.
     */
    public static int sPageCount;

    public Launcher launcher;
    /**
     * -1 means no app widget id has been assigned.
     */
    public int appWidgetId = -1;
    public WidgetTag pendingWidget;
    public final TargetLayout targetLayout = new TargetLayout();

    private WidgetSelectListener selectListener;

    /** Where the pending widget was dropped: grid.cellSpans holds the cell, -1 when none. */
    public static final class TargetLayout {
        public final Grid grid = new Grid();

        public static final class Grid {
            public final int[] cellSpans = new int[]{-1, -1};
        }
    }

    public EditModePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }

    public void setFlipWidgetSelect(WidgetSelectListener listener) {
        selectListener = listener;
    }

    public void setApps(ArrayList<Object> apps) {
        appList = apps;
        columnCount = COLUMNS;
        rowCount = ROWS;
        removeAllViews();
        int perPage = COLUMNS * ROWS;
        CellLayout page = null;
        for (int i = 0; i < apps.size(); i++) {
            // A new page starts at each multiple of perPage (6): entries 0 to 5 go on page 0 and
            // entries 6 to 11 on page 1. An empty list leaves no pages at all.
            if (i % perPage == 0) {
                page = new CellLayout(getContext());
                page.setGridSize(COLUMNS, ROWS);
                addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            Object item = apps.get(i);
            PagedViewWidget widget = new PagedViewWidget(getContext(), null);
            widget.setGravity(Gravity.CENTER);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setText(item instanceof AppListItem ? ((AppListItem) item).label : String.valueOf(item));
            widget.addView(label);
            widget.setTag(item);
            if (item instanceof AppListItem && ((AppListItem) item).widgetInfo != null) {
                // The listener is read when the tap happens, so setFlipWidgetSelect must have been
                // called before the user can tap.
                widget.setOnClickListener(v -> selectListener.addWidget(
                        WidgetsContainerView.pick(launcher, ((AppListItem) item).widgetInfo)));
            }
            // cell is the position within the page, filled row by row. For example, i = 10 gives
            // cell 4, which is column 4 % 3 = 1 and row 4 / 3 = 1.
            int cell = i % perPage;
            page.addViewToCellLayout(widget, -1, i, new CellLayout.LayoutParams(cell % COLUMNS, cell / COLUMNS, 1, 1), true);
        }
        sPageCount = getPageCount();
        setCurrentPage(0);
    }

    /**
     * Returns false while no launcher or widgets container is set; otherwise it returns whatever
     * placeWidget reports.
     */
    public boolean addWidget(LauncherAppWidgetInfo widgetInfo, WidgetTag tag, int[] cellSpan) {
        if (launcher == null || launcher.widgetsContainer == null) {
            return false;
        }
        return WidgetsContainerView.placeWidget(launcher.widgetsContainer, widgetInfo, tag, cellSpan);
    }
}
