/*
 * A switch preference that keeps its own copy of the checked state. It pushes that state into the
 * bound row's checkbox and shows a "not default" icon only while unchecked. onBindView looks the
 * views up again on every bind, and setChecked updates the stored flag, the live checkbox, then
 * the base preference. The row must be a LinearLayout with a CheckBox at android.R.id.checkbox.
 * Any cast or lookup failure is swallowed, and the row then shows the base look.
 */
package com.norsalix.launcher.setting.sub;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;

public class CustomSwitchPreference extends SwitchPreference {
    private LinearLayout layout;
    private CheckBox checkBox;
    private ImageView notDefaultIcon;

    /**
     * Starts false, so a row bound before any setChecked call shows an unchecked box and the
     * visible icon.
     */
    private boolean checked;

    public CustomSwitchPreference(Context context) {
        super(context);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomSwitchPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        try {
            layout = (LinearLayout) view;
            TextView title = (TextView) layout
                    .findViewById(android.R.id.title);
            checkBox = (CheckBox) layout
                    .findViewById(android.R.id.checkbox);
            checkBox.setChecked(checked);
            notDefaultIcon = (ImageView) layout.findViewById(R.id.notdefault_launcher_icon);
            if (notDefaultIcon != null) {
                // Icon visibility changes only here, so after setChecked the icon follows on the
                // next bind.
                notDefaultIcon.setVisibility(checked ? View.GONE : View.VISIBLE);
            }
        } catch (Exception localException) {
            // Ignore.
        }
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        // checkBox is null until the first bind; before then only the field and the base state
        // change.
        if (checkBox != null) {
            checkBox.setChecked(checked);
        }
        super.setChecked(checked);
    }

    @Override
    public void setOnPreferenceChangeListener(
            OnPreferenceChangeListener onPreferenceChangeListener) {
        super.setOnPreferenceChangeListener(onPreferenceChangeListener);
    }

    @Override
    public void setOnPreferenceClickListener(
            OnPreferenceClickListener onPreferenceClickListener) {
        super.setOnPreferenceClickListener(onPreferenceClickListener);
    }
}
