/*
 * Hosts the launcher's app drawer as a TabHost: onFinishInflate builds the drop-down menu, search
 * and mic buttons, the ruler and the tabs, and may move the tab bar below the page content. The
 * launcher drives it through onStateEnter, onStateExit and onStateEnd. These set drawerShown and
 * instantShow, which decide how touches are handled, and they switch the hardware layer on and
 * off. They also hide or show the sibling views beneath the drawer and start the guide animation
 * or guide tip. The scrim fields bgScrim, scrimDrawable and revealAlpha are filled lazily by
 * updateScrim and then reused by the setReveal methods. Menu picks arrive in onMenuItemSelected
 * and are dispatched by item id to activities or to a choice dialog.
 */
package com.norsalix.launcher;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.locker.UnlockPatternActivity;
import com.norsalix.launcher.setting.pref.DrawerSortingActivity;
import com.norsalix.launcher.setting.pref.DrawerSortingPrefActivity;
import com.norsalix.launcher.setting.pref.SettingsActivity;
import com.norsalix.launcher.setting.sub.IconListPreference;
import com.norsalix.launcher.views.RippleAnimView;
import com.norsalix.launcher.widget.RulerView;
import com.norsalix.launcher.widget.SimpleSpinner;
import com.norsalix.launcher.widget.SwipeAffordance;
import com.norsalix.launcher.widget.WidgetsContainerView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppUtils;
import unnamed.ContentPage;
import unnamed.ContentType;
import unnamed.ClickAction;
import unnamed.DrawerTopBarClick;
import unnamed.DeferredTask;
import unnamed.DelayedTabScroll;
import unnamed.DeviceUtils;
import unnamed.DialogItemListener;
import unnamed.DisplayUtils;
import unnamed.DrawerStateListener;
import unnamed.DropDownAdapter;
import unnamed.FeatureFlags2;
import unnamed.GuideAnimatorListener;
import unnamed.InsetsReceiver;
import unnamed.KeyHandler;
import unnamed.LauncherStateListener;
import unnamed.ListUtils;
import unnamed.Logger;
import unnamed.PreferenceChangeHandler;
import unnamed.RevealTarget;
import unnamed.RoundedSearchDrawable;
import unnamed.TabContentFactory;
import unnamed.ThemeHelper;
import unnamed.ThemeUtils;
import unnamed.ViewHolderFactory;
import unnamed.WeekField;
import unnamed.WidgetListState;
import unnamed.WorkspaceState;
import unnamed.DropDownItem;

/**
 * Tab host of the app drawer: tabs, drop-down menu and page content.
 */
public class AppsCustomizeTabHost extends TabHost implements LauncherStateListener, TabHost.OnTabChangeListener, RevealTarget, DrawerStateListener, InsetsReceiver {

    /**
     * Static, so shared by every instance. When suppressClose is false, the next onStateExit sets
     * it back to true and returns early, so one false value skips exactly one exit's guide-tip and
     * cling handling. When clingShown is true, onStateExit skips the guide-tip check.
     */
    public static boolean suppressClose = true;
    public static boolean clingShown = false;
    public final LayoutInflater inflater;
    /**
     * Runs from onMeasure only when the tab widget's width has just been changed to the page
     * content width.
     */
    public final DeferredTask measureFixer;
    public final DeferredTask deferredTask = new DeferredTask(this, 1);
    public View micButton;
    /**
     * onTabChanged tests this for 102 and 103 and sets it back to 101 at its end, so a mode set
     * before a tab change affects only that one change.
     */
    public int tabDelayMode = 101;
    /**
     * drawerShown is true from onStateEnter until onStateEnd. When it and instantShow are both
     * true, onInterceptTouchEvent takes every touch and onTouchEvent falls back to the plain
     * TabHost handling.
     */
    public boolean instantShow;
    public boolean drawerShown;
    /**
     * Read only by the instant path of onStateEnd, which then sets it back to true, so a false
     * value suppresses a single window-state refresh.
     */
    public boolean restoreWorkspace = true;
    public final Context context;
    public HorizontalScrollView tabsScrollView;
    public ViewGroup tabsContainer;
    public SimpleSpinner menuSpinner;
    public final Rect insetsRect = new Rect();
    public FrameLayout animationBuffer;
    public LinearLayout contentLayout;
    public TabWidget tabWidget;
    public AppsCustomizePagedView contentPane;
    public View tabContent;
    public RulerView rulerView;
    /**
     * Consumed by the next onStateEnter, which resets the drawer position once and clears the
     * flag.
     */
    public boolean pendingRefresh;
    public View statusBarBg;
    /**
     * Built once by updateScrim and recoloured by setRevealDrawableColor. revealAlpha keeps 255
     * until updateScrim reads the transparency preference (default 127), and it then scales every
     * alpha in setRevealDrawableColor.
     */
    public ColorDrawable scrimDrawable;
    public ScrimView bgScrim;
    public int revealAlpha = 255;
    /**
     * Creates the inflater and measureFixer and adds this host to the list held in the third field
     * of the sort instance.
     */
    public AppsCustomizeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        inflater = LayoutInflater.from(context);
        measureFixer = new DeferredTask(this, 0);

