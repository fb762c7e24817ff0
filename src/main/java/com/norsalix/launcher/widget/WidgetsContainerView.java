/*
 * Builds a scrolling list of widget providers, one header per package followed by a row per
 * widget, and turns a tap on a row into either a hand-off to a WidgetSelectListener or a placement
 * on the current desktop screen. The launcher's own widgets go through pick, which wraps them in a
 * WidgetTag, and are added at once, except type 8087, which waits in pendingTag. App widgets are
 * bound through the launcher's AppWidgetHost. placeWidget drops a tag at a given cell or, failing
 * that, at the first free span of the current drop layout, and a broadcast receiver is registered
 * only while the view is attached.
 */
package com.norsalix.launcher.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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

import com.norsalix.kkwidget.rahmen.SelectRahmenActivity;

import unnamed.AddItemRunnable;
import unnamed.AppListItem;
import unnamed.DispatchReceiver;
import unnamed.ItemInfo;
import unnamed.LauncherAppState;
import unnamed.ReceiverCompat;
import unnamed.LauncherAppWidgetInfo;
import unnamed.WidgetList;
import unnamed.WidgetEntry;
import unnamed.WidgetItemInfo;
import unnamed.WidgetSectionInfo;
import unnamed.WidgetSelectListener;
import unnamed.WidgetTag;

/**
 * The widget list of the launcher: the providers grouped by package. placeWidget puts a chosen
 * widget on the current desktop screen.
 */
public class WidgetsContainerView extends FrameLayout {
    /**
     * Null when the context is not a Launcher; addToDesktop and placeWidget then return without
     * doing anything.
     */
    public Launcher launcher;
    /** A widget of the list whose settings screen is open; its answer places it. */
    public WidgetTag pendingTag;
    /**
     * The list last shown, which is the default list when the one given was empty.
     */
    public WidgetList widgets;

