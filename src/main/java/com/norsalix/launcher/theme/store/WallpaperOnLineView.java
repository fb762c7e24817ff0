/*
 * Shows a grid of online wallpapers parsed from the JSON that StoreHelper.loadJson returns and
 * opens a pager activity for the tapped one. loadItems clears the shared items list and refills it
 * with WallpaperItem entries, each with a local PNG path under Net/ derived from its preview URL.
 * onActivityStart runs onTabCreate once and onTabResume every time; onTabResume builds the adapter
 * over the items list only while needsLoad is true. setTabVisible and refresh reload the list in
 * place and notify the adapter.
 */
package com.norsalix.launcher.theme.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.theme.store.model.WallpaperItem;
import com.norsalix.launcher.theme.store.StoreHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperOnLineView extends TabView implements AdapterView.OnItemClickListener {
    private WallpaperAdapter adapter;
    private Context context;
    private GridView photoGrid;
    private List items;
    /**
     * True until the first resume builds the adapter; onTabStart also clears it, so a later resume
     * does not rebuild.
     */
    private boolean needsLoad = true;
    /**
     * Public flag that refresh checks before reloading.
     */
    public boolean active = true;
    private boolean created;

    public WallpaperOnLineView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public WallpaperOnLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public WallpaperOnLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(this.context).inflate(R.layout.play_wallpaper_online_view, this, true);
    }

    /**
     * The same list object is handed to the adapter at construction, so refilling it in place and
     * notifying the adapter updates the grid.
     */
    private void loadItems() {
        if (this.items != null) {
            this.items.clear();
        } else {
            this.items = new ArrayList();
        }
        String data = StoreHelper.loadJson(this.context);
        // Null or empty data leaves the list cleared.
        if (data != null && data.length() != 0) {
            List<WallpaperItem> rt = this.items;
            // Entries go into a temporary list first; on a JSONException, the entries parsed
            // before it are still appended.
            List items = new ArrayList();
            try {
                JSONArray array = new JSONObject(data).getJSONArray("wallpapers");
                for (int i = 0; i < array.length(); i++) {
                    WallpaperItem item = new WallpaperItem();
                    JSONObject arrayItem = array.getJSONObject(i);
                    item.url = arrayItem.optString("wallpaper_url");
                    item.previewUrl = arrayItem.optString("wallpaper_preview_url");
                    int l1 = item.previewUrl.lastIndexOf("/");
                    int l2 = item.previewUrl.lastIndexOf(".");
                    // The name lies between the last slash and the last dot: ".../img/abc.jpg"
                    // gives "abc" and localPath rootPath + "Net/abc.png"; with no dot after the
                    // slash it runs to the end.
                    String name = item.previewUrl.substring(l1 + 1, l2 > l1 ? l2 : item.previewUrl.length());
                    item.localPath = StoreHelper.rootPath + "Net/" + name + ".png";
                    item.description = arrayItem.optString("describtion");
                    arrayItem.optInt("stat");
                    arrayItem.optBoolean("isfress");
                    items.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            rt.addAll(items);
        }
    }

    @Override
    public void onTabCreate(Bundle savedInstanceState) {
        this.photoGrid = (GridView) findViewById(R.id.photo_grid);
        this.photoGrid.setOnItemClickListener(this);
    }

    @Override
    public void onTabStart() {
        // Expects items and the adapter to exist, so this must follow a resume that built them.
        this.needsLoad = false;
        this.items.clear();
        this.adapter.release();
    }

    @Override
    public void onTabResume() {
        if (this.needsLoad) {
            loadItems();
            if (this.adapter != null) {
                // The previous adapter is released before a new one replaces it.
                this.adapter.release();
            }
            this.adapter = new WallpaperAdapter(this.context, this.items);
            this.photoGrid.setAdapter(this.adapter);
            this.needsLoad = false;
        }
    }

    @Override
    public void onTabPause() {
    }

    @Override
    public void setTabVisible(boolean visible) {
        // The visible argument is ignored; every call reloads the list.
        loadItems();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /** The tab's first start builds it; every start resumes it. */
    public void onActivityStart() {
        // created ensures the grid is looked up and the click listener set only once.
        if (!created) {
            created = true;
            onTabCreate(null);
        }
        onTabResume();
    }

    public void refresh() {
        if (active) {
            setTabVisible(true);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getContext(), WallpaperViewPagerActivity.class);
        // The tapped cell's tag is passed as the extra, so it must be Serializable or the cast
        // throws; request code 1 routes the result back to the host activity.
        intent.putExtra("wallpaper_data", (Serializable) view.getTag());
        ((Activity) getContext()).startActivityForResult(intent, 1);
    }
}
