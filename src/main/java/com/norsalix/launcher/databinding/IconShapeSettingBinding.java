/*
 * Binds the icon shape settings layout by copying 36 views from the inflated tree into final
 * fields and tracking whether a rebind is pending. The static viewIdMap assigns each view id a
 * slot, and mapBindings fills an array by those slots. The private constructor then reads the same
 * slots into fields, so the map, the slot count and the constructor must change together. The
 * binding has no variables, so a rebind only clears its flag.
 */
package com.norsalix.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.norsalix.launcher.cool.R;

/**
 * Binding for the icon shape settings layout: the shape buttons, their rows, the preview row, the
 * shape switch and the reset and customize buttons.
 */
public final class IconShapeSettingBinding extends ViewDataBinding {
    public final RadioButton amber;
    public final RadioButton circle;
    public final RadioButton heart;
    public final RadioButton hexagon;
    public final RadioButton hive;
    public final RadioButton iosSquare;
    public final RadioButton lemon;
    public final RadioButton octagon;
    public final RadioButton roundPentagon;
    public final RadioButton roundRectangle;
    public final RadioButton roundSquare;
    public final RadioButton shape1;
    public final RadioButton shape2;
    public final RadioButton shape3;
    public final RadioButton shape4;
    public final RadioButton shape5;
    public final RadioButton shape6;
    public final RadioButton shape7;
    public final RadioButton shape8;
    public final RadioButton shape9;
    public final RadioButton shape10;
    public final RadioButton shape11;
    public final RadioButton shape12;
    public final RadioButton shape13;
    public final RadioButton shape14;
    public final RadioButton shape15;
    public final RadioButton square;
    public final RadioButton squircle;
    public final RadioButton stamp;
    public final RadioButton star;
    public final RadioButton teardrop;
    public final View customizeButton;
    public final View resetButton;
    public final SwitchCompat iconShapeSwitch;
    public final LinearLayout previewLayout;
    public final LinearLayout shapeGrid;
    /**
     * Nonzero while a rebind is pending: 1 after construction and 0 once executeBindings runs.
     * Apart from the constructor's first assignment, it is read and written only under the
     * instance lock.
     */
    public long dirtyFlags;

    /**
     * Maps a view id to its slot index for mapBindings. Slots 1 to 36 are used, and no id maps to
     * slot 0.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public IconShapeSettingBinding(View view) {
        // 37 slots let index 36, the highest in viewIdMap, fit. Any slot number above 36 would
        // need this count raised to match.
        this(view, mapBindings(view, 37, null, viewIdMap));
    }

    private IconShapeSettingBinding(View view, Object[] bindingViews) {
        super(view, 0, null);
        // Each cast relies on the layout giving that id a view of the matching type; a mismatch
        // throws ClassCastException during construction.
        this.amber = (RadioButton) bindingViews[1];
        this.circle = (RadioButton) bindingViews[2];
        this.heart = (RadioButton) bindingViews[3];
        this.hexagon = (RadioButton) bindingViews[4];
        this.hive = (RadioButton) bindingViews[5];
        this.iosSquare = (RadioButton) bindingViews[6];
        this.lemon = (RadioButton) bindingViews[7];
        this.octagon = (RadioButton) bindingViews[8];
        this.roundPentagon = (RadioButton) bindingViews[9];
        this.roundRectangle = (RadioButton) bindingViews[10];
        this.roundSquare = (RadioButton) bindingViews[11];
        this.shape1 = (RadioButton) bindingViews[12];
        this.shape2 = (RadioButton) bindingViews[13];
        this.shape3 = (RadioButton) bindingViews[14];
        this.shape4 = (RadioButton) bindingViews[15];
        this.shape5 = (RadioButton) bindingViews[16];
        this.shape6 = (RadioButton) bindingViews[17];
        this.shape7 = (RadioButton) bindingViews[18];
        this.shape8 = (RadioButton) bindingViews[19];
        this.shape9 = (RadioButton) bindingViews[20];
        this.shape10 = (RadioButton) bindingViews[21];
        this.shape11 = (RadioButton) bindingViews[22];
        this.shape12 = (RadioButton) bindingViews[23];
        this.shape13 = (RadioButton) bindingViews[24];
        this.shape14 = (RadioButton) bindingViews[25];
        this.shape15 = (RadioButton) bindingViews[26];
        this.square = (RadioButton) bindingViews[27];
        this.squircle = (RadioButton) bindingViews[28];
        this.stamp = (RadioButton) bindingViews[29];
        this.star = (RadioButton) bindingViews[30];
        this.teardrop = (RadioButton) bindingViews[31];
        this.customizeButton = (View) bindingViews[32];
        this.resetButton = (View) bindingViews[33];
        this.iconShapeSwitch = (SwitchCompat) bindingViews[34];
        this.previewLayout = (LinearLayout) bindingViews[35];
        this.shapeGrid = (LinearLayout) bindingViews[36];
        this.dirtyFlags = -1L;
        // Tags the root view with this binding so the binding can later be looked up from the
        // view.
        this.setRootTag(view);
        synchronized (this) {
            // The final value 1 marks one pending rebind, which requestRebind then asks the
            // data-binding library to run.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    static {
        // Slot numbers follow the constructor's field order. A new view needs a slot here, a field
        // read from that slot, and a larger count in mapBindings.
        viewIdMap.put(R.id.amber, 1);
        viewIdMap.put(R.id.circle, 2);
        viewIdMap.put(R.id.heart, 3);
        viewIdMap.put(R.id.hexagon, 4);
        viewIdMap.put(R.id.hive, 5);
        viewIdMap.put(R.id.ios_square, 6);
        viewIdMap.put(R.id.lemon, 7);
        viewIdMap.put(R.id.octagon, 8);
        viewIdMap.put(R.id.round_pentagon, 9);
        viewIdMap.put(R.id.round_rectangle, 10);
        viewIdMap.put(R.id.round_square, 11);
        viewIdMap.put(R.id.shape1, 12);
        viewIdMap.put(R.id.shape2, 13);
        viewIdMap.put(R.id.shape3, 14);
        viewIdMap.put(R.id.shape4, 15);
        viewIdMap.put(R.id.shape5, 16);
        viewIdMap.put(R.id.shape6, 17);
        viewIdMap.put(R.id.shape7, 18);
        viewIdMap.put(R.id.shape8, 19);
        viewIdMap.put(R.id.shape9, 20);
        viewIdMap.put(R.id.shape10, 21);
        viewIdMap.put(R.id.shape11, 22);
        viewIdMap.put(R.id.shape12, 23);
        viewIdMap.put(R.id.shape13, 24);
        viewIdMap.put(R.id.shape14, 25);
        viewIdMap.put(R.id.shape15, 26);
        viewIdMap.put(R.id.square, 27);
        viewIdMap.put(R.id.squircle, 28);
        viewIdMap.put(R.id.stamp, 29);
        viewIdMap.put(R.id.star, 30);
        viewIdMap.put(R.id.teardrop, 31);
        viewIdMap.put(R.id.customize_button, 32);
        viewIdMap.put(R.id.reset_button, 33);
        viewIdMap.put(R.id.icon_shape_switch, 34);
        viewIdMap.put(R.id.preview_layout, 35);
        viewIdMap.put(R.id.shape_grid, 36);
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound from variables, so executing only marks the binding clean.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings call.
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }
}