    private final LinearLayout content;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so each
     * attachment holds one registration.
     */
    private final DispatchReceiver placeReceiver = new DispatchReceiver(this, 14);
    /**
     * When set, row taps go to it instead of to the desktop.
     */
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
        // An empty list is swapped for the default one, so the picker falls back to the default
        // widgets.
        if (list.widgets.isEmpty()) {
            list = list.buildDefaultList(getContext());
        }
        widgets = list;
        // Rows are rebuilt from scratch, so each call replaces the previous list.
        content.removeAllViews();
        float density = getResources().getDisplayMetrics().density;
        int padding = Math.round(12 * density);
        for (Object section : list.packages) {
            TextView header = new TextView(getContext());
            header.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            header.setPadding(padding, padding, padding, padding / 2);
            header.setText(((WidgetSectionInfo) section).title);
            content.addView(header);
            // A package with no group in groupsByPackage keeps its header but gets no rows.
            ArrayList items = (ArrayList) list.groupsByPackage.get(section);
            if (items == null) {
                continue;
            }
            for (Object item : items) {
                AppListItem entry = (AppListItem) item;
                TextView row = new TextView(getContext());
                row.setPadding(padding * 2, padding / 2, padding, padding / 2);
                // Shows the label and the cell span, e.g. "Clock 4×2" for spanX 4 and spanY 2.
                row.setText(entry.label + " " + entry.spanX + "\u00d7" + entry.spanY);
                row.setOnClickListener(v -> {
                    // Entries without widgetInfo ignore taps; with a listener the picked entry
                    // goes to it, otherwise the widget is added to the current screen.
                    if (selectListener != null && entry.widgetInfo != null) {
                        selectListener.addWidget(pick(launcher, entry.widgetInfo));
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
        // Spans below 1 are raised to 1, so a provider with no size still takes one cell.
        int[] span = {Math.max(1, provider.spanX), Math.max(1, provider.spanY)};
        launcher.showWorkspaceImmediately();
        if (provider.isCustomWidget) {
            // Own widgets need their custom info, because pick reads its appWidgetId as the widget
            // type.
            if (provider.customWidget.getInfo() == null) {
                return;
            }
            WidgetTag tag = (WidgetTag) pick(launcher, provider);
            int type = tag.widgetInfo.widgetType;
            ItemInfo size = new ItemInfo();
            size.spanX = span[0];
            size.spanY = span[1];
            if (type == 8087) {
                // A photo frame takes its frame first; SelectRahmenActivity's answer places it.
                pendingTag = tag;
                getContext().startActivity(new Intent(getContext(), SelectRahmenActivity.class)
                        .putExtra("widget_id", (int) LauncherAppState.instance.nextId()));
            } else {
                // Other own widgets are added right away to the current screen with the computed
                // span.
                new AddItemRunnable(workspace, tag, size, -100L, screenId, 0).run();
            }
            // pick makes a new tag on every call, so pendingTag equals tag only when the branch
            // above set it during this call.
            if (pendingTag == tag && type != 8090) {
                // The settings are kept under the id just taken for the widget.
                tag.widgetInfo.id = LauncherAppState.instance.currentId();
            }
            return;
        }
        // For app widgets, the spans and minimum spans go to the launcher's pendingAddInfo in both
        // branches below.
        WidgetItemInfo info = new WidgetItemInfo(launcher, provider);
        info.container = -100L;
        info.screenId = screenId;
        launcher.pendingAddInfo.spanX = span[0];
        launcher.pendingAddInfo.spanY = span[1];
        launcher.pendingAddInfo.minSpanX = Math.max(1, provider.minSpanX);
        launcher.pendingAddInfo.minSpanY = Math.max(1, provider.minSpanY);
        int appWidgetId = launcher.appWidgetHost.allocateAppWidgetId();
        // If binding is allowed the widget is completed here at once; otherwise container, screen
        // and provider are stored on the launcher and the system bind dialog is started with
        // request code 11.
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

    /**
     * The picked entry as a widget list hands it on: one of the launcher's own widgets with the
     * info of its type, or an app widget to bind.
     */
    public static WidgetEntry pick(Launcher launcher, LauncherAppWidgetProviderInfo provider) {
        // For own widgets customWidget.getInfo() must be non-null; its appWidgetId serves as both
        // the id argument and the widgetType of the new LauncherAppWidgetInfo.
        if (!provider.isCustomWidget) {
            return new WidgetItemInfo(launcher, provider);
        }
        WidgetTag tag = new WidgetTag();
        tag.info = provider;
        int type = provider.customWidget.getInfo().appWidgetId;
        tag.widgetInfo = new LauncherAppWidgetInfo(type, 5);
        tag.widgetInfo.widgetType = type;
        tag.widgetInfo.label = provider.label;
        return tag;
    }

    /** A tap on a widget row hands it to the listener (the flip widget's editor). */
    public void setFlipWidgetSelect(WidgetSelectListener listener) {
        // Passing null sends row taps back to adding on the desktop.
        selectListener = listener;
    }

    public View getContentView() {
        return content;
    }

    /**
     * Returns false without placing anything when the launcher, workspace, widgetInfo or current
     * drop layout is missing, or when no free span is found.
     */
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
        int[] span = {Math.max(1, tag.info.spanX), Math.max(1, tag.info.spanY)};
        // dropCell is used only when it has two non-negative coordinates; null or {-1, -1} makes
        // the layout search for room.
        int[] cell = dropCell != null && dropCell.length >= 2 && dropCell[0] >= 0 && dropCell[1] >= 0 ? dropCell : null;
        // By short-circuit the new array is created only when cell is null, and findCellForSpan
        // fills it.
        if (cell == null && !layout.findCellForSpan(span[0], span[1], cell = new int[2])) {
            return false;
        }
        // The span comes from tag.info, not from widgetInfo.
        launcher.placeAndAddItem(tag, -100L, workspace.getIdForScreen(layout), cell, span, null);
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter("com.norsalix.rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO");
        filter.addAction("com.norsalix.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE");
        filter.addAction("action_clock_view_update");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out of this receiver.
        ReceiverCompat.registerReceiver(getContext(), placeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters what onAttachedToWindow registered, so each attach and detach pair leaves no
        // receiver behind.
        getContext().unregisterReceiver(placeReceiver);
        super.onDetachedFromWindow();
    }
}
