/*
 * Shows a titled recent-apps panel whose pager holds one page, a RecentTasksAdapter filled from
 * RecentTaskQuery.load. The constructor builds everything at once through initView. startLoading
 * runs an AsyncTask that reloads the task list off the main thread, then on the main thread hands
 * it to the adapter only if the first task's package differs from currentPackage. cancelLoading
 * stops that task. recentTasks and currentPackage are fields shared by the view and the task.
 */
package com.norsalix.slidingmenu;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import recents.RecentTaskQuery;

import tasks.RecentTaskInfo;
import unnamed.ThemeFontHelper;

import adapters.RecentTasksAdapter;
import unnamed.PagerPageAdapter;

public class RecentAppsContainerView extends BaseContainer {

    RecentTasksAdapter recentTasksAdapter;
    private Context context;
    private String currentPackage;
    private Handler handler;
    private boolean paddingApplied = false;
    private PagerPageAdapter pagerAdapter;
    private ViewPager pager;
    private ArrayList pagerItems;
    private ArrayList recentTasks;
    private LoadRecentTasksTask loadTask;

    public RecentAppsContainerView(Context context2, AttributeSet attributeSet) {
        super(context2, attributeSet);
        initView(context2);
    }


    private void initView(Context context2) {
        context = context2;
        LayoutInflater layoutInflater = (LayoutInflater) context2.getSystemService("layout_inflater");
        layoutInflater.inflate(R.layout.recent_apps_container, this);

        TextView textView = findViewById(R.id.recent_apps_title);
        if (!paddingApplied && (textView != null)) {
            // Replaces only the left padding with the dimension resource and keeps the other three
            // sides; the step is skipped if the layout has no title view.
            textView.setPadding((int) context.getResources().getDimension(R.dimen.recent_apps_title_padding_start), textView.getPaddingTop(), textView.getPaddingRight(), textView.getPaddingBottom());
        }
        pager = findViewById(R.id.recent_apps_pager);
        applyTypeface();
        setupAdapters();
        // setupAdapters must run first, because it fills the pagerItems list that this adapter
        // wraps.
        pagerAdapter = new PagerPageAdapter(pagerItems, 1);
        pager.setAdapter(pagerAdapter);
    }

    private void applyTypeface() {
        Typeface typeface = ThemeFontHelper.loadTypeface(context);
        if (typeface != null) {
            ((TextView) findViewById(R.id.recent_apps_title)).setTypeface(typeface, ThemeFontHelper.getStyle(context));
        }
    }

    private void setupAdapters() {
        if (pagerItems == null) {
            pagerItems = new ArrayList();
        }
        pagerItems.clear();
        recentTasks = RecentTaskQuery.load(context);
        // An empty task list leaves currentPackage unchanged, which is null on first build.
        if (recentTasks.size() > 0) {
            currentPackage = ((RecentTaskInfo) recentTasks.get(0)).getComponent().getPackageName();
        }
        pagerItems = new ArrayList();
        recentTasksAdapter = new RecentTasksAdapter(context, recentTasks, handler);
        pagerItems.add(recentTasksAdapter);
    }

    @Override
    public void cancelLoading() {
        super.cancelLoading();
        // The null check lets this run before startLoading or twice in a row, and clearing the
        // field drops the finished task.
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }
    }

    @Override
    public void startLoading() {
        super.startLoading();
        // An AsyncTask instance can be executed only once, so each start creates a new one.
        loadTask = new LoadRecentTasksTask();
        loadTask.execute(new Integer[0]);
    }

    // Reloads the recent tasks and refreshes the adapter when the most recent app has changed.
    class LoadRecentTasksTask extends AsyncTask {

        protected Boolean loadTasksInBackground(Integer... integersArr) {
            // Runs on a background thread and overwrites the shared recentTasks field that
            // applyLoadedTasks later reads.
            recentTasks = RecentTaskQuery.load(context);
            return Boolean.TRUE;
        }

        protected void applyLoadedTasks(Boolean result) {
            super.onPostExecute(result);
            if (result) {
                try {
                    // For example, if currentPackage is "a" and the first task is now "b", the
                    // adapter gets the new list and currentPackage becomes "b"; if it is still
                    // "a", nothing refreshes even if later tasks changed.
                    if (recentTasks.size() > 0 && !((RecentTaskInfo) recentTasks.get(0)).getComponent().getPackageName().equals(currentPackage)) {
                        recentTasksAdapter.setTasks(recentTasks);
                        currentPackage = ((RecentTaskInfo) recentTasks.get(0)).getComponent().getPackageName();
                    }
                } catch (Exception e) {
                    // Exceptions are only printed, so the adapter keeps its previous list.
                    e.printStackTrace();
                }
            }
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // The raw AsyncTask passes its arguments as Object[]; this cast works because
            // startLoading executes with an Integer[].
            return loadTasksInBackground((Integer[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
           // Runs on the main thread, where the adapter may be updated.
           applyLoadedTasks((Boolean) result);
        }
    }


}
