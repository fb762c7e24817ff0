/*
 * Finishes dropping a pending item onto the workspace. Action 0 takes a tagged-widget path, and
 * any other action dispatches on the pending item's type. Each path either places the item right
 * away through the Launcher, or records where it belongs and starts another activity for result.
 * That record is kept in the launcher's pendingAddInfo or in the widgets container's pendingTag.
 * The workspace's targetCell gives the cell, and itemInfo's spans give the widget size. Unhandled
 * item types are reported through TransitionTabHelper.throwStateError and no add is attempted.
 */
package unnamed;

import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.norsalix.kkwidget.freestyle.FreeStyleSelectStyleActivity;
import com.norsalix.kkwidget.clock.ClockSettingActivity;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.Workspace;
import com.norsalix.launcher.cool.R;

public final class AddItemRunnable implements Runnable {

    /**
     * Selects the branch in run: 0 for the WidgetTag path, any other value for the dispatch on the
     * pending item's type.
     */
    public final int action;
    public final Workspace workspace;
    public final PendingAddItemInfo pendingItem;
    /**
     * Only spanX and spanY are read from this, as the widget size in both widget paths.
     */
    public final ItemInfo itemInfo;
    /**
     * Container and screen ids are copied into the pending add record or passed to
     * placeAndAddItem, so the item lands on this screen.
     */
    public final long container;
    public final long screenId;

    public AddItemRunnable(Workspace workspace, PendingAddItemInfo pendingItem, ItemInfo itemInfo, long container, long screenId, int action) {
        this.action = action;
        this.workspace = workspace;
        this.pendingItem = pendingItem;
        this.itemInfo = itemInfo;
        this.container = container;
        this.screenId = screenId;
    }

