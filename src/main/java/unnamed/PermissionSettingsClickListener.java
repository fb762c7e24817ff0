/*
 * Click handler for an EditActivity whose action code selects the behaviour: 0 opens a permission
 * settings screen chosen by device brand, 1 goes back, and any other value spins the clicked view
 * and refreshes each WidgetWrapView preview in the gallery. For action 0 the brand string is
 * tested in a fixed order and one intent is built, falling back to the app-details intent from
 * PermissionIntents when no branch or version check fits. The chosen intent is started for result
 * with request code 100.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.collection.widgetbox.edit.EditActivity;
import com.collection.widgetbox.views.PreviewEditRecyclerView;
import com.collection.dalnorio.widgets.WidgetWrapView;
import com.norsalix.launcher.cool.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class PermissionSettingsClickListener implements View.OnClickListener {

    /**
     * 0, 1 or any other value, selecting the branch taken in onClick.
     */
    public final int action;

    public final EditActivity activity;

    public PermissionSettingsClickListener(EditActivity editActivity, int action) {
        this.action = action;
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        EditActivity editActivity = this.activity;
        switch (action) {
            case 0:
                // Opens the manufacturer's permission screen for this app
                Object brandValue = PermissionIntents.deviceBrand;
                // Brands are matched by case-sensitive substring in the order written, so the
                // first match wins; the fifth brand is only used below API 24, and anything
                // unmatched gets the app-details intent.
                String deviceBrand = PermissionIntents.deviceBrand;
                int sdkInt = Build.VERSION.SDK_INT;
                Intent intent;
                if (deviceBrand.contains("huawei")) {
                    Intent huaweiIntent = new Intent();
                    huaweiIntent.setComponent(new ComponentName("com.huawei.systemmanager",
                            "com.huawei.permissionmanager.ui.MainActivity"));
                    intent = huaweiIntent;
                } else if (deviceBrand.contains("xiaomi")) {
                    // Reads the first output line of a getprop process; an IOException yields an
                    // empty string, and the reader is closed only when it was opened.
                    BufferedReader bufferedReader = null;
                    String miuiVersion;
                    try {
                        InputStreamReader inputStreamReader = new InputStreamReader(Runtime.getRuntime()
                            .exec("getprop ro.miui.ui.version.name").getInputStream());
                        bufferedReader = new BufferedReader(inputStreamReader, 1024);
                        miuiVersion = bufferedReader.readLine();
                    } catch (IOException e) {
                        miuiVersion = "";
                    } finally {
                        if (bufferedReader != null) {
                            try {
                                bufferedReader.close();
                            } catch (IOException ignored) {
                            }
                        }
                    }
                    // An empty line, or null when the process printed nothing, falls back to the
                    // app-details screen.
                    if (TextUtils.isEmpty(miuiVersion)) {
                        intent = PermissionIntents.getAppDetailsIntent(editActivity);
                    } else {
                        try {
                            // The version name looks like "V<number>"
                            int versionCode = Integer.parseInt(miuiVersion.substring(1));
                            // V12 parses to 12 and gets the explicit editor component; V8 gives 8
                            // and only the editor action with the package extra; V6 gets the
                            // app-details screen, and so does a value that fails to parse, such as
                            // V alone.
                            if (versionCode >= 9) {
                                intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                intent.setComponent(new ComponentName("com.miui.securitycenter",
                                    "com.miui.permcenter.permissions.PermissionsEditorActivity"));
                                intent.putExtra("extra_pkgname", editActivity.getPackageName());
                            } else if (versionCode >= 7) {
                                intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                                intent.putExtra("extra_pkgname", editActivity.getPackageName());
                            } else {
                                intent = PermissionIntents.getAppDetailsIntent(editActivity);
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            intent = PermissionIntents.getAppDetailsIntent(editActivity);
                        }
                    }
                } else if (deviceBrand.contains("oppo")) {
                    intent = new Intent();
                    intent.putExtra("packageName", editActivity.getPackageName());
                    intent.setClassName("com.oppo.launcher",
                        "com.oppo.launcher.shortcut.ShortcutSettingsActivity");
                    // When nothing resolves, only the
                    // component is swapped, and the package extra is kept.
                    if (editActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() <= 0) {
                        intent.setComponent(new ComponentName("com.color.safecenter",
                            "com.color.safecenter.permission.PermissionManagerActivity"));
                    }
                } else if (deviceBrand.contains("vivo")) {
                    // Same pattern as the previous branch: when no activity resolves for the first
                    // component, the second one is set and used as is, with the package extra
                    // kept.
                    intent = new Intent();
                    intent.putExtra("packagename", editActivity.getPackageName());
                    intent.setComponent(
                        new ComponentName("com.vivo.permissionmanager",
                            "com.vivo.permissionmanager.activity.SoftPermissionDetailActivity"));
                    if (editActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() <= 0) {
                        intent.setComponent(
                            new ComponentName("com.iqoo.secure",
                                "com.iqoo.secure.safeguard.SoftPermissionDetailActivity"));
                    }
                } else if (deviceBrand.contains("meizu") && sdkInt < 24) {
                    intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                    intent.putExtra("packageName", editActivity.getPackageName());
                    intent.setComponent(new ComponentName("com.meizu.safe",
                        "com.meizu.safe.security.AppSecActivity"));
                } else {
                    intent = PermissionIntents.getAppDetailsIntent(editActivity);
                }
                // A failure to start is printed and the same intent is started once more; a second
                // failure is dropped and the click does nothing further.
                try {
                    editActivity.startActivityForResult(intent, 100);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    try {
                        editActivity.startActivityForResult(intent, 100);
                        return;
                    } catch (Exception ignored) {
                        return;
                    }
                }
            case 1:
                editActivity.onBackPressed();
                return;
            default:
                // Spins the refresh button and refreshes every widget preview in the gallery
                view.animate().rotationBy(720.0f).setDuration(1000L).start();
                // The view spins even when currentWidget is null, but then nothing is refreshed.
                if (editActivity.currentWidget != null) {
                    ViewGroup galleryView = (PreviewEditRecyclerView) editActivity.findViewById(R.id.rv_gallery);
                    if (galleryView != null) {
                        // Only the gallery's current child views are visited, and only
                        // WidgetWrapView children are refreshed.
                        for (int i = 0; i < galleryView.getChildCount(); i++) {
                            View child = galleryView.getChildAt(i);
                            if (child instanceof WidgetWrapView) {
                                EditActivity.refreshWidget((WidgetWrapView) child);
                            }
                        }
                    }
                }
                return;
        }
    }
}
