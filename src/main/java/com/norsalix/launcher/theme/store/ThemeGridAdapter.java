package com.norsalix.launcher.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.theme.store.model.ThemeItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The grid of the store's theme lists: the preview (downloaded from its URL, or the icon of the
 * installed theme app), the name, and the applied or prime mark.
 */
public final class ThemeGridAdapter extends BaseAdapter {
    private final Context context;
    private final List themes;
    private final ArrayList<ImageView> loadingViews = new ArrayList<>();
    private boolean online;

    public ThemeGridAdapter(Context context, List themes) {
        this.context = context;
        this.themes = themes;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /** Stops the preview downloads still running. */
    public void cancelLoading() {
        for (ImageView view : loadingViews) {
            Glide.with(context.getApplicationContext()).clear(view);
        }
        loadingViews.clear();
    }

    public void release() {
        cancelLoading();
    }

    @Override
    public int getCount() {
        return themes == null ? 0 : themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.theme_item_layout, parent, false);
        ImageView preview = (ImageView) view.findViewById(R.id.theme_preview);
        TextView name = (TextView) view.findViewById(R.id.theme_name);
        ThemeItem item = (ThemeItem) themes.get(position);
        name.setText(item.name);
        if (!TextUtils.isEmpty(item.previewUrl)) {
            loadingViews.add(preview);
            Glide.with(context.getApplicationContext()).load(item.previewUrl).centerCrop().into(preview);
        } else {
            try {
                preview.setImageDrawable(context.getPackageManager().getApplicationIcon(item.packageName));
            } catch (PackageManager.NameNotFoundException e) {
                preview.setImageDrawable(context.getApplicationInfo().loadIcon(context.getPackageManager()));
            }
        }
        view.findViewById(R.id.theme_applied).setVisibility(!online && item.isApplied ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.theme_prime_tag).setVisibility(online && item.primeTag == 1 ? View.VISIBLE : View.GONE);
        return view;
    }
}