    @Override
    public final void run() {
        int i = this.action;
        ItemInfo itemInfo = this.itemInfo;
        PendingAddItemInfo pendingItem = this.pendingItem;
        Workspace workspace = this.workspace;
        switch (i) {
            case 0:
                // Action 0 requires the pending item to be a WidgetTag; any other class fails this
                // cast with a ClassCastException.
                WidgetTag ww = (WidgetTag) pendingItem;
                // Only item type 5 is accepted here; any other value is reported and the method
                // returns without adding anything.
                if (ww.itemType != 5) {
                    TransitionTabHelper.throwStateError(ww.itemType, "Unknown item type: ");
                    return;
                }
                // Size comes from itemInfo, not from the tag; for example, an itemInfo spanning 4
                // by 2 gives {4, 2}.
                int[] size = {itemInfo.spanX, itemInfo.spanY};
                LauncherAppWidgetInfo launcherAppWidgetInfo = ww.widgetInfo;
                // Types 8091 and 8090 are stored as the pending tag and completed in another
                // activity. Every other type is placed right away at targetCell.
                if (launcherAppWidgetInfo.widgetType == 8091) {
                    workspace.launcher.widgetsContainer.pendingTag = ww;
                    // The style picker is launched with a fresh id from
                    // LauncherAppState.instance.nextId(), cast to int, and
                    // FeatureFlags2.defaultStyle.
                    FreeStyleSelectStyleActivity.start(workspace.launcher, (int) LauncherAppState.instance.nextId(), FeatureFlags2.defaultStyle);
                } else if (launcherAppWidgetInfo.widgetType != 8090) {
                    // placeAndAddItem receives this container, screen, target cell and size
                    // directly, with null as its last argument.
                    workspace.launcher.placeAndAddItem(ww, this.container, this.screenId, workspace.targetCell, size, null);
                } else {
                    workspace.launcher.widgetsContainer.pendingTag = ww;
                    // reading this field makes sure ClockSettingActivity's static state is initialized
                    String[] clockOptions = ClockSettingActivity.themeKeys;
                    // The clock setting screen gets request code 101 and the widget's own id cast
                    // to int, rather than a newly allocated one.
                    LauncherUtils.startClockSetting(workspace.launcher, 101, true, (int) launcherAppWidgetInfo.id);
                }
                return;
            default:
                // Types 0 and 1 take the shortcut flow below, and type 6 repeats the same steps in
                // the next branch. Types 4 and 5 go to the widget flow at the end.
                if (pendingItem.itemType == 0 || pendingItem.itemType == 1) {
                    ComponentName className = pendingItem.componentName;
                    int[] mTargetCell = workspace.targetCell;
                    Launcher launcher = workspace.launcher;
                    launcher.resetDragState();
                    // The launcher's shared pendingAddInfo is overwritten with this drop's
                    // container and screen, and its dropPosition is cleared.
                    ItemInfo pendingAddInfo = launcher.pendingAddInfo;
                    pendingAddInfo.container = this.container;
                    pendingAddInfo.screenId = this.screenId;
                    pendingAddInfo.dropPosition = null;
                    // Without a target cell, cellX and cellY keep whatever values the shared
                    // record already held.
                    if (mTargetCell != null) {
                        pendingAddInfo.cellX = mTargetCell[0];
                        pendingAddInfo.cellY = mTargetCell[1];
                    }
                    // The CREATE_SHORTCUT intent is aimed at the pending item's component and
                    // started for result with request code 1.
                    final Intent i2 = new Intent("android.intent.action.CREATE_SHORTCUT");
                    i2.setComponent(className);
                    String groupName = launcher.getResources().getString(R.string.group_applications);
                    String appTitle = i2.getStringExtra("android.intent.extra.shortcut.NAME");
                    // The chooser branch runs only when group_applications is non-null and equals
                    // the intent's shortcut-name extra. It then asks for any launcher activity,
                    // with request code 6.
                    if (groupName == null || !groupName.equals(appTitle)) {
                        FeatureFlags2.startActivityForResultSafely(launcher, i2, 1);
                    } else {
                        Intent main = new Intent("android.intent.action.MAIN", null);
                        main.addCategory("android.intent.category.LAUNCHER");
                        Intent pickIntent = new Intent("android.intent.action.PICK_ACTIVITY");
                        pickIntent.putExtra("android.intent.extra.INTENT", main);
                        pickIntent.putExtra("android.intent.extra.TITLE",
                                launcher.getText(R.string.title_select_application));
                        FeatureFlags2.startActivityForResultSafely(launcher, pickIntent, 6);
                    }
                } else if (pendingItem.itemType != 4 && pendingItem.itemType != 5) {
                    // Any type other than 0, 1, 4, 5 and 6 ends here in throwStateError, and no
                    // add is attempted.
                    if (pendingItem.itemType != 6) {
                        TransitionTabHelper.throwStateError(pendingItem.itemType, "Unknown item type: ");
                        return;
                    }
                    ComponentName className = pendingItem.componentName;
                    int[] mTargetCell = workspace.targetCell;
                    Launcher launcher = workspace.launcher;
                    launcher.resetDragState();
                    ItemInfo pendingAddInfo = launcher.pendingAddInfo;
                    pendingAddInfo.container = this.container;
                    pendingAddInfo.screenId = this.screenId;
                    pendingAddInfo.dropPosition = null;
                    if (mTargetCell != null) {
                        pendingAddInfo.cellX = mTargetCell[0];
                        pendingAddInfo.cellY = mTargetCell[1];
                    }
                    final Intent i2 = new Intent("android.intent.action.CREATE_SHORTCUT");
                    i2.setComponent(className);
                    String groupName = launcher.getResources().getString(R.string.group_applications);
                    String appTitle = i2.getStringExtra("android.intent.extra.shortcut.NAME");
                    if (groupName == null || !groupName.equals(appTitle)) {
                        FeatureFlags2.startActivityForResultSafely(launcher, i2, 1);
                    } else {
                        Intent main = new Intent("android.intent.action.MAIN", null);
                        main.addCategory("android.intent.category.LAUNCHER");
                        Intent pickIntent = new Intent("android.intent.action.PICK_ACTIVITY");
                        pickIntent.putExtra("android.intent.extra.INTENT", main);
                        pickIntent.putExtra("android.intent.extra.TITLE",
                                launcher.getText(R.string.title_select_application));
                        FeatureFlags2.startActivityForResultSafely(launcher, pickIntent, 6);
                    }
                } else {
                    // For types 4 and 5 the pending item must be a WidgetItemInfo. Both it and
                    // pendingAddInfo receive this container and screen.
                    int[] size2 = {itemInfo.spanX, itemInfo.spanY};
                    final WidgetItemInfo widgetInfo = (WidgetItemInfo) pendingItem;
                    int[] mTargetCell = workspace.targetCell;
                    Launcher mLauncher = workspace.launcher;
                    mLauncher.resetDragState();
                    final ItemInfo pendingItemInfo = mLauncher.pendingAddInfo;
                    widgetInfo.container = this.container;
                    final AppWidgetProviderInfo pInfo = widgetInfo.providerInfo;
                    pendingItemInfo.container = widgetInfo.container;
                    widgetInfo.screenId = this.screenId;
                    pendingItemInfo.screenId = widgetInfo.screenId;
                    pendingItemInfo.dropPosition = null;
                    // Minimum spans come from the widget info, while spanX and spanY come from
                    // itemInfo. For example, a minimum of 2 by 1 with an itemInfo of 3 by 2 stores
                    // spans 3 and 2.
                    pendingItemInfo.minSpanX = widgetInfo.minSpanX;
                    pendingItemInfo.minSpanY = widgetInfo.minSpanY;
                    if (mTargetCell != null) {
                        pendingItemInfo.cellX = mTargetCell[0];
                        pendingItemInfo.cellY = mTargetCell[1];
                    }
                    pendingItemInfo.spanX = size2[0];
                    pendingItemInfo.spanY = size2[1];
                    AppWidgetHostView boundWidget = widgetInfo.boundWidget;
                    // A host view bound earlier is reused: it is taken off the drag layer and
                    // completed with its existing id. The field is then cleared, so a later run
                    // takes the allocation path.
                    if (boundWidget != null) {
                        mLauncher.dragLayer.removeView(boundWidget);
                        mLauncher.completeAppWidgetAdd(boundWidget.getAppWidgetId(),
                                widgetInfo,
                                boundWidget, pInfo);
                        widgetInfo.boundWidget = null;
                    } else {
                        // Otherwise a new id is allocated from the host and binding is tried
                        // directly, passing the stored bind options when they exist.
                        final int appWidgetId = mLauncher.appWidgetHost.allocateAppWidgetId();
                        Bundle options = widgetInfo.bindOptions;
                        AppWidgetManager appWidgetManager = mLauncher.appWidgetManager;
                        ComponentName componentName2 = widgetInfo.componentName;
                        boolean allowed = false;
                        try {
                            if (options != null) {
                                allowed = appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, componentName2,
                                        options);
                            } else {
                                allowed = appWidgetManager.bindAppWidgetIdIfAllowed(appWidgetId, componentName2);
                            }
                        } catch (Error | Exception ex) {
                        }
                        // allowed is false both when the manager refuses and when binding throws,
                        // because the empty catch leaves the initial value.
                        if (allowed) {
                            mLauncher.completeAppWidgetAdd(appWidgetId, widgetInfo, null, pInfo);
                        } else {
                            // The provider info waits in pendingWidgetInfo while the
                            // APPWIDGET_BIND screen runs. That screen is started with request code
                            // 11, carrying the new id and the provider component.
                            mLauncher.pendingWidgetInfo = pInfo;
                            final Intent intent = new Intent("android.appwidget.action.APPWIDGET_BIND");
                            intent.putExtra("appWidgetId", appWidgetId);
                            intent.putExtra("appWidgetProvider", widgetInfo.componentName);
                            try {
                                mLauncher.startActivityForResult(intent, 11);
                            } catch (Exception ex) {
                            }
                        }
                    }
                }
                return;
        }
    }
}
