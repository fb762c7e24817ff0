/*
 * Runs a bottom-sheet dialog that edits the list of widgets shown by one flip widget. The
 * constructor loads two parallel id lists for flipWidgetId. Once a widget model is ready, either
 * at once or after a background load posted back to the UI thread, bindWidgetData matches each
 * slot to an AppListItem and configFlipWidgetViews builds a host view per slot for the reorderable
 * RecyclerView. Removal, colour changes and the add panels update these lists and save them back
 * through FlipWidgetView. The public static methods expose private state and private steps to the
 * listener and callback objects created here.
 */
package com.norsalix.launcher.widget.flip;

import android.app.Dialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.norsalix.launcher.DragLayer;
import com.norsalix.launcher.EditModePagedView;
import com.norsalix.launcher.EditModeTabHost;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherKKWidgetHostView;
import com.norsalix.launcher.LauncherModel;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.FlipWidgetView;

import java.util.Objects;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import unnamed.FlipConfigBackCallback;
import unnamed.LauncherThemeHelper;
import unnamed.AsyncExecutor;
import unnamed.LauncherAnimationUtils;
import unnamed.ObfuscatedTargetHolder;
import unnamed.AppStateManager;
import unnamed.ReceiverCompat;
import unnamed.FlipWidgetAdapter;
import unnamed.ColorPalettes;
import unnamed.WidgetSelectListener;
import unnamed.ConfigParser;
import unnamed.WidgetItemAnimator;
import unnamed.InflaterFactory;
import unnamed.RequestDispatcher;
import unnamed.ClickDispatcher;
import unnamed.TypedHolder;
import unnamed.FlipWidgetConfigBinding;
import unnamed.BaseBinding;
import unnamed.WidgetUtils;
import unnamed.AppComponent;
import unnamed.AppListItem;
import unnamed.InstallState;
import unnamed.WidgetList;
import unnamed.EditModeTab;
import unnamed.ViewCreatorCache;
import unnamed.BackPressDialog;
import unnamed.ConfigSource;
import unnamed.PackageGroup;
import androidx.databinding.DataBindingUtil;

@Keep
public class FlipWidgetConfigBottomSheet extends BottomSheetDialogFragment {

    public static final String TAG = "FlipWidgetConfig";
    private final int spanX;
    private final int spanY;
    private final int widgetPreviewWidth;
    private final int widgetPreviewHeight;

    private ActivityResultLauncher activityResultLauncher;

    private FlipWidgetConfigBinding binding;
    private Context context;
    /**
     * Registered in onCreate on the application context and unregistered in onDestroy.
     */
    private BroadcastReceiver frameReceiver;

    /**
     * Only positive ids produce host views in configFlipWidgetViews.
     */
    private int flipWidgetId = 0;
    /**
     * Parallel to appWidgetIds, one entry per slot. A value above zero marks a slot as one of the
     * launcher's own custom widgets; otherwise the matching appWidgetId names a system app widget.
     * Loops index this list up to appWidgetIds.size(), so it must be at least that long.
     */
    private final ArrayList<Integer> customWidgetIds = new ArrayList<>();
    private final ArrayList<Integer> appWidgetIds = new ArrayList<>();
    /**
     * Host views in slot order. A slot whose view cannot be created is skipped, so positions can
     * drift from the id lists.
     */
    private final ArrayList<View> views = new ArrayList<>();
    /**
     * Holds only the slots that matched a model item, so it can be shorter than the id lists.
     */
    private final ArrayList<AppListItem> mWidgetItemList = new ArrayList<>();
    private final HashMap<AppListItem, PackageGroup> mWidgetItemPackItemMap = new HashMap<>();
    private final FlipWidgetAdapter flipWidgetAdapter = new FlipWidgetAdapter(this);
    /**
     * -10 means no pending id. onDestroy deletes only positive ids from the widget host.
     */
    private int tempFrameAppWidgetId = -10;
    /**
     * Set by the colour popup and cleared on configuration change.
     */
    public boolean hadChangeWidgetColor;

    private final WidgetSelectListener selectListener = new ObfuscatedTargetHolder(this, 29);
    /**
     * List position scrolled to in configWidgetList.
     */
    private int currentPage;
    AppWidgetHost appWidgetHost;
    private Launcher launcher;
    private WidgetList widgetsModel;
    private LayoutInflater mLayoutInflater;
    private EditModeTabHost mEditModeTabHost;
    private EditModePagedView mEditModePagedView;


