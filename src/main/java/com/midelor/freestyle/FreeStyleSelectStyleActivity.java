package com.midelor.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FreeStyleView;
import unnamed.TaskRunnable;

/**
 * Shape styles of the free-style widget. Opened for a new widget (start), a picked style goes on
 * to that widget's settings and, once those are confirmed, the widget is created
 * (ACTION_FREE_STYLE_WIDGET_CREATE). Opened for a placed widget (launch), the picked style
 * replaces its style.
 */
public class FreeStyleSelectStyleActivity extends AppCompatActivity {
    private static final String EXTRA_APP_WIDGET_ID = "appWidgetId";
    private static final String EXTRA_IS_DROP_WIDGET = "extra_is_drop_widget";
    private static final String EXTRA_STYLE_ID = "extra_style_id";
    public View loadingView;
    public StyleAdapter styleAdapter;
    private int appWidgetId;
    private boolean isDropWidget;
    private int styleId;

    /**
     * The shape styles as rows; a tap picks one.
     */
    public final class StyleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final ArrayList<Object> items = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.free_style_style_item, parent, false);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            int style = (Integer) items.get(position);
            TextView row = (TextView) holder.itemView;
            row.setText(getResources().getStringArray(R.array.free_style_names)[style]);
            row.setSelected(style == styleId);
            row.setOnClickListener(v -> onStylePicked(style));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static void start(Context context, int appWidgetId, boolean isDropWidget) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
        intent.putExtra(EXTRA_APP_WIDGET_ID, appWidgetId);
        intent.putExtra(EXTRA_IS_DROP_WIDGET, isDropWidget);
        context.startActivity(intent);
    }

    /**
     * Offers the styles for a placed widget showing styleId; iconSize is the size of its app
     * icons in pixels.
     */
    public static void launch(Context context, int styleId, int iconSize) {
        Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
        intent.putExtra(EXTRA_STYLE_ID, styleId);
        intent.putExtra("extra_icon_size", iconSize);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_style_select_style);
        appWidgetId = getIntent().getIntExtra(EXTRA_APP_WIDGET_ID, -1);
        isDropWidget = getIntent().getBooleanExtra(EXTRA_IS_DROP_WIDGET, false);
        styleId = getIntent().getIntExtra(EXTRA_STYLE_ID, 0);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        loadingView = findViewById(R.id.loading);
        RecyclerView list = findViewById(R.id.recycler_view);
        list.setLayoutManager(new GridLayoutManager(this, 2));
        styleAdapter = new StyleAdapter();
        list.setAdapter(styleAdapter);
        int styleCount = getResources().getStringArray(R.array.free_style_names).length;
        ArrayList<Object> styles = new ArrayList<>();
        for (int i = 0; i < styleCount; i++) {
            styles.add(i);
        }
        list.post(new TaskRunnable(19, this, styles));
    }

    /**
     * Stores style for the new widget and goes on to its settings, or for a placed widget applies
     * it to the view that asked (FreeStyleView.activeCallback).
     */
    private void onStylePicked(int style) {
        if (appWidgetId == -1) {
            FreeStyleView view = FreeStyleView.activeCallback;
            if (view != null) {
                saveStyle(view.widgetId, style);
                view.setWidgetId(view.widgetId);
            }
            finish();
            return;
        }
        saveStyle(appWidgetId, style);
        Intent intent = new Intent(this, FreeStyleSettingActivity.class);
        intent.putExtra(EXTRA_APP_WIDGET_ID, appWidgetId);
        intent.putExtra("extra_is_create_setting", true);
        startActivityForResult(intent, appWidgetId);
    }

    private void saveStyle(int widgetId, int style) {
        getSharedPreferences("free_style_widget", 0).edit().putInt("style_" + widgetId, style).apply();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == appWidgetId && resultCode == RESULT_OK) {
            Intent created = new Intent("com.xmodel.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE");
            created.putExtra(EXTRA_APP_WIDGET_ID, appWidgetId);
            created.putExtra(EXTRA_IS_DROP_WIDGET, isDropWidget);
            created.setPackage(getPackageName());
            sendBroadcast(created);
            finish();
        }
    }
}
