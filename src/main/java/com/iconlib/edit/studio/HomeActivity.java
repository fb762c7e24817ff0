/*
 * Lists the icon packs, one per folder under icon_studio/configs of the app's external files, and
 * rebuilds the list in every onResume so folders added or removed while away show on return. A tap
 * stores the pack as the studio's current one and opens MainActivity, which reads that preference
 * to pick its pack; a long press shows a confirm dialog whose OK button runs
 * PrefDialogClickListener.
 */
package com.iconlib.edit.studio;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.iconlib.edit.studio.bean.IconConfig;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.PrefDialogClickListener;

public class HomeActivity extends AppCompatActivity {
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private final ArrayList<String> packNames = new ArrayList<>();
    /**
     * Wraps packNames itself, so clearing and refilling that list and then notifying updates the
     * rows.
     */
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        this.adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, this.packNames);
        listView.setAdapter(this.adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The studio opens the pack it last worked on.
            getSharedPreferences("app_prefs", MODE_PRIVATE).edit().putString("icon_studio_current", packNames.get(position)).apply();
            startActivity(new Intent(this, MainActivity.class));
        });
        listView.setOnItemLongClickListener((parent, view, position, id) -> {
            // A config built from the folder name supplies the dialog title and is handed to the
            // OK listener.
            IconConfig config = new IconConfig(this.packNames.get(position), null);
            new AlertDialog.Builder(this)
                    .setTitle(config.getTitle())
                    .setMessage(R.string.icon_studio_delete_pack)
                    .setPositiveButton(android.R.string.ok, new PrefDialogClickListener(this, 4, this, config))
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
            return true;
        });
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.packNames.clear();
        // configs/temp is the working copy that New icon pack makes before it asks for a name, not a pack.
        File[] packs = new File(getExternalFilesDir(null), "icon_studio/configs").listFiles(pack -> pack.isDirectory() && !pack.getName().equals("temp"));
        // listFiles returns null when the folder is missing or cannot be read, and the list then
        // stays empty; folder order is whatever the file system gives, unsorted.
        if (packs != null) {
            for (File pack : packs) {
                this.packNames.add(pack.getName());
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
