/*
 * A tabbed store screen with theme and wallpaper tabs, built on TabActivity. onCreate initialises
 * StoreConfig, colours the status bar, reads the show-dialog extra and starts LoadTabsTask. On
 * Android M and later it also asks about storage permissions through a dialog. onResume shows an
 * icon-pack tip on first use or when the launching intent asks for it. onDestroy cancels the task
 * and, while storage permission is missing and the process is not the main one, ends the process
 * after a delay. The options menu holds at most one Google Play item, which is matched by title
 * when selected.
 */
package com.norsalix.launcher.theme.store;

import android.Manifest;
import android.app.ActivityManager;
import android.app.TabActivity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.util.LauncherUtil;
import com.norsalix.launcher.theme.store.config.StoreConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class KKStoreTabHostActivity extends TabActivity {

    String tabName;
    RadioGroup radioGroup;
    TabHost tabHost;
    Toolbar toolbar;
    /**
     * Ratio of the normal app icon size to the large one, written by updateTabIcons.
     */
    private float iconScale;
    /**
     * Captured in onCreateOptionsMenu. updateMenuItems does nothing until then.
     */
    private Menu optionsMenu;
    private LoadTabsTask loadTask;
    /**
     * Set from the launching intent and cleared once the tip dialog has been shown.
     */
    public boolean showFirstDialog = false;

    /**
     * Added only when a non-null tab string is passed to startStore.
     */
    static final String EXTRA_TAB_STRING = "EXTRA_TAB_STRING";
    public static final String SHOW_DIALOG_KEY = "show_dialog_key";

    // show google play
    static void updateMenuItems(final KKStoreTabHostActivity mainActivity, boolean ifShow) {
        if (mainActivity.optionsMenu != null) {
            // The whole menu is cleared first, so false removes the item and repeated true calls
            // never duplicate it.
            mainActivity.optionsMenu.clear();
            if (ifShow) {
                MenuItem item = mainActivity.optionsMenu.add(
                        mainActivity.getString(R.string.menu_google_play));
                // The title must stay equal to menu_google_play, because onOptionsItemSelected
                // recognises the item by that text.
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.pick_google_play);
            }
        }
    }

    static void updateTabIcons(KKStoreTabHostActivity activity) {
        Resources resources = activity.getResources();
        float largeSize = resources.getDimension(R.dimen.app_icon_size_large);
        float smallSize = resources.getDimension(R.dimen.app_icon_size);

        // For example, a small size of 48 px and a large one of 64 px give 0.75, so a drawable
        // with a minimum width of 96 is bounded to 72.
        activity.iconScale = smallSize / largeSize;

        Drawable themeDraw = resources.getDrawable(R.drawable.play_theme_tab_selector);
        themeDraw.setBounds(
                0, 0,
                (int) (themeDraw.getMinimumWidth() * activity.iconScale),
                (int) (themeDraw.getMinimumHeight() * activity.iconScale));
        RadioButton rb = (RadioButton) activity.findViewById(R.id.theme_tab);
        // setCompoundDrawables uses the drawable's current bounds, which is why setBounds must
        // come first.
        rb.setCompoundDrawables(null, themeDraw, null, null);

        Drawable backgDraw = resources.getDrawable(R.drawable.play_wallpaper_tab_selector);
        backgDraw.setBounds(
                0, 0,
                (int) (backgDraw.getMinimumWidth() * activity.iconScale),
                (int) (backgDraw.getMinimumHeight() * activity.iconScale));
        rb = (RadioButton) activity.findViewById(R.id.wallpaper_tab);
        rb.setCompoundDrawables(null, backgDraw, null, null);
    }

    public static void startStore(Context context, String tabString, boolean showFirstDialog) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        // NEW_TASK lets a non-Activity context start the store.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SHOW_DIALOG_KEY, showFirstDialog);
        if (tabString != null) {
            intent.putExtra(EXTRA_TAB_STRING, tabString);
        }
        context.startActivity(intent);
    }

    public static void startStoreFromView(Context context, String tabString, boolean showFirstDialog, View itemIcon) {
        Intent intent = new Intent(context, KKStoreTabHostActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(SHOW_DIALOG_KEY, showFirstDialog);
        ((Launcher) context).startActivitySafely(itemIcon, intent, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StoreConfig.init(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_main_activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        if (getIntent() != null) {
            showFirstDialog = getIntent().getBooleanExtra(SHOW_DIALOG_KEY, false);
        }
        loadTask = new LoadTabsTask(this);
        loadTask.execute();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int readPermission = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            int writePermission = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (readPermission != PackageManager.PERMISSION_GRANTED ||
                    writePermission != PackageManager.PERMISSION_GRANTED) {
                // The dialog appears unless a rationale is wanted for read access but not for
                // write access. It cannot be cancelled, so the user has to press the button.
                if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE) ||
                        shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    android.app.AlertDialog.Builder materialDialogBuilder = new android.app.AlertDialog.Builder(this);
                    materialDialogBuilder.setMessage(R.string.request_permission_toast);
                    materialDialogBuilder.setCancelable(false);
                    materialDialogBuilder.setPositiveButton(R.string.got_it, new PermissionRequestListener(this));
                    materialDialogBuilder.show();
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        // Returns true so the menu is shown, even though items are only added later through
        // updateMenuItems.
        return true;
    }

    @Override
    protected void onResume() {
        try {
            SharedPreferences sp = getSharedPreferences(
                    "Icon_Dialog", Context.MODE_PRIVATE);
            // Defaults to true, so the tip is shown on the first resume after install.
            boolean isFirst = sp.getBoolean("is_first_dialog", true);
            if (isFirst || showFirstDialog) {
                // The flag is committed before the dialog opens, so the first-use tip appears only
                // once even if the screen is recreated.
                sp.edit().putBoolean("is_first_dialog", false).commit();
                android.app.AlertDialog.Builder materialDialogBuilder = new android.app.AlertDialog.Builder(this);
                materialDialogBuilder.setTitle(R.string.tip_about_icon_packs);
                materialDialogBuilder.setMessage(R.string.icon_packs_prompt);
                materialDialogBuilder.setPositiveButton(R.string.got_it, null);
                materialDialogBuilder.show();
                if (showFirstDialog) {
                    showFirstDialog = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Called after the try, so it runs even when the dialog code throws.
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        String currentProcessName = null;
        int currentProcessId = android.os.Process.myPid();

        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> infos = manager.getRunningAppProcesses();
        if (infos != null) {
            // Finds this process's name by pid. If the pid is not listed, the name stays null.
            for (ActivityManager.RunningAppProcessInfo info : infos) {
                if (info.pid == currentProcessId) {
                    currentProcessName = info.processName;
                    break;
                }
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                // A null name never equals the package name, so an unknown process also takes the
                // kill path.
                if (!TextUtils.equals(currentProcessName, getPackageName())) {
                    MobclickAgent.onKillProcess(getApplicationContext());
                    View decorView = null;
                    if (getWindow() != null) {
                        decorView = getWindow().getDecorView();
                    }
                    if (decorView != null) {
                        // The kill is delayed by 1500 ms, letting the task cancel and
                        // super.onDestroy below run first. Without a decor view the process is
                        // killed at once instead.
                        decorView.postDelayed(new ProcessKillRunnable(this), 1500);
                    } else {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                }
        }
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (getString(R.string.menu_google_play).equals(item.getTitle())) {
            if (LauncherUtil.isAppInstalled(this, "com.android.vending")) {
                Intent intent = new Intent();
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction("android.intent.action.MAIN");
                intent.setComponent(new ComponentName("com.android.vending",
                        "com.android.vending.AssetBrowserActivity"));
                startActivity(intent);
            } else {
                Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
            }
        }
        // Returns true for every item, including ones that are not the Google Play entry.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResultss) {
        if (requestCode == 123) {
            // Only the first result is checked, so a grant of the first requested permission
            // counts as success.
            if (grantResultss.length > 0 && grantResultss[0] == PackageManager.PERMISSION_GRANTED) {
                String actionUninstalledTheme = ThemeOnlineView.uninstalledThemeAction;
                sendBroadcast(new Intent(
                        "p_launcheraction_uninstalled_theme")
                );
            } else {
                Toast.makeText(this, R.string.request_permission_fail, Toast.LENGTH_LONG).show();
                // A refusal closes the store.
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResultss);
    }
}
