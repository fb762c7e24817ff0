/*
 * Single tab button for ThemeTab, inflated with a text label and an underline image. setSelected
 * recolors both: the label text and, through a MULTIPLY color filter on the underline background,
 * the line take colorPrimary when selected and fixed colors otherwise.
 */
package com.norsalix.launcher.theme.store;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

public class ThemeTabItem extends FrameLayout {
    private Context context;
    private TextView label;
    private ImageView icon;
    private int tabId;
    private String title;

    public ThemeTabItem(Context context, int index, String label) {
        super(context);
        this.context = context;
        this.tabId = index;
        this.title = label;
        initView();
    }

    public ThemeTabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ThemeTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        inflater.inflate(R.layout.theme_tab_item, this, true);
        this.label = (TextView) findViewById(R.id.textview);
        // With the XML constructors title is still null here, so the label shows no text.
        this.label.setText(this.title);
        this.icon = (ImageView) findViewById(R.id.imageview);
    }

    @Override
    public int getId() {
        // Returns the tab index from the first constructor instead of a view id, so the XML
        // constructors report 0.
        return this.tabId;
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected) {
            int mainColor = getResources().getColor(R.color.colorPrimary);
            this.label.setTextColor(mainColor);
            // The background is set again and its filter cleared before tinting, so each call
            // replaces the previous tint rather than stacking on it.
            this.icon.setBackgroundResource(R.drawable.tab_item_line);
            Drawable iconDrawable = this.icon.getBackground();
            iconDrawable.clearColorFilter();
            iconDrawable.setColorFilter(mainColor, PorterDuff.Mode.MULTIPLY);
        } else {
            int secondAppColor = -6645094;
            this.label.setTextColor(secondAppColor);
            this.icon.setBackgroundResource(R.drawable.tab_item_line);
            Drawable line = this.icon.getBackground();
            line.clearColorFilter();
            line.setColorFilter(-2631721, PorterDuff.Mode.MULTIPLY);
        }
    }
}
