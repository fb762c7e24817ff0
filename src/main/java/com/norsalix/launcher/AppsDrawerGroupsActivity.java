package com.norsalix.launcher;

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
 * stored group config: four ";"-separated fields per group, the name first and "1" in the third
 * field when the group is shown.
 */
public class AppsDrawerGroupsActivity extends BaseCompatActivity {
    public static int defaultMode = 0;

    public final ArrayList groups = new ArrayList();
    public LayoutInflater inflater;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = getLayoutInflater();
        String[] fields = DeviceUtils.getDrawerGroups(this).split(";");
        for (int i = 0; i + 3 < fields.length; i += 4) {
            if (TextUtils.isEmpty(fields[i])) {
                continue;
            }
            AppGroup group = new AppGroup();
            group.title = fields[i];
            group.state = TextUtils.equals(fields[i + 2], "1") ? 1 : 0;
            group.editable = true;
            group.showControls = true;
            groups.add(group);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new WidgetListAdapter(this, this));
        setContentView(listView);
    }
}
