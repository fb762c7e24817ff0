/*
 * Full-screen page that shows one recommended app: title, summary, logo, a media preview and
 * buttons to close or open the store page. The record comes from the launching intent as a
 * Serializable under "extra_data", and without it the activity finishes at once. The logo and
 * media are first looked for in local cache files and, if absent, are loaded from a URL or fetched
 * in the background. Click handling is done by AppRecommendClickListener instances, which get this
 * activity and a mode number.
 */
package com.da.config.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.da.config.view.MediaView;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.util.ArrayList;

import unnamed.RecommendApp;
import unnamed.RecommendHelper;
import unnamed.ApiFlags;
import unnamed.AppUtils;
import unnamed.AsyncExecutor2;
import unnamed.MathUtils;
import unnamed.DelayedFrameTask;
import unnamed.FileUtils;
import unnamed.ThemeHelper;
import unnamed.ActionHandler2;
import unnamed.PathUtils;
import unnamed.AppRecommendClickListener;

public class AppRecommendActivity extends AppCompatActivity {

    /**
     * Mode value 0 is the one also passed to the close button's listener.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * Set from the intent in onCreate; it stays null only when the activity is finishing.
     */
    public RecommendApp recommendData;

    public TextView titleView;
    public MediaView mediaView;
    public TextView summaryView;
    public ImageView logoView;
    public TextView goToGpView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called before setContentView so the theme is in place when the layout is inflated.
        ThemeHelper.apply(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // Width over height; for example 1080x1920 gives 0.5625, above 0.5, so the small layout is
        // used, while 1080x2400 gives 0.45 and the regular layout is used.
        float ratio = dm.widthPixels * 1.0f / dm.heightPixels;
        final boolean isSmallScreen = ratio > 0.5f;

        if (isSmallScreen) {
            setContentView(R.layout.app_recommend_activity_small);
        } else {
            setContentView(R.layout.app_recommend_activity);
        }

        // The views must be looked up after setContentView, and both layout variants are expected
        // to define the same ids.
        ApiFlags.applyFlags(getWindow().getDecorView(), true);
        mediaView = (MediaView) findViewById(R.id.media_view);
        titleView = (TextView) findViewById(R.id.recommend_title);
        summaryView = (TextView) findViewById(R.id.recommend_sum);
        goToGpView = (TextView) findViewById(R.id.go_to_gp);
        logoView = (ImageView) findViewById(R.id.recommend_logo);
        ImageView closeView = (ImageView) findViewById(R.id.recommend_close);

        closeView.setOnClickListener(new AppRecommendClickListener(this, 0));

        recommendData = (RecommendApp) getIntent().getSerializableExtra("extra_data");
        // Checked after the listeners are set but before any field of the record is read, so a
        // missing extra never reaches the text or file code.
        if (recommendData == null) {
            finish();
            return;
        }


        titleView.setText(recommendData.title);
        summaryView.setText(recommendData.summary);

        // 加载logo
        final String key = recommendData.key;
        ArrayList recommendList = RecommendHelper.recommendList;
        String storagePath = FileUtils.getCachePath(this);
        final File logoFile;
        // The cached logo path is built from the cache directory, "zmob_cache", the record key and
        // "logo.png", joined with the platform separator; with no cache directory there is no
        // local file to try.
        if (!TextUtils.isEmpty(storagePath)) {
            StringBuilder builder = PathUtils.builderOf(storagePath);
            String separator = File.separator;
            MathUtils.appendAll(builder, separator, "zmob_cache", separator, key);
            String logoPath = PathUtils.appendAndBuild(separator, "logo.png", builder);
            logoFile = new File(logoPath);
        } else {
            logoFile = null;
        }

        // A cached PNG takes priority; otherwise the remote logo URL is used, and if that is empty
        // too the logo view stays as inflated.
        if (logoFile != null && logoFile.exists() && logoFile.getPath().endsWith(".png")) {
            Glide.with(this).load(logoFile).into(logoView);
        } else if (!TextUtils.isEmpty(recommendData.logoUrl)) {
            Glide.with(this).load(recommendData.logoUrl).into(logoView);
        }

        final String recommendKey = recommendData.key;
        goToGpView.setOnClickListener(new AppRecommendClickListener(this, 1));

        // 加载media
        final File file = RecommendHelper.getMediaFile(this, recommendData.key);

        if (file != null && file.exists()) {
            final String fileName = file.getName();
            // The file extension picks the renderer: PNG as a plain image, GIF through the web
            // view so it animates, and anything else as video.
            if (fileName.endsWith(".png")) {
                mediaView.showImage(file);
            } else if (fileName.endsWith(".gif")) {
                mediaView.setWebView(file);
            } else {
                mediaView.setVideoView(file);
            }
        } else {
            final Context appContext = getApplicationContext();
            // The media lookup downloads the file, so the loader runs off the main thread.
            ActionHandler2 mediaLoader = new ActionHandler2(this, 6, appContext, false);
            AsyncExecutor2.execute(new DelayedFrameTask(5, this, appContext),
                    () -> unnamed.AsyncExecutor.execute(() -> mediaLoader.i(null)));
        }

        // Reached on every path that did not finish early, whether the media was cached or is
        // still loading.
        AppUtils.recordPopupShowTime(this);
    }

}
