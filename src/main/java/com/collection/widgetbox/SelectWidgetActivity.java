/*
 * Lists the widget configurations that fit the size passed in the "widget_size" extra. onCreate
 * maps that size to a title, a column count and a set of allowed types, and registers a
 * "widget_deleted" receiver. It then shows a copy of HomeFragment.widgetCfgCache, or, if the cache
 * is empty, requests the configuration with WidgetCfgCallback. updateWidgetCache turns the nodes
 * it is given into WidgetCfgBean items, keeps the compatible ones, refreshes the shared cache and
 * posts an IconLoader to the UI thread. showWidgets filters by type or span and installs a
 * WidgetContext adapter.
 */
package com.collection.widgetbox;

import com.collection.dalnorio.BaseActivity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.lib.request.NodeBean;
import com.lib.request.Request;
import com.norsalix.launcher.cool.R;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.collections.ArraysKt;

import unnamed.ReceiverCompat;
import unnamed.DispatchReceiver;
import unnamed.ListUtils;
import unnamed.ClickDispatcher2;
import unnamed.WidgetCfgCallback;
import unnamed.WidgetContext;
import unnamed.HomeFragment;
import unnamed.EditWidgetConfig;
import unnamed.IconLoader;

public class SelectWidgetActivity extends BaseActivity {
    public static final int defaultFlag = 0;
    public TextView titleText;
    public ImageView backIcon;
    public View loadingView;
    /**
     * Holds the type IDs accepted for the requested size; it stays null when the size is missing.
     */
    public String allowedSizes[];
    public String widgetSize;
    public int widgetId;
    public DispatchReceiver widgetDeletedReceiver;
    /**
     * Reused for each load: showWidgets clears and refills it before building a new adapter.
     */
    public final ArrayList widgets = new ArrayList<>();
    public RecyclerView recyclerView;

