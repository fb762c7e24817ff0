/*
 * Dialog button handler whose behavior is picked by a mode code, with three untyped slots cast per
 * mode. Modes 0 to 3 turn a SeekBar position into a percentage, save it as a float preference and
 * show it as a summary. Mode 4 starts an icon-config task on a background coroutine, and mode 5
 * handles a pick from an icon-pack list. Any other mode re-broadcasts an applied theme and opens
 * its package. The constructors fix the slot layout that each case's casts rely on.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.SeekBar;

import com.iconlib.edit.studio.HomeActivity;
import com.iconlib.edit.studio.bean.IconConfig;
import com.welrovan.lib.theme.IconPackView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;
import com.norsalix.launcher.Launcher;
import com.welrovan.editlib.ChangeIconSelectActivity;
import com.norsalix.launcher.setting.fragment.DockPreFragment;
import com.norsalix.launcher.setting.fragment.FolderPreFragment;
import com.norsalix.launcher.setting.fragment.SettingPreFragment;

import java.util.ArrayList;

public final class PrefDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Slot names are positional only: mode 3 holds an Activity in owner, and mode 4 holds a
     * Context in seekBar.
     */
    public final Object owner;
    public final Object seekBar;
    public final Object extra;
    public final int mode;

    /**
     * Always builds mode 5, storing the context, handler and list; the dialog argument is not
     * stored.
     */
    public PrefDialogClickListener(IconPackLoader appPickerDialog, Context context, MultiRoleHandler multiRoleHandler, ArrayList arrayList) {
        this.mode = 5;
        this.owner = context;
        this.seekBar = multiRoleHandler;
        this.extra = arrayList;
    }

    /**
     * Stores the activity in extra and the SeekBar in seekBar, the layout that cases 1 and 2 cast
     * back.
     */
    public PrefDialogClickListener(SettingPreFragment baseSettingPrefFragment, Activity activity, SeekBar seekBar, int i) {
        this.mode = i;
        this.owner = baseSettingPrefFragment;
        this.extra = activity;
        this.seekBar = seekBar;
    }

    public PrefDialogClickListener(Object owner, int mode, Object seekBar, Object extra) {
        this.mode = mode;
        this.owner = owner;
        this.seekBar = seekBar;
        this.extra = extra;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int currentMode = this.mode;
        Object extraArg = this.extra;
        Object barArg = this.seekBar;
        Object ownerArg = this.owner;
        switch (currentMode) {
            case 0: {
                SharedPreferences preferences = (SharedPreferences) ownerArg;
                SeekBar seekBar = (SeekBar) barArg;
                Preference preference = (Preference) extraArg;
                // Half the progress, truncated, plus 60 gives the percent. Progress 81 gives 81/2
                // = 40, so 100% and a stored 1.0f; progress 0 gives 60%.
                preferences.edit().putFloat("pref_color_app_icon_scale", (float) (((seekBar.getProgress() / 2) + 60) / 100.0)).commit();
                preference.setSummary(((seekBar.getProgress() / 2) + 60) + "%");
                return;
            }
            case 1: {
                DockPreFragment dockPreFragment = (DockPreFragment) ownerArg;
                Activity activity = (Activity) extraArg;
                SeekBar seekBar = (SeekBar) barArg;
                int dockDefault = DockPreFragment.DEFAULT_VALUE;
                // Offset of 50 percent: progress 30 stores 0.8f and shows 80%.
                float progress = (float) ((seekBar.getProgress() + 50) / 100.0);
                int[] defaults = DeviceUtils.defaultSpan;
                // commit() writes synchronously, so the value is saved before the summary changes.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("pref_dock_icon_size", progress).commit();
                dockPreFragment.dockIconSizePref.setSummary(seekBar.getProgress() + 50 + "%");
                dialogInterface.dismiss();
                return;
            }
            case 2: {
                FolderPreFragment folderPreFragment = (FolderPreFragment) ownerArg;
                Activity activity = (Activity) extraArg;
                SeekBar seekBar = (SeekBar) barArg;
                int folderDefault = FolderPreFragment.DEFAULT_VALUE;
                // Progress maps directly to percent; for example, 90 stores 0.9f and shows 90%.
                float progress = (float) (seekBar.getProgress() / 100.0);
                int[] defaults = DeviceUtils.defaultSpan;
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("pref_folder_text_size", progress).commit();
                folderPreFragment.textSizePref.setSummary(seekBar.getProgress() + "%");
                dialogInterface.dismiss();
                return;
            }
            case 3: {
                Activity activity = (Activity) ownerArg;
                SeekBar seekBar = (SeekBar) barArg;
                Preference preference = (Preference) extraArg;
                int folderDefault = FolderPreFragment.DEFAULT_VALUE;
                // Same +50 mapping as the dock size, stored under the folder icon scale key.
                float progress = (float) ((seekBar.getProgress() + 50) / 100.0);
                int[] defaults = DeviceUtils.defaultSpan;
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat("pref_folder_icon_scale", progress).commit();
                preference.setSummary(seekBar.getProgress() + 50 + "%");
                dialogInterface.dismiss();
                return;
            }
            case 4: {
                HomeActivity homeActivity = (HomeActivity) ownerArg;
                Context context = (Context) barArg;
                IconConfig iconConfig = (IconConfig) extraArg;
                String[] permissions = HomeActivity.PERMISSIONS;
                CoroutineScopeHolder scope = ActivityScopes.getScope(homeActivity);
                ColorPalette colorPalette = ColorDefaults.DEFAULT;
                // The work runs in the activity's coroutine scope on the background dispatcher, so
                // this handler returns at once.
                ColorUtils.launch(scope, CoroutineDispatchers.BACKGROUND, new UiTaskLambda(context, iconConfig, null, 3), 2);
                return;
            }
            case 5: {
                Context context = (Context) ownerArg;
                MultiRoleHandler multiRoleHandler = (MultiRoleHandler) barArg;
                ArrayList arrayList = (ArrayList) extraArg;
                // The index test is true for every which below Integer.MAX_VALUE, so isUnlocked is
                // consulted only for that single value.
                if (i <= 2147483646 || ListUtils.isUnlocked(context)) {
                    dialogInterface.dismiss();
                    // The which argument indexes arrayList directly, so the list must be in the
                    // same order as the dialog items.
                    Object item = arrayList.get(i);
                    // The target runnable is reached through two hops: the handler's target is a
                    // DialogActionListener, whose own target is the DeviceFixRunnable.
                    DeviceFixRunnable deviceFixRunnable = (DeviceFixRunnable) ((DialogActionListener) multiRoleHandler.target).target;
                    IconPackEntry iconPackEntry = (IconPackEntry) item;
                    // Picking the launcher's own package takes the built-in path instead of
                    // opening the icon selector.
                    if (iconPackEntry.packageName.equals("com.norsalix.launcher")) {
                        DeviceFixRunnable.onSelfSelected(deviceFixRunnable);
                        return;
                    } else {
                        Intent intent = new Intent(deviceFixRunnable.launcher, ChangeIconSelectActivity.class);
                        intent.putExtra("package_name", iconPackEntry.packageName);
                        intent.putExtra("app_name", iconPackEntry.appName);
                        Launcher launcher = deviceFixRunnable.launcher;
                        // The selector activity starts with request code 16 only while the
                        // runnable still holds a launcher.
                        if (launcher != null) {
                            launcher.startActivityForResult(intent, 16);
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            default: {
                IconPackView iconPackView = (IconPackView) ownerArg;
                String packageName = (String) barArg;
                ThemeDataBeans themeDataBeans = (ThemeDataBeans) extraArg;
                Context context = iconPackView.context;
                // The theme is re-broadcast only when the chosen package is the one already
                // applied, with empty file and package extras plus the theme name; setPackage
                // limits delivery to this app.
                if (TextUtils.equals(iconPackView.applyPackage, packageName)) {
                    Intent intent = new Intent("ACTION_APPLY_THEME");
                    intent.putExtra("EXTRA_THEME_FILE_NAME", "");
                    intent.putExtra("EXTRA_THEME_PKG", "");
                    intent.putExtra("EXTRA_THEME_NAME", themeDataBeans.mThemeName);
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    // A fresh bean with an empty package name and the same theme name is
                    // dispatched to ThemeEvents.
                    ThemeDataBeans appliedBeans = new ThemeDataBeans();
                    appliedBeans.mThemePackageName = "";
                    appliedBeans.mThemeName = themeDataBeans.mThemeName;
                    ThemeEvents.dispatchBeans(appliedBeans);
                }
                // Packages with no launcher entry are not opened; they only get the broadcast
                // above when they match.
                if (context.getPackageManager().getLaunchIntentForPackage(packageName) != null) {
                    PackageLauncher.launch(context, packageName);
                    return;
                }
                return;
            }
        }
    }
}
