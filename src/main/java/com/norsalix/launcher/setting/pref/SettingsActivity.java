/*
 * Hosts the launcher's preference screens in one activity. A launch extra picks the preference
 * fragment that fills the container, nested screens opened from a preference replace it and join
 * the back stack, and back and up navigation unwind that stack before the activity closes. Every
 * fragment transaction uses the tag SETTINGS_FRAGMENT, which is how result forwarding and the
 * up-button check find the visible screen. Static helpers serve other screens: checking whether
 * this app is the default home, reading a home app's label, putting preferences behind a premium
 * gate, and opening the system app-manager or data-usage pages. Ad SDK pause and resume calls are
 * forwarded only while ads are enabled.
 */
package com.norsalix.launcher.setting.pref;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.ironsource.mediationsdk.IronSource;
import com.norsalix.launcher.HideAppsShowActivity;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.DesktopPreFragment;
import com.norsalix.launcher.setting.fragment.DrawerPreFragment;
import com.norsalix.launcher.setting.fragment.GesturePreFragment;
import com.norsalix.launcher.setting.fragment.NotificationPreFragment;
import com.norsalix.launcher.setting.fragment.SettingPreFragment;
import com.norsalix.launcher.setting.fragment.SidebarInLauncherPreFragment;
import com.norsalix.prime.PrimeActivity;

import java.util.List;

import unnamed.BackStackChangeListener;
import unnamed.LauncherAnimationUtils;
import unnamed.FeatureFlags;
import unnamed.LauncherSettingsFragment;
import unnamed.CallbackDispatcher;
import unnamed.AppUtils;
import unnamed.FeatureFlags2;
import unnamed.InterstitialAdManager;
import unnamed.ListUtils;
import unnamed.PremiumChangeListener;
import unnamed.DeviceUtils;
import unnamed.PremiumClickListener;
import unnamed.ThemeHelper;

public class SettingsActivity extends AppCompatActivity implements PreferenceFragment.OnPreferenceStartFragmentCallback {

    /**
     * Always 0, because the static block assigns nothing else.
     */
    public static final int defaultFlag;
    /**
     * onCreate replaces this with the launch extra, which is null when the extra is absent; a null
     * matches no section key and so selects the full settings list.
     */
    public String fragmentTitle = "";
    public boolean darkTheme;
    public Toolbar toolbar;
    public ActivityResultLauncher resultLauncher;
    /**
     * Chosen in onCreate. On recreation it is built again but not attached, because the fragment
     * manager keeps the restored fragment.
     */
    public SettingPreFragment currentFragment = null;

    static {
        int defFlag = 0;

        defaultFlag = defFlag;
    }

    /**
     * Returns the label of the first HOME activity in a package, or null. defaultLauncher is tried
     * first; when it is empty, packageName is used and allowFallback is set. If the query throws,
     * it is retried once, with packageName swapped in when defaultLauncher was the target.
     * Example: with both arguments empty the intent has no package, so the method returns null
     * without querying.
     */
    public static String getLauncherLabel(Context context, String defaultLauncher, String packageName) {
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.HOME");
        boolean allowFallback = false;
        if (!TextUtils.isEmpty(defaultLauncher)) {
            intent.setPackage(defaultLauncher);
        }
        if (intent.getPackage() == null) {
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            allowFallback = true;
        }
        if (intent.getPackage() != null) {
            PackageManager pm = null;
            List<ResolveInfo> homeInfoList = null;
            try {
                pm = context.getPackageManager();
                homeInfoList = pm.queryIntentActivities(intent, 0);
            } catch (Exception e) {

            }
            // Reached only when getPackageManager or the query threw.
            if (pm == null || homeInfoList == null) {
                if (!allowFallback) {
                    if (TextUtils.isEmpty(packageName)) {
                        return null;
                    } else {
                        intent.setPackage(packageName);
                    }
                }
                try {
                    pm = context.getPackageManager();
                    homeInfoList = pm.queryIntentActivities(intent, 0);
                } catch (Exception e) {

                }
            }
            // Only the first match is labelled; an empty result gives null.
            if (homeInfoList != null && homeInfoList.size() > 0) {
                return homeInfoList.get(0).activityInfo.loadLabel(pm).toString();
            }
        }
        return null;
    }

