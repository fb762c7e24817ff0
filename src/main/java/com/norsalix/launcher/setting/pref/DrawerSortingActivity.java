/*
 * Dialog-style screen for choosing how the app drawer is sorted, with a toggle for the quick A-Z
 * bar. onCreate themes the window and gives it rounded corners, then builds a five-entry list
 * whose marked row matches the stored sort order. The A-Z row is enabled only for sort order 0.
 * When the screen started with request code 301 reports success, onActivityResult sets sort order
 * 3 and closes the dialog.
 */
package com.norsalix.launcher.setting.pref;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.norsalix.launcher.cool.R;

import unnamed.DeviceUtils;
import unnamed.DrawerHolder;
import unnamed.SortingClickListener;
import unnamed.ThemeHelper;

public class DrawerSortingActivity extends AppCompatActivity {

    /**
     * Sort-order values in list order: label i in the list corresponds to value sortIndices[i].
     */
    public int[] sortIndices;

    public static final int defaultSortStyle=0;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(TextUtils.equals("dark", ThemeHelper.getThemeMode(this))){
            setTheme(R.style.drawer_sort_dark_theme);
        }else{

            setTheme(R.style.drawer_sort_theme);
        }
        setContentView(R.layout.settings_dialog_sorting_layout);
        View linearLayout = findViewById(R.id.settings_dialog_bg);
        // One rounded shape serves as both window and content background, so its fill is switched
        // to the dark colour before either use.
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(Color.WHITE));
        materialShapeDrawable.setCornerSize(getResources().getDimension(R.dimen.round_corner_28));
        if(TextUtils.equals("dark", ThemeHelper.getThemeMode(this))){
            linearLayout.setBackgroundColor(getResources().getColor(R.color.dark_mode_background));
            materialShapeDrawable.setFillColor(ColorStateList.valueOf(getResources().getColor(R.color.dark_mode_background)));
        }
        getWindow().setBackgroundDrawable(materialShapeDrawable);
        linearLayout.setBackground(materialShapeDrawable);

        CharSequence[] name_res = {getString(R.string.sort_style_char), getString(R.string.sort_style_install_lastest),
                getString(R.string.sort_style_install_earliest), getString(R.string.sort_style_custom),
                getString(R.string.sort_style_mostly_used)};
        sortIndices = new int[]{0, 1, 2, 3, 4};

        // The stored order and each index are compared as strings. The loop keeps the matching
        // position, or -1 so that no row is marked when the stored value lies outside 0 to 4. For
        // example, stored order 3 matches at i = 3, the custom entry.
        String curValue = DeviceUtils.getAppsSortOrder(this) + "";
        int curPosition = -1;
        if (sortIndices != null) {
            for (int i = sortIndices.length - 1; i >= 0; i--) {
                if ((sortIndices[i] + "").equals(curValue)) {
                    curPosition = i;
                    break;
                }
            }
        }

        ListView listView = (ListView) findViewById(R.id.sorting_list_view);
        RelativeLayout enableAZ = (RelativeLayout) findViewById(R.id.enable_a_z);
        listView.setAdapter(new DrawerHolder(this, name_res, curPosition));
        listView.setDividerHeight(0);
        CompoundButton enable_a_z_box = (CompoundButton) findViewById(R.id.enable_a_z_box);
        // The checkbox ignores taps itself, so only the row's listener toggles it, and only while
        // A-Z is enabled.
        enable_a_z_box.setClickable(false);
        // The A-Z bar counts as on when the preference was never set.
        enable_a_z_box.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_drawer_enable_quick_A_Z_bar", true));

        TextView enable_a_z_tv = (TextView) findViewById(R.id.enable_a_z_tv);
        // For any order other than 0, the first list entry, the row is dimmed to 30% opacity and
        // gets no click listener.
        if(DeviceUtils.getAppsSortOrder(this) == defaultSortStyle){
            enable_a_z_tv.setAlpha(1.0f);
            enable_a_z_box.setAlpha(1.0f);
            enableAZ.setOnClickListener(new SortingClickListener(5,this,enable_a_z_box));
        } else {
            enable_a_z_tv.setAlpha(0.3f);
            enable_a_z_box.setAlpha(0.3f);
        }
        if(TextUtils.equals("dark", ThemeHelper.getThemeMode(this))){
            View drawer_sorting_line = findViewById(R.id.drawer_sorting_line);
            drawer_sorting_line.setBackgroundColor(0x88ffffff);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 301 && resultCode == RESULT_OK) {
            // 3 is the position of the custom sort entry in the list.
            DeviceUtils.setAppsSortOrder(3, this);
            finish();
        }
    }
}
