package com.norsalix.launcher.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norsalix.launcher.CellLayout;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherAppWidgetProviderInfo;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.Workspace;

import java.util.ArrayList;

import unnamed.AppListItem;
import unnamed.LauncherAppWidgetInfo;
import unnamed.WidgetList;
import unnamed.WidgetItemInfo;
import unnamed.WidgetSectionInfo;
import unnamed.WidgetSelectListener;
import unnamed.WidgetTag;

/**
 * The widget list of the launcher: the providers grouped by package. placeWidget puts a chosen
 * widget on the current desktop screen.
 */
public class WidgetsContainerView extends FrameLayout {
    public Launcher launcher;
    public WidgetTag pendingTag;
    public WidgetTag selectedWidget;
    public WidgetList widgets;

    private final LinearLayout content;
    private WidgetSelectListener selectListener;

    public WidgetsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context instanceof Launcher) {
            launcher = (Launcher) context;
        }
        ScrollView scrollView = new ScrollView(context);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(content);
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setWidgets(WidgetList list) {
        if (list.widgets.isEmpty()) {
            list = list.buildDefaultList(getContext());
        }
        widgets = list;
        content.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        for (Object section : list.packages) {
            TextView header = new TextView(getContext());
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            header.setPadding(padding, padding, padding, padding / 2);
            header.setText(((WidgetSectionInfo) section).title);
            content.addView(header);
            ArrayList items = (ArrayList) list.groupsByPackage.get(section);
            if (items == null) {
                continue;
            }
            for (Object item : items) {
                AppListItem entry = (AppListItem) item;
                TextView row = new TextView(getContext());
                row.setPadding(padding * 2, padding / 2, padding, padding / 2);
                row.setText(entry.label + " " + entry.spanX + "\u00d7" + entry.spanY);
                row.setOnClickListener(v -> {
                    if (selectListener != null && entry.widgetInfo != null) {
                        WidgetTag tag = new WidgetTag();
                        tag.info = entry.widgetInfo;
                        selectListener.addWidget(tag);
                    } else if (selectListener == null && entry.widgetInfo != null) {
                        addToDesktop(entry.widgetInfo);
                    }
                });
                content.addView(row);
            }
        }
    }

    /**
     * Puts the widget in free cells of the current desktop screen: one of the launcher's own
     * widgets is placed at once, an app widget is bound through the launcher's AppWidgetHost
     * first (asking the user when binding is not yet allowed).
     */
    private void addToDesktop(LauncherAppWidgetProviderInfo provider) {
        if (launcher == null) {
            return;
        }
        Workspace workspace = launcher.workspace;
        long screenId = workspace.getIdForScreen(workspace.getCurrentDropLayout());
        int[] span = {Math.max(1, provider.spanX), Math.max(1, provider.spanY)};
        launcher.showWorkspaceImmediately();
        if (provider.isCustomWidget) {
            if (provider.customWidget.getInfo() == null) {
                return;
            }
            WidgetTag tag = new WidgetTag();
            tag.info = provider;
            tag.widgetInfo = new LauncherAppWidgetInfo(provider.customWidget.getInfo().appWidgetId, 5);
            launcher.placeAndAddItem(tag, -100L, screenId, null, span, null);
            return;
        }
        WidgetItemInfo info = new WidgetItemInfo(launcher, provider);
        info.container = -100L;
        info.screenId = screenId;
        launcher.pendingAddInfo.spanX = span[0];
        launcher.pendingAddInfo.spanY = span[1];
        launcher.pendingAddInfo.minSpanX = Math.max(1, provider.minSpanX);
        launcher.pendingAddInfo.minSpanY = Math.max(1, provider.minSpanY);
        int appWidgetId = launcher.appWidgetHost.allocateAppWidgetId();
        if (launcher.appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, provider.getProfile(), provider.provider, null)) {
            launcher.completeAppWidgetAdd(appWidgetId, info, null, provider);
        } else {
            launcher.pendingAddInfo.container = -100L;
            launcher.pendingAddInfo.screenId = screenId;
            launcher.pendingWidgetInfo = provider;
            Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_BIND);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER, provider.provider);
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_PROVIDER_PROFILE, provider.getProfile());
            launcher.startActivityForResult(intent, 11);
        }
    }

    /** A tap on a widget row hands it to the listener (the flip widget's editor). */
    public void setFlipWidgetSelect(WidgetSelectListener listener) {
        selectListener = listener;
    }

    public View getContentView() {
        return content;
    }

    public static boolean placeWidget(WidgetsContainerView container, LauncherAppWidgetInfo widgetInfo, WidgetTag tag, int[] dropCell) {
        Launcher launcher = container.launcher;
        if (launcher == null || launcher.workspace == null || widgetInfo == null) {
            return false;
        }
        Workspace workspace = launcher.workspace;
        CellLayout layout = workspace.getCurrentDropLayout();
        if (layout == null) {
            return false;
        }
        int spanX = Math.max(1, widgetInfo.minSpanX);
        int spanY = Math.max(1, widgetInfo.minSpanY);
        int[] cell = new int[2];
        if (dropCell != null && dropCell.length >= 2 && dropCell[0] >= 0 && dropCell[1] >= 0) {
            cell[0] = dropCell[0];
            cell[1] = dropCell[1];
        } else if (!layout.findCellForSpan(spanX, spanY, cell)) {
            return false;
        }
        long screenId = workspace.getIdForScreen(layout);
        widgetInfo.container = -100L;
        widgetInfo.screenId = screenId;
        widgetInfo.cellX = cell[0];
        widgetInfo.cellY = cell[1];
        LauncherModel.addOrMoveItemInDatabase(launcher, widgetInfo, -100L, screenId, cell[0], cell[1]);
        return true;
    }
}
