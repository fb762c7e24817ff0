/*
 * Shows a checkbox preference as a material Switch and keeps the bound widget in the instance.
 * onBindView attaches the switch and refreshes the summary. onClick asks the change listener
 * before moving the switch, and syncSwitchState pushes the stored value onto the widget without
 * firing its listener.
 */
package com.norsalix.launcher.setting.pref;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.material.widget.Switch;
import com.norsalix.launcher.cool.R;

import unnamed.MultiRoleHandler;

public class CheckBoxPreference extends android.preference.CheckBoxPreference {
    /**
     * Set by onBindView from the bound row, and null until a row with a checkbox has been bound.
     */
    public Switch switchWidget;
    /**
     * Raised while a click's change is being applied and cleared if the change listener rejects
     * it.
     */
    public boolean pendingClick;

    public CheckBoxPreference(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.checkBoxPreferenceStyle);
    }

    public CheckBoxPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWidgetLayoutResource(R.layout.pref_layout_widget_switch);
    }

    // Gives the switch listener access to the protected callChangeListener
    public static boolean notifyChangeListener(CheckBoxPreference preference, Boolean newValue) {
        return preference.callChangeListener(newValue);
    }

    @Override
    public final void onBindView(View view) {
        super.onBindView(view);

        Switch checkbox = (Switch) view.findViewById(android.R.id.checkbox);
        if (checkbox != null) {
            // The listener is detached while the saved state is restored on a possibly recycled
            // row, so the restore is not reported as a change. It is then attached again.
            checkbox.setOnCheckedChangeListener(null);
            checkbox.setCheckedImmediately(isChecked());
            switchWidget = checkbox;
            switchWidget.setOnCheckedChangeListener(checkedChangeListener);
        }

        View more_arrow = view.findViewById(R.id.more_arrow);
        if (more_arrow != null) {
            more_arrow.setVisibility(View.GONE);
        }

        TextView summaryView = (TextView) view.findViewById(android.R.id.summary);
        if (summaryView != null) {
            boolean useDefaultSummary = true;
            boolean checked = isChecked();
            CharSequence switchOn = getSummaryOn();
            CharSequence switchOff = getSummaryOff();
            // The on or off text matching the current state wins if non-empty, then the general
            // summary. If all are empty the summary view is hidden.
            if (checked && !TextUtils.isEmpty(switchOn)) {
                summaryView.setText(switchOn);
                useDefaultSummary = false;
            } else if (!checked && !TextUtils.isEmpty(switchOff)) {
                summaryView.setText(switchOff);
                useDefaultSummary = false;
            }

            if (useDefaultSummary) {
                CharSequence summary = getSummary();
                if (!TextUtils.isEmpty(summary)) {
                    summaryView.setText(summary);
                    useDefaultSummary = false;
                }
            }

            int newVisibility = View.GONE;
            if (!useDefaultSummary) {
                // Someone has written to it
                newVisibility = View.VISIBLE;
            }
            if (newVisibility != summaryView.getVisibility()) {
                summaryView.setVisibility(newVisibility);
            }
        }
    }

    @Override
    public final void onClick() {
        boolean newValue = !isChecked();
        pendingClick = true;
        // The switch only moves if the change listener accepts the value, so a rejected click
        // leaves both the switch and the stored state as they were.
        if (callChangeListener(newValue)) {
            switchWidget.setChecked(newValue);
            // A switch with no handler is not attached to a window, so the preference value is set
            // directly.
            if (switchWidget.getHandler() == null) {
                setChecked(newValue);
            }
        } else {
            pendingClick = false;
        }
    }

    public final void syncSwitchState() {
        if (switchWidget != null) {
            switchWidget.setCheckedWithOutListener(isChecked());
        }
    }

    /**
     * Installed on the switch in onBindView as its checked-change listener.
     */
    public final MultiRoleHandler checkedChangeListener = new MultiRoleHandler(this, 13);
}
