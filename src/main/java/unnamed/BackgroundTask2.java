/*
 * Runs one of three background jobs chosen by the kind code, casting the five untyped slots
 * differently for each job. Kind 0 reads an image from a content URI, optionally masks and caches
 * it, and posts it to an ImageView. Kind 1 builds a section view from a factory and attaches it to
 * a fragment's layout. Any other kind parses a download response into a list and reports failure
 * to a callback. The constructor only stores arguments, so each caller's argument order must match
 * the casts in run().
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.wallpaper.picker.SectionView;
import com.android.wallpaper.picker.WallpaperRecommendSectionView;
import com.android.wallpaper.picker.WallpaperRecommendSimpleSectionView;
import com.android.wallpaper.picker.WallpaperSectionView;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.lib.request.Request;
import com.lib.request.util.DownloadParser;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;

import okhttp3.ResponseBody;
import retrofit2.Response;

public final class BackgroundTask2 implements Runnable {
    /**
     * Slots are interpreted per kind. For kind 0 they hold, in order, the widget view, the image
     * URI, the mask bitmap, the cache key and the target ImageView.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object callback;
    /**
     * Selects the job: 0 and 1 are explicit cases, and every other value falls through to the
     * download job.
     */
    public final int kind;

    public BackgroundTask2(Object primary, Object secondary, Object tertiary, Object quaternary, Object callback, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.callback = callback;
    }

    @Override
    public final void run() {
        int currentKind = this.kind;
        Boolean posted = null;
        Object fifth = this.callback;
        Object fourth = this.quaternary;
        Object third = this.tertiary;
        Object second = this.secondary;
        Object first = this.primary;
        switch (currentKind) {
            case 0: {
                ComposeWidgetView widgetView = (ComposeWidgetView) first;
                Uri imageUri = (Uri) second;
                Bitmap bubblePath = (Bitmap) third;
                String cacheKey = (String) fourth;
                ImageView imageView = (ImageView) fifth;
                int defaultFlags = ComposeWidgetView.DEFAULT_FLAGS;
                try {
                    Result.Companion companion = Result.Companion;
                    // Opening can throw for a missing or unreadable URI; that lands in the outer
                    // catch and nothing is posted.
                    InputStream openInputStream = widgetView.getContext().getContentResolver().openInputStream(imageUri);
                    // A null stream likewise means nothing is decoded or posted.
                    if (openInputStream != null) {
                        try {
                            Bitmap decodeStream = BitmapFactory.decodeStream(openInputStream);
                            // Only masked bitmaps are written to the cache under cacheKey; an
                            // unmasked decode is shown but not cached.
                            if (bubblePath != null) {
                                decodeStream = ComposeWidgetView.maskBitmap(decodeStream, bubblePath);
                                widgetView.saveBitmapToCache(decodeStream, cacheKey);
                            }
                            // post hands the ImageView update to the view's UI thread; the Boolean
                            // it returns is kept only in a local.
                            posted = Boolean.valueOf(widgetView.post(new SectionImageUpdater(imageView, decodeStream, 0)));
                        }
                        catch (Throwable th) {
                            // close the stream, keeping the original failure as primary
                            CloseableKt.closeFinally(openInputStream, th);
                            throw th;
                        }
                        // On the success path the stream is closed with no pending failure.
                        CloseableKt.closeFinally(openInputStream, null);
                    }
                }
                catch (Throwable th) {
                    // Any failure, including one rethrown after closeFinally, is wrapped as a
                    // Result failure here, and the job ends without posting anything.
                    Result.Companion companion2 = Result.Companion;

                    ResultKt.createFailure(th);

                }
                return;
            }
            case 1: {
                IconCustomizationFragment fragment = (IconCustomizationFragment) first;
                View cardripple = (View) second;
                SectionFactory sectionFactory = (SectionFactory) third;
                View contentview = (View) fourth;
                ViewGroup containner = (ViewGroup) fifth;
                // The ripple view is optional; when present it is made visible before the section
                // is built.
                if (cardripple != null) {
                    cardripple.setVisibility(View.VISIBLE);
                }
                Context context = fragment.getContext();
                // Without a context from the fragment, no section is created and nothing is added.
                if (context != null) {
                    SectionView sectionView = sectionFactory.createView(context);
                    // A WallpaperSectionView is stored on the fragment and inserted at index 0 of
                    // the collapsing toolbar, ahead of its other children, instead of going into
                    // the container.
                    if (sectionView instanceof WallpaperSectionView) {
                        fragment.sectionView = (WallpaperSectionView) sectionView;
                        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) contentview.findViewById(R.id.collapsing_toolbar);
                        // When this resource flag is true, the top padding is zeroed while the
                        // left, right and bottom padding are kept.
                        if (fragment.getContext().getResources().getBoolean(R.bool.theme_icon_color_no_actionbar)) {
                            WallpaperSectionView wallpaperSectionView = fragment.sectionView;
                            wallpaperSectionView.setPadding(wallpaperSectionView.getPaddingLeft(), 0, fragment.sectionView.getPaddingRight(), fragment.sectionView.getPaddingBottom());
                        }
                        collapsingToolbarLayout.addView(fragment.sectionView, 0);
                        return;
                    }
                    if (sectionView instanceof WallpaperRecommendSectionView) {
                        RecommendSection recommendSection = fragment.wallpaperRecommendSection;
                        // Recommend data is copied from the fragment's holder only when both the
                        // section and the holder exist.
                        if (recommendSection != null) {
                            SectionConfig sectionConfig = fragment.wallpaperSectionHolder;
                            if (sectionConfig != null) {
                                recommendSection.recommendData = sectionConfig.recommendData;
                            }
                        }
                        // With the bottom flag set, the full recommend view is kept on the
                        // fragment, but the container receives a separately inflated simple view
                        // whose clicks go to WallpaperRecommendClickListener.
                        if (fragment.getActivity().getResources().getBoolean(R.bool.wallpaper_recommend_section_bottom_show)) {
                            fragment.recommendSectionView = (WallpaperRecommendSectionView) sectionView;
                            fragment.recommendSimpleSectionView = (WallpaperRecommendSimpleSectionView) LayoutInflater.from(context).inflate(R.layout.wallpaper_recommend_simple_section_view, (ViewGroup) null);
                            fragment.recommendSimpleSectionView.setOnClickListener(new WallpaperRecommendClickListener(fragment, 0));
                            containner.addView(fragment.recommendSimpleSectionView);
                            return;
                        }
                    }
                    // Every other section type is appended to the container, as is a recommend
                    // view when the flag is false.
                    containner.addView(sectionView);
                    return;
                }
                return;
            }
            default: {
                File imagePath = (File) first;
                Response res = (Response) second;
                ArrayList list = (ArrayList) third;
                String downloadCallbackId = (String) fourth;
                Request.DownloadCallback downloadCallback = (Request.DownloadCallback) fifth;
                Object result;
                try {
                    Result.Companion companion4 = Result.Companion;
                    // Parses the response body for imagePath into list. A throw here skips the
                    // removal below, so the pending entry stays in place.
                    DownloadParser.parse(imagePath, (ResponseBody) res.body(), list);

                    // On success, the entry for downloadCallbackId is removed from Request's
                    // pending downloads, and the removed list becomes the result.
                    result = (ArrayList) Request.Companion.getPendingDownloads().remove(downloadCallbackId);
                }
                catch (Throwable th) {
                    Result.Companion companion5 = Result.Companion;
                    result = ResultKt.createFailure(th);
                }
                // Only a failure reaches the callback, through onError; a successful run calls
                // nothing on downloadCallback here.
                Throwable exceptionOrNull = result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
                if (exceptionOrNull != null) {
                    downloadCallback.onError();

                    return;
                }
                return;
            }
        }
    }
}
