/*
 * A stacked widget that pages vertically through several hosted widgets in a snapping
 * RecyclerView, with one indicator dot per page plus a trailing empty page. The page list lives in
 * a private preferences file as a string of key;id pairs stored per stack. saveWidgetConfig writes
 * that string and loadWidgetConfig parses it. reloadWidgets rebuilds the page views, the dots and
 * a fresh adapter from it, and runs again when onSharedPreferenceChanged sees this stack's key
 * change. onMeasure sizes the view to its tallest page and caches that height in contentHeight
 * until a reload or an item move resets it to 0.
 */
package com.norsalix.launcher.widget;

import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherKKWidgetHostView;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.widget.flip.FlipWidgetConfigBottomSheet;

import java.util.Objects;

import java.util.ArrayList;

import unnamed.BaseWidgetView;
import unnamed.ClickDispatcher;
import unnamed.FlipScrollListener;
import unnamed.FlipWidgetAdapter;
import unnamed.FlipWidgetLifecycleObserver;
import unnamed.GridSpacingDecoration2;
import unnamed.InstallState;
import unnamed.ItemInfo;
import unnamed.StringUtils;

public class FlipWidgetView extends BaseWidgetView implements SharedPreferences.OnSharedPreferenceChangeListener {
    public static final int DEFAULT_VALUE = 0;
    private static final String FLIP_WIDGET_CONFIG_WIDGET_KEY_PREFIX = "flip_widget_cfg_widget_key_";
    private static final String FLIP_WIDGET_PREF_FILE = "flip_widget_config_pref";
    /**
     * The tallest measured page height. A value of 0 or less makes onMeasure measure every page
     * again.
     */
    public int contentHeight;
    public FlipWidgetAdapter mAdapter;
    public LinearLayout mIndicatorLayout;
    public RecyclerView mRv;
    /**
     * Handle to the same file the static helpers read and write. It is also assigned to the
     * inherited prefs field.
     */
    public final SharedPreferences mSP;
    public PagerSnapHelper mSnapHelper;
    /**
     * Page views in adapter order. After reloadWidgets, the last entry is always the empty page.
     */
    public final ArrayList<View> mSubWidget = new ArrayList<>();
    /**
     * Id of this stack. Stored pages are loaded only when it is positive.
     */
    public final int mWidgetId;
    /**
     * Size category that showConfigSheet uses for default spans when the view's tag is not an
     * ItemInfo.
     */
    public final int size_type;
    /**
     * Edge length of an indicator dot in pixels, computed in onInit.
     */
    public int widget_indicator_height;

    public FlipWidgetView(Context context, int widgetId, int type) {
        super(context);
        this.mWidgetId = widgetId;
        this.size_type = type;
        reloadWidgets();
        // The config sheet's observer listens to the widget's prefs: its own config file.
        this.prefs = this.mSP = context.getSharedPreferences(FLIP_WIDGET_PREF_FILE, Context.MODE_PRIVATE);
    }

    /** Entries are stored as "key;widgetId" pairs separated by ";;". */
    public static void loadWidgetConfig(int widgetId, Context context, ArrayList<Integer> widgetIds, ArrayList<Integer> keys) {
        // A missing key yields an empty string. It splits into a single empty entry, which fails
        // the length check, so both lists stay empty. For example, "12;0;;" yields only "12;0",
        // which adds key 12 and id 0.
        String configStr = context.getSharedPreferences(FLIP_WIDGET_PREF_FILE, Context.MODE_PRIVATE).getString(FLIP_WIDGET_CONFIG_WIDGET_KEY_PREFIX + widgetId, "");
        for (String s : configStr.split(";;")) {
            String[] ws = s.split(";");
            // Entries that do not split into exactly two parts are skipped.
            if (ws.length == 2) {
                try {
                    // Both values are parsed before either list is appended. A bad number
                    // therefore drops the whole entry, and keys and ids stay aligned by index.
                    Integer key = Integer.parseInt(ws[0]);
                    Integer widgetId2 = Integer.parseInt(ws[1]);
                    keys.add(key);
                    widgetIds.add(widgetId2);
                } catch (NumberFormatException ignored) {
                }
            }
        }
    }

