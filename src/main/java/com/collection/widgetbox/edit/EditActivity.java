/*
 * Reads the extras naming a widget category, span, WidgetCfgBean and possibly a placed widget id.
 * It builds the matching EditWidgetConfig list and posts it to a TaskRunnable. applyLoadedData
 * then fills widgets, picks the starting page and publishes that page's config through stateHolder
 * and dynamicFragment. handleClick saves the current config. With a placed widget id it writes
 * straight into that widget through onWidgetPinned; otherwise it asks the launcher to pin the
 * provider for the config's span. The loading view stays up from onCreate until applyLoadedData,
 * and from a pin request until onPinRequestFinished.
 */
package com.collection.widgetbox.edit;

import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.collection.dalnorio.BaseActivity;
import com.collection.dalnorio.widgets.EffectFloatingWindowService;
import com.collection.dalnorio.widgets.WidgetWrapView;
import com.dalnorio.lib.base.bean.WidgetCfgBean;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ClickHandler;
import unnamed.DialogActionListener;
import unnamed.EditPagerAdapter;
import unnamed.EditWidgetConfig;
import unnamed.ItemOffsetDecoration;
import unnamed.LazyStateHolder;
import unnamed.PermissionSettingsClickListener;
import unnamed.ReceiverCompat;
import unnamed.ReceiverDispatcher;
import unnamed.TaskRunnable;
import unnamed.WidgetSaveBinding;
import unnamed.WidgetStateUtils;

/**
 * Widget editor of the widget box. Shows the chosen widget as swipeable previews with its
 * settings below, and saves it either onto the home screen (pin request, answered by the
 * REQUEST_PIN_WIDGET_ACTION broadcast) or into the placed widget it was opened from.
 */
public class EditActivity extends BaseActivity {
    /**
     * Home-screen widget providers of the widget box by span.
     */
    private static final String[][] PROVIDERS = {
            {"2x2", "com.collection.dalnorio.widgets.SmallWidget"},
            {"3x3", "com.collection.dalnorio.widgets.MediumWidget"},
            {"4x1", "com.collection.dalnorio.widgets.LiteHorizontalWidget"},
            {"4x2", "com.collection.dalnorio.widgets.LargeWidget"},
            {"4x3", "com.collection.dalnorio.widgets.ExtremelyLargeWidget"},
            {"4x4", "com.collection.dalnorio.widgets.ExtraLargeWidget"},
            {"4x6", "com.collection.dalnorio.widgets.MaximumWidget"}};

    /**
     * Binding over the activity root. Its loadingView is shown while configs load and while a pin
     * request is open.
     */
    public WidgetSaveBinding binding;
    public EffectLayout layout;
    /**
     * Configs shown as pages. The list is final and only changed in place by applyLoadedData,
     * which then notifies the gallery and indicator adapters.
     */
    public final ArrayList widgets = new ArrayList();
    /**
     * Its state value is the selected config. WidgetWrapView observes it, and dynamicFragment is
     * given the same holder.
     */
    public final LazyStateHolder stateHolder = new LazyStateHolder();
    public EditDynamicFragment dynamicFragment;
    /**
     * Null until configs load; while it is null the save button does nothing.
     */
    public EditWidgetConfig currentWidget;
    public WidgetCfgBean editOptions;
    /**
     * Id of the placed widget being edited, whose saved style the previews start from; -1 for a
     * new widget.
     */
    public int editStyle;
    public String currentSetId;
    public int currentPosition;
    public int selectedPosition;
    /**
     * Target id for onWidgetPinned, which ignores any value of 0 or less. It is set from
     * editWidgetId before an existing widget is saved.
     */
    public int appWidgetId = -1;
    public Object widgetData;
    /**
     * Tracks only what the effect toggle did in this activity instance; it starts false on each
     * creation.
     */
    public boolean effectRunning;
    private ReceiverDispatcher receiver;
    private String category;
    private String widgetSize;
    /**
     * Read from widget_id, else need_update_widget_id, else -1. A positive value makes save
     * rewrite that widget instead of pinning a new one.
     */
    private int editWidgetId;