    public static void updateWidgetCache(SelectWidgetActivity activity, ArrayList nodes) {
        ArrayList filteredList = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            NodeBean nodeBean = (NodeBean) nodes.get(i);
            // Each node's resources object is cast to WidgetCfgBean and given the node's name and
            // preview, so the bean itself is changed.
            WidgetCfgBean widgetCfgBean = (WidgetCfgBean) nodeBean.getResources();
            widgetCfgBean.setName(nodeBean.getName());
            widgetCfgBean.setPreview(nodeBean.getPreview());

            // A bean is kept when compat_version is at most 3, or failing that when version is at
            // most 1. For example, compat_version 5 with version 1 is kept, and compat_version 5
            // with version 2 is dropped.
            if (widgetCfgBean.getCompat_version() <= 3) {
                filteredList.add(widgetCfgBean);
            } else if (widgetCfgBean.getVersion() <= 1) {
                filteredList.add(widgetCfgBean);
            }
        }
        // Only the count is compared, so a new list of the same length leaves the cache
        // untouched.
        if (filteredList.size() == HomeFragment.widgetCfgCache.size()) {
            // The UI task gets its own copy of the list, so later changes to filteredList do not
            // reach it.
            activity.runOnUiThread(new IconLoader(26, activity, new ArrayList(filteredList)));
            return;
        }
        // The shared cache is refilled in place, so HomeFragment and onCreate keep reading the
        // same list object.
        ArrayList cache = HomeFragment.widgetCfgCache;
        cache.clear();
        cache.addAll(filteredList);
        ArrayList tempList = new ArrayList(cache);
        activity.runOnUiThread(new IconLoader(26, activity, tempList));
    }

    @Override
    public final void onBackPressed() {
        // Sends a "finish" broadcast limited to this package, with isFromDeskTop false, and then
        // closes the activity.
        Intent intent = new Intent("finish");
        intent.putExtra("isFromDeskTop", false);
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_select_widget);

        titleText = findViewById(R.id.tv_title);
        backIcon = findViewById(R.id.iv_back);
        recyclerView = findViewById(R.id.recycler_view);
        loadingView = findViewById(R.id.loading);
        widgetSize = getIntent().getStringExtra("widget_size");
        // Defaults to 0 when the extra is absent.
        widgetId = getIntent().getIntExtra("widget_id", 0);
        backIcon.setOnClickListener(new ClickDispatcher2(this, 13));

        String size = widgetSize;
        // A null size skips this block, which leaves allowedSizes null and sets no layout manager
        // here; showWidgets then matches by span only.
        if (size != null) {
            String title = "";
            switch (size) {
                case "2x2":
                    allowedSizes = EditWidgetConfig.SUPPORTED_IDS;
                    title = "Small";
                    break;
                case "3x3":
                    allowedSizes = EditWidgetConfig.SPECIAL_IDS;
                    title = "Medium";
                    break;
                case "4x1":
                    allowedSizes = EditWidgetConfig.TIME_4X1_IDS;
                    title = "Lite Horizontal";
                    break;
                case "4x2":
                    allowedSizes = EditWidgetConfig.LOCKED_IDS;
                    title = "Large";
                    break;
                case "4x3":
                    allowedSizes = EditWidgetConfig.ROLL_PHOTO_IDS;
                    title = "Extremely Large";
                    break;
                case "4x4":
                    allowedSizes = EditWidgetConfig.SHORTCUT_IDS;
                    title = "Extra Large";
                    break;
                case "4x6":
                    allowedSizes = EditWidgetConfig.WIDGET_SET_IDS;
                    title = "Super";
                    break;
            }

            // An unknown size ends onCreate here, before the receiver is registered and before any
            // list loads; onDestroy's try/catch covers the unregistered receiver.
            if (allowedSizes == null) {
                return;
            }

            titleText.setText(title);

            // The column count follows the title: 1 for Large, Extremely Large and Lite
            // Horizontal, 2 for Super, Medium and Extra Large, and 3 for Small, the only title
            // left for the else branch.
            if (TextUtils.equals(title, "Large") || TextUtils.equals(title, "Extremely Large") || TextUtils.equals(title, "Lite Horizontal")) {
                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 1, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
            } else if (TextUtils.equals(title, "Super") || TextUtils.equals(title, "Medium") || TextUtils.equals(title, "Extra Large")) {
                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 2, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
            } else {
                GridLayoutManager manager = new GridLayoutManager(getApplicationContext(), 3, GridLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(manager);
            }
        }

        widgetDeletedReceiver = new DispatchReceiver(this, 3);
        // RECEIVER_EXPORTED lets broadcasts from other apps reach this receiver.
        ReceiverCompat.registerReceiver(this, widgetDeletedReceiver, new IntentFilter("widget_deleted"), Context.RECEIVER_EXPORTED);

        ArrayList cache = HomeFragment.widgetCfgCache;
        // A non-empty cache is shown at once from a copy, and no request is made.
        if (ListUtils.isNotEmpty(cache)) {
            ArrayList copy = new ArrayList(cache);
            showWidgets(copy);
            return;
        }
        WidgetCfgCallback listener = new WidgetCfgCallback(this);
        Type type = TypeToken.get(WidgetCfgBean.class).getType();
        HashMap pendingMap = Request.pendingPreviews;

        // Without a cache, the loading view stays visible until showWidgets hides it.
        Request.Companion.newRetrofitReqData(this, "https://res.resource-host.example/widget-res/", "widget_cfg", "a", listener, type);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(widgetDeletedReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Null items and items with an empty type are skipped. An item is kept when its type is in
     * allowedSizes or its span equals widgetSize. For "2x2", a bean with span "2x2" is kept even
     * if its type is not in SUPPORTED_IDS.
     */
    public final void showWidgets(ArrayList received) {
        Object object;
        loadingView.setVisibility(View.GONE);
        widgets.clear();
        for (int i = 0; i < received.size(); i++) {
            object = received.get(i);
            WidgetCfgBean widgetCfgBean = (WidgetCfgBean) object;
            if (widgetCfgBean != null && !TextUtils.isEmpty(widgetCfgBean.getType())) {
                String[] strArr = allowedSizes;
                String type = widgetCfgBean.getType();
                if ((strArr != null && ArraysKt.contains(strArr, type)) || TextUtils.equals(widgetSize, widgetCfgBean.getSpan())) {
                    widgets.add(widgetCfgBean);
                }
            }
        }

        // The adapter gets the widgets list itself, not a copy, together with widgetId and
        // widgetSize.
        object = new WidgetContext(widgets, this, widgetId, widgetSize);
        recyclerView.setAdapter((RecyclerView.Adapter) object);

    }
}
