/*
 * An image button that opens a dropdown list. Clicks reach onClick, which either forwards them to
 * a caller's click listener or shows and hides a SpinnerPopupWindow holding the adapter. The
 * constructor reads styled attributes, builds the popup in a context that may carry its own theme,
 * and gives it a rounded background. The selection is only stored as a position, and item clicks
 * are relayed to an AdapterView.OnItemClickListener.
 */
package com.norsalix.launcher.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.norsalix.launcher.cool.R;

import unnamed.SpinnerPopupWindow;
import unnamed.DrawerStateListener;
import unnamed.DeviceUtils;
import unnamed.DropDownAdapter;
import unnamed.ThemeHelper;

public class SimpleSpinner extends ImageView implements View.OnClickListener {

    public DropDownAdapter adapter;

    public final SpinnerPopupWindow popup;
    public FrameLayout container;

    public final int dropDownHeight;

    public int selectedPosition = AdapterView.INVALID_POSITION;

    public final CharSequence[] entries;

    public final Rect tempRect = new Rect();
    public View.OnClickListener userClickListener = null;

    public DrawerStateListener dropDownListener = null;

    public SimpleSpinner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleSpinner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The view registers itself through super because setOnClickListener is overridden to
        // store the caller's listener instead of replacing onClick.
        super.setOnClickListener(this);

        final TypedArray a = context.obtainStyledAttributes(
                attrs, com.norsalix.launcher.cool.R.styleable.SimpleSpinner, defStyle, 0);

        // Attributes are read by index into the SimpleSpinner styleable: 3 is the dropdown height,
        // 0 the popup theme and 4 the entries.
        dropDownHeight = a.getLayoutDimension(3,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        int popupTheme = a.getResourceId(0, 0);

        // A theme id of 0 means no popup theme, so the popup uses the view's own context.
        Context popupContext = (popupTheme != 0) ? new ContextThemeWrapper(context, popupTheme) : context;

        entries = a.getTextArray(4);

        SpinnerPopupWindow popup = new SpinnerPopupWindow(this,
                popupContext, attrs, defStyle);

        popup.setBackgroundDrawable(getResources().getDrawable(R.drawable.round_corner_28));

        // Recycled only after all the reads are done.
        a.recycle();

        this.popup = popup;
    }

    public void setOnDropDownListener(DrawerStateListener onDropDownListener) {
        dropDownListener = onDropDownListener;
    }

    public void setSpinnerAdapter(DropDownAdapter adapter) {
        this.adapter = adapter;
        popup.setAdapter(adapter);
    }

    public final void toggleDropDown(View anchor) {
        if (!popup.isShowing()) {
            popup.setAnchorView(anchor);

            // Shifts the popup 20 dp left, converted with the system display density rather than
            // the view's.
            popup.setHorizontalOffset(-(int) (20 * Resources.getSystem().getDisplayMetrics().density));
            // In dark theme mode the existing background is tinted with the dark background colour
            // each time the popup opens.
            if (TextUtils.equals(ThemeHelper.getThemeMode(getContext()), "dark")) {
                Drawable background = popup.getBackground();
                if (background != null) {
                    background.setTintList(ColorStateList.valueOf(getContext().getResources().getColor(R.color.dark_mode_background)));
                }
            }
            popup.show();
        } else {
            popup.dismiss();
        }
    }

    public int getDropDownCount() {
        return adapter != null ? adapter.getCount() : 0;
    }

    public int getSelectedItemPosition() {
        return selectedPosition;
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        userClickListener = onClickListener;
    }

    @Override
    public final void onClick(View v) {
        // A view that is not selected, with a caller listener set, only forwards the click; a
        // selected view, or a missing listener, toggles the dropdown.
        if (!v.isSelected() && userClickListener != null) {
            userClickListener.onClick(v);
            return;
        }
        toggleDropDown(v);
    }

    public void setNextSelectedPositionInt(int position) {
        selectedPosition = position;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dismissed on detach so the popup window is not left showing without its anchor.
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }

    /**
     * Only records the position and requests layout and redraw; no listener is told.
     */
    public void setSelection(int position) {
        setNextSelectedPositionInt(position);
        requestLayout();
        invalidate();
    }

    public AdapterView.OnItemClickListener itemClickListener;

    public AdapterView.OnItemClickListener getOnItemClickListener() {
        return itemClickListener;
    }

    public boolean performItemClick(View view, int position, long id) {
        if (itemClickListener == null) {
            return false;
        }
        // Passes null as the AdapterView parent, so a listener gets only the view, position and
        // id.
        itemClickListener.onItemClick(null, view, position, id);
        return true;
    }
}