    /**
     * The toggle of the Effect widget's floating window service.
     */
    public static final class EffectLayout {
        public final TextView effectToggle;

        EffectLayout(TextView effectToggle) {
            this.effectToggle = effectToggle;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = getLayoutInflater().inflate(R.layout.activity_edit_widget, null);
        setContentView(root);
        binding = new WidgetSaveBinding(root);
        layout = new EffectLayout(findViewById(R.id.effect_toggle));

        Intent intent = getIntent();
        category = intent.getStringExtra("CATEGORY");
        widgetSize = intent.getStringExtra("widget_size");
        editOptions = (WidgetCfgBean) intent.getSerializableExtra("extra_widget_cfg_bean");
        editWidgetId = intent.getIntExtra("widget_id", intent.getIntExtra("need_update_widget_id", -1));
        editStyle = editWidgetId;
        // With no span extra, the span falls back to the bean's getSpan().
        if (TextUtils.isEmpty(widgetSize) && editOptions != null) {
            widgetSize = editOptions.getSpan();
        }
        if (category != null && category.startsWith("WidgetSet")) {
            currentSetId = category;
        }

        // The back button, save button and effect toggle share one listener; handleClick tells
        // them apart by view id.
        ClickHandler clickHandler = new ClickHandler(this, 5);
        findViewById(R.id.iv_back).setOnClickListener(clickHandler);
        findViewById(R.id.btn_save_widget).setOnClickListener(clickHandler);
        layout.effectToggle.setOnClickListener(clickHandler);
        layout.effectToggle.setVisibility(category != null && category.startsWith("Effect") ? View.VISIBLE : View.GONE);
        findViewById(R.id.iv_refresh).setOnClickListener(new PermissionSettingsClickListener(this, 2));
        findViewById(R.id.iv_permission).setOnClickListener(new PermissionSettingsClickListener(this, 0));

        RecyclerView gallery = findViewById(R.id.rv_gallery);
        gallery.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        gallery.addItemDecoration(new ItemOffsetDecoration(this, 2));
        gallery.setAdapter(new EditPagerAdapter(this, 1));
        // Snapping makes the gallery settle on one preview page per swipe.
        new PagerSnapHelper().attachToRecyclerView(gallery);
        RecyclerView indicator = findViewById(R.id.indicator_rv);
        indicator.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        indicator.setAdapter(new EditPagerAdapter(this, 0));

        dynamicFragment = (EditDynamicFragment) getSupportFragmentManager().findFragmentById(R.id.fragmentContainerView);

        receiver = new ReceiverDispatcher(this, 10);
        // Besides the pin callback, the receiver hears three more actions. RECEIVER_NOT_EXPORTED
        // limits all of them to broadcasts from this app.
        IntentFilter filter = new IntentFilter("REQUEST_PIN_WIDGET_ACTION");
        filter.addAction("past_year_today_photos");
        filter.addAction("finish");
        filter.addAction("EffectWidgetServiceStopped");
        ReceiverCompat.registerReceiver(this, receiver, filter, Context.RECEIVER_NOT_EXPORTED);

        if (category != null && category.startsWith("Usage")) {
            AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
            // The dialog appears only when usage-stats access is not MODE_ALLOWED; cancel leaves
            // the editor open without that access.
            if (appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, android.os.Process.myUid(), getPackageName())
                    != AppOpsManager.MODE_ALLOWED) {
                new AlertDialog.Builder(this)
                        .setMessage(R.string.usage_access_tip)
                        .setPositiveButton(android.R.string.ok, new DialogActionListener(this, 2))
                        .setNegativeButton(android.R.string.cancel, null)
                        .show();
            }
        }

