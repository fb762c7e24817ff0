/*
 * Compound view for a recommendation's media that can show a still image, a video or an HTML page
 * wrapping one image. The image and video children come from this view's own XML content, while
 * the web view is inflated into it at onFinishInflate. If that inflation throws, an error layout
 * is added instead and webView ends up null, which is why both web methods check it. Callers pick
 * one display method; each makes only its own child visible. The MediaPlayer callbacks are
 * registered on the video view but do nothing.
 */
package com.da.config.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.net.MalformedURLException;

public class MediaView extends ConstraintLayout implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener {
    public ImageView imageView;
    public VideoView videoView;
    public WebView webView;

    public MediaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the file through Glide into the image view and makes that view visible; a null file
     * leaves the view unchanged.
     */
    public final void showImage(File file) {
        if (file != null) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load(file).into(imageView);
        } else if (!TextUtils.isEmpty("")) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(this).load("").into(imageView);
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        // These children must already be in the inflated XML, because the listener calls below use
        // videoView without a null check.
        imageView = (ImageView) findViewById(R.id.media_iv);
        videoView = (VideoView) findViewById(R.id.media_video);
        try {
            // Creating a WebView can fail on devices where the WebView provider is missing or
            // broken, so both Exception and Error are caught and an error layout is inflated in
            // its place.
            LayoutInflater.from(getContext()).inflate(R.layout.app_recommend_media_webview, this, true);
        } catch (Exception e) {
            e.printStackTrace();
            LayoutInflater.from(getContext()).inflate(R.layout.app_recommend_media_error, this, true);
            TextView error = (TextView) findViewById(R.id.media_error);
        } catch (Error e) {
            e.printStackTrace();
            LayoutInflater.from(getContext()).inflate(R.layout.app_recommend_media_error, this, true);
            TextView error = findViewById(R.id.media_error);
        }
        // Looked up after the try block, so it is null when the fallback layout was used.
        webView = (WebView) findViewById(R.id.media_web_gif);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
    }

    public void setVideoView(File fileName) {
        // A missing file is ignored silently; otherwise playback starts right away from the
        // absolute path.
        if (fileName != null && fileName.exists()) {
            videoView.setVideoPath(fileName.getAbsolutePath());
            videoView.setVisibility(View.VISIBLE);
            videoView.start();
        }
    }

    @Deprecated
    public void setGifView(File fileName) {
        if (fileName != null) {
            imageView.setVisibility(View.VISIBLE);
            try {
                Glide.with(this).load(fileName).into(imageView);
            } catch (Exception e) {
            }
        }
    }

    public void setWebView(File file) {
        // The file is turned into a file: URL and shown as an img tag at 100% width, with body
        // margins zeroed so the image fills the view edge to edge.
        if (file != null && file.exists() && webView != null) {
            try {
                String url = file.toURL().toString();
                webView.setVisibility(View.VISIBLE);
                webView.setBackgroundColor(Color.BLACK);
                webView.getBackground().setAlpha(255);
                WebSettings webSettings = webView.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                String html = "<html><body leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" " +
                        "bottommargin=\"0\"><div><img style=\"-webkit-user-select: none;margin: auto;cursor: zoom-out;\" src=\"" + TextUtils.htmlEncode(url) + "\" width=\"100%\" " +
                        "/></div></body></html>";
                // The file URL is also the base URL, which lets the page load the local image it
                // references.
                webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same wrapper page as the file variant, but the URL is taken as given and the background is
     * white rather than black.
     */
    public void setWebView(String url) {
        if (webView != null) {
            try {
                webView.setVisibility(View.VISIBLE);
                webView.setBackgroundColor(Color.WHITE);
                webView.getBackground().setAlpha(255);
                webView.invalidate();
                WebSettings webSettings = webView.getSettings();
                webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
                // htmlEncode escapes the URL so quotes or angle brackets in it cannot break out of
                // the src attribute.
                String html = "<html><body leftmargin=\"0\" topmargin=\"0\" rightmargin=\"0\" " +
                        "bottommargin=\"0\"><div><img style=\"-webkit-user-select: none;margin: auto;cursor: zoom-out;\" src=\"" + TextUtils.htmlEncode(url) + "\" width=\"100%\" " +
                        "/></div></body></html>";
                webView.loadDataWithBaseURL(url, html, "text/html", "utf-8", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {

    }

    @Override
    public final void onCompletion(MediaPlayer mp) {

    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public final boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

}
