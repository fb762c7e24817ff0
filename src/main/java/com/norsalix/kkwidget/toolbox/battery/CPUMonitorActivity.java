/*
 * Lists installed apps that are using CPU by running the shell command "top" and matching its
 * process ids against ActivityManager's running processes. onCreate indexes installed apps by
 * package name, leaving out "com.norsalix.launcher.cool". It then builds the handler and adapter,
 * posts a refresh task and a delayed progress task, and starts a CpuSampler thread. Both scan
 * methods share processItems and itemsByPackage, so each package gets one ProcessItem. After
 * adding or updating entries, each scan sends cpuHandler a message with what set to 2.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ClipDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.stats.tracker.ActivityStatsTracker;
import com.norsalix.launcher.cool.R;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CPUMonitorActivity extends Activity {

    private static final String TAG = "com.norsalix.kkwidget.toolbox.battery.CPUMonitorActivity";
    CpuMonitorHandler cpuHandler;
    /**
     * Maps package name to ApplicationInfo; packages missing from it are skipped by both scan
     * methods.
     */
    Map appInfoMap;
    PackageManager packageManager;
    private List installedApps;
    boolean loading;
    int roundCount;
    int remainingRounds;
    ProcessListAdapter listAdapter;
    TextView progressText;
    private ActivityManager activityManager;
    ImageView progressImage;
    TextView infoText;
    ListView cpuList;
    /**
     * "-n 1" makes top print a single snapshot and end, so the shell can go on to the exit written
     * after it.
     */
    String topCommand = "top -n 1 -m 60";
    Process topProcess;
    /**
     * Raw stdout lines of the latest top run; cleared at the start of each sampling round.
     */
    ArrayList topLines = new ArrayList();
    /**
     * Read by both scan methods: addRunningProcessItems throws NullPointerException if this is
     * null, while sampleCpuUsage stops parsing.
     */
    ArrayList runningProcesses;
    /**
     * Entries in insertion order; itemsByPackage maps each package to its entry here, so a package
     * is added at most once.
     */
    List processItems = new ArrayList();
    HashMap itemsByPackage = new HashMap();
    int sampleCount = 0;
    ClipDrawable progressDrawable;
    boolean paused;

    Runnable refreshRunnable = new RefreshTask(this);

    Runnable progressRunnable = new ProgressTask(this);

    /** Adds an entry with 0 CPU usage for every package of the running processes. */
    void addRunningProcessItems() {
        for (int i = 0; i < this.runningProcesses.size(); i++) {
            String[] pkgList = ((ActivityManager.RunningAppProcessInfo) this.runningProcesses.get(i)).pkgList;
            for (int n = 0; n < pkgList.length; n++) {
                ApplicationInfo info = (ApplicationInfo) this.appInfoMap.get(pkgList[n]);
                // Apps whose process name is "system" are skipped. A package that appears in
                // several processes is added to processItems only once.
                if (info != null && !info.processName.equals("system") && this.appInfoMap.containsKey(info.packageName)
                        && !this.itemsByPackage.containsKey(info.packageName)) {
                    ProcessItem item = new ProcessItem(this, info, "0");
                    this.processItems.add(item);
                    this.itemsByPackage.put(info.packageName, item);
                }
            }
            Message message = this.cpuHandler.obtainMessage();
            message.what = 2;
            this.cpuHandler.sendMessage(message);
        }
    }

    /** Runs "top" through a shell and collects the CPU usage of the running apps. */
    void sampleCpuUsage() {
        do {
            this.topLines.clear();
            DataOutputStream stream = null;
            BufferedReader reader = null;
            BufferedReader errorReader = null;
            StringBuilder output = null;
            try {
                this.topProcess = Runtime.getRuntime().exec("sh");
                stream = new DataOutputStream(this.topProcess.getOutputStream());
                stream.write(this.topCommand.getBytes());
                stream.writeBytes("\n");
                stream.flush();
                // Ending the script with exit makes the shell quit once top is done, which lets
                // waitFor below return.
                stream.writeBytes("exit\n");
                stream.flush();
                this.topProcess.waitFor();
                output = new StringBuilder();
                StringBuilder errorOutput = new StringBuilder();
                reader = new BufferedReader(new InputStreamReader(this.topProcess.getInputStream()));
                errorReader = new BufferedReader(new InputStreamReader(this.topProcess.getErrorStream()));
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line);
                    this.topLines.add(line);
                }
                while ((line = errorReader.readLine()) != null) {
                    errorOutput.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (stream != null) {
                        stream.close();
                    }
                    if (reader != null) {
                        reader.close();
                    }
                    if (errorReader != null) {
                        errorReader.close();
                    }
                    // The process is destroyed and the field cleared in every round, whether or
                    // not the round failed.
                    if (this.topProcess != null) {
                        this.topProcess.destroy();
                        this.topProcess = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // output is assigned only after waitFor, so null means exec, a write or the wait
            // threw; the method then returns without sending the handler message.
            if (output == null) {
                return;
            }
            // Reset each round, so only the first new item of a round can get the 0.1% floor
            // below.
            boolean firstNewItem = true;
            lines:
            for (int i = 0; i < this.topLines.size(); i++) {
                String line = (String) this.topLines.get(i);
                // Short lines are skipped, and a length over 30 also keeps the fixed-column
                // substrings below inside the line.
                if (line.length() > 30) {
                    // fixed columns of the top output: PID first, CPU% after it
                    String pidText = line.substring(0, 6).trim();
                    // This window covers the whole CPU column, for example "5%" or "100%"; the
                    // trailing character is cut off before parsing.
                    String cpuText = line.substring(9, 13).trim();
                    if (pidText.matches("\\d+")) {
                        int pid = Integer.parseInt(pidText);
                        ArrayList processes = this.runningProcesses;
                        // With no process list nothing can be matched, so parsing for this round
                        // stops, though roundCount still increases.
                        if (processes == null) {
                            break;
                        }
                        Iterator iterator = processes.iterator();
                        ActivityManager.RunningAppProcessInfo processInfo;
                        // Linear search for the process with this PID; if none matches, continue
                        // lines moves to the next top line without touching any item.
                        do {
                            if (!iterator.hasNext()) {
                                continue lines;
                            }
                            processInfo = (ActivityManager.RunningAppProcessInfo) iterator.next();
                        } while (processInfo.pid != pid);
                        String[] pkgList = processInfo.pkgList;
                        for (int n = 0; n < pkgList.length; n++) {
                            ApplicationInfo appInfo = (ApplicationInfo) this.appInfoMap.get(pkgList[n]);
                            if (appInfo != null && !appInfo.processName.equals("system")) {
                                // For a package already listed, the text is only raised, never
                                // lowered: "12%" parses as 12 and, if that is above item.cpuUsage,
                                // becomes "12.0%". A value that fails to parse leaves the item
                                // unchanged.
                                if (this.itemsByPackage.containsKey(appInfo.packageName)) {
                                    ProcessItem item = (ProcessItem) this.itemsByPackage.get(appInfo.packageName);
                                    try {
                                        int usage = Integer.parseInt((String) cpuText.subSequence(0, cpuText.length() - 1));
                                        if (usage > item.cpuUsage) {
                                            item.cpuText = String.format("%.1f", Float.valueOf(usage)) + "%";
                                        }
                                    } catch (Exception e) {
                                        // ignore a malformed CPU value
                                    }
                                } else {
                                    // The new item is recorded in both collections, so later
                                    // rounds update it instead of adding a duplicate.
                                    ProcessItem item = new ProcessItem(this, appInfo, cpuText);
                                    if (firstNewItem) {
                                        // For the first new item of a round, a reading of exactly
                                        // zero is shown as "0.1%" and stored as 0.1: "0%" trims to
                                        // "0", parses as 0 and is replaced.
                                        if (item.cpuUsage == 0.0F) {
                                            try {
                                                if (Integer.parseInt(cpuText.substring(0, cpuText.length() - 1).trim()) == 0) {
                                                    item.cpuText = "0.1%";
                                                    item.cpuUsage = 0.1F;
                                                }
                                            } catch (Exception e) {
                                                // ignore a malformed CPU value
                                            }
                                        }
                                        firstNewItem = false;
                                    }
                                    this.processItems.add(item);
                                    this.itemsByPackage.put(appInfo.packageName, item);
                                }
                            }
                        }
                    }
                }
            }
            this.roundCount++;
        } while (this.roundCount < 3 && this.remainingRounds > 0);
        // A single message with what 2 is sent after all rounds, not one per round.
        Message message = this.cpuHandler.obtainMessage();
        message.what = 2;
        this.cpuHandler.sendMessage(message);
    }

    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.cpu_monitor);
        ActionBar localActionBar = getActionBar();
        if (localActionBar != null) {
            localActionBar.setHomeButtonEnabled(true);
            localActionBar.setDisplayHomeAsUpEnabled(true);
            localActionBar.setDisplayHomeAsUpEnabled(true);
            localActionBar.setTitle(this.getResources().getString(R.string.battery_cpu));
        }
        this.loading = true;
        this.progressText = (TextView) this.findViewById(R.id.progressbar_textview);
        this.infoText = (TextView) this.findViewById(R.id.info);
        this.cpuList = (ListView) this.findViewById(R.id.cpu_list);
        this.progressImage = (ImageView) this.findViewById(R.id.progressbar);
        this.progressDrawable = (ClipDrawable) this.progressImage.getDrawable();
        this.packageManager = this.getPackageManager();
        this.activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
        // GET_UNINSTALLED_PACKAGES also returns apps that were uninstalled with their data kept,
        // so those can be in appInfoMap too.
        this.installedApps = this.packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);

        this.appInfoMap = new HashMap();
        final ArrayList pkgList = new ArrayList();
        for (ApplicationInfo info : (List<ApplicationInfo>) this.installedApps) {
            this.appInfoMap.put(info.packageName, info);
            pkgList.add(info.packageName);
        }
        pkgList.remove("com.norsalix.launcher.cool");
        // With this key gone, every lookup for the package returns null, so neither scan method
        // ever lists it.
        this.appInfoMap.remove("com.norsalix.launcher.cool");

        this.cpuHandler = new CpuMonitorHandler(this);
        this.listAdapter = new ProcessListAdapter(this, this.getApplicationContext());
        this.cpuList.setOnItemClickListener(new ProcessItemClickListener(this));
        // These two counters bound the rounds in sampleCpuUsage and are set before the sampler
        // thread starts.
        this.roundCount = 0;
        this.remainingRounds = 10;

        // The refresh task runs on the UI thread after onCreate returns; the progress task follows
        // about 500 ms later.
        this.progressText.post(this.refreshRunnable);
        this.progressImage.postDelayed(this.progressRunnable, 500);

        this.listAdapter.notifyDataSetChanged();

        // Started last, once the maps, handler, adapter and counters above exist.
        new Thread(new CpuSampler(this)).start();
    }

    protected void onDestroy() {
        new Handler().removeCallbacks(this.refreshRunnable);
        new Handler().removeCallbacks(this.progressRunnable);
        super.onDestroy();
    }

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