        binding.loadingView.setVisibility(View.VISIBLE);
        ArrayList<EditWidgetConfig> configs = new ArrayList<>();
        // A null category leaves the list empty, so applyLoadedData only hides the loading view.
        // Example: Clock3 with span 2x2 gives the 37 clocks of span 2x2, and a category of any
        // other kind gives just its own config.
        if (category != null) {
            if (category.startsWith("Clock")) {
                loadClockStates(configs, widgetSize, category);
            } else if (category.startsWith("Weather")) {
                loadWeatherStates(widgetSize, configs);
            } else {
                configs.add(newConfig(category, widgetSize));
            }
        }
        // Runs the hand-off on the main thread after onCreate returns, once the root is attached.
        root.post(new TaskRunnable(15, this, configs));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws when the receiver is not registered; that exception is ignored
        // here.
        try {
            unregisterReceiver(receiver);
        } catch (Exception e) {
        }
    }

    /**
     * Shows the loaded configs; the page of the widget being edited comes first into view.
     */
    public final void applyLoadedData(ArrayList list) {
        binding.loadingView.setVisibility(View.GONE);
        // A null list empties the editor.
        widgets.clear();
        if (list != null) {
            widgets.addAll(list);
        }
        int position = 0;
        // The last config whose type equals the category wins; with no match the first page is
        // used. Example: Weather3 at 2x2 loads Weather1-4 and Weather7-10, so it lands on index 2.
        for (int i = 0; i < widgets.size(); i++) {
            if (TextUtils.equals(((EditWidgetConfig) widgets.get(i)).typeName, category)) {
                position = i;
            }
        }
        currentPosition = position;
        selectedPosition = position;
        RecyclerView gallery = findViewById(R.id.rv_gallery);
        gallery.getAdapter().notifyDataSetChanged();
        ((RecyclerView) findViewById(R.id.indicator_rv)).getAdapter().notifyDataSetChanged();
        // With no configs the adapters are still refreshed, but currentWidget and the fragment
        // keep their previous state.
        if (widgets.isEmpty()) {
            return;
        }
        gallery.scrollToPosition(position);
        currentWidget = (EditWidgetConfig) widgets.get(position);
        // The same config object goes to the state holder and to the fragment, so changes made
        // through one are visible through the other.
        stateHolder.getState().setValue(currentWidget);
        if (dynamicFragment != null) {
            dynamicFragment.widgetConfig = currentWidget;
            dynamicFragment.stateHolder = stateHolder;
            dynamicFragment.refreshPreview();
        }
    }

    public static void handleClick(EditActivity activity, View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            activity.onBackPressed();
        } else if (id == R.id.effect_toggle) {
            Intent service = new Intent(activity, EffectFloatingWindowService.class);
            // effectRunning decides between start and stop, and the label then names the next
            // action.
            if (activity.effectRunning) {
                activity.stopService(service);
                activity.effectRunning = false;
                activity.layout.effectToggle.setText("Turn on");
            } else {
                activity.startService(service);
                activity.effectRunning = true;
                activity.layout.effectToggle.setText("Turn off");
            }
        } else if (id == R.id.btn_save_widget && activity.currentWidget != null) {
            // Editing a placed widget skips pinning: the config is stored under that id, the
            // widget is redrawn and the editor closes.
            if (activity.editWidgetId > 0) {
                activity.appWidgetId = activity.editWidgetId;
                activity.onWidgetPinned();
                activity.finish();
                return;
            }
            String provider = null;
            // There is no break, but the spans in PROVIDERS are distinct, so at most one entry
            // matches. Example: 4x2 gives LargeWidget, while a span missing from the table gives
            // null and the toast.
            for (String[] entry : PROVIDERS) {
                if (TextUtils.equals(entry[0], activity.currentWidget.widgetSize)) {
                    provider = entry[1];
                }
            }
            AppWidgetManager manager = AppWidgetManager.getInstance(activity);
            if (provider == null || !manager.isRequestPinAppWidgetSupported()) {
                Toast.makeText(activity, R.string.save_tip, Toast.LENGTH_LONG).show();
                return;
            }
            // setPackage keeps the callback inside this app. FLAG_MUTABLE lets the launcher add
            // the new widget's id as an extra when it fires the callback after the user accepts.
            Intent callback = new Intent("REQUEST_PIN_WIDGET_ACTION").setPackage(activity.getPackageName());
            PendingIntent success = PendingIntent.getBroadcast(activity, 0, callback,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
            // Stays visible until onPinRequestFinished hides it.
            activity.binding.loadingView.setVisibility(View.VISIBLE);
            manager.requestPinAppWidget(new ComponentName(activity.getPackageName(), provider), null, success);
        }
    }

