package com.midelor.freestyle;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.TaskRunnable;

/**
 * Settings of one free-style widget (appWidgetId): which of its options are on. Confirming a new
 * widget's settings returns RESULT_OK to the style picker; confirming a placed widget's settings
 * tells the launcher to redraw it (ACTION_FREE_STYLE_WIDGET_CHANGE). freeStyleMode is the
 * flavour's free-style mode; the launcher opens this screen with request code sRequestCode.
 */
public class FreeStyleSettingActivity extends AppCompatActivity {
    public static int freeStyleMode;
    public static final int sRequestCode = 4002;
    public SettingAdapter settingAdapter;
    private int widgetId;
    private boolean isCreateSetting;
    private SharedPreferences prefs;

    /**
     * The widget's on/off options as check rows.
     */
    public final class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<Object> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            CheckBox row = (CheckBox) getLayoutInflater().inflate(R.layout.free_style_setting_item, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            String key = (String) items.get(position);
            CheckBox row = (CheckBox) holder.itemView;
            row.setText(getResources().getStringArray(R.array.free_style_setting_names)[position]);
            row.setOnCheckedChangeListener(null);
            row.setChecked(prefs.getBoolean(key + widgetId, false));
            row.setOnCheckedChangeListener((button, checked) -> prefs.edit().putBoolean(key + widgetId, checked).apply());
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_style_setting);
        widgetId = getIntent().getIntExtra("appWidgetId", -1);
        isCreateSetting = getIntent().getBooleanExtra("extra_is_create_setting", false);
        prefs = getSharedPreferences("free_style_widget", 0);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        settingAdapter = new SettingAdapter();
        list.setAdapter(settingAdapter);
        ArrayList<Object> settings = new ArrayList<>();
        settings.add("show_title_");
        if (freeStyleMode != 2) {
            settings.add("show_background_");
        }
        list.post(new TaskRunnable(20, this, settings));
        findViewById(R.id.ok).setOnClickListener(v -> {
            if (isCreateSetting) {
                setResult(RESULT_OK);
            } else {
                Intent intent = new Intent("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CHANGE");
                intent.putExtra("intent_widget_id", widgetId);
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            }
            finish();
        });
    }
}
