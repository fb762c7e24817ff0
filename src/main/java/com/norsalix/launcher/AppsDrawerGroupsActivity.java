package com.norsalix.launcher;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.AppGroup;
import unnamed.DeviceUtils;
import unnamed.WidgetListAdapter;

/**
 * Lists the drawer's app groups, each shown or hidden in the drawer. The groups come from the
 * stored group config: four ";"-separated fields per group, its tag, its name, "1" in the third
 * field when the group is shown, and a fourth. A row opens the group's apps; its dot shows or hides
 * the group, which is stored when the screen is left.
 */
public class AppsDrawerGroupsActivity extends BaseCompatActivity {
    public static int defaultMode = 0;

    public final ArrayList groups = new ArrayList();
    public LayoutInflater inflater;
    private String[] fields;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        fields = DeviceUtils.getDrawerGroups(this).split(";", -1);
        for (int i = 0; i + 3 < fields.length; i += 4) {
            AppGroup group = new AppGroup();
            group.title = TextUtils.isEmpty(fields[i + 1]) ? fields[i] : fields[i + 1];
            group.state = TextUtils.equals(fields[i + 2], "1") ? 1 : 0;
            group.editable = true;
            group.showControls = true;
            groups.add(group);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new WidgetListAdapter(this, this));
        listView.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, AppsDrawerGroupSelectAppsActivity.class).putExtra("group_id", fields[position * 4])));
        setContentView(listView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StringBuilder config = new StringBuilder();
        for (int i = 0; i < groups.size(); i++) {
            fields[i * 4 + 2] = ((AppGroup) groups.get(i)).state == 1 ? "1" : "0";
            config.append(fields[i * 4]).append(';').append(fields[i * 4 + 1]).append(';')
                    .append(fields[i * 4 + 2]).append(';').append(fields[i * 4 + 3]).append(';');
        }
        if (!config.toString().equals(DeviceUtils.getDrawerGroups(this))) {
            DeviceUtils.setDrawerGroups(this, config.toString());
        }
    }
}
