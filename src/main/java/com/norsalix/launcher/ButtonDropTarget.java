package com.norsalix.launcher;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

import unnamed.FolderItem;
import unnamed.ItemRequest;

/**
 * A text button of the drop bar that dragged items can be dropped on. While an item hovers over
 * it, the dragged view is tinted with hoverColor; acceptingDrops tells whether the current drag
 * may end here.
 */
public class ButtonDropTarget extends TextView {
    protected final int transitionDuration;
    public Launcher launcher;
    protected boolean acceptingDrops;
    protected int hoverColor = 0;

    public ButtonDropTarget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        transitionDuration = getResources().getInteger(R.integer.config_dropTargetBgTransitionDuration);
        launcher = Launcher.getLauncher(context);
    }

    public boolean acceptDrop(FolderItem item) {
        return false;
    }

    public void onDragEnter(FolderItem item) {
        item.dragView.setColor(hoverColor);
    }

    public void onDragExit(FolderItem item) {
        item.dragView.setColor(0);
    }

    public void onDragStart(ItemRequest source, Object info) {
    }

    public void reset() {
    }

    /** The first compound drawable that is set, or null. */
    protected Drawable getCurrentDrawable() {
        Drawable[] drawables = getCompoundDrawablesRelative();
        for (Drawable drawable : drawables) {
            if (drawable != null) {
                return drawable;
            }
        }
        return null;
    }
}
