/*
 * Shows a battery-saver screen with two circular gauges and four tiles that open the hibernate,
 * switcher, CPU monitor and app manager screens, logging an analytics event for each tap. onCreate
 * wires every tile and gauge to onClick and registers a BatteryReceiver for battery-change
 * broadcasts, which onDestroy unregisters. Memory figures come from two helpers that both work in
 * kB: getTotalMemory parses /proc/meminfo and getAvailableMemory asks ActivityManager. onCreate
 * turns them into a used/total label and then posts a MemoryUpdater onto the memory gauge.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.stats.tracker.ActivityStatsTracker;
import com.norsalix.analytics.Analytics;
import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.util.PowerUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class BatterySaverActivity extends Activity implements View.OnClickListener {
    /**
     * Created and registered in onCreate; onDestroy unregisters it only when it is non-null.
     */
    private BatteryReceiver batteryReceiver;
    CircularBar batteryPowerBar;
    CircularBar memoryBar;
    private TextView memoryTextView;

    private RelativeLayout hibernateLayout;
    private RelativeLayout switcherLayout;
    private RelativeLayout appManagerLayout;
    private RelativeLayout cpuLayout;

    int pendingCount;

    /**
     * onCreate sets this to available memory as a percentage of total memory, e.g. 921600 of
     * 1843200 kB gives 50.
     */
    int batteryPercent;

    boolean animating;
    boolean memoryUpdating;
    boolean visible;

    private String memoryText;
    int lowMemoryCount;
    int refreshCount;

    public BatterySaverActivity() {
        refreshCount = 0;
        animating = true;
        visible = true;
    }

    /** Total memory in kB, read from the "MemTotal" line of /proc/meminfo. */
    private static long getTotalMemory() {
        final String path = "/proc/meminfo";
        String firstLine = null;
        BufferedReader localBufferedReader = null;
        try {
            // Only the first line is read, so this depends on MemTotal being the first entry;
            // "MemTotal:  1843200 kB" yields 1843200. If the file cannot be read, firstLine stays null
            // and the parse below throws NullPointerException.
            localBufferedReader = new BufferedReader(new FileReader(path), 8);
            firstLine = localBufferedReader.readLine();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e1) {
            e1.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // the value sits between the ':' and the "kB" unit
        return Integer.parseInt(firstLine.substring(firstLine.indexOf(':') + 1, firstLine.indexOf('k')).trim());
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required by Android when startActivity is called from a Context
     * that is not an Activity, so this can be used from any Context.
     */
    public static void launch(Context context) {
        Intent localIntent = new Intent(context, BatterySaverActivity.class);
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(localIntent);
    }

    /**
     * MemoryInfo.availMem is in bytes, so dividing by 1024 gives kB, the same unit as
     * getTotalMemory: 943718400 bytes gives 921600.
     */
    private static long getAvailableMemory(Context paramContext) {
        final ActivityManager localActivityManager = (ActivityManager) paramContext.getSystemService(Context.ACTIVITY_SERVICE);
        final ActivityManager.MemoryInfo localMemoryInfo = new ActivityManager.MemoryInfo();
        localActivityManager.getMemoryInfo(localMemoryInfo);
        return localMemoryInfo.availMem / 1024;
    }

    @Override
    public void onClick(View paramView) {
        if (paramView.getId() == R.id.battery_hibernate) {
            Analytics.logEvent(getApplicationContext(), "battery_saver_click", "battery_hibernate");
            startActivity(new Intent(getApplicationContext(), HibernateActivity.class));
            return;
        } else if (paramView.getId() == R.id.battery_swicther) {
            Analytics.logEvent(getApplicationContext(), "battery_saver_click", "battery_switcher");
            startActivity(new Intent(getApplicationContext(), SwitcherActivity.class));
            return;
        } else if (paramView.getId() == R.id.battery_cpu) {
            Analytics.logEvent(getApplicationContext(), "battery_saver_click", "battery_cpu");
            startActivity(new Intent(getApplicationContext(), CPUMonitorActivity.class));
            return;
        } else if (paramView.getId() == R.id.battery_appmanager) {
            Analytics.logEvent(getApplicationContext(), "battery_saver_click", "battery_startup");
            startActivity(new Intent(getApplicationContext(), AppManagerActivity.class));
            return;
        } else if (paramView.getId() == R.id.battery_power) {
            Analytics.logEvent(getApplicationContext(), "battery_saver_click", "battery_sorting");
            PowerUtils.openBatteryUsage(getApplicationContext());
        } else if (paramView.getId() == R.id.memory_status) {
            Analytics.logEvent(getApplicationContext(), "battery_saver_click", "battery_memory");
        }
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        ActionBar localActionBar = getActionBar();
        if (localActionBar != null) {
            localActionBar.setHomeButtonEnabled(true);
            localActionBar.setDisplayHomeAsUpEnabled(true);
            localActionBar.setDisplayShowHomeEnabled(true);
            localActionBar.setTitle(getString(R.string.battery_saver));
        }
        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.battery_saver);
        batteryPowerBar = (CircularBar) findViewById(R.id.battery_power);
        memoryBar = (CircularBar) findViewById(R.id.memory_status);
        memoryTextView = (TextView) findViewById(R.id.memory_size);
        hibernateLayout = (RelativeLayout) findViewById(R.id.battery_hibernate);
        switcherLayout = (RelativeLayout) findViewById(R.id.battery_swicther);
        cpuLayout = (RelativeLayout) findViewById(R.id.battery_cpu);
        appManagerLayout = (RelativeLayout) findViewById(R.id.battery_appmanager);
        // Every tile and both gauges share this activity as their listener, so onClick tells them
        // apart by id.
        hibernateLayout.setOnClickListener(this);
        switcherLayout.setOnClickListener(this);
        cpuLayout.setOnClickListener(this);
        appManagerLayout.setOnClickListener(this);
        batteryPowerBar.setOnClickListener(this);
        memoryBar.setOnClickListener(this);
        batteryReceiver = new BatteryReceiver(this);
        // BATTERY_CHANGED is a sticky broadcast, so the receiver gets the last battery state right
        // after registering, and then further updates until onDestroy.
        registerReceiver(batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
        // The float cast keeps the fraction; integer division of the two kB values would give 0
        // whenever available is below total.
        batteryPercent = (int) ((float) getAvailableMemory(getApplicationContext()) / getTotalMemory() * 100);
        // Used memory is total minus available, in kB, and each part is divided by 1024 to get MB:
        // total 1843200 and available 921600 give "900MB/1800MB". Each getTotalMemory call rereads
        // /proc/meminfo.
        memoryText = (getTotalMemory() - getAvailableMemory(getApplicationContext())) / 1024 + "MB/" + (int)getTotalMemory() / 1024 + "MB";
        memoryTextView.setText(memoryText);
        // Posting defers the MemoryUpdater to the UI thread's queue, so it runs after onCreate has
        // returned.
        memoryBar.post(new MemoryUpdater(this));
    }

    protected void onDestroy() {
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
        super.onDestroy();
    }

    /**
     * The home/up button finishes the screen, and the superclass still supplies the return value.
     */
    public boolean onOptionsItemSelected(MenuItem paramMenuItem) {
        if (paramMenuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(paramMenuItem);
    }

    protected void onPause() {
        super.onPause();
        ActivityStatsTracker.onActivityPause(this);
    }

    protected void onResume() {
        super.onResume();
        ActivityStatsTracker.onActivityResume(this);
    }

    protected void onStart() {
        super.onStart();
    }

    protected void onStop() {
        super.onStop();
    }
}
