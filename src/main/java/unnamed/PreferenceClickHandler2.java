/*
 * Handles preference clicks in one of three ways chosen by type, casting target to the object that
 * branch works on: a Preference for 0, a NotificationPreFragment for 1, and a PreferenceScreen for
 * any other value. A target of the wrong class for its type fails with ClassCastException at click
 * time. Branches 0 and 1 return true to mark the click as consumed; the other branch returns
 * false, so the preference's own click handling still runs.
 */
package unnamed;

import android.app.ActionBar;
import android.app.Dialog;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.MoreAppsCountActivity;
import com.norsalix.launcher.setting.fragment.NotificationPreFragment;
import com.norsalix.launcher.setting.pref.SettingsActivity;

public final class PreferenceClickHandler2 implements Preference.OnPreferenceClickListener {

    public final int type;
    public final Object target;

    /**
     * Callers must pair each type with a target of the matching class; nothing here checks that
     * pairing.
     */
    public PreferenceClickHandler2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        final int type = this.type;
        final Object target = this.target;
        switch (type) {
            case 0: // enables the dependent preference only while the checkbox is off
                boolean enabled = !((CheckBoxPreference) preference).isChecked();
                Preference value = (Preference) target;
                value.setEnabled(enabled);
                return true;
            case 1: // opens the app count settings, or explains why it is not available
                final NotificationPreFragment notificationPreFragment = (NotificationPreFragment) target;
                // Without notification access a dialog is shown instead of the screen; with
                // access, MoreAppsCountActivity starts directly.
                if (!ActivityUtils.hasNotificationAccess(notificationPreFragment.getActivity())) {
                    MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(notificationPreFragment.getActivity(), ThemeUtils.getDialogTheme(notificationPreFragment.getActivity()));
                    dialog.setTitle(R.string.pref_more_apps_count_title);
                    // canRequestNotificationAccess picks the dialog: either a go-to-settings
                    // button backed by ClickAction(this, 15), or a message that the feature is
                    // unavailable with an OK button.
                    if (FeatureFlags2.canRequestNotificationAccess) {
                        dialog.setMessage(R.string.dialog_more_apps_count_content).setPositiveButton(R.string.go_to_set, new ClickAction(this, 15));
                    } else {
                        dialog.setMessage(R.string.notify_unavailable).setNegativeButton(R.string.ok, new DismissClickListener(6));
                    }
                    dialog.show();
                } else {
                    notificationPreFragment.startActivity(new Intent(notificationPreFragment.getActivity(), MoreAppsCountActivity.class));
                }
                return true;
            default: // sets up the action bar and home button of a nested preference screen dialog
                int defaultFlag = SettingsActivity.defaultFlag;
                PreferenceScreen preferenceScreen = (PreferenceScreen) target;
                ActionBar actionBar = preferenceScreen.getDialog().getActionBar();
                if (actionBar != null) {
                    actionBar.setHomeButtonEnabled(true);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowHomeEnabled(true);
                }
                Dialog dialog2 = preferenceScreen.getDialog();
                // Left and right padding are set to zero, and the list's current top and bottom
                // padding are passed back unchanged, so only the horizontal padding changes.
                ListView listView = (ListView) dialog2.findViewById(android.R.id.list);
                if (listView != null) {
                    listView.setPadding(0, listView.getPaddingTop(), 0, listView.getPaddingBottom());
                }
                // The click listener goes on the widest container found around the home icon: the
                // LinearLayout above a FrameLayout parent, else that FrameLayout, else the icon
                // view itself.
                View findViewById = dialog2.findViewById(android.R.id.home);
                if (findViewById != null) {
                    ClickDispatcher2 onClickListener = new ClickDispatcher2(dialog2, 14);
                    ViewParent parent = findViewById.getParent();
                    if (parent instanceof FrameLayout) {
                        View parent2 = (ViewGroup) parent.getParent();
                        if (parent2 instanceof LinearLayout) {
                            parent2.setOnClickListener(onClickListener);
                        } else {
                            ((FrameLayout) parent).setOnClickListener(onClickListener);
                        }
                    } else {
                        findViewById.setOnClickListener(onClickListener);
                    }
                }
                // Returning false lets the preference continue with its default click behaviour
                // after this setup.
                return false;
        }
    }
}
