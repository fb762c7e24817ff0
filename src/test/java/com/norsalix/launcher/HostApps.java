/*
 * Registers fake apps with Robolectric's package manager and LauncherApps, so the launcher under
 * test finds them as it would on a device. Each install adds a package, one exported activity with
 * a MAIN/LAUNCHER filter, an optional role filter that implicit intents resolve against, and a
 * matching LauncherActivityInfo for the current user. startProviders creates the app's own
 * manifest providers and has to run before the launcher starts. systemContext puts a system
 * context into ActivityThread by reflection. uninstall removes a package from the package manager
 * only.
 */
package com.norsalix.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.ApplicationPackageManager;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.content.pm.IncrementalStatesInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherActivityInfoInternal;
import android.content.pm.LauncherApps;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Process;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;

/**
 * The host's part: apps installed on the device, as Robolectric's package manager and LauncherApps report them. Each
 * has one launchable activity; a role (an action, with an optional category) also lets the default
 * desktop find it.
 */
public final class HostApps {
    /** Dialer, messages, browser, camera, calendar, gallery and settings: the apps the default desktop asks for. */
    public static final String[][] PHONE = {
            {"com.example.dialer", "Phone", Intent.ACTION_DIAL, null},
            {"com.example.messages", "Messages", Intent.ACTION_MAIN, Intent.CATEGORY_APP_MESSAGING},
            {"com.example.browser", "Browser", Intent.ACTION_MAIN, Intent.CATEGORY_APP_BROWSER},
            {"com.example.camera", "Camera", "android.media.action.STILL_IMAGE_CAMERA", null},
            {"com.example.calendar", "Calendar", Intent.ACTION_MAIN, Intent.CATEGORY_APP_CALENDAR},
            {"com.example.gallery", "Gallery", Intent.ACTION_MAIN, Intent.CATEGORY_APP_GALLERY},
            {"com.example.settings", "Settings", "android.settings.SETTINGS", null},
    };

    /**
     * Installs the PHONE rows in table order. Each row holds package, label, role action and role
     * category, where null means no role or no extra category.
     */
    public static void installPhone(Context context) {
        for (String[] app : PHONE) {
            install(context, app[0], app[1], app[2], app[3]);
        }
    }

    public static ComponentName install(Context context, String pkg, String label, String roleAction, String roleCategory) {
        // Derives the launchable class from the package. For example, com.example.gallery becomes
        // com.example.gallery/com.example.gallery.MainActivity.
        return install(context, new ComponentName(pkg, pkg + ".MainActivity"), label, roleAction, roleCategory);
    }

    public static ComponentName install(Context context, ComponentName component, String label, String roleAction, String roleCategory) {
        ShadowPackageManager pm = shadowOf(context.getPackageManager());
        String pkg = component.getPackageName();
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = pkg;
        app.name = label;
        // With nonLocalizedLabel set, loadLabel returns the text directly, without looking up
        // resources that these fake packages do not have.
        app.nonLocalizedLabel = label;
        app.enabled = true;
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = pkg;
        activity.name = component.getClassName();
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = app;
        // Exported, so the launcher, as another caller, may start the activity.
        activity.exported = true;
        activity.enabled = true;
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = app;
        pm.installPackage(info);
        pm.addOrUpdateActivity(activity);
        // MAIN with CATEGORY_LAUNCHER is the filter that makes an activity count as launchable.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(component, launcher);
        if (roleAction != null) {
            IntentFilter role = new IntentFilter(roleAction);
            // An implicit startActivity or resolveActivity only matches activities that also
            // declare CATEGORY_DEFAULT. For example, Messages gets MAIN + DEFAULT + APP_MESSAGING,
            // while Phone gets DIAL + DEFAULT.
            role.addCategory(Intent.CATEGORY_DEFAULT);
            if (roleCategory != null) {
                role.addCategory(roleCategory);
            }
            pm.addIntentFilterForActivity(component, role);
        }
        // LauncherActivityInfo's constructor is hidden, so it is called by reflection. The entry
        // is built for the calling process's user.
        LauncherActivityInfo launchable = ReflectionHelpers.callConstructor(LauncherActivityInfo.class, ClassParameter.from(Context.class, context),
                ClassParameter.from(LauncherActivityInfoInternal.class, new LauncherActivityInfoInternal(activity, new IncrementalStatesInfo(false, 1f, 0), Process.myUserHandle())));
        // Adds the entry to LauncherApps for that user, where the launcher's activity list reads
        // it; the package manager alone would not be enough.
        shadowOf(context.getSystemService(LauncherApps.class)).addActivity(Process.myUserHandle(), launchable);
        return component;
    }

    /** As Android does at process start: the manifest's content providers are created before anything asks for them. */
    public static void startProviders(Context context) throws Exception {
        // GET_PROVIDERS is needed; without it the providers field is not filled in.
        PackageInfo own = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        // A manifest that declares no providers leaves the field null, and then there is nothing
        // to start.
        if (own.providers == null) {
            return;
        }
        for (ProviderInfo provider : own.providers) {
            // The provider class has to be on the test classpath; asSubclass throws
            // ClassCastException for any other class. setupContentProvider creates each provider
            // and registers it under its manifest authority.
            Robolectric.setupContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class), provider.authority);
        }
    }

    /**
     * As Android has it: the system context that ActivityThread hands to activities started inside another
     * (LocalActivityManager's tabs). Robolectric leaves it unset; its package manager knows no SDK sandbox.
     */
    public static void systemContext(Context app) throws Exception {
        // A package manager binder whose every method returns null. A method with a primitive
        // return type would throw NullPointerException, since null cannot be unboxed.
        Object noSandbox = Proxy.newProxyInstance(IPackageManager.class.getClassLoader(), new Class<?>[]{IPackageManager.class}, (proxy, method, args) -> null);
        // A context built on the application's base context with the current configuration, to
        // stand in as the system context.
        Context system = ((ContextWrapper) app.getApplicationContext()).getBaseContext().createConfigurationContext(app.getResources().getConfiguration());
        // The private fields are reached by name: the context's mPackageManager is replaced with
        // an ApplicationPackageManager over the null binder. A renamed field makes setField throw.
        ReflectionHelpers.setField(system, "mPackageManager", ReflectionHelpers.callConstructor(ApplicationPackageManager.class,
                ClassParameter.from(Class.forName("android.app.ContextImpl"), system), ClassParameter.from(IPackageManager.class, noSandbox)));
        // The system context that ActivityThread hands out from now on.
        ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext", system);
    }

    public static void uninstall(Context context, String pkg) {
        // Deletes from the package manager only. LauncherApps keeps its entry, and no broadcast is
        // sent.
        shadowOf(context.getPackageManager()).deletePackage(pkg);
    }
}
