/*
 * A settings screen that shows which app is the default home screen, offers a way to change it,
 * and keeps a notification-toolbar switch in step with a broadcast. onCreate loads the preference
 * XML and attaches listeners to the preferences it finds. It registers the broadcast receiver only
 * when the toolbar switch exists, then refreshes the default-launcher row.
 * refreshDefaultLauncherSummary resolves the current HOME activity, looks for a matching launcher
 * activity to get its label, and ticks the switch when that label is this app's name.
 * setAsDefaultLauncher chooses one of three routes by device brand or model. onActivityResult
 * unticks the switch when the chooser started with request code 2101 is cancelled.
 */
package com.norsalix.launcher.setting.pref;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.SwitchPreference;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.dialog.ConfirmDialog;
import com.norsalix.launcher.setting.sub.HomeReset;
import com.norsalix.launcher.setting.sub.IconListPreference;
import com.norsalix.launcher.util.Slog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class CommonPrefActivity extends PreferenceActivity {

    /**
     * Null until onCreate finds the preference, and null again after onDestroy.
     * refreshDefaultLauncherSummary returns early while it is null.
     */
    SwitchPreference defaultLauncherPref = null;
    /**
     * Starts true and, in the code shown, is only cleared at the end of a refresh that reached the
     * preference. onResume therefore repeats the work only while no such refresh has finished.
     */
    boolean needsRefresh = true;

    SwitchPreference notificationToolbarPref = null;

    /**
     * Built with the activity. It is registered and unregistered only when notificationToolbarPref
     * is non-null, so the two calls stay paired.
     */
    BroadcastReceiver notificationReceiver = new NotificationToolbarReceiver(this);

    /**
     * The Xiaomi route (exact, case-sensitive brand match) opens the HOME chooser directly and
     * ignores any failure. The Coolpad route shows an explanatory dialog. Every other device
     * briefly enables HomeReset, starts a HOME chooser for result, then disables HomeReset again.
     */
    public static void setAsDefaultLauncher(Context context) {
        String brand = Build.BRAND;
        String model = Build.MODEL;
        if (brand.equals("Xiaomi")) {
            Intent setAsDefault = new Intent("android.intent.action.MAIN");
            setAsDefault.addCategory(Intent.CATEGORY_HOME);
            boolean isResolverActivityExist = SettingsActivity.hasResolverActivity(context);
            if (isResolverActivityExist) {
                // The chooser is only targeted explicitly when SettingsActivity reports it is
                // present; otherwise the system resolves the plain HOME intent itself.
                setAsDefault.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
            }
            // NEW_TASK lets this branch start from a non-Activity context. The other branch has no
            // such allowance.
            setAsDefault.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(setAsDefault);
            } catch (Exception e) {
                /* Do nothing */
            }
            return;
        }

        if (model.contains("Coolpad")) {
            ConfirmDialog mConfirmDialog = new ConfirmDialog(context);
            mConfirmDialog.setTitleText(R.string.pref_set_default_launcher_title);
            mConfirmDialog.setMessageText(R.string.set_default_launcher_hint);
            mConfirmDialog.setPositiveButton(R.string.got_it, new DefaultLauncherConfirmListener(mConfirmDialog, context));
            mConfirmDialog.showDialog();
            return;
        } else {
            Slog.d("default_launcher", "default_launcher2_1");
            final PackageManager packageManager = context.getPackageManager();
            ComponentName cn = new ComponentName(context, HomeReset.class);
            packageManager.setComponentEnabledSetting(cn,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
            Intent intent = new Intent("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.HOME");
            ((Activity) context).startActivityForResult(intent, 2101);
            // Runs as soon as startActivityForResult returns, not after the user has picked an
            // app.
            packageManager.setComponentEnabledSetting(cn,
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            Slog.d("default_launcher", "default_launcher2_2");
        }
    }

    final void refreshDefaultLauncherSummary() {
        if (defaultLauncherPref == null) {
            return;
        }
        String summary = null;
        Slog.d("default_launcher", "default_launcher2_3_1");
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo res = getPackageManager().resolveActivity(intent, 0);

        // With no default chosen, resolveActivity returns the system chooser, whose package is
        // "android".
        if (res.activityInfo.packageName.equals("android")) {
            summary = getString(R.string.more_no_default_selected);
        } else {
            final List<ResolveInfo> homeActivities = new ArrayList<ResolveInfo>();
            PackageManager mPackageManager = null;

            final String pkgName = res.activityInfo.applicationInfo.packageName;
            // applicationInfo.className names the app's Application class and may be null, which
            // is why each pair is null-checked separately.
            final String className = res.activityInfo.applicationInfo.className;
            final String resPkgName = res.activityInfo.packageName;
            final String resClassName = res.activityInfo.name;

            // type records which name pairs are complete. It is 1 when only the application pair
            // is complete, 2 when only the activity pair is, and 3 when both or neither are.
            int type;
            if ((pkgName == null || className == null) && (resPkgName != null && resClassName != null)) {
                type = 2; // Alias default
            } else {
                type = 3; // Both defined
            }

            if ((pkgName != null && className != null) && (resPkgName == null || resClassName == null)) {
                type = 1; // Normal default
            }

            if (pkgName != null && className != null && resPkgName != null && resClassName != null) {
                type = 3; // Both defined
            }

            // The lookup runs only when all four names are non-null. In every other case summary stays
            // null and the summary is cleared.
            if (pkgName != null && className != null && resPkgName != null && resClassName != null) {
                final Intent queryIntent = new Intent(Intent.ACTION_MAIN, null);
                queryIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                try {
                    mPackageManager = getPackageManager();
                    // Candidates come from the launcher category, not the HOME category. Any
                    // exception leaves the list empty, so no label is found.
                    List<ResolveInfo> apps = mPackageManager.queryIntentActivities(queryIntent, 0);
                    if (apps != null) {
                        homeActivities.addAll(apps);
                    }
                } catch (Exception nfe) {
                    // Ignore
                }

                // mPackageManager is non-null only if the assignment inside the try was reached.
                if (mPackageManager != null && homeActivities != null) {
                    final int n = homeActivities.size();
                    for (int i = 0; i < n; i++) {
                        final ResolveInfo info = homeActivities.get(i);
                        if (info != null) {
                            boolean added = false;
                            switch (type) {
                                case 1: { // Normal default
                                    if (className.equals(info.activityInfo.applicationInfo.className) &&
                                            pkgName.equals(info.activityInfo.applicationInfo.packageName)) {
                                        added = true;
                                    }
                                }
                                break;
                                case 2: { // Alias default
                                    if (resClassName.equals(info.activityInfo.name) &&
                                            resPkgName.equals(info.activityInfo.packageName)) {
                                        added = true;
                                    }
                                }
                                break;
                                case 3: { // Both defined
                                    // Accepts an entry that matches either the application pair or
                                    // the activity pair.
                                    if ((className.equals(info.activityInfo.applicationInfo.className) &&
                                            pkgName.equals(info.activityInfo.applicationInfo.packageName)) ||
                                            (resClassName.equals(info.activityInfo.name) &&
                                                    resPkgName.equals(info.activityInfo.packageName))) {
                                        added = true;
                                    }
                                }
                                break;
                            }
                            if (added) {
                                // Default here
                                summary = info.activityInfo.loadLabel(mPackageManager).toString();
                                // This break leaves the for loop, so the first matching entry
                                // supplies the label. The breaks inside the switch only end the
                                // switch.
                                break;
                            }
                        }
                    }
                }
            }
        }

        Slog.d("default_launcher", "default_launcher2_3_2: " + summary);
        defaultLauncherPref.setSummary(summary);
        // A null summary never equals the app name, so "no default" and "no match" both leave the
        // switch unticked.
        if (getResources().getString(R.string.application_name).equals(summary)) {
            defaultLauncherPref.setChecked(true);
        } else {
            defaultLauncherPref.setChecked(false);
        }

        needsRefresh = false;
    }

    /**
     * The confirm button hands requestCode to ConfirmClickListener. The cancel button has no
     * listener and only dismisses the dialog.
     */
    public static void showConfirmDialog(Context context, int summaryId, int requestCode) {
        ConfirmDialog mConfirmDialog = new ConfirmDialog(context);
        mConfirmDialog.setTitleText(R.string.notice);
        mConfirmDialog.setMessageText(summaryId);
        mConfirmDialog.setPositiveButton(R.string.confirm, new ConfirmClickListener(requestCode, context, mConfirmDialog));
        mConfirmDialog.setNegativeButton(R.string.cancel, null);
        mConfirmDialog.showDialog();
    }

    public static void openCommonPref(Context context) {
        Intent i = new Intent(context, CommonPrefActivity.class);
        context.startActivity(i);
        // Analytics are logged after the start call, so an exception from startActivity skips the
        // event.
        app.stats.events.Analytics.logEvent(context, "StartPrefActivity", "CommonPrefActivity");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled HOME chooser leaves the old default in place, so the switch is reset to
        // unticked.
        if (2101 == requestCode &&
                Activity.RESULT_CANCELED == resultCode) {
            if (defaultLauncherPref != null) {
                defaultLauncherPref.setChecked(false);
            }
        }
        if (resultCode == RESULT_OK && requestCode == 1102) {
            startActivity(new Intent(this, CommonSecurityAndPrivacyPrefActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_common);
        // The XML entry must be a SwitchPreference or a subclass, or this cast throws. Each lookup
        // is null-checked so a missing key only skips its wiring.
        defaultLauncherPref = (SwitchPreference) findPreference("pref_set_default_launcher");
        if (defaultLauncherPref != null) {
            DefaultLauncherChangeListener defaultLauncherChangeListenere =
                    new DefaultLauncherChangeListener(this);
            defaultLauncherPref.setOnPreferenceChangeListener(defaultLauncherChangeListenere);

        }

        notificationToolbarPref = (SwitchPreference) findPreference("pref_enable_notification_toolbar");
        if (notificationToolbarPref != null) {
            // The receiver is tied to the toolbar switch existing, and onDestroy mirrors the same
            // check.
            registerReceiver(notificationReceiver,
                    new IntentFilter("com.norsalix.launcher.ACTION_NOTIFICATION_TOOLBAR_ENABLE_CHANGE"));
            NotificationToolbarChangeListener notificationToolbarChangeListener =
                    new NotificationToolbarChangeListener(this);
            notificationToolbarPref.setOnPreferenceChangeListener(notificationToolbarChangeListener);
        }

        Preference prefCommonSecurityAndPrivacyPref = findPreference("pref_common_security_and_privacy");
        if (null != prefCommonSecurityAndPrivacyPref) {
            prefCommonSecurityAndPrivacyPref.setOnPreferenceClickListener(new SecurityPrivacyClickListener(this));
        }

        IconListPreference pref = (IconListPreference) findPreference("pref_desktop_editmode_style");
        if (null != pref) {
            pref.setOnPreferenceChangeListener(new EditModeStyleChangeListener(this));
        }

        // On a fresh instance needsRefresh is still true, so the summary and the check state are
        // filled before the first resume.
        if (needsRefresh) {
            refreshDefaultLauncherSummary();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing this makes any later refreshDefaultLauncherSummary call a no-op.
        defaultLauncherPref = null;

        if (notificationToolbarPref != null) {
            unregisterReceiver(notificationReceiver);
            notificationToolbarPref = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume so the analytics library sees when the screen is
        // active.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needsRefresh) {
            refreshDefaultLauncherSummary();
        }
        MobclickAgent.onResume(this);
    }
}
