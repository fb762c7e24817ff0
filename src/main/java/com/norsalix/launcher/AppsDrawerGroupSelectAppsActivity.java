/*
 * Lets the user choose which installed apps belong to one drawer group. onCreate loads the group's
 * current members into selectedApps and lists the model's apps. Each tap toggles that app's
 * membership and its check mark. onPause writes the whole selection back for the group and
 * broadcasts ACTION_GROUPS_CHANGE to this package only.
 */
package com.norsalix.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.HashSet;

import unnamed.AppComponent;
import unnamed.AppInfo2;
import unnamed.ObfuscatedTargetHolder;
import unnamed.WidgetListAdapter;

/**
 * Picks the apps of one drawer group ("group_id", its tag in the group config): the installed apps,
 * those of the group ticked. The group is stored when the screen is left, and the launcher is told.
 */
public class AppsDrawerGroupSelectAppsActivity extends AppCompatActivity {
    public Drawable defaultIcon;
    public final HashSet<ComponentName> selectedApps = new HashSet<>();
    private String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        defaultIcon = getPackageManager().getDefaultActivityIcon();
        groupId = getIntent().getStringExtra("group_id");
        // Seeds the selection from the stored group, so members the user does not touch survive
        // the save in onPause.
        selectedApps.addAll(ObfuscatedTargetHolder.getGroupsInstance(this).getComponentsForGroup(groupId));
        WidgetListAdapter adapter = new WidgetListAdapter(this);
        // The adapter gets its own list copy rather than the model's list itself.
        adapter.data = new ArrayList<>((ArrayList<AppInfo2>) AppComponent.getInstance(this).model.appsList.items);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            ComponentName component = ((AppInfo2) view.getTag()).componentName;
            // remove returns false when the app was not selected, so one call both tests and
            // toggles its membership.
            if (!selectedApps.remove(component)) {
                selectedApps.add(component);
            }
            ((CheckBox) view.findViewById(R.id.mark)).setChecked(selectedApps.contains(component));
        });
        setContentView(listView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so the group is stored whenever the screen leaves the foreground,
        // not only when it closes.
        ObfuscatedTargetHolder.getGroupsInstance(this).saveGroup(groupId, new ArrayList<>(selectedApps));
        sendBroadcast(new Intent("com.norsalix.launcher.ACTION_GROUPS_CHANGE").setPackage(getPackageName()));
    }
}