    /**
     * Adds the editor configs of the clock widgets that have the given span. Clock7 and Clock8
     * are the 4x2 clocks, all others 2x2; a theme outside that list is added as well.
     */
    public static void loadClockStates(List list, String spanType, String theme) {
        // Records whether theme was among the added types. Example: span 2x2 with theme Clock7
        // adds the 37 clocks of span 2x2 and then Clock7 with span 2x2, because the loop only adds
        // Clock7 for 4x2.
        boolean found = false;
        for (int i = 1; i <= 39; i++) {
            String type = "Clock" + i;
            String span = (i == 7 || i == 8) ? "4x2" : "2x2";
            if (TextUtils.equals(span, spanType)) {
                list.add(newConfig(type, span));
                found |= TextUtils.equals(type, theme);
            }
        }
        if (!found && theme != null && theme.startsWith("Clock")) {
            list.add(newConfig(theme, spanType));
        }
    }

    /**
     * Adds the editor configs of the weather widgets that have the given span. Weather5 and
     * Weather6 are 4x2, the others 2x2.
     */
    public static void loadWeatherStates(String spanType, List list) {
        // A null or unmatched span adds nothing, and 4x2 adds only Weather5 and Weather6.
        for (int i = 1; i <= 10; i++) {
            String span = (i == 5 || i == 6) ? "4x2" : "2x2";
            if (TextUtils.equals(span, spanType)) {
                list.add(newConfig("Weather" + i, span));
            }
        }
    }

    /**
     * A null size leaves the config's own default widgetSize.
     */
    private static EditWidgetConfig newConfig(String type, String size) {
        EditWidgetConfig config = new EditWidgetConfig();
        config.typeName = type;
        if (size != null) {
            config.widgetSize = size;
        }
        return config;
    }

    public static void refreshWidget(WidgetWrapView wrapView) {
        wrapView.refresh();
    }

    /**
     * Stores the edited widget under appWidgetId, with what the widgets' builders read (border,
     * lamination, font colour, photo), and redraws that home-screen widget.
     */
    public final void onWidgetPinned() {
        EditWidgetConfig config = currentWidget;
        // Without a current config or a valid id, nothing is written.
        if (config == null || appWidgetId <= 0) {
            return;
        }
        // CalendarWidget.updateWidget and WidgetWrapView.bindWidget read this same widget_data_
        // file, so keys such as widget_size, background, title and font_color must keep these
        // names. apply updates the in-memory copy at once, so the redraw below already sees the
        // values.
        getSharedPreferences("widget_data_" + appWidgetId, MODE_PRIVATE).edit()
                .putString("type", config.typeName)
                .putString("widget_size", config.widgetSize)
                .putString("background", config.backgroundName)
                .putString("title", config.title)
                .putString("border", config.BORDER_NONE_KEY)
                .putString("lamination", config.LAMINATION_NONE_KEY)
                .putInt("font_color", config.textColor)
                .putString("photo", config.photoPath)
                .apply();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The widget type is also kept in the default preferences, under widget_name_ followed by
        // the id.
        prefs.edit().putString("widget_name_" + appWidgetId, config.typeName).apply();
        WidgetStateUtils.updateWidget(appWidgetId, this);
    }

    /**
     * Only hides the loading view that was shown when the pin request was sent.
     */
    public final void onPinRequestFinished() {
        binding.loadingView.setVisibility(View.GONE);
    }
}
