/*
 * Finds its content pane by id after inflation, and the first PageIndicator anywhere in its view
 * tree. Selecting a tab records it, shows the content and makes the indicator fully opaque.
 */
package com.norsalix.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norsalix.draggablegridviewpager.PageIndicator;
import com.norsalix.launcher.cool.R;

import unnamed.EditModeTab;

/**
 * The edit-mode panel: the picker content (edit_mode_pane_content) with its page indicator.
 */
public class EditModeTabHost extends FrameLayout {
    public boolean editMode;
    public View tabContent;
    public View indicator;
    private EditModeTab currentTab;

    public EditModeTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabContent = findViewById(R.id.edit_mode_pane_content);
        indicator = findIndicator(this);
    }

    /**
     * Depth-first search in child order. A PageIndicator child is returned before any later
     * sibling is searched, and a nested match returns at once. The result is null when the tree
     * holds none.
     */
    private static View findIndicator(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PageIndicator) {
                return child;
            }
            if (child instanceof ViewGroup) {
                View found = findIndicator((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public void selectTab(EditModeTab tab) {
        currentTab = tab;
        // Either view is null when the inflated layout lacks it, so each one is checked before
        // use.
        if (tabContent != null) {
            tabContent.setVisibility(VISIBLE);
            tabContent.requestLayout();
        }
        if (indicator != null) {
            indicator.setAlpha(1.0F);
        }
    }
}
