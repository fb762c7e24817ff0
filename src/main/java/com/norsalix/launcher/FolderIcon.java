/*
 * fromXml inflates the icon, wires its title, preview background and click handling, creates and
 * binds its Folder panel, then registers with FolderInfo so item changes refresh the preview.
 * updateLayoutState switches between the drawn preview and a FolderExpandLayout. previewCache is
 * cleared whenever contents, color or needsRefresh change, and getPreviewDrawable rebuilds it
 * lazily. dropOnto makes folders out of app drops.
 */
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

import unnamed.AppInfo2;
import unnamed.DeviceUtils;
import unnamed.FolderBgHelper;
import unnamed.FolderInfo;
import unnamed.FolderItem;
import unnamed.FolderListener;
import unnamed.ItemInfo2;
import unnamed.FolderPreviewDrawer;

/**
 * A folder on the desktop or in the drawer: a preview of its first items drawn over the preview
 * background, with the folder name below. An expanded folder shows its items in a
 * FolderExpandLayout instead.
 */
public class FolderIcon extends FrameLayout implements FolderListener {
    public static boolean sStateFlag;

    public FolderInfo info;
    public Launcher mLauncher;
    public TextView titleView;
    public ImageView previewBackground;
    /**
     * Set to the same view as previewBackground in fromXml.
     */
    public ImageView mPreviewBackground;
    public FolderExpandLayout mExpandLayout;
    /**
     * null means the cached preview is stale and must be rebuilt.
     */
    public Bitmap previewCache;
    /**
     * Cleared by the next dispatchDraw, which also drops the cached preview.
     */
    public boolean needsRefresh;

    private Folder folder;
    private final FolderPreviewDrawer previewDrawer = new FolderPreviewDrawer(this);

    public FolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * info and mLauncher are set before updateLayoutState runs. That call reads info, and a
     * FolderExpandLayout it creates reads mLauncher and info.id. The icon registers as a listener
     * last, once it is fully built.
     */
    public static FolderIcon fromXml(int resId, final Launcher launcher, ViewGroup group, FolderInfo folderInfo) {
        FolderIcon icon = (FolderIcon) LayoutInflater.from(launcher).inflate(resId, group, false);
        icon.titleView = (TextView) icon.findViewById(R.id.title);
        icon.titleView.setText(folderInfo.title);
        icon.previewBackground = (ImageView) icon.findViewById(R.id.preview_background);
        icon.mPreviewBackground = icon.previewBackground;
        icon.setTag(folderInfo);
        // Clicks go to launcher.onClick with this view, whose tag holds the FolderInfo.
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
        folderInfo.addListener(icon);
        return icon;
    }

    /**
     * An app dropped onto an app of the desktop or dock: a new folder takes that app's cell and
     * holds both. Dropped onto a folder icon, the app joins that folder. False when target takes
     * no app.
     */
    public static boolean dropOnto(Launcher launcher, CellLayout layout, View target, Object dragged) {
        // Accepts an ItemInfo2 as it is, or an AppInfo2 wrapped in a new ItemInfo2.
        if (!(dragged instanceof ItemInfo2) && !(dragged instanceof AppInfo2)) {
            return false;
        }
        ItemInfo2 item = dragged instanceof ItemInfo2 ? (ItemInfo2) dragged : new ItemInfo2((AppInfo2) dragged);
        if (target instanceof FolderIcon) {
            ((FolderIcon) target).info.add(item);
            return true;
        }
        // The target must carry an ItemInfo2 tag; otherwise nothing changes and the result is
        // false.
        if (!(target.getTag() instanceof ItemInfo2)) {
            return false;
        }
        ItemInfo2 targetInfo = (ItemInfo2) target.getTag();
        FolderInfo folderInfo = new FolderInfo();
        folderInfo.title = launcher.getText(R.string.folder_name);
        // The folder record is saved at the target's container, screen and cell. The target view
        // is then removed, and the new folder icon takes that same cell with a 1 by 1 span.
        LauncherModel.addItemToDatabase(launcher, folderInfo, targetInfo.container, targetInfo.screenId,
                targetInfo.cellX, targetInfo.cellY);
        layout.removeView(target);
        FolderIcon icon = fromXml(R.layout.folder_icon, launcher, layout, folderInfo);
        icon.setOnLongClickListener(launcher);
        launcher.workspace.addInScreen(icon, folderInfo.container, folderInfo.screenId, folderInfo.cellX,
                folderInfo.cellY, 1, 1, false, false);
        Launcher.sFolders.put(folderInfo.id, folderInfo);
        // The target's item is added first and the dragged item second.
        folderInfo.add(targetInfo);
        folderInfo.add(item);
        return true;
    }

    public static FolderIcon fromLayout(int resId, Launcher launcher, ViewGroup group, FolderInfo folderInfo) {
        return fromXml(resId, launcher, group, folderInfo);
    }

    /**
     * The folder is ignored; the scale is the device's icon scale.
     */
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
                // mutate keeps the tint from reaching other drawables that share the same resource
                // state. A color of 0 removes the tint. The cache is cleared because the preview
                // bitmap includes this background.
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
        // The icon expands only when the flag is set and the folder spans more than one cell. A 1
        // by 1 folder always shows the preview, even with expanded set.
        boolean expanded = info != null && info.expanded && (info.spanX > 1 || info.spanY > 1);
        if (expanded) {
            // The expand layout is created once and reused; only its contents are rebound on each
            // call.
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

    @Override
    public void addItem(ItemInfo2 item) {
        refreshPreview();
    }

    @Override
    public void removeItem(ItemInfo2 item) {
        refreshPreview();
    }

    @Override
    public void onRenameDone(String title) {
        titleView.setText(title);
    }

    @Override
    public void updateNextFocus() {
    }

    public void onItemDropped(FolderItem item) {
        refreshPreview();
    }

    /** A collapse (the quick menu's case 115) takes the expand layout out, and the preview shows again. */
    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == mExpandLayout) {
            mExpandLayout = null;
        }
    }

    /**
     * The listener callbacks use this method: it drops the cached preview, rebinds the expanded
     * grid if there is one, and redraws.
     */
    public void refreshPreview() {
        previewCache = null;
        if (mExpandLayout != null && info != null) {
            mExpandLayout.bind(info);
        }
        invalidate();
    }

    /**
     * Before the first layout the size is 0, so this returns null. The background is drawn first,
     * then the preview items with the canvas shifted by the background's offset, so items drawn in
     * icon coordinates land inside the bitmap. Each call wraps the same cached bitmap in a new
     * drawable.
     */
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
        // The flag is consumed once, so one request forces one rebuild of the cache.
        if (needsRefresh) {
            needsRefresh = false;
            previewCache = null;
        }
        super.dispatchDraw(canvas);
        // Preview items are drawn over the children only when a folder exists and the icon is not
        // expanded.
        if (folder != null && mExpandLayout == null) {
            previewDrawer.drawPreview(canvas);
        }
    }
}
