/*
 * Runs one of six actions for a SearchActivity, chosen by taskId. Ids 0 to 4 are single steps:
 * show the hot words, show the loading state, fill the top-sites list, save the hot-word count,
 * and finish the activity. Any other id loads the hot words and top sites. It reuses cached text
 * files when they qualify and otherwise starts async requests. It posts ids 0, 1 or 2 back through
 * runOnUiThread so that views are changed on the UI thread.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;

import com.example.search.SearchActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

public final class SearchTask implements Runnable {

    public final int taskId;

    public final SearchActivity activity;

    @Override
    public final void run() {
        int id = this.taskId;
        SearchActivity activity = this.activity;
        switch (id) {
            case 0:
                Pattern pattern = SearchActivity.QUERY_PATTERN;
                activity.showHotWords();
                return;
            case 1:
                // Shows the loading view and hides the hot-words list
                // until the request returns.
                activity.hotWordsBinding.loadingView.setVisibility(View.VISIBLE);
                activity.hotWordsBinding.hotWordsView.setVisibility(View.GONE);
                activity.loadingAnimator.start();
                return;
            case 2:
                activity.topSitesBinding.topSitesView.setVisibility(View.VISIBLE);
                TopSitesAdapter adapter = activity.topSitesAdapter;
                // The adapter reads the list that the default case assigned before it posted this
                // task. notifyDataSetChanged then rebinds every row.
                adapter.sites = activity.topSites;
                adapter.notifyDataSetChanged();
                return;
            case 3:
                SharedPreferences pre = PreferenceManager.getDefaultSharedPreferences(activity);
                // commit writes synchronously, so it blocks whichever thread runs this task.
                pre.edit().putInt("count_hotwords", activity.hotWordCount).commit();
                return;
            case 4: {
                activity.finish();
                return;
            }
            default: {
                String key = null;
                // Hot words load only if their binding exists and either no request arguments were
                // given or the arguments carry a non-empty country.
                if (activity.hotWordsBinding != null && (activity.requestArgs == null ||
                        !TextUtils.isEmpty(activity.requestArgs.getString("country")))) {
                    File file = WallpaperUtils.getSearchFile(activity, "HotWord.txt");
                    String text = null;
                    if (file != null) {
                        text = WallpaperUtils.readFileText(file);
                    }
                    boolean reload = true;
                    // An empty or missing cache file skips the age check and goes straight to a
                    // request.
                    if (!TextUtils.isEmpty(text)) {
                        reload = false;
                        String d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                .format(new Date(System.currentTimeMillis()));
                        // When nothing was saved, the default stored time is in the past, so the
                        // date parts differ and the words are reloaded.
                        String hotWordsTime = PreferenceManager.getDefaultSharedPreferences(activity)
                                .getString("hotwords_time", "2017-01-01 00:00:00");
                        // The cached hot words are reused unless the date differs or the hour
                        // or minute is more than two ahead of the stored time
                        try {
                            String[] arrCliend = d.split(" ");
                            String[] arrServer = hotWordsTime.split(" ");
                            String date1 = arrCliend[0];
                            String date2 = arrServer[0];
                            String[] date_cliend = date1.split("-");
                            String[] date_server = date2.split("-");
                            // Example: on the same day, now 10:05 against a stored 10:01 gives a
                            // minute difference of 4, which is more than 2, so it reloads. Now
                            // 10:02 gives 1 and keeps the cache. Hour and minute are compared
                            // separately and without sign, so 11:00 against 10:59 gives 1 and -59
                            // and keeps the cache.
                            for (int i = 0; i < date_cliend.length; ++i) {
                                if (Integer.parseInt(date_cliend[i]) != Integer.parseInt(date_server[i])) {
                                    reload = true;
                                    break;
                                }
                            }
                            if (!reload) {
                                String time1 = arrCliend[1];
                                String time2 = arrServer[1];
                                String[] time_cliend = time1.split(":");
                                String[] time_server = time2.split(":");
                                reload = Integer.parseInt(time_cliend[0]) -
                                                Integer.parseInt(time_server[0]) > 2 ||
                                        Integer.parseInt(time_cliend[1]) -
                                                Integer.parseInt(time_server[1]) > 2;
                            }
                        } catch (Exception e) {
                            // A stored time that does not split into the expected parts or does
                            // not parse ends up here and keeps the cached words.
                            reload = false;
                        }
                        if (!reload) {
                            // hotWords is set on this thread before id 0 is posted, and id 0 reads
                            // it on the UI thread.
                            activity.hotWords = ActivityUtils.parseHotWords(text);
                            activity.runOnUiThread(new SearchTask(activity, 0));
                        }
                    } else {
                        reload = true;
                    }
                    if (reload) {
                        try {
                            // The loading view is shown first. The request then runs through
                            // AsyncExecutor with requestArgs, and its result goes to
                            // HotSearchLoader.asyncRequestSuccess with 0.
                            activity.runOnUiThread(new SearchTask(activity, 1));
                            Bundle b = activity.requestArgs;
                            HotSearchLoader callback = new HotSearchLoader(8, activity, activity);
                            String url = "https://api.example/hot/gethotword.php";
                            DispatchRunnable request = new DispatchRunnable(2);
                            request.payload = url;
                            request.secondary = b;
                            request.owner = (ResultListener) result -> callback.asyncRequestSuccess(result, 0);
                            AsyncExecutor.execute(request);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // Top sites are handled separately from the hot words. Any non-empty cached file
                // is used, with no age check.
                if (activity.topSitesBinding != null) {
                    try {
                        File file = WallpaperUtils.getSearchFile(activity, "TopSites.txt");
                        if (file != null) {
                            key = WallpaperUtils.readFileText(file);
                        }
                        if (!TextUtils.isEmpty(key)) {
                            activity.topSites = ActivityUtils.parseTopSites(key);
                            activity.runOnUiThread(new SearchTask(activity, 2));
                        } else {
                            // This request sends an empty Bundle, unlike the hot-word request,
                            // which passes requestArgs.
                            Bundle b = new Bundle();
                            TopSitesLoader callback = new TopSitesLoader(activity);
                            String url = "https://api.example/hot/gethotsite.php";
                            DispatchRunnable request = new DispatchRunnable(2);
                            request.payload = url;
                            request.secondary = b;
                            request.owner = (ResultListener) result -> callback.asyncRequestSuccess(result, 0);
                            AsyncExecutor.execute(request);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            }
        }
    }

    public SearchTask(SearchActivity searchActivity, int id) {
        this.taskId = id;
        this.activity = searchActivity;
    }
}
