/*
 * Hosts the video wallpaper browser: a ViewPager2 whose pages are linked to tabs by a
 * TabLayoutMediator. onCreate first checks external storage. If storage is not mounted it shows a
 * dialog that cannot be cancelled; otherwise it shows a progress dialog with an animated ring. In
 * both cases it then starts two background tasks, one for local videos and one for the store list,
 * and both report back through mainHandler.
 */
package com.welrovan.videowallpaper;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welrovan.videowallpaper.view.CircleRing;
import com.norsalix.launcher.cool.R;

import unnamed.ArrayPoolHolder;
import unnamed.FileHelper;
import unnamed.VideoListTask;
import unnamed.LauncherHandler;
import unnamed.LocalVideoTask;
import unnamed.ThemeHelper;
import unnamed.DialogActionListener;
import unnamed.WallpaperLoader;
import unnamed.VideoPagerAdapter;
import unnamed.TransitionTabHelper;

public class VideoWallpaperActivity extends AppCompatActivity {

    public final String storeTag = "store";
    public final String localTag =  "local";
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public boolean loading = false;
    public VideoWallpaperActivity activity;
    public ArrayPoolHolder progressDialog;
    public FileHelper fileHelper;
    public LocalVideoTask localVideoTask;
    public VideoListTask storeVideoTask;
    public static boolean isReady;
    public WallpaperLoader wallpaperLoader;
    /**
     * Bound to the main looper, so messages from the background tasks are handled on the UI
     * thread.
     */
    public final LauncherHandler mainHandler = new LauncherHandler(this, Looper.getMainLooper(), 11);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_wallpaper);
        if (!TextUtils.equals(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED)) {
            Dialog dialog = new AlertDialog.Builder(VideoWallpaperActivity.this)
                    .setMessage(R.string.external_storage_no_ready)
                    .setPositiveButton(android.R.string.ok, new DialogActionListener(this, 9))
                    .show();
            // Touching outside or pressing back cannot dismiss the dialog; only its OK button
            // closes it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
        } else {
            progressDialog = new ArrayPoolHolder(this);
            ((Dialog) progressDialog.dialog).show();
            ((CircleRing) progressDialog.ring).startAnim();
        }
        activity = this;

        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new VideoPagerAdapter(this, this));
        TabLayout tabLayout = this.tabLayout;
        ViewPager2 viewPager = this.viewPager;
        new TabLayoutMediator(tabLayout, viewPager, new TransitionTabHelper(21)).attach();
        localVideoTask = new LocalVideoTask();
        localVideoTask.handler = mainHandler;
        // THREAD_POOL_EXECUTOR lets this task run in parallel with the store task instead of
        // waiting on AsyncTask's default serial executor.
        localVideoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        storeVideoTask = new VideoListTask(1);
        storeVideoTask.activity = this.activity;
        storeVideoTask.handler = mainHandler;
        storeVideoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        getApplicationContext();
    }

}