    /**
     * Resolves the current HOME handler and compares its label with this app's name string, so the
     * check goes by label, not by package.
     */
    public static boolean isDefaultLauncher(Context context) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);

        String defaultLauncher = null;

        // A resolution to the android package means the system chooser would appear, so no default
        // is set; a placeholder string is then compared instead of a label.
        if (resolveInfo.activityInfo.packageName.equals("android")) {
            defaultLauncher = context.getResources().getString(R.string.more_no_default_selected);
        } else {
            final ActivityInfo activityInfo = resolveInfo.activityInfo;
            defaultLauncher = getLauncherLabel(context, activityInfo.applicationInfo.packageName, activityInfo.packageName);
        }

        return context.getResources().getString(R.string.application_name).equals(defaultLauncher);
    }

    /**
     * Marks a preference as premium. Checkbox and dialog preferences get the premium summary and a
     * wrapped change listener; every other preference gets a wrapped click listener. The existing
     * listener is read first and handed to the wrapper together with the activity.
     */
    public static void applyPremiumGate(final Activity activity, Preference preference) {

        // Ignore null preferences
        if (preference == null) {
            return;
        }

        if (preference instanceof android.preference.CheckBoxPreference || preference instanceof DialogPreference) {
            preference.setSummary(R.string.pref_premium_summary);
            android.preference.Preference.OnPreferenceChangeListener listener
                    = preference.getOnPreferenceChangeListener();
            preference.setOnPreferenceChangeListener(
                    new PremiumChangeListener(
                            1,
                            activity, listener));
        } else {
            android.preference.Preference.OnPreferenceClickListener listener =
                    preference.getOnPreferenceClickListener();
            preference.setOnPreferenceClickListener(
                    new PremiumClickListener(activity, listener));
        }
    }

    /**
     * Starts this activity with the section key in the fragment_title extra. The first attempt
     * keeps the caller's task. If it throws, as starting from a non-activity context without
     * FLAG_ACTIVITY_NEW_TASK does, it retries in a new task. A second failure is swallowed.
     */
    public static void startSettings(Context context, String fragmentTitle) {
        Intent intentlp = new Intent(context, SettingsActivity.class);
        intentlp.putExtra("fragment_title", fragmentTitle);
        try {
            context.startActivity(intentlp);
            return;
        } catch (Exception e) {

        }
        intentlp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intentlp);
        } catch (Exception e) {

        }
    }

    /**
     * Only a brand of exactly Xiaomi tries the explicit settings component first; all other brands
     * go straight to the generic all-applications action. Start failures are ignored.
     */
    public static void openAppManager(AppCompatActivity activity) {
        //跳转到手机中所以应用显示界面
        boolean notXiaomi = !TextUtils.equals("Xiaomi", android.os.Build.BRAND);
        Intent intent;
        if (notXiaomi) {
            intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
        } else {
            intent = new Intent();
            ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.applications.ManageApplicationsActivity");
            intent.setComponent(cn);
            boolean isEmui = FeatureFlags2.enabled;
            List<ResolveInfo> list = activity.getPackageManager().queryIntentActivities(intent, PackageManager.GET_ACTIVITIES);
            // No activity matched the explicit component, so the generic action is used instead.
            if (list.size() <= 0) {
                intent = new Intent(android.provider.Settings.ACTION_MANAGE_ALL_APPLICATIONS_SETTINGS);
            }
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {

        }
    }

    /**
     * Xiaomi devices on Android N (API 24) or later open the MIUI traffic screen; all others open
     * the stock data usage summary. If the activity is absent, startActivity throws and the
     * exception is swallowed, so the call may do nothing.
     */
    public static void openDataUsage(AppCompatActivity activity) {
        final Intent gameBoosterIntent = new Intent();
        final boolean isXiaomi = android.os.Build.BRAND.equals("Xiaomi") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
        if (isXiaomi) {
            gameBoosterIntent.setComponent(
                    new ComponentName("com.miui.securitycenter", "com.miui.networkassistant.ui.activity.TrafficSortedActivity"));
        } else {
            gameBoosterIntent.setComponent(
                    new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
        }

        try {
            activity.startActivity(gameBoosterIntent);
        } catch (Exception e) {

        }
    }

    /**
     * Acts only on RESULT_OK. Request 2 goes to the visible settings fragment, found by its shared
     * tag. Request 1101 marks the hidden-apps screen as authorized before opening it with request
     * 1001. Request 1102 opens the security and privacy preferences.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                    final Fragment fragment = getFragmentManager().findFragmentByTag("SETTINGS_FRAGMENT");
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
                case 1101:
                    HideAppsShowActivity.authorized = true;
                    HideAppsShowActivity.startForResult(this, 1001);
                    break;
                case 1102:
                    startActivity(new Intent(this, CommonSecurityAndPrivacyPrefActivity.class));
                default:
                    break;
            }
        }
    }

    /**
     * Pops nested screens pushed by onPreferenceStartFragment one at a time; only when none are
     * left does the activity handle back itself.
     */
    @Override
    public final void onBackPressed() {

        final FragmentManager fragmentManager = getFragmentManager();

        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStackImmediate();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so the inflated views
        // pick it up.
        if (TextUtils.equals("dark", ThemeHelper.getThemeMode(this))) {
            this.setTheme(R.style.SettingsDarkTheme);
            darkTheme = true;
        } else {
            darkTheme = false;
        }

        ThemeHelper.apply(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.appearence_settings_activity);

        if (darkTheme) {
            FeatureFlags.applyDarkTheme(this, true);
        }

        final View rootView = findViewById(R.id.root_view);
        if (rootView != null) {
            FeatureFlags.setupRootView(rootView, true);
        }

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final Intent intentf = getIntent();
        if (intentf != null) {
            fragmentTitle = intentf.getStringExtra("fragment_title");
        }

        // The section keys are exact and case-sensitive, and each selects a single section; only
        // the drawer key also sets the title here.
        if (TextUtils.equals(fragmentTitle, "Draw")) {
            currentFragment = new DrawerPreFragment();
            super.setTitle(getResources().getString(R.string.pref_drawer_title));
        } else if (TextUtils.equals(fragmentTitle, "Desktop")) {
            currentFragment = new DesktopPreFragment();
        } else if (TextUtils.equals(fragmentTitle, "Sidebar")) {
            currentFragment = new SidebarInLauncherPreFragment();
        } else if (TextUtils.equals(fragmentTitle, "gueture")) {
            currentFragment = new GesturePreFragment();
        } else if (TextUtils.equals(fragmentTitle, "counter")) {
            currentFragment = new NotificationPreFragment();
        } else {
            // Any other key, including null, opens the full list. Then either the prime screen or
            // the ListUtils content for "setting" is shown, depending on whether the stored
            // interval under that key has elapsed.
            currentFragment = new LauncherSettingsFragment();
            boolean showToast = AppUtils.isIntervalElapsed(this, "pref_setting_show_prime_times");
            if (showToast) {
                PrimeActivity.launch(this);
            } else {
                ListUtils.showForScreen(this, "setting", (ViewGroup) getWindow().getDecorView());
            }
        }

        // After recreation the fragment manager restores the tagged fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, currentFragment, "SETTINGS_FRAGMENT")
                    .commit();
        }

        // The result launcher is registered in onCreate because registerForActivityResult must be
        // called before the activity is started.
        getFragmentManager().addOnBackStackChangedListener(new BackStackChangeListener(this, 2));
        AppUtils.maybeShowCloseAdRate(this);
        resultLauncher = registerForActivityResult(new LauncherAnimationUtils(0), new CallbackDispatcher(this, 20));
    }

    /**
     * Handles the toolbar up button. When nothing is stacked, the visible fragment is not the root
     * list and the activity was not opened for one of the five section keys, the root list
     * replaces the current screen and its title is shown. Otherwise up behaves like back.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem mi) {
        switch (mi.getItemId()) {
            case android.R.id.home:
                FragmentManager fragmentManager = getFragmentManager();
                if (fragmentManager.getBackStackEntryCount() == 0 &&
                        !(fragmentManager.findFragmentByTag("SETTINGS_FRAGMENT")
                                instanceof LauncherSettingsFragment) && !TextUtils.equals("Draw", fragmentTitle)
                        && !TextUtils.equals("Desktop", fragmentTitle) && !TextUtils.equals("gueture", fragmentTitle) && !TextUtils.equals("counter", fragmentTitle) && !TextUtils.equals("Sidebar", fragmentTitle)) {
                    LauncherSettingsFragment settingsFragment = new LauncherSettingsFragment();
                    // Allows the commit even after the state was saved, at the cost of losing this
                    // change if the activity is later restored.
                    fragmentManager.beginTransaction()
                            .replace(R.id.fragment_container, settingsFragment,
                                    "SETTINGS_FRAGMENT")
                            .commitAllowingStateLoss();

                    String title = settingsFragment.getTitle();
                    if (toolbar != null) {
                        toolbar.setTitle(title);
                    }
                    return true;
                } else {
                    onBackPressed();
                    return super.onOptionsItemSelected(mi);
                }
            default:
                return super.onOptionsItemSelected(mi);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Ad SDK lifecycle calls are skipped while ads are disabled.
        if (InterstitialAdManager.isAdsDisabled()) {
            return;
        }
        IronSource.onPause(this);
    }

    /**
     * Opens a nested preference screen named by the preference's fragment class and passes the
     * preference's extras as arguments. A literal title is written after the resource title, so it
     * takes precedence. The new screen replaces the current one under the same tag and is added to
     * the back stack, so back and up return to the caller. Returning true tells the preference
     * framework the request was handled.
     */
    @Override
    public final boolean onPreferenceStartFragment(PreferenceFragment caller, Preference pref) {

        final Bundle args = pref.getExtras();
        final String fragment = pref.getFragment();
        final int titleRes = pref.getTitleRes();
        final CharSequence title = pref.getTitle();

        if (titleRes != 0) {
            args.putString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE, getString(titleRes));
        }

        if (title != null) {
            args.putString(PreferenceActivity.EXTRA_SHOW_FRAGMENT_TITLE, title.toString());
        }

        Fragment newFragment = Fragment.instantiate(this, fragment, args);
        final FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, newFragment, "SETTINGS_FRAGMENT");
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        transaction.addToBackStack(null);

        transaction.commit();
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, before the ads check.
        AppUtils.maybeCreateRateFlag(this);
        if (InterstitialAdManager.isAdsDisabled()) {
            return;
        }
        IronSource.onResume(this);
    }

    /** Whether the system's app chooser (ResolverActivity) can be started directly. */
    public static boolean hasResolverActivity(Context context) {
        try {
            // Only a missing component gives false; any other exception from the package manager
            // propagates to the caller.
            context.getPackageManager().getActivityInfo(
                    new ComponentName("android", "com.android.internal.app.ResolverActivity"), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
