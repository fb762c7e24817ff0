/*
 * Shows the search bar styles as a single-choice list and checks the stored one; a tap stores the
 * row index and closes the screen.
 */
package com.norsalix.launcher.setting;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;

import unnamed.DeviceUtils;

public class SearchStyleActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.search_bar_style_title);
        ListView listView = new ListView(this);
        String[] styles = getResources().getStringArray(R.array.search_bar_style_entries);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, styles));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        int current = DeviceUtils.getSearchBarBackground(this);
        // A stored index outside the array leaves nothing checked instead of failing.
        if (current >= 0 && current < styles.length) {
            listView.setItemChecked(current, true);
        }
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The stored value is an index into search_bar_style_entries, so reordering that array
            // changes what saved values mean.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putInt("pref_search_bar_background", position).apply();
            finish();
        });
        setContentView(listView);
    }
}
