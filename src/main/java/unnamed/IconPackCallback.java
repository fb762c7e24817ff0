/*
 * Download callback for an icon pack archive. On completion it unzips packFile into cacheDir, and
 * on error it deletes packFile. Progress reports are ignored.
 */
package unnamed;

import com.lib.request.Request;

import java.io.File;

/**
 * Unpacks a downloaded icon pack archive into its cache folder.
 */
public final class IconPackCallback implements Request.DownloadCallback {
    public final File cacheDir;
    public final File packFile;

    public IconPackCallback(File cacheDir, File packFile) {
        this.cacheDir = cacheDir;
        this.packFile = packFile;
    }

    @Override
    public final void onProgress(long received, long total) {
    }

    @Override
    public final void onComplete() {
        FileUtils.unzipTo(packFile, cacheDir.getAbsolutePath());
    }

    @Override
    public final void onError() {
        packFile.delete();
    }
}
