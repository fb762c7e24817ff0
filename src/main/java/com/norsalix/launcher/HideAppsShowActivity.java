package com.norsalix.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.hide.SimpleHideAppsView;
import com.norsalix.launcher.hide.SimpleHideCellLayout;
import com.norsalix.launcher.setting.data.SettingsPrefs;

import java.util.ArrayList;

import unnamed.AppComponent;
import unnamed.AppInfo2;
import unnamed.DeviceUtils;

/**
 * The apps hidden from the drawer, on a grid of icons (SimpleHideCellLayout); a tap opens the app, and
 * the button below picks the hidden apps again. authorized is set by the screen that checked the
 * user's lock just before starting this one.
 */
public class HideAppsShowActivity extends BaseCompatActivity {
    public static boolean authorized;

    private SimpleHideAppsView appsView;
    private SimpleHideCellLayout cellLayout;

    public static void launch(Launcher launcher, int requestCode) {
        launcher.startActivityForResult(new Intent(launcher, HideAppsShowActivity.class), requestCode);
    }

    public static void start(Launcher launcher, int requestCode) {
        launch(launcher, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, HideAppsShowActivity.class), requestCode);
    }

    /** The app list in package mode, with the hidden packages ticked; the answer comes back under request 33. */
    public static void chooseHiddenApps(Activity activity) {
        activity.startActivityForResult(new Intent(activity, ChoseAppsActivity.class)
                .putExtra("bound_selected_pkg", DeviceUtils.getHiddenApps(activity))
                .putExtra("bound_request_code", 33)
                .putExtra("bound_activity_title", activity.getString(R.string.pref_hide_apps_title)), 33);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorized = false;
        setTitle(R.string.hide_apps_show_title);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // The grid's labels are white.
        root.setBackgroundColor(getResources().getColor(R.color.dark_mode_background));
        appsView = new SimpleHideAppsView(this, null);
        cellLayout = new SimpleHideCellLayout(this, appsView);
        appsView.addView(cellLayout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(appsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        Button choose = new Button(this);
        choose.setText(R.string.pref_hide_apps_title);
        choose.setOnClickListener(v -> chooseHiddenApps(this));
        root.addView(choose);
        setContentView(root);
        cellLayout.loadPage(0);
    }

    /** The model's apps whose package is hidden ("package;" entries), for the grid. */
    public void loadHiddenApps() {
        ArrayList<AppInfo2> hidden = new ArrayList<>((ArrayList<AppInfo2>) AppComponent.getInstance(this).model.appsList.items);
        hidden.removeIf(app -> app.componentName == null
                || !DeviceUtils.getHiddenApps(this).contains(app.componentName.getPackageName() + ";"));
        appsView.apps = hidden;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 33 && resultCode == RESULT_OK && data != null) {
            StringBuilder hidden = new StringBuilder();
            for (String name : data.getStringArrayListExtra("intent_key_apps")) {
                hidden.append(name).append(';');
            }
            SettingsPrefs.saveAppList(this, hidden.toString());
            setResult(RESULT_OK);
            appsView.apps = null;
            cellLayout.loadPage(0);
        }
    }
}
