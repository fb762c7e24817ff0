/*
 * Runs one launcher background job chosen by mode. Mode 0 sets up the AdHelper singleton and
 * requests an interstitial, and mode 1 only hands a mode-0 task to AsyncExecutor. Mode 2 rebuilds
 * the shared LauncherModel.recentComponents list from suggested and installed packages. Any other
 * mode checks stored preferences and may post a ForecastLoader to the UI thread.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.LauncherModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class LauncherBackgroundTask implements Runnable {
	public final Launcher launcher;
    public final int mode;

    public LauncherBackgroundTask(Launcher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Only the first run constructs the helper; a constructor failure is swallowed and
                // leaves ready unset.
                if (AdHelper.instance == null) {
                    try {
                        AdHelper.instance = new AdHelper(launcher);
                        AdHelper.ready = true;
                    } catch (Exception unused) {
                    }
                }
                AdHelper.getInstance(launcher).attach(launcher);
                InterstitialAdManager.getInstance().loadInterstitialIfReady();
                return;
            case 1:
                AsyncExecutor.execute(new LauncherBackgroundTask(launcher, 0));
                return;
            case 2:
                ArrayList<String> suggestedApps = AppListUtils.getSuggestedApps(launcher);
                // An empty suggestion list is replaced by a fixed list of twelve package names.
                if (suggestedApps.size() == 0) {
                    suggestedApps.add("com.facebook.katana");
                    suggestedApps.add("com.twitter.android");
                    suggestedApps.add("com.whatsapp");
                    suggestedApps.add("com.tencent.mm");
                    suggestedApps.add("com.tencent.mobileqq");
                    suggestedApps.add("jp.naver.line.android");
                    suggestedApps.add("com.skype.rover");
                    suggestedApps.add("com.kakao.talk");
                    suggestedApps.add("com.instagram.android");
                    suggestedApps.add("com.android.vending");
                    suggestedApps.add("com.google.android.gm");
                    suggestedApps.add("com.evernote");
                }
                ArrayList<String> installedApps = AppListUtils.getInstalledApps(launcher);
                // Removing the suggested names keeps a package from being listed twice.
                installedApps.removeAll(suggestedApps);
                ArrayList<ComponentName> recentComponents = new ArrayList<>();
                Iterator<String> it = suggestedApps.iterator();
                while (it.hasNext()) {
                    // Suggested packages fill at most 12 entries; e.g. 15 resolvable suggestions
                    // give the first 12 before the loop stops. A package with no matching activity
                    // or a failing query is skipped.
                    if (recentComponents.size() >= 12) {
                        break;
                    }
                    String intent = it.next();
                    try {
                        List<ResolveInfo> queryActivities = PrefsHelper.queryActivities(launcher, intent);
                        if (queryActivities.size() > 0 && recentComponents.size() < 12) {
                            recentComponents.add(new ComponentName(queryActivities.get(0).activityInfo.packageName, queryActivities.get(0).activityInfo.name));
                        }
                    } catch (Exception unused) {
                    }
                }
                // Installed packages follow the suggestions with no cap, each added as its first
                // resolved activity.
                for (String pkg : installedApps) {
                    try {
                        List<ResolveInfo> activities = PrefsHelper.queryActivities(launcher, pkg);
                        if (activities.size() > 0) {
                            recentComponents.add(new ComponentName(activities.get(0).activityInfo.packageName, activities.get(0).activityInfo.name));
                        }
                    } catch (Exception unused) {
                    }
                }
                // The shared list is replaced in one locked step, so code locking on the same list
                // never sees it half filled.
                synchronized (LauncherModel.recentComponents) {
                    LauncherModel.recentComponents.clear();
                    LauncherModel.recentComponents.addAll(recentComponents);
                }
                return;
            default:
                Launcher launcher = this.launcher;
                String string = launcher.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getString("trans_s_pkgn", "");
                // Acts only when the stored package name equals this app's own; an empty value
                // never matches.
                if (!TextUtils.isEmpty(string) && TextUtils.equals(string, launcher.getPackageName())) {
                    String string2 = launcher.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getString("trans_t_link", "");
                    // Any link starting with http passes, which covers https; null or any other
                    // value ends the task.
                    if (string2 == null || !(string2.startsWith("https") || string2.startsWith("http"))) {
                        return;
                    }
                    // ForecastLoader with code 13 gets the stored message and the link on the UI
                    // thread.
                    launcher.runOnUiThread(new ForecastLoader(launcher, 13, launcher.getSharedPreferences("damixgg_pref", Context.MODE_PRIVATE).getString("trans_msg", ""), string2));
                    return;
                }
                return;
        }
    }
}
