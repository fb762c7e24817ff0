/*
 * FolderIcon builds this grid when its folder is expanded. The constructor sets a rounded
 * background, colored from a per-folder JSON preference, and routes taps and long presses through
 * a FolderHolder. bind rebuilds the icons from the folder's contents, while setFolderBg only
 * recolors the background.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.norsalix.launcher.folder.FolderExpandBgBean;

import unnamed.ClickDispatcher;
import unnamed.FolderHolder;
import unnamed.FolderInfo;
import unnamed.ItemInfo2;
import unnamed.LauncherCallbacks;
import unnamed.LongPressListener;
import unnamed.PrefsHelper;

/**
 * An expanded folder on the desktop: the icons of its first items laid out over its spanX by
 * spanY cells. A tap opens the folder and a long press picks the folder up.
 */
public class FolderExpandLayout extends GridLayout {
    /**
     * anchorView and view both hold the owning FolderIcon, and host and launcher both hold that
     * icon's launcher.
     */
    public final FolderIcon anchorView;
    public final FolderIcon view;
    public final LauncherCallbacks host;
    public final LauncherCallbacks launcher;

    private final GradientDrawable background = new GradientDrawable();

    public FolderExpandLayout(Context context, FolderIcon icon) {
        super(context);
        anchorView = icon;
        view = icon;
        host = icon.mLauncher;
        launcher = icon.mLauncher;
        // A 16 dp corner radius, converted to pixels.
        background.setCornerRadius(16 * getResources().getDisplayMetrics().density);
        // The color is stored in "folder_expand_pref" under "folder_bg_" plus the folder id. An
        // empty string means nothing is saved, so a default FolderExpandBgBean supplies the color.
        String json = PrefsHelper.getInstance(context).getString("folder_expand_pref", "folder_bg_" + icon.info.id, "");
        background.setColor((json.isEmpty() ? new FolderExpandBgBean() : new Gson().fromJson(json, FolderExpandBgBean.class)).getBg_color());
        setBackground(background);
        FolderHolder holder = new FolderHolder(this);
        setOnClickListener(new ClickDispatcher(holder, 25));
        setOnLongClickListener(new LongPressListener(holder, 0));
    }

    public void setFolderBg(FolderExpandBgBean bean) {
        background.setColor(bean.getBg_color());
        invalidate();
    }

    void bind(FolderInfo info) {
        removeAllViews();
        // Each cell of span gives two columns or rows, with a minimum of one. A 2 by 2 folder gets
        // a 4 by 4 grid showing up to 16 items; items beyond that are not shown.
        int columns = Math.max(1, info.spanX * 2);
        int rows = Math.max(1, info.spanY * 2);
        setColumnCount(columns);
        setRowCount(rows);
        int count = Math.min(info.contents.size(), columns * rows);
        for (int i = 0; i < count; i++) {
            ItemInfo2 item = info.contents.get(i);
            ImageView icon = new ImageView(getContext());
            Bitmap bitmap = item.iconBitmap;
            // An item without a bitmap still takes a cell, as an empty ImageView.
            if (bitmap != null) {
                icon.setImageDrawable(new FastBitmapDrawable(bitmap));
            }
            icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Row-major placement: row i / columns, column i % columns. For example, i = 5 with 4
            // columns lands at row 1, column 1. Weight 1 with a size of 0 shares the space
            // equally.
            LayoutParams lp = new LayoutParams(spec(i / columns, 1.0F), spec(i % columns, 1.0F));
            lp.width = 0;
            lp.height = 0;
            addView(icon, lp);
        }
    }
}
