package com.norsalix.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.DeviceUtils;
import unnamed.FolderBgHelper;
import unnamed.FolderInfo;
import unnamed.FolderItem;
import unnamed.FolderPreviewDrawer;

/**
 * A folder on the desktop or in the drawer: a preview of its first items drawn over the preview
 * background, with the folder name below. An expanded folder shows its items in a
 * FolderExpandLayout instead.
 */
public class FolderIcon extends FrameLayout {
    public static boolean sStateFlag;

    public FolderInfo info;
    public Launcher mLauncher;
    public TextView titleView;
    public ImageView previewBackground;
    public ImageView mPreviewBackground;
    public FolderExpandLayout mExpandLayout;
    public Bitmap previewCache;
    public boolean needsRefresh;

    private Folder folder;
    private final FolderPreviewDrawer previewDrawer = new FolderPreviewDrawer(this);

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public static FolderIcon fromXml(int resId, final Launcher launcher, ViewGroup group, FolderInfo folderInfo) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.titleView = (TextView) icon.findViewById(R.id.title);
        icon.titleView.setText(folderInfo.title);
        icon.previewBackground = (ImageView) icon.findViewById(R.id.preview_background);
        icon.mPreviewBackground = icon.previewBackground;
        icon.setTag(folderInfo);
        icon.setOnClickListener(v -> launcher.onClick(v));
        icon.info = folderInfo;
        icon.mLauncher = launcher;
        Folder folder = Folder.createFolder(launcher, LayoutInflater.from(launcher));
        folder.setDragController(launcher.dragController2);
        folder.bgHelper = new FolderBgHelper();
        folder.bgHelper.launcher = launcher;
        folder.bgHelper.container = launcher.dragLayer;
        folder.setFolderIcon(icon);
        folder.bindFolder(folderInfo);
        icon.folder = folder;
        icon.setPreviewBackground(folderInfo);
        icon.updateLayoutState();
        return icon;
    }

    public static FolderIcon fromLayout(int resId, Launcher launcher, ViewGroup group, FolderInfo folderInfo) {
        return fromXml(resId, launcher, group, folderInfo);
    }

    public static float getPreviewScale(Context context, FolderInfo folderInfo) {
        return DeviceUtils.getIconScale(context);
    }

    public Folder getFolder() {
        return folder;
    }

    public FolderInfo getFolderInfo() {
        return info;
    }

    public FolderExpandLayout getExpandLayout() {
        return mExpandLayout;
    }

    public FolderPreviewDrawer getPreviewItemManager() {
        return previewDrawer;
    }

    public void setTextVisible(boolean visible) {
        if (titleView != null) {
            titleView.setVisibility(visible ? VISIBLE : INVISIBLE);
        }
    }

    public void setFolderIconNameColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    public void setPreviewBackground(FolderInfo folderInfo) {
        if (previewBackground != null) {
            Drawable drawable = previewBackground.getDrawable();
            if (drawable != null) {
                drawable = drawable.mutate();
                if (folderInfo.color != 0) {
                    drawable.setColorFilter(folderInfo.color, PorterDuff.Mode.SRC_ATOP);
                } else {
                    drawable.clearColorFilter();
                }
                previewBackground.setImageDrawable(drawable);
            }
        }
        previewCache = null;
        invalidate();
    }

    public void updateLayoutState() {
        boolean expanded = info != null && info.expanded && (info.spanX > 1 || info.spanY > 1);
        if (expanded) {
            if (mExpandLayout == null) {
                mExpandLayout = new FolderExpandLayout(getContext(), this);
                addView(mExpandLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            mExpandLayout.bind(info);
            if (mPreviewBackground != null) {
                mPreviewBackground.setVisibility(GONE);
            }
        } else {
            if (mExpandLayout != null) {
                removeView(mExpandLayout);
                mExpandLayout = null;
            }
            if (mPreviewBackground != null) {
                mPreviewBackground.setVisibility(VISIBLE);
            }
        }
    }

    public void onItemDropped(FolderItem item) {
        refreshPreview();
    }

    public void refreshPreview() {
        previewCache = null;
        if (mExpandLayout != null && info != null) {
            mExpandLayout.bind(info);
        }
        invalidate();
    }

    public Drawable getPreviewDrawable(Launcher launcher) {
        if (previewCache == null) {
            View background = previewBackground != null ? previewBackground : this;
            int width = background.getWidth();
            int height = background.getHeight();
            if (width <= 0 || height <= 0) {
                return null;
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            background.draw(canvas);
            canvas.translate(-background.getLeft(), -background.getTop());
            previewDrawer.drawPreview(canvas);
            previewCache = bitmap;
        }
        return new FastBitmapDrawable(previewCache);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (needsRefresh) {
            needsRefresh = false;
            previewCache = null;
        }
        super.dispatchDraw(canvas);
        if (folder != null && mExpandLayout == null) {
            previewDrawer.drawPreview(canvas);
        }
    }
}
