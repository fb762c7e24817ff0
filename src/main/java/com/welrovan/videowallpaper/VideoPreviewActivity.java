/*
 * Previews one video wallpaper and lets the user download it or set it as the wallpaper. start()
 * packs the video details into intent extras, and onCreate reads them back. onCreate then checks
 * whether the video is already saved in the app's external files directory, and the result picks
 * the visible view, the button label and the playOnResume flag that onResume uses to restart
 * playback. onPause stops playback. The receiver and the download task are both tied to the
 * activity lifetime: the receiver is registered in onCreate and unregistered in onDestroy, which
 * also cancels a download that is still running and deletes its file.
 */
package com.welrovan.videowallpaper;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.welrovan.videowallpaper.service.VideoWallpaperService;
import com.welrovan.videowallpaper.view.DownloadProgressButton;
import com.norsalix.launcher.cool.R;

import java.io.File;

import unnamed.ReceiverCompat;
import unnamed.DispatchReceiver;
import unnamed.PreviewErrorListener;
import unnamed.ClickDispatcher2;
import unnamed.VideoPreparedListener;
import unnamed.VideoCompletionListener;
import unnamed.VideoDownloadTask;
import unnamed.ThemeHelper;
import androidx.appcompat.app.ActionBar;

public class VideoPreviewActivity extends AppCompatActivity {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public final int placeholderRes = R.drawable.ic_video_default;
    /**
     * Created with the activity, registered in onCreate and unregistered in onDestroy; the two
     * calls must stay paired, since unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    public final DispatchReceiver downloadReceiver = new DispatchReceiver(this, 10);
    public VideoWallpaperService wallpaperService;
    /**
     * Set in onCreate to whether the video file already existed, and read by onResume to decide
     * whether playback restarts.
     */
    public Boolean playOnResume = false;
    public String thumbnailUrl;
    public String videoUrl;
    public String videoName;
    public int primeTag;
    public String videoPath;
    public VideoView videoView;
    public ImageView thumbnailView;
    public DownloadProgressButton downloadButton;
    public VideoDownloadTask downloadTask;
    public View bottomBlank;
    public VideoPreviewActivity activity;

    /**
     * The extra keys used here must match the keys read back in onCreate.
     */
    public static void start(Context ctx, int position, String thumbUrl, String videoUrl, String videoName, int primeTag) {
        ctx.startActivity(new Intent(ctx, VideoPreviewActivity.class)
                .putExtra("thumbnail_url", thumbUrl)
                .putExtra("video_url", videoUrl)
                .putExtra("video_position", position)
                .putExtra("video_name", videoName)
                .putExtra("video_prime_tag", primeTag));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate and setContentView so that the inflated layout uses the
        // chosen theme.
        ThemeHelper.applyTheme(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_preview);
        wallpaperService = new VideoWallpaperService();
        activity = this;

        videoView = findViewById(R.id.video_view);
        downloadButton = findViewById(R.id.download);
        thumbnailView = findViewById(R.id.thumbnail);
        bottomBlank = findViewById(R.id.bottom_blank);

        Intent intent = getIntent();
        thumbnailUrl = intent.getStringExtra("thumbnail_url");
        videoUrl = intent.getStringExtra("video_url");
        intent.getIntExtra("video_position", 0);
        videoName = intent.getStringExtra("video_name");
        primeTag = intent.getIntExtra("video_prime_tag", 0);
        // Without a thumbnail extra, the ImageView keeps whatever its layout gives it.
        if (null != thumbnailUrl) {
            Glide.with(this).load(thumbnailUrl).placeholder(placeholderRes).into(thumbnailView);
        }

        // For videoName "ocean" this builds <external files dir>/VideoWallpaper/ocean.mp4;
        // deleteVideoFile rebuilds the same path.
        videoPath = getExternalFilesDir(null).getPath() + "/" + "VideoWallpaper" + File.separator + videoName + ".mp4";
        File video = new File(videoPath);
        // An existing file means it was downloaded before, so it plays at once and the button
        // offers setting it as wallpaper instead of downloading.
        if (video.exists()) {
            thumbnailView.setVisibility(View.INVISIBLE);
            videoView.setVisibility(View.VISIBLE);
            downloadButton.setCurrentText(getString(R.string.set_to_wallpaper));
            playVideo(videoPath);
            // onResume runs right after onCreate, so with the file present playVideo is called
            // again there with the same path.
            playOnResume = true;
        } else {
            thumbnailView.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.INVISIBLE);
            downloadButton.setCurrentText(getString(R.string.click_to_download));
            playOnResume = false;
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        downloadButton.setShowBorder(false);
        downloadButton.setOnClickListener(new ClickDispatcher2(this, 19));

        IntentFilter intentFilter = new IntentFilter("download_video");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering the "download_video" action to
        // this receiver.
        ReceiverCompat.registerReceiver(this, downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        getApplicationContext();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only a task that is still running is cancelled and its file removed, so a finished
        // download stays on disk.
        if (null != downloadTask && downloadTask.getStatus() == AsyncTask.Status.RUNNING) {
            downloadTask.cancel(true);
            deleteVideoFile();
        }
        unregisterReceiver(downloadReceiver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation closes the screen, but the result from super is still returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (null != videoView) {
            videoView.stopPlayback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(videoPath) && playOnResume) {
            playVideo(videoPath);
        }
    }

    /**
     * File.toString returns the path, so this yields the same string as onCreate; the file is
     * deleted only if it exists and is a regular file.
     */
    public final void deleteVideoFile() {
        videoPath = getExternalFilesDir(null) + "/" + "VideoWallpaper" + File.separator + videoName + ".mp4";
        File video = new File(videoPath);
        if (video.exists() && video.isFile()) {
            video.delete();
        }
    }

    public final void playVideo(String path) {
        // The error listener is attached before the path is set, so errors raised while opening
        // are reported.
        videoView.setOnErrorListener(new PreviewErrorListener(this));
        videoView.setVideoPath(path);
        videoView.start();
        // VideoView prepares asynchronously, so these listeners, attached on the main thread right
        // after start, are in place before the prepared and completion callbacks arrive.
        videoView.setOnPreparedListener(new VideoPreparedListener(0));
        videoView.setOnCompletionListener(new VideoCompletionListener(this, 0));
    }
}
