/*
 * Ignores download progress; completion and failure each run on the widget's view thread through
 * post, and both make the photo view clickable again.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalnorio.lib.framewidget.FrameWidgetBean;
import com.lib.request.Request;

import java.io.File;

public final class PhotoDownloadCallback implements Request.DownloadCallback {
    public final PhotoFrameWidget3 widget;

    public PhotoDownloadCallback(PhotoFrameWidget3 widget) {
        this.widget = widget;
    }

    @Override
    public void onProgress(long received, long total) {
    }

    @Override
    public void onComplete() {
        this.widget.post(() -> {
            FrameWidgetBean bean = this.widget.frameBean;
            String url = bean.getDownload_url();
            // The folder name is the URL's last path segment without its extension, so
            // .../frames/abc.zip gives abc.
            String name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            File dir = new File(new File(this.widget.context.getExternalFilesDir(null), "res").getAbsolutePath() + "/frame_widget/" + name);
            // Reads frame_back plus .png from that folder; if the file cannot be decoded, the view
            // keeps the image it already has.
            Bitmap frame = BitmapFactory.decodeFile(new File(dir, bean.getFrame_back() + ".png").getAbsolutePath());
            if (frame != null) {
                this.widget.photoView.setImageBitmap(frame);
            }
            this.widget.photoView.setClickable(true);
        });
    }

    @Override
    public void onError() {
        this.widget.post(() -> this.widget.photoView.setClickable(true));
    }
}