        ((ArrayList) ViewHolderFactory.getSortInstance(context).third).add(this);
    }

    /**
     * Walks the parent's children in index order and stops at this view, so only children drawn
     * before it change visibility. GONE children are left GONE, and the bottom bar, the scrim and
     * any WidgetsContainerView are skipped. When a custom drawing order is enabled, index order
     * says nothing about z-order, so the method only logs and changes nothing.
     */
    private void setVisibilityOfSiblingsWithLowerZOrder(int visibility) {
        ViewGroup parentGroup = (ViewGroup) getParent();
        if (parentGroup == null) return;

        ViewGroup bottomBar = ((Launcher) getContext()).bottomBar2;
        int count = parentGroup.getChildCount();
        if (isChildrenDrawingOrderEnabled()) {
            Logger.i("Failed; can't get z-order of views");
        } else {
            for (int i = 0; i < count; i++) {
                final View child = parentGroup.getChildAt(i);
                if (child == this) {
                    return;
                } else if (child.getVisibility() != View.GONE) {
                    if (child == bottomBar || child == bgScrim || child instanceof WidgetsContainerView)
                        continue;
                    child.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Always adds APPS, then WIDGETS and NEWWIDGETS with hidden indicators, and all of them share
     * one content factory. Extra tabs come from the drawer-group setting. For example,
     * "a;A;1;x;b;B;0;y" splits into 8 values and adds tab "a" (visible) and tab "b" (hidden). A
     * trailing ";" gives 9 values, and 9 % 4 = 1, so the loop still stops after i = 4.
     */
    public void setupTabs(TabWidget tabHost, AppsCustomizePagedView content) {
        boolean hasWidgets = false;
        TabContentFactory factory = new unnamed.TabContentFactory(content, 0);
        String label = getContext().getString(R.string.all_apps_button_label);

        TextView tabIndicator = (TextView) inflater.inflate(R.layout.tab_widget_indicator, tabHost, false);
        tabIndicator.setText(label);
        tabIndicator.setContentDescription(label);
        addTab(newTabSpec("APPS").setIndicator(tabIndicator).setContent(factory));

        label = getContext().getString(R.string.widgets_tab_label);
        tabIndicator = (TextView) inflater.inflate(R.layout.tab_widget_indicator, tabHost, false);
        tabIndicator.setText(label);
        tabIndicator.setContentDescription(label);
        tabIndicator.setVisibility(View.GONE);
        addTab(newTabSpec("WIDGETS").setIndicator(tabIndicator).setContent(factory));

        label = getContext().getString(R.string.all_apps_button_label);
        tabIndicator = (TextView) inflater.inflate(R.layout.tab_widget_indicator, tabHost, false);
        tabIndicator.setText(label);
        tabIndicator.setContentDescription(label);
        tabIndicator.setVisibility(View.GONE);
        addTab(newTabSpec("NEWWIDGETS").setIndicator(tabIndicator).setContent(factory));

        // Extra tabs come in groups of four: tag, title, visibility flag, and one more value
        String[] modes = DeviceUtils.getDrawerGroups(context).split(";", -1);

        // Extra tabs are read only when the split yields whole groups of four, with or without
        // the empty string after a closing ";"; any other count adds no extra tab at all. A group
        // whose third value is "0" still gets a tab, but its indicator is hidden.
        if (modes.length % 4 <= 1) {
            // The bound i + 3 < length lets the loop read only full groups. The fourth value of
            // each group is never read here, and the first value becomes the tab tag.
            for (int i = 0; i + 3 < modes.length; i += 4) {
                String title = modes[i + 1];
                tabIndicator = (TextView) inflater.inflate(R.layout.tab_widget_indicator, tabHost, false);
                tabIndicator.setText(title);
                tabIndicator.setContentDescription(title);

                if (TextUtils.equals(modes[i + 2], "0")) {
                    tabIndicator.setVisibility(View.GONE);
                } else {
                    hasWidgets = true;
                }
                addTab(newTabSpec(modes[i]).setIndicator(tabIndicator).setContent(factory));
            }
        }
        // TabHost ignores a request for the tab that is already current, and APPS is already
        // current after the first addTab. Selecting WIDGETS first makes the return to APPS a real
        // change, which reapplies the indicators' selection state. The listener is not attached
        // yet at this point, so onTabChanged does not run.
        if (hasWidgets) {
            tabHost.getChildAt(0).setBackgroundResource(R.drawable.tab_widget_indicator_selector);
            setCurrentTabByTag("WIDGETS");
            setCurrentTabByTag("APPS");
        } else {
            // Resource id 0 removes the first indicator's background when no extra tab is visible.
            tabHost.getChildAt(0).setBackgroundResource(0);
        }
    }

    @Override
    public void onMenuItemSelected(DropDownItem spinnerMenuItem) {
        switch (spinnerMenuItem.id) {
            case 302:
                if (context instanceof Launcher && !AppUtils.isActivityClosing((Activity) context)) {
                    String dragLookUpPref = DeviceUtils.getDrawerSlideOrientation(context);
                    // When the slide orientation equals the fourth entry of the orientation values
                    // array, a tip toast is shown instead of the app picker. Otherwise the picker
                    // starts with an empty selection and request code 34.
                    if (TextUtils.equals(dragLookUpPref, context.getResources().getStringArray(R.array.pref_drawer_slide_orientation_values)[3])) {
                        Toast.makeText(context, R.string.tip_drawer_list_newfolder_tips, Toast.LENGTH_SHORT).show();
                        break;
                    } else {
                        int i = SettingsActivity.defaultFlag;
                        ChoseAppsActivity.start(((Launcher) context), new ArrayList<>(), context.getString(R.string.select_drawer_folder_apps_title), 34);
                    }
                }
                break;
            case 303:
                // Leaves at once when the activity is finishing, so no screen is started from a
                // closing launcher.
                if (AppUtils.isActivityClosing((Activity) context)) {
                    return;
                }
                // before show hide apps, should check if hidden app is enabled and need a unlock lock
                boolean show_hide_app = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_common_lock_hidden_app", false);
                if (show_hide_app) {
                    // With the hidden-app lock on, a null or empty stored pattern opens the
                    // hidden-apps screen directly. Any other pattern first starts the unlock
                    // screen with request code 1101.
                    String code = DeviceUtils.getUnlockPattern(context);
                    if (code == null || code.isEmpty()) {
                        openHideAppsScreen();
                    } else {
                        UnlockPatternActivity.start(context, 1101, null, null);
                    }
                } else {
                    openHideAppsScreen();
                }
                break;
            case 304:
                SettingsActivity.startSettings(context, "Draw");
                break;
            case 305:
                int i = DrawerSortingPrefActivity.defaultState;
                context.startActivity(new Intent(context, DrawerSortingPrefActivity.class));
                break;
            case 306:
                if (context instanceof Launcher) {
                    int i1 = AppsDrawerGroupsActivity.defaultMode;
                    Intent intent = new Intent(context, AppsDrawerGroupsActivity.class);
                    // The first start may throw for any reason. The retry adds
                    // FLAG_ACTIVITY_NEW_TASK, and an exception from the retry propagates to the
                    // caller.
                    try {
                        context.startActivity(intent);
                    } catch (Exception e) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
                break;
            case 307:
                int j = DrawerSortingActivity.defaultSortStyle;
                context.startActivity(new Intent(context, DrawerSortingActivity.class));
                break;
            case 308:
                // Builds the orientation preference in code, filling in its entries, values, key
                // and current value, so that its choice dialog can be shown straight from the
                // drawer menu.
                IconListPreference pref = new IconListPreference(getContext());
                pref.entryValues = pref.getContext().getResources().getTextArray(R.array.pref_drawer_slide_orientation_values);
                pref.entries = pref.getContext().getResources().getTextArray(R.array.pref_drawer_slide_orientation_entries);
                pref.setDialogTitle(R.string.pref_drawer_slide_orientation_title);
                pref.setKey("pref_drawer_slide_orientation");
                pref.setCurrentValue(DeviceUtils.getDrawerSlideOrientation(getContext()));

                // throwIllegalState is called when either array is missing, and the break keeps
                // the dialog from being built from null arrays.
                if (pref.entries == null || pref.entryValues == null) {
                    WeekField.throwIllegalState("ListPreference requires an entries array and an entryValues array.");
                    break;
                }
                Context context = pref.getContext();
                // When the theme mode is "dark", a fixed dark dialog style is used; otherwise the
                // style comes from ThemeUtils.
                boolean darkTheme = TextUtils.equals("dark", ThemeHelper.getThemeMode(pref.getContext()));
                MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(context, darkTheme ? R.style.Lib_M3_Dark_Dialog : ThemeUtils.getDialogTheme(pref.getContext()));
                // The checked row is looked up from the current orientation value before the
                // adapter and dialog are created.
                pref.checkedIndex = pref.indexOfValue(pref.currentValue);
                final DialogItemListener adapter = new DialogItemListener(pref, alertDialogBuilder, 1);
                alertDialogBuilder.setTitle(pref.getDialogTitle()).setMessage(pref.getDialogMessage()).setAdapter(adapter, new ClickAction(pref, 7)).setNegativeButton(R.string.cancel, null).show();
                pref.onClick(null, DialogInterface.BUTTON_NEGATIVE);
                // The change listener is attached after the dialog is shown, and
                // PreferenceChangeHandler is handed this host.
                pref.setOnPreferenceChangeListener(new PreferenceChangeHandler(this, 0));
                break;
        }
    }

    /**
     * Finds the scrim view lazily in the parent. If there is no parent yet, the method returns and
     * looks again on a later call. In blur mode it applies blurDrawable only when one exists, and
     * otherwise leaves the background as it is.
     */
    public void updateScrim() {
        if (bgScrim == null) {
            if (getParent() == null) return;
            bgScrim = ((ViewGroup) getParent()).findViewById(R.id.apps_customize_bg);
        }

        if (bgScrim != null) {
            if (DeviceUtils.isDrawerBlurWallpaper(context)) {
                if (bgScrim.blurDrawable != null) {
                    bgScrim.setBackgroundDrawable(bgScrim.blurDrawable);
                }
            } else {
                // The colour drawable is made only once, so later changes to the colour or
                // transparency preferences take effect only after scrimDrawable is cleared. For
                // example, base colour 0xFF112233 with transparency 127 gives argb(127, 0x11,
                // 0x22, 0x33).
                if (scrimDrawable == null) {
                    int baseColor = DeviceUtils.getDrawerIconBgColor(context);
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
                    revealAlpha = preferences.getInt("pref_iconbg_transparent", 127);
                    int bgColor = Color.argb(revealAlpha, Color.red(baseColor), Color.green(baseColor), Color.blue(baseColor));
                    scrimDrawable = new ColorDrawable(bgColor);
                }
                bgScrim.setBackgroundDrawable(scrimDrawable);
            }
        }
    }

    /**
     * Forwards to the content pane before setting drawerShown and instantShow. The instant path
     * makes visible again the siblings that the non-instant path of onStateEnd hid. The
     * non-instant path shows the content layout, which openHideAppsScreen may have hidden, and
     * syncs pages around the current one.
     */
    @Override
    public void onStateEnter(Launcher launcher, boolean animated, boolean instant) {
        contentPane.onStateEnter(launcher, animated, instant);
        drawerShown = true;
        instantShow = instant;
        if (instant) {
            setVisibilityOfSiblingsWithLowerZOrder(View.VISIBLE);
        } else {
            contentLayout.setVisibility(View.VISIBLE);
            contentPane.syncPages(contentPane.getCurrentPage(), true);
        }

        if (pendingRefresh) {
            contentPane.resetDrawerPosition();
            pendingRefresh = false;
        }
    }

    /**
     * For animated exits it renders into a hardware layer, which onStateEnd removes. A failing
     * buildLayer is ignored, so the layer is then built when first drawn.
     */
    @Override
    public void onStateExit(Launcher launcher, boolean animated, boolean instant) {
        if (animated && isHardwareAccelerated()) {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
            try {
                buildLayer();
            } catch (Exception e) {
            }
        }
        if (!suppressClose) {
            suppressClose = true;
            return;
        }
        if (!clingShown) {
            Workspace workspace = ((Launcher) context).workspace;
            if (workspace != null) {
                boolean showWorkspace;
                // In safe mode the tip depends only on the workspace being NORMAL. Otherwise it
                // depends on the launcher's viewState being 2, or on it being 3 while the
                // workspace is SMALL.
                if (Launcher.sIsSafeMode) {
                    showWorkspace = workspace.state == WorkspaceState.NORMAL;
                } else {
                    int viewState = Launcher.viewState;
                    showWorkspace = viewState == 2 || (viewState == 3 && launcher.workspace.state == WorkspaceState.SMALL);
                }
                // The guide tip appears only for an animated, non-instant exit while the drawer is
                // showing applications.
                if (animated && !instant && showWorkspace && contentPane.getContentType() == ContentType.Applications) {
                    ListUtils.showGuideTip(launcher, "drawer", launcher.dragLayer);
                }
            }
        }
        // Reached on every exit that did not return at the suppressClose check, including exits
        // where clingShown is true.
        launcher.dismissWorkspaceCling(null);
    }

    /**
     * On first run the ruler loses its top padding and gets 6dp top, 7dp right, and 9dp plus the
     * page-indicator offset bottom margins. Otherwise it gets 17dp top padding and zero margins.
     * The margins are changed in place on the existing layout params.
     */
    public void updateRulerPadding() {
        if (rulerView != null) {
            Resources resources = getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            if (Launcher.sIsFirstRun) {
                rulerView.setPadding(rulerView.getPaddingLeft(), 0, rulerView.getPaddingRight(), rulerView.getPaddingBottom());
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rulerView.getLayoutParams();
                int topMargin = DisplayUtils.dipToPixels(6.0F, dm);
                int rightMargin = DisplayUtils.dipToPixels(7.0F, dm);
                int indicatorSpace = resources.getDimensionPixelOffset(R.dimen.apps_customize_page_indicator_offset);
                int bottomMargin = DisplayUtils.dipToPixels(9.0F, dm) + indicatorSpace;
                mlp.setMargins(0, topMargin, rightMargin, bottomMargin);
            } else {
                rulerView.setPadding(rulerView.getPaddingLeft(), DisplayUtils.dipToPixels(17.0F, dm), rulerView.getPaddingRight(), rulerView.getPaddingBottom());
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) rulerView.getLayoutParams();
                mlp.setMargins(0, 0, 0, 0);
            }
        }
    }

    /**
     * Acts only for application content. For other types the tab bar keeps whatever visibility it
     * already has.
     */
    public void updateMenuVisibility(ContentType type) {
        if (type == ContentType.Applications && tabsContainer != null) {
            boolean menuHidden = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_hide_menu", false);
            if (!menuHidden) {
                tabsContainer.setVisibility(VISIBLE);
            } else {
                tabsContainer.setVisibility(GONE);
            }
        }
    }

    @Override
    public View getContent() {
        return contentLayout;
    }

    /**
     * While the host is not VISIBLE, its children cannot take focus, so a hidden drawer does not
     * take key focus.
     */
    @Override
    public int getDescendantFocusability() {
        if (getVisibility() != VISIBLE) {
            return ViewGroup.FOCUS_BLOCK_DESCENDANTS;
        }

        return super.getDescendantFocusability();
    }

    public RulerView getRulerView() {
        return rulerView;
    }

    /**
     * setup() must run first, because it binds the TabWidget and tab content that addTab in
     * setupTabs relies on.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        setup();

        micButton = findViewById(R.id.mic_button);
        if (micButton != null) {
            micButton.setOnClickListener(new DrawerTopBarClick(this, 0));
        }

        Resources r = getResources();
        menuSpinner = findViewById(R.id.menu_button);
        ArrayList<DropDownItem> list = new ArrayList<DropDownItem>();
        list.add(new DropDownItem(303, r.getString(R.string.pref_hide_apps_title), R.drawable.menu_hide_app));
        list.add(new DropDownItem(308, r.getString(R.string.menu_apps_style), R.drawable.menu_apps_sort_style));
        list.add(new DropDownItem(307, r.getString(R.string.menu_apps_sorting), R.drawable.menu_apps_sort));
        list.add(new DropDownItem(302, r.getString(R.string.menu_create_folder), R.drawable.menu_create_folder));
        list.add(new DropDownItem(304, r.getString(R.string.menu_drawersetting), R.drawable.menu_drawersetting));
        // Keeps only the items whose numeric id appears in the text of the spinner's entries. The
        // backward loop lets removals leave unvisited indices unchanged. For example, entries
        // {"303","304"} keep only hide-apps and drawer settings. Null entries keep all five items.
        final CharSequence[] entries = menuSpinner.entries;
        if (entries != null) {
            String entriesStr = Arrays.toString(entries);
            for (int i = list.size() - 1; i >= 0; i--) {
                DropDownItem item = list.get(i);
                if (!entriesStr.contains(item.id + "")) {
                    list.remove(item);
                }
            }
        }
        menuSpinner.setSpinnerAdapter(new DropDownAdapter(context, list));
        menuSpinner.setOnDropDownListener(this);
        menuSpinner.setOnClickListener(new DrawerTopBarClick(this, 2));

        ViewGroup searchbutton_wrapper = findViewById(R.id.all_apps_search_container);
        View searchbutton = searchbutton_wrapper.findViewById(R.id.search_button_apps_custom);
        if (FeatureFlags2.isRoundSearchVariant) {
            RoundedSearchDrawable drawable = new RoundedSearchDrawable(getContext(), 1, -1, 0);
            searchbutton.setBackground(drawable);
        }
        searchbutton.setOnClickListener(new DrawerTopBarClick(this, 1));

        ViewGroup tabsContainer = findViewById(R.id.tabs_container);
        TabWidget tabs = getTabWidget();
        AppsCustomizePagedView container = findViewById(R.id.apps_customize_pane_content);
        tabWidget = tabs;
        tabsScrollView = findViewById(R.id.tabs_horizontal_scrollview);
        this.tabsContainer = tabsContainer;
        contentPane = container;
        animationBuffer = findViewById(R.id.animation_buffer);
        contentLayout = findViewById(R.id.apps_customize_content);
        tabContent = findViewById(android.R.id.tabcontent);

        // Later code dereferences both views without checks, so a layout missing either one fails
        // here.
        if (tabs == null || contentPane == null) {
            throw new Resources.NotFoundException();
        }

        Context context = getContext();
        // The bottom search bar needs both the preference, whose default comes from a boolean
        // resource, and portrait orientation.
        boolean shouldSearchbarBeOnBottom = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_drawer_menu_search_on_bottom", context.getResources().getBoolean(R.bool.pref_drawer_search_on_bottom)) &&
                getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        if (shouldSearchbarBeOnBottom) {
            // Re-adding the tab bar puts it last in the content layout. The tab content gets
            // weight 1 with zero height, so it fills the space above, and the bottom margin is 6dp
            // at the system density.
            contentLayout.removeView(this.tabsContainer);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabContent.getLayoutParams();
            params.weight = 1;
            params.height = 0;
            params = (LinearLayout.LayoutParams) this.tabsContainer.getLayoutParams();
            params.topMargin = 0;
            params.bottomMargin = (int) (6f * Resources.getSystem().getDisplayMetrics().density);
            contentLayout.addView(this.tabsContainer);
        }

        // Ruler changes go straight to the content pane.
        rulerView = findViewById(R.id.ruler_view);
        rulerView.setOnRulerChangeListener(contentPane);
        updateRulerPadding();

        statusBarBg = findViewById(R.id.status_bar_bg);
        // Tabs, the tab-change listener and the key listeners are set up only when none of these
        // variant flags is set. In those variants the tab widget has no tabs.
        if (!FeatureFlags2.isLiteVariant && !FeatureFlags2.isCompactVariant && !FeatureFlags2.isRoundSearchVariant
                && !FeatureFlags2.isMinimalVariant && !FeatureFlags2.isFlatVariant && !FeatureFlags2.isMenuGuideVariant
                && !FeatureFlags2.isPlainVariant) {
            // Setup the tabs
            setupTabs(tabWidget, contentPane);
            setOnTabChangedListener(this);
            KeyHandler keyListener = new KeyHandler(0);
            // The same key handler goes to the last tab indicator and to the market button.
            tabWidget.getChildTabViewAt(tabWidget.getTabCount() - 1).setOnKeyListener(keyListener);

            findViewById(R.id.market_button).setOnKeyListener(keyListener);
        }

        // The tab bar starts fully transparent.
        this.tabsContainer.setAlpha(0f);

    }

    /**
     * While the drawer is shown instantly, every touch is intercepted, so children receive none.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (drawerShown && instantShow) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A width of 0 or less (MATCH_PARENT, WRAP_CONTENT or zero) marks the tab widget as not yet
     * fixed. After the first pass its width is set to the page content width and the view is
     * measured again. For example, -1 becomes 1000 and triggers a remeasure, and a later pass sees
     * 1000 and skips the fix.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        boolean fixMeasure = tabWidget.getLayoutParams().width <= 0;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (fixMeasure) {
            int contentWidth = contentPane.getPageContentWidth();
            if (contentWidth > 0 && tabWidget.getLayoutParams().width != contentWidth) {
                tabWidget.getLayoutParams().width = contentWidth;
                measureFixer.run();
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
    /**
     * Keeps a copy of the insets, applies them as margins on the content layout, and sizes the
     * status-bar background to the top inset. For example, a 63px top inset gives a 63px-high
     * background.
     */
    @Override
    public void setInsets(Rect insets) {
        insetsRect.set(insets);

        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        lp.topMargin = insets.top;
        lp.bottomMargin = insets.bottom;
        lp.leftMargin = insets.left;
        lp.rightMargin = insets.right;
        contentLayout.setLayoutParams(lp);
        if (statusBarBg != null) {
            lp = (FrameLayout.LayoutParams) statusBarBg.getLayoutParams();
            lp.height = insets.top;
            statusBarBg.setLayoutParams(lp);
        }
    }

    /**
     * Outside the instant-shown case, any touch whose y lies above the content pane's bottom edge
     * is consumed without reaching TabHost. Touches lower down are left to TabHost.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (drawerShown && instantShow) {
            return super.onTouchEvent(ev);
        }
        return ((ev.getY() < contentPane.getBottom()) || super.onTouchEvent(ev));
    }

    /**
     * Every tab change marks a drawer open as pending. On a large screen with mode 103, the tab
     * strip scrolls so the current tab sits one tab width from the left edge: a tab at left 300
     * and width 100 gives scrollTo(200). With other modes except 102, it jumps to the section page
     * for the tab.
     */
    @Override
    public void onTabChanged(String tabId) {
        Launcher.pendingDrawerOpen = true;
        if (tabDelayMode != 102 && Launcher.isLargeScreen) {
            if (tabDelayMode == 103) {
                if (tabsScrollView == null) {
                    tabsScrollView = findViewById(R.id.tabs_horizontal_scrollview);
                }
                if (tabsScrollView != null) {
                    View currentTabView = getCurrentTabView();
                    if (currentTabView != null) {
                        tabsScrollView.scrollTo(currentTabView.getLeft() - currentTabView.getWidth(), 0);
                    }
                }
            } else {
                View current = contentPane.getChildAt(contentPane.getCurrentPage());
                if (current instanceof ContentPage) {
                    // APPS, and any tag that matches no section title, goes to page 0. The tag is
                    // also stored as the pane's filter key.
                    int goToPage = 0;
                    if (!TextUtils.equals(tabId, "APPS")) {
                        for (WidgetListState section : (ArrayList<WidgetListState>) contentPane.sectionList) {
                            if (TextUtils.equals(tabId, section.title)) {
                                goToPage = section.position;
                                break;
                            }
                        }
                    }

                    contentPane.setCurrentPage(goToPage);
                    contentPane.filterKey = tabId;
                }
            }
        } else {
            // When the screen is not large, or the mode is 102, the scroll is posted as a
            // DelayedTabScroll using the tab transition duration.
            int viewSnapTo = getResources().getInteger(R.integer.config_tabTransitionDuration);
            post(new DelayedTabScroll(viewSnapTo, 0, this));
        }
        tabDelayMode = 101;
    }

    /**
     * Dismisses the menu popup whenever the host stops being visible, so the popup is not left on
     * screen without its drawer.
     */
    @Override
    public void onVisibilityChanged(View changedView, int visibility) {
        if (visibility != VISIBLE) {
            SimpleSpinner pref = menuSpinner;
            if (pref != null) {
                ListPopupWindow popup = pref.popup;
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
            }
        }
        super.onVisibilityChanged(changedView, visibility);
    }

    @Override
    public void onProgress(float progress) { }

    /**
     * Forwards to the content pane, clears drawerShown and removes the hardware layer set during
     * an animated exit. The non-instant path releases pages, hides the sibling views beneath the
     * drawer, and finishes the swipe affordance. It then shows the guide only when the app list is
     * not empty, and returns before restoreWorkspace is reset.
     */
    public void onStateEnd(Launcher launcher, boolean animated, boolean instant) {
        contentPane.onStateEnd(launcher, animated, instant);
        drawerShown = false;
        if (animated) {
            setLayerType(View.LAYER_TYPE_NONE, null);
        }
        if (!instant) {
            contentPane.releasePages(contentPane.getCurrentPage());
            setVisibilityOfSiblingsWithLowerZOrder(View.INVISIBLE);
            SwipeAffordance affordance = launcher.swipeAffordance;
            if (affordance != null) {
                // Starts the affordance animation and saves the exit time to preferences. The view
                // is detached and the launcher's field cleared only when the view still has a
                // parent.
                affordance.animator.start();
                affordance.exitTime = System.currentTimeMillis();
                SharedPreferences.Editor editor = affordance.launcher.sharedPrefs.edit();
                editor.putLong("KEY_AFFORDANCE_EXIT_TIME_STAMP", affordance.exitTime);
                editor.apply();
                ViewGroup parent = (ViewGroup) launcher.swipeAffordance.getParent();
                if (parent != null) {
                    parent.removeView(launcher.swipeAffordance);
                    launcher.swipeAffordance = null;
                }
            }
            if (contentPane.appList.size() != 0) {
                showDrawerGuide();
            }
            return;
        }
        // The instant path refreshes the window state only when restoreWorkspace is set and the
        // launcher's viewState is 2. It then sets restoreWorkspace back to true.
        if (restoreWorkspace && Launcher.viewState == 2) {
            AppUtils.refreshWindowState((Activity) context);
        }
        restoreWorkspace = true;
    }

    /**
     * Does nothing once the guide preference is false (it defaults to true). In the menu-guide
     * variant it opens the menu and writes false with commit, so this branch runs once.
     */
    public void showDrawerGuide() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean show_drawer_guide_view = preferences.getBoolean("pref_show_drawer_guide_view", true);
        if (!show_drawer_guide_view) {
            return;
        }
        if (FeatureFlags2.isMenuGuideVariant) {
            menuSpinner.performClick();
            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("pref_show_drawer_guide_view", false).commit();
        } else {
            // The listener is removed before cancel so that cancelling an old run triggers none of
            // its callbacks. The same listener instance is reused for every run.
            if (guideAnimator != null) {
                guideAnimator.removeListener(guideListener);
                guideAnimator.cancel();
            }
            final ImageView finger = findViewById(R.id.finger);
            final RippleAnimView ripple = findViewById(R.id.ripple_anim);
            guideAllowed = false;
            finger.setVisibility(View.VISIBLE);
            ripple.setVisibility(View.VISIBLE);
            ObjectAnimator transAnimatorX = ObjectAnimator.ofFloat(finger, "TranslationX", 0F, 20F);
            ObjectAnimator transAnimatorY = ObjectAnimator.ofFloat(finger, "TranslationY", 0F, -20F);
            ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(finger, "scaleX", 1.0F, 0.8F, 1.0F);
            ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(finger, "scaleY", 1.0F, 0.8F, 1.0F);

            AnimatorSet translateAnimatorSet = new AnimatorSet();
            translateAnimatorSet.playTogether(transAnimatorX, transAnimatorY);
            translateAnimatorSet.setDuration(500L);

            AnimatorSet scaleAnimatorSet = new AnimatorSet();
            scaleAnimatorSet.playTogether(scaleXAnimator, scaleYAnimator);
            scaleAnimatorSet.setDuration(500L);

            guideAnimator = new AnimatorSet();
            guideAnimator.playSequentially(translateAnimatorSet, scaleAnimatorSet);
            // AnimatorSet.setDuration applies to each child animation, so the translate and scale
            // steps each run 1000ms, replacing their own 500ms, and the sequence lasts about
            // 2000ms.
            guideAnimator.setDuration(1000L);
            if (guideListener == null) {
                guideListener = new GuideAnimatorListener(this, finger, ripple, 0);
            }
            guideAnimator.addListener(guideListener);
            guideAnimator.start();
        }
    }

    // AllApps guide
    public boolean guideAllowed = true;
    public AnimatorSet guideAnimator = null;
    public GuideAnimatorListener guideListener = null;

    /**
     * Always refreshes the scrim, even when the type is unchanged. The listener is detached while
     * APPS is selected, so onTabChanged does not run for this switch, and it is reattached before
     * the drawer refreshes.
     */
    public void setContentTypeImmediate(ContentType type) {
        updateScrim();
        if (contentPane.getContentType() == type) return;

        setOnTabChangedListener(null);
        contentPane.setContentType(type);
        setCurrentTabByTag("APPS");
        setOnTabChangedListener(AppsCustomizeTabHost.this);
        contentPane.refreshDrawer();
    }

    /**
     * Selects APPS with the listener detached, so onTabChanged does not run.
     */
    public void setCurrentTabFromContent(ContentType type) {
        setOnTabChangedListener(null);
        setCurrentTabByTag("APPS");
        setOnTabChangedListener(AppsCustomizeTabHost.this);
    }

    public void setRevealBgAlpha(float alpha) {
        if (bgScrim != null) {
            bgScrim.setAlpha(alpha);
        }
    }

    /**
     * A fully transparent scrim is made opaque again. The new colour's alpha is scaled by
     * revealAlpha / 255: with revealAlpha 127, alpha 255 becomes 127 and alpha 128 becomes 63.
     * When no colour drawable exists yet, the blur drawable is applied if one is present.
     */
    public void setRevealDrawableColor(int color) {
        if (scrimDrawable != null) {
            if (bgScrim != null && bgScrim.getAlpha() == 0f) {
                bgScrim.setAlpha(1f);
            }
            int oldColor = scrimDrawable.getColor();
            if (oldColor != color) {
                double pct = (revealAlpha * 1.0 / 255) * Color.alpha(color);
                int newColor = Color.argb((int) pct, Color.red(color), Color.green(color), Color.blue(color));
                scrimDrawable.setColor(newColor);
            }
        } else if (bgScrim.blurDrawable != null) {
            bgScrim.setBackgroundDrawable(bgScrim.blurDrawable);
        }
    }

    public void setRevealViewLayerType(int layerType) {
        if (bgScrim != null) {
            bgScrim.setLayerType(layerType, null);
        }
    }

    public void setRulerViewVisibility(int visibility) {
        if (rulerView != null) {
            rulerView.setVisibility(visibility);
        }
    }

    /**
     * The content layout is hidden before the hidden-apps screen starts with request code 1001,
     * and the next non-instant onStateEnter shows it again.
     */
    public void openHideAppsScreen() {
        contentLayout.setVisibility(View.INVISIBLE);
        Launcher launcher = (Launcher) context;
        HideAppsShowActivity.start(launcher, 1001);
    }

}