    /**
     * Keeps the application context for receiver registration and fills both id lists before any
     * view exists, since onCreateView's model setup reads them. It also prepares an
     * AppCompat-Light-themed inflater with a custom factory for the edit popup.
     */
    public FlipWidgetConfigBottomSheet(Launcher launcher, int flipWidgetId, int spanX, int spanY, int widgetPreviewWidth, int widgetPreviewHeight) {
        context = launcher.getApplicationContext();
        this.flipWidgetId = flipWidgetId;
        this.spanX = spanX;
        this.spanY = spanY;
        this.launcher = launcher;
        this.widgetPreviewWidth = widgetPreviewWidth;
        this.widgetPreviewHeight = widgetPreviewHeight;


        this.appWidgetHost = launcher.appWidgetHost;
        FlipWidgetView.loadWidgetConfig(flipWidgetId, launcher, customWidgetIds, appWidgetIds);
        ViewCreatorCache viewCreatorCache = new ViewCreatorCache();
        ContextThemeWrapper contextWrapper = new ContextThemeWrapper(launcher, R.style.Theme_AppCompat_Light);
        this.mLayoutInflater = (LayoutInflater) contextWrapper.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mLayoutInflater.setFactory2(new InflaterFactory(viewCreatorCache, 1));
    }

    /**
     * The fragment framework needs a no-argument constructor to re-create the fragment. This one
     * has no launcher, flip id or id lists, so it calls dismiss and ignores any exception that
     * call throws.
     */
    public FlipWidgetConfigBottomSheet() {
        spanX = 1;
        spanY = 1;
        widgetPreviewWidth = 200;
        widgetPreviewHeight = 200;

        Object[] args = new Object[0];
        ConfigParser.parse(args);

        try {
            dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * Rebuilds mWidgetItemList slot by slot against widgetsModel. A custom slot is matched by its
     * custom widget's appWidgetId among enabled items of the launcher's own package group; a
     * system slot is matched by provider component in its provider's package group. A slot with no
     * match adds nothing. Host views are rebuilt afterwards and the adapter is refreshed.
     */
    private void bindWidgetData() {
        mWidgetItemList.clear();
        mWidgetItemPackItemMap.clear();

        Set<PackageGroup> packageGroupSet = widgetsModel.groupsByPackage.keySet();

        for (int i = 0; i < appWidgetIds.size(); i++) {
            int appWidgetId = appWidgetIds.get(i);
            int customWidgetId = customWidgetIds.get(i);

            if (customWidgetId > 0) {
                PackageGroup packageGroup;
                for (Iterator<PackageGroup> it = packageGroupSet.iterator(); it.hasNext(); ) {
                    packageGroup = it.next();
                    // Only the first group with the launcher's package name is searched, and the
                    // outer loop stops there whether or not an item matched.
                    if (TextUtils.equals("com.norsalix.launcher.cool", packageGroup.packageName)) {

                        ArrayList<AppListItem> items = (ArrayList<AppListItem>) widgetsModel.groupsByPackage.get(packageGroup);
                        if (items == null) {
                            break;
                        }
                        for (AppListItem item : items) {
                            if (item.widgetInfo == null || !item.widgetInfo.enabled) {
                                continue;
                            }
                            if (customWidgetId == item.widgetInfo.customWidget.getInfo().appWidgetId) {
                                mWidgetItemList.add(item);
                                mWidgetItemPackItemMap.put(item, packageGroup);
                                break;
                            }
                        }
                        break;
                    }
                }
            } else {
                AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(launcher);
                // A null result, such as for an id that is no longer bound, leaves the slot
                // unmatched.
                AppWidgetProviderInfo info = appWidgetManager.getAppWidgetInfo(appWidgetId);

                if (info != null) {

                    PackageGroup packageGroup;
                    for (Iterator<PackageGroup> it = packageGroupSet.iterator(); it.hasNext(); ) {
                        packageGroup = it.next();
                        if (TextUtils.equals(packageGroup.packageName, info.provider.getPackageName())) {

                            ArrayList<AppListItem> items = (ArrayList<AppListItem>) widgetsModel.groupsByPackage.get(packageGroup);
                            if (items == null) {
                                break;
                            }
                            for (AppListItem item : items) {
                                if (item.widgetInfo == null) {
                                    continue;
                                }
                                // The first item with the same provider wins. Two slots of one
                                // provider, such as ids 41 and 42, both map to that same item.
                                if (info.provider.equals(item.widgetInfo.provider)) {
                                    mWidgetItemList.add(item);
                                    mWidgetItemPackItemMap.put(item, packageGroup);
                                    break;
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }

        // Views are rebuilt before the notify so that the adapter binds against the new list.
        FlipWidgetConfigBottomSheet.this.configFlipWidgetViews();
        flipWidgetAdapter.notifyDataSetChanged();
    }

    /**
     * Runs on the UI thread because it touches views. The model is filtered by spanX before
     * grouping, then the data is bound and the list scrolls. An exception from binding, from the
     * layout-manager cast or from scrolling is ignored.
     */
    private void configWidgetList() {
        binding.loadingView.setVisibility(View.GONE);
        binding.widgetRecycler.setVisibility(View.VISIBLE);
        widgetsModel.filterLevel = spanX;
        widgetsModel.rebuildGroups(widgetsModel.widgets);
        try {
            bindWidgetData();
            ((LinearLayoutManager) binding.widgetRecycler.getLayoutManager()).scrollToPositionWithOffset(currentPage, 0);
        } catch (Exception ignored) {
        }
    }

    /**
     * The model's list is examined only to test for emptiness. If it is missing or empty, loading
     * moves to a background thread; otherwise widgetsModel is built from it and configured at
     * once.
     */
    private void initWidgetModel() {
        LauncherModel model = launcher.model;
        WidgetList currentList = model.widgetList;
        WidgetList copy = currentList != null ? new WidgetList(currentList) : null;
        if (copy == null || copy.widgets.isEmpty()) {
            AsyncExecutor.execute(() -> handleModelLoaded(model));
        } else {
            WidgetList widgetList = model.widgetList;
            widgetsModel = new WidgetList(widgetList != null ? new WidgetList(widgetList) : null);
            configWidgetList();
        }
    }

    /**
     * Runs off the UI thread when called from initWidgetModel. It builds the default list from the
     * model's list, or from a fresh WidgetList over the launcher and icon cache, then posts
     * configWidgetList back to the UI thread.
     */
    private void handleModelLoaded(LauncherModel model) {
        WidgetList widgetList = model.widgetList;
        widgetsModel = (widgetList != null ? new WidgetList(widgetList) : new WidgetList(launcher, AppComponent.getInstance(launcher).iconCache)).buildDefaultList(launcher);
        launcher.runOnUiThread(() -> configWidgetList());
    }

    /**
     * An index outside appWidgetIds is ignored. The other lists are shortened only where the index
     * exists, because they can be shorter than appWidgetIds. Any exception aborts the rest
     * silently.
     */
    private void removeWidget(int idx) {
        try {
            if (idx >= 0 && idx < appWidgetIds.size()) {
                int appWidgetId = appWidgetIds.get(idx);
                appWidgetIds.remove(idx);
                if (idx < mWidgetItemList.size()) {
                    mWidgetItemList.remove(idx);
                }
                if (idx < customWidgetIds.size()) {
                    customWidgetIds.remove(idx);
                }
                if (idx < views.size()) {
                    views.remove(idx);
                }
                flipWidgetAdapter.notifyItemRemoved(idx);
                // Only a positive id is released from the host, and only after it has been taken
                // out of the list.
                if (appWidgetId > 0) {
                    launcher.appWidgetHost.deleteAppWidgetId(appWidgetId);
                }
                // The shortened lists are saved before the rebind, so the stored order matches
                // what is shown.
                FlipWidgetView.saveWidgetConfig(flipWidgetId, launcher, customWidgetIds, appWidgetIds);
                // Items and views are rebuilt from the remaining ids, since they can be shorter
                // than the id lists.
                bindWidgetData();
            }
        } catch (Exception ignored) {
        }

    }

    /**
     * Inflates the edit tab host only on the first call, at 1.1 times the edit page height; for
     * example, 200 px becomes 220. The paged view receives every package's items concatenated in
     * widgetsModel.packages order and opens on the widget tab. Each call shows the container and
     * registers another back callback with argument 1.
     */
    private void showEditWidgetTabContainer() {
        if (mEditModeTabHost == null) {
            mEditModeTabHost = (EditModeTabHost) launcher.getLayoutInflater().inflate(R.layout.overview_edit_panel, binding.editContainer, false);
            mEditModeTabHost.editMode = true;
            ViewGroup.LayoutParams layoutParams = mEditModeTabHost.getLayoutParams();
            int h = (int) (getResources().getDimension(R.dimen.overview_edit_mode_page_height) * 1.1f);
            if (layoutParams == null) {
                layoutParams = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, h);
            }
            layoutParams.height = h;
            mEditModeTabHost.setLayoutParams(layoutParams);
            layoutParams = binding.editContainer.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, h);
            }
            // The container itself fills its parent, whatever h is.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            binding.editContainer.setLayoutParams(layoutParams);

            binding.editContainer.addView(mEditModeTabHost);
            // The gravity is set on the same params object attached by addView.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mEditModeTabHost.getLayoutParams();
            lp.gravity = Gravity.CENTER_HORIZONTAL;
            mEditModePagedView = mEditModeTabHost.findViewById(R.id.edit_mode_pane_content);
            if (mEditModePagedView != null) {
                mEditModePagedView.setFlipWidgetSelect(selectListener);
                AppStateManager dragController = launcher.dragController2;
                mEditModePagedView.setLauncher(launcher);
                ArrayList<Object> items = new ArrayList<>();
                for (Object group : widgetsModel.packages) {
                    items.addAll((ArrayList) widgetsModel.groupsByPackage.get(group));
                }
                mEditModePagedView.setApps(items);
                mEditModeTabHost.selectTab(EditModeTab.WIDGET);
            }
        }

        binding.editContainer.setVisibility(View.VISIBLE);
        // getDialog() must be the BackPressDialog made in onCreateDialog for this cast to hold.
        RequestDispatcher onBackPressedDispatcher = ((BackPressDialog) getDialog()).getOnBackPressedDispatcher();
        FlipConfigBackCallback onBackPressedCallback = new FlipConfigBackCallback(this, 1);
        onBackPressedDispatcher.addCallback(onBackPressedCallback);
    }

    /**
     * Shows the panel with the given list and registers a back callback with argument 0 on the
     * dialog's dispatcher.
     */
    private void showWidgetContainer(WidgetList widgetList) {
        binding.widgetPanel.setWidgets(widgetList);
        binding.widgetPanel.setVisibility(View.VISIBLE);
        binding.widgetPanel.getContentView().setVisibility(View.VISIBLE);

        RequestDispatcher onBackPressedDispatcher = ((BackPressDialog) getDialog()).getOnBackPressedDispatcher();
        FlipConfigBackCallback onBackPressedCallback = new FlipConfigBackCallback(this, 0);
        onBackPressedDispatcher.addCallback(onBackPressedCallback);
    }

    /**
     * Shows a fixed 900×144 px popup below options whose seven swatches map by index to
     * ColorPalettes.PALETTES. A click hands the palette to a LauncherKKWidgetHostView, passes
     * childCount and the palette's first colour to WidgetUtils.setWidgetColor, sets
     * hadChangeWidgetColor and closes the popup.
     */
    private void showWidgetEditConfigPopup(View options, View view, int childCount) {
        new LauncherThemeHelper(launcher, 0);
        LayoutInflater layoutInflater = mLayoutInflater;
        DragLayer dragLayer = launcher.dragLayer;
        BaseBinding binding = (BaseBinding) DataBindingUtil.inflate(layoutInflater, R.layout.flip_widget_item_edit_layout, dragLayer, false);
        View mConfigPopupView = binding.root;
        ViewGroup.LayoutParams layoutParams = mConfigPopupView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(900, 144);
        }
        layoutParams.width = 900;
        layoutParams.height = 144;
        PopupWindow popupWindow = new PopupWindow(mConfigPopupView, layoutParams.width, layoutParams.height);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(options, 0, 0);
        ArrayList<View> colorOptions = new ArrayList<>();
        colorOptions.add(binding.colorOption1);
        colorOptions.add(binding.colorOption2);
        colorOptions.add(binding.colorOption3);
        colorOptions.add(binding.colorOption4);
        colorOptions.add(binding.colorOption5);
        colorOptions.add(binding.colorOption6);
        colorOptions.add(binding.colorOption7);
        ArrayList<ArrayList<Integer>> colorPalettes = ColorPalettes.PALETTES;
        for (int i = 0; i < colorOptions.size(); i++) {
            View option = colorOptions.get(i);
            // PALETTES must hold at least seven lists, or this get throws.
            ArrayList<Integer> colors = colorPalettes.get(i);
            option.setOnClickListener(clicked -> {
                if (view instanceof LauncherKKWidgetHostView) {
                    ((LauncherKKWidgetHostView) view).onItemsLoaded(colors);
                }
                WidgetUtils.setWidgetColor(clicked.getContext(), childCount, colors.get(0));
                hadChangeWidgetColor = true;
                popupWindow.dismiss();
            });
        }
    }

    /**
     * Synchronized so that concurrent rebuilds of views do not interleave. Custom slots get a view
     * from the icon cache, which is then bound to the slot's appWidgetId. System slots get a host
     * view only while provider info exists, and null views are dropped.
     */
    public synchronized void configFlipWidgetViews() {
        views.clear();

        if (flipWidgetId > 0) {
            Launcher launcher = this.launcher;
            InstallState iconCache = launcher.iconCache;
            AppWidgetHost appWidgetHost = launcher.appWidgetHost;
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this.launcher);
            for (int i = 0; i < appWidgetIds.size(); i++) {
                int appWidgetId = appWidgetIds.get(i);
                int customWidgetId = customWidgetIds.get(i);

                View hostView = null;

                if (customWidgetId > 0) {
                    hostView = iconCache.createWidgetView(customWidgetId, appWidgetId, getContext());
                    if (hostView instanceof LauncherKKWidgetHostView) {
                        ((LauncherKKWidgetHostView) hostView).setAppWidget(appWidgetId);
                    }
                } else {
                    AppWidgetProviderInfo appWidgetInfo = appWidgetManager.getAppWidgetInfo(appWidgetId);
                    if (appWidgetInfo != null) {
                        hostView = appWidgetHost.createView(this.launcher, appWidgetId, appWidgetInfo);
                    }
                }
                Objects.toString(hostView);
                if (hostView != null) {
                    views.add(hostView);
                }
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The show methods cast getDialog() to BackPressDialog to reach its back-press dispatcher,
        // so the dialog must be of that type.
        return new BackPressDialog(requireContext(), getTheme());
    }

    @Override
    public int getTheme() {
        return R.style.Theme_Material3_Light_BottomSheetDialog;
    }

    /**
     * Refreshes context only if one was already set. A visible dialog is dismissed, and the
     * pending temporary id is forgotten without being deleted, so onDestroy no longer releases it.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        if (context != null && getContext() != null) {
            context = getContext().getApplicationContext();
        }
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
        tempFrameAppWidgetId = -10;
        hadChangeWidgetColor = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance across configuration changes; onDestroyView depends on that flag.
        setRetainInstance(true);
        // A fragment made by the no-argument constructor has no launcher, so one is looked up from
        // the context.
        if (launcher == null && getContext() != null) {
            launcher = Launcher.getInstance(getContext());
        }
        // AndroidX requires registration before the fragment is started, which onCreate satisfies.
        activityResultLauncher = registerForActivityResult(new LauncherAnimationUtils(2), new WidgetConfigResultCallback(this));
        frameReceiver = new WidgetIdReceiver(this);
        try {
            // With RECEIVER_NOT_EXPORTED, broadcasts from other apps are not delivered. A failed
            // registration, such as a null context after the no-argument constructor, is ignored.
            ReceiverCompat.registerReceiver(context, frameReceiver, new IntentFilter("com.norsalix.rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO"), Context.RECEIVER_NOT_EXPORTED);
        } catch (Exception ignored) {
        }
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with the launcher's own inflater rather than the one passed in.
        LayoutInflater launcherInflater = LayoutInflater.from(this.launcher);
        this.binding = (FlipWidgetConfigBinding) DataBindingUtil.inflate(launcherInflater, R.layout.flip_widget_config_layout, container, false);
        this.binding.confirmButton.setOnClickListener(new ClickDispatcher(this, 22));
        this.binding.widgetPanel.setFlipWidgetSelect(selectListener);

        this.binding.widgetRecycler.setAdapter(flipWidgetAdapter);
        this.binding.widgetRecycler.setLongPressDragEnabled(true);
        this.binding.widgetRecycler.setItemAnimator(new WidgetItemAnimator());
        this.binding.widgetRecycler.setLayoutManager(new LinearLayoutManager(this.launcher, LinearLayoutManager.VERTICAL, false));
        this.binding.widgetRecycler.setOnItemMovementListener(new ConfigSource(20));
        this.binding.widgetRecycler.setOnItemMoveListener(new TypedHolder(this, 3));

        // Runs last because configWidgetList may run synchronously and needs the binding and the
        // recycler's layout manager.
        this.initWidgetModel();
        return this.binding.root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a positive id is released from the widget host; -10 means none is pending.
        if (tempFrameAppWidgetId > 0 && appWidgetHost != null) {
            appWidgetHost.deleteAppWidgetId(tempFrameAppWidgetId);
        }

        try {
            // Throws if the receiver was never registered; that case is ignored.
            context.unregisterReceiver(frameReceiver);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onDestroyView() {
        // The dialog outlives its view while the instance is retained, so drop its dismiss message.
        Dialog dialog = getDialog();
        if (dialog != null && getRetainInstance()) {
            dialog.setDismissMessage(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // No super call, so this fragment adds nothing to the saved state.
        outState.clear();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * These accessors return the live fields, not copies, so changes made by helpers affect this
     * sheet directly.
     */
    public static Launcher getLauncher(FlipWidgetConfigBottomSheet sheet) {
        return sheet.launcher;
    }

    public static Context getHostContext(FlipWidgetConfigBottomSheet sheet) {
        return sheet.context;
    }

    public static FlipWidgetConfigBinding getBinding(FlipWidgetConfigBottomSheet sheet) {
        return sheet.binding;
    }

    public static ActivityResultLauncher getActivityResultLauncher(FlipWidgetConfigBottomSheet sheet) {
        return sheet.activityResultLauncher;
    }

    public static int getFlipWidgetId(FlipWidgetConfigBottomSheet sheet) {
        return sheet.flipWidgetId;
    }

    public static ArrayList<Integer> getCustomWidgetIds(FlipWidgetConfigBottomSheet sheet) {
        return sheet.customWidgetIds;
    }

    public static ArrayList<Integer> getAppWidgetIds(FlipWidgetConfigBottomSheet sheet) {
        return sheet.appWidgetIds;
    }

    public static int getTempFrameAppWidgetId(FlipWidgetConfigBottomSheet sheet) {
        return sheet.tempFrameAppWidgetId;
    }

    /**
     * Restores the -10 sentinel without deleting the id from the widget host.
     */
    public static void resetTempFrameAppWidgetId(FlipWidgetConfigBottomSheet sheet) {
        sheet.tempFrameAppWidgetId = -10;
    }

    public static ArrayList<AppListItem> getWidgetItems(FlipWidgetConfigBottomSheet sheet) {
        return sheet.mWidgetItemList;
    }

    public static WidgetList getWidgetsModel(FlipWidgetConfigBottomSheet sheet) {
        return sheet.widgetsModel;
    }

    public static void invokeBindWidgetData(FlipWidgetConfigBottomSheet sheet) {
        sheet.bindWidgetData();
    }

    public static void invokeShowWidgetContainer(FlipWidgetConfigBottomSheet sheet, WidgetList widgetList) {
        sheet.showWidgetContainer(widgetList);
    }

    public static void invokeShowEditWidgetTabContainer(FlipWidgetConfigBottomSheet sheet) {
        sheet.showEditWidgetTabContainer();
    }

    public static void invokeShowWidgetEditConfigPopup(FlipWidgetConfigBottomSheet sheet, View options, View view, int childCount) {
        sheet.showWidgetEditConfigPopup(options, view, childCount);
    }

    public static void onModelLoaded(FlipWidgetConfigBottomSheet sheet, LauncherModel model) {
        sheet.handleModelLoaded(model);
    }
}