    public static void saveWidgetConfig(int widgetId, Context context, ArrayList<Integer> widgetIds, ArrayList<Integer> keys) {
        SharedPreferences sf = context.getSharedPreferences(FLIP_WIDGET_PREF_FILE, Context.MODE_PRIVATE);
        // Lists of unequal length are not written at all. Otherwise each index becomes key;id;; so
        // loadWidgetConfig reads the same pairs back in the same order.
        if (widgetIds.size() == keys.size()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < keys.size(); i++) {
                sb.append(keys.get(i));
                sb.append(";");
                sb.append(widgetIds.get(i));
                sb.append(";;");
            }
            // commit() writes synchronously and returns only once the value is stored.
            sf.edit().putString(StringUtils.concat(widgetId, FLIP_WIDGET_CONFIG_WIDGET_KEY_PREFIX), new String(sb)).commit();
        }
    }

    @Override
    public final boolean acceptsSource(String source) {
        // Only drops whose source is "stacks" are accepted.
        return TextUtils.equals(source, "stacks");
    }

    @Override
    public final void onItemMoved(Object item, int moveFromIndex, int moveToIndex, int newRank, int newCollapsedRank) {
        // Clears the cached height so the next measure pass re-measures every page, then rebinds
        // the adapter.
        this.contentHeight = 0;
        FlipWidgetAdapter adapter = this.mAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final void onInit() {
        super.onInit();
        LayoutInflater.from(this.launcher).inflate(R.layout.flip_widget_view, this.gradientView, true);
        this.mIndicatorLayout = findViewById(R.id.flip_widget_indicator);
        this.gradientView.setStartColor(16777215);
        this.gradientView.setEndColor(16777215);
        this.mRv = findViewById(R.id.flip_rv);
        View blurView = findViewById(R.id.flip_blur);
        this.mAdapter = new FlipWidgetAdapter(this);
        // The dot size is 2.8% of the shorter screen side; for example, a 1080 px side gives 30
        // px.
        this.widget_indicator_height = (int) (((float) Math.min(getResources().getDisplayMetrics().widthPixels, getResources().getDisplayMetrics().heightPixels)) * 0.028f);
        ViewGroup.MarginLayoutParams mblp = (ViewGroup.MarginLayoutParams) blurView.getLayoutParams();
        ((ViewGroup.MarginLayoutParams) this.mIndicatorLayout.getLayoutParams()).width = this.widget_indicator_height;
        // A vertical list combined with PagerSnapHelper makes each page settle into place one at a
        // time.
        this.mRv.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        this.mRv.setAdapter(this.mAdapter);
        this.mRv.addItemDecoration(new GridSpacingDecoration2(0));
        this.mSnapHelper = new PagerSnapHelper();
        this.mSnapHelper.attachToRecyclerView(this.mRv);
        this.mRv.addOnScrollListener(new FlipScrollListener(this));
    }

    public final synchronized void reloadWidgets() {
        // The method is synchronized and clears all state first, so pages, dots and the cached
        // height are rebuilt together.
        this.contentHeight = 0;
        this.mSubWidget.clear();
        ArrayList<Integer> widgetIds = new ArrayList<>();
        ArrayList<Integer> keys = new ArrayList<>();
        this.mIndicatorLayout.removeAllViews();
        // With a positive stack id, the stored pairs are loaded; otherwise only the empty page is
        // built.
        if (this.mWidgetId > 0) {
            loadWidgetConfig(this.mWidgetId, getContext(), widgetIds, keys);
            Launcher mLauncher = this.launcher;
            InstallState iconCache = mLauncher.iconCache;
            AppWidgetHost widgetHost = mLauncher.appWidgetHost;
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(mLauncher);
            for (int i = 0; i < keys.size(); i++) {
                int key = keys.get(i);
                int id = widgetIds.get(i);
                View v = null;
                // A positive stored id builds a launcher-made view from iconCache using the id and
                // key. Zero or a negative id treats the key as an app widget id and creates it
                // through the host.
                if (id > 0) {
                    v = iconCache.createView(id, key, getContext());
                    if (v instanceof LauncherKKWidgetHostView) {
                        ((LauncherKKWidgetHostView) v).setAppWidget(key);
                    }
                } else {
                    // A widget id with no provider info adds neither a page nor a dot.
                    AppWidgetProviderInfo info = widgetManager.getAppWidgetInfo(key);
                    if (info != null) {
                        v = widgetHost.createView(this.launcher, key, info);
                    }
                }
                Objects.toString(v);
                // One dot is added per created view, so the dot count always equals the page
                // count.
                if (v != null) {
                    this.mSubWidget.add(v);
                    int finalSize = this.widget_indicator_height;
                    ImageView iv = new ImageView(this.launcher);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(finalSize, finalSize);
                    iv.setImageResource(R.drawable.ic_pageindicator_current);
                    this.mIndicatorLayout.addView(iv, lp);
                }
            }
        }
        // The empty page is always appended last, so the list never has fewer than one page.
        View view = LayoutInflater.from(this.launcher).inflate(R.layout.flip_widget_empty, this, false);
        view.setOnClickListener(new ClickDispatcher(this, 23));
        this.mSubWidget.add(view);
        int finalSize2 = this.widget_indicator_height;
        ImageView iv2 = new ImageView(this.launcher);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(finalSize2, finalSize2);
        iv2.setImageResource(R.drawable.ic_pageindicator_current);
        this.mIndicatorLayout.addView(iv2, lp2);
        // A new adapter is set so the RecyclerView binds to the rebuilt page list.
        this.mAdapter = new FlipWidgetAdapter(this);
        this.mRv.setAdapter(this.mAdapter);
    }

    /**
     * Returns the page at the first visible position. It returns null when there is no layout
     * manager or the position is out of range, such as -1 when nothing is shown.
     */
    public View getCurrentSubWidget() {
        RecyclerView recyclerView = this.mRv;
        if (!(recyclerView == null || recyclerView.getLayoutManager() == null)) {
            int pos = ((LinearLayoutManager) this.mRv.getLayoutManager()).findFirstVisibleItemPosition();
            if (pos >= 0 && pos < this.mSubWidget.size()) {
                return this.mSubWidget.get(pos);
            }
        }
        return null;
    }

    /**
     * Re-reads the stored pairs and returns the stored id at the first visible position. A
     * position outside the stored list, or a missing layout manager, gives 0.
     */
    public int getCurrentSubWidgetCustomId() {
        RecyclerView recyclerView = this.mRv;
        if (recyclerView == null || recyclerView.getLayoutManager() == null) {
            return 0;
        }
        int pos = ((LinearLayoutManager) this.mRv.getLayoutManager()).findFirstVisibleItemPosition();
        ArrayList<Integer> widgetIds = new ArrayList<>();
        ArrayList<Integer> keys = new ArrayList<>();
        loadWidgetConfig(this.mWidgetId, getContext(), widgetIds, keys);
        if (pos < 0 || pos >= widgetIds.size()) {
            return 0;
        }
        return widgetIds.get(pos);
    }

    /**
     * Default spans are 4x1 for size_type 1, 4x2 for 2, and 2x2 for anything else. An ItemInfo tag
     * replaces them with its own spans.
     */
    public final void showConfigSheet() {
        Object tag = getTag();
        int spanX = 4;
        int sizeType = this.size_type;
        int spanY = 1;
        if (sizeType != 1) {
            spanY = 2;
            if (sizeType != 2) {
                spanX = 2;
            }
        }
        if (tag instanceof ItemInfo) {
            ItemInfo itemInfo = (ItemInfo) tag;
            spanX = itemInfo.spanX;
            spanY = itemInfo.spanY;
        }
        Launcher launcher = this.launcher;
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        int widgetId = this.mWidgetId;
        FlipWidgetConfigBottomSheet sheet = new FlipWidgetConfigBottomSheet(launcher, widgetId, spanX, spanY, measuredWidth, measuredHeight);
        // The sheet opens on the snapped view's adapter position, or on 0 when nothing is snapped.
        View v = this.mSnapHelper.findSnapView(this.mRv.getLayoutManager());
        int currentIndex = 0;
        if (!(v == null || this.mRv.getLayoutManager() == null)) {
            currentIndex = this.mRv.getLayoutManager().getPosition(v);
        }
        sheet.setCurrentPage(currentIndex);
        sheet.show(this.launcher.getSupportFragmentManager(), "FlipWidgetFrame");
        sheet.getLifecycle().addObserver(new FlipWidgetLifecycleObserver(this, sheet));
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean b = super.onInterceptTouchEvent(ev);
        ev.getAction();
        return b;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Pages are measured only when no height is cached. Each page is re-laid out and measured
        // at the inner width, and the tallest is kept; for example, pages of 200 and 320 px give
        // 320.
        if (this.contentHeight <= 0) {
            int max = View.MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            // Width fixed to the inner width, height left to
            // the parent's spec.
            int makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(max, View.MeasureSpec.EXACTLY);
            for (View subWidget : this.mSubWidget) {
                subWidget.requestLayout();
                subWidget.measure(makeMeasureSpec, heightMeasureSpec);
                this.contentHeight = Math.max(this.contentHeight, subWidget.getMeasuredHeight());
            }
        }
        // The height is the cached tallest page, whatever height the parent's spec asked for.
        setMeasuredDimension(width, this.contentHeight);
        // The gradient background covers the full measured width and the content height, anchored
        // top-centre.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.gradientView.getLayoutParams();
        layoutParams.height = this.contentHeight;
        layoutParams.width = width;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The gradient and the list are both measured exactly at the inner width and the content
        // height, so the list viewport is one page tall.
        int recylerViewWidthSpec = View.MeasureSpec.makeMeasureSpec(width - getPaddingRight() - getPaddingLeft(), View.MeasureSpec.EXACTLY);
        int recylerViewHeightSpec = View.MeasureSpec.makeMeasureSpec(layoutParams.height, View.MeasureSpec.EXACTLY);
        this.gradientView.measure(recylerViewWidthSpec, recylerViewHeightSpec);
        this.mRv.measure(recylerViewWidthSpec, recylerViewHeightSpec);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Only this stack's own config key triggers a rebuild. Changes to other stacks' keys in
        // the same file are ignored.
        if (TextUtils.equals(key, FLIP_WIDGET_CONFIG_WIDGET_KEY_PREFIX + this.mWidgetId)) {
            reloadWidgets();
        }
    }
}
