/*
 * The first constructor fixes mode 1 and is the only one that sets activity, which mode 1 needs to
 * post work to the UI thread; the other leaves activity null. onClick casts first through fourth
 * by mode, and each mode dismisses the dialog itself. In mode 1 the download callbacks post all
 * view updates and the error toast through runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.Toast;

import com.lib.request.Request;
import com.norsalix.launcher.cool.R;
import com.welrovan.lib.theme.IconPackView;
import com.welrovan.lib.theme.ThemeOnlineView;
import com.welrovan.lib.theme.beans.ThemeDataBeans;

import java.io.File;

/**
 * Mode 0 confirms showing or hiding a drawer group. Mode 1 downloads a zip theme into its base
 * path and unpacks it there, with progress in the theme list's dialog; the list view and the
 * theme may be null. Mode 2 is the apply/uninstall menu of an installed icon pack.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Activity activity;

    public DialogClickListener(Activity activity, ThemeOnlineView view, ThemeDataBeans themeData, String downloadUrl, String basePath) {
        this.mode = 1;
        this.activity = activity;
        this.first = view;
        this.second = themeData;
        this.third = downloadUrl;
        this.fourth = basePath;
    }

    public DialogClickListener(int mode, Object first, Object second, Object third, Object fourth) {
        this.mode = mode;
        this.activity = null;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                ImageView status = (ImageView) second;
                AppGroup group = (AppGroup) third;
                // Any state other than 1 becomes 1, and 1 becomes 0; the status icon is selected
                // exactly while the state is 1.
                group.state = group.state == 1 ? 0 : 1;
                status.setSelected(group.state == 1);
                dialog.dismiss();
                return;
            }
            case 1: {
                ThemeOnlineView view = (ThemeOnlineView) first;
                ThemeDataBeans themeData = (ThemeDataBeans) second;
                String downloadUrl = (String) third;
                String basePath = (String) fourth;
                dialog.dismiss();
                // A missing URL or base path ends the click after the dialog closes, with nothing
                // downloaded.
                if (downloadUrl == null || basePath == null) {
                    return;
                }
                // The file name is the text after the last '/', e.g. "a/b/blue.zip" gives
                // "blue.zip"; with no '/', lastIndexOf gives -1 and the whole URL is used.
                String fileName = downloadUrl.substring(downloadUrl.lastIndexOf('/') + 1);
                String title = themeData != null ? themeData.mThemeName : fileName;
                File zipFile = new File(basePath, fileName);
                // Creates the base path directory so the download has somewhere to write.
                zipFile.getParentFile().mkdirs();
                Activity host = activity;
                Request.Companion.downloadRes(host, downloadUrl, zipFile, new Request.DownloadCallback() {
                    @Override
                    public void onProgress(long received, long total) {
                        if (view != null) {
                            // Progress is shown in whole kilobytes, e.g. 524288 bytes received
                            // shows as 512.
                            host.runOnUiThread(() -> ThemeOnlineView.updateProgress(view, title, (int) (received / 1024), (int) (total / 1024)));
                        }
                    }

                    @Override
                    public void onComplete() {
                        // Unpacking finishes before the UI post is queued, so the reloaded theme
                        // list sees the extracted files.
                        FileUtils.unzipTo(zipFile, basePath);
                        host.runOnUiThread(() -> {
                            if (view != null) {
                                view.dismissProgressDialog();
                                view.loadThemeList();
                            }
                        });
                    }

                    @Override
                    public void onError() {
                        host.runOnUiThread(() -> {
                            if (view != null) {
                                view.dismissProgressDialog();
                            }
                            Toast.makeText(host, R.string.network_error, Toast.LENGTH_SHORT).show();
                        });
                    }
                });
                return;
            }
            default: {
                IconPackView view = (IconPackView) first;
                ThemeDataBeans themeData = (ThemeDataBeans) third;
                String packageName = (String) fourth;
                Context context = view.context;
                dialog.dismiss();
                // Choice 0 applies the pack; any other choice starts an uninstall.
                if (which == 0) {
                    Intent intent = new Intent("ACTION_APPLY_THEME");
                    intent.putExtra("EXTRA_THEME_FILE_NAME", "");
                    intent.putExtra("EXTRA_THEME_PKG", packageName);
                    intent.putExtra("EXTRA_THEME_NAME", themeData.mThemeName);
                    // setPackage limits the apply broadcast to receivers in this app.
                    intent.setPackage(context.getPackageName());
                    context.sendBroadcast(intent);
                    ThemeEvents.dispatchBeans(themeData);
                    view.setApply(packageName);
                } else {
                    // ACTION_DELETE with a package URI asks the system to uninstall; NEW_TASK is
                    // added because the context need not be an activity.
                    Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
                return;
            }
        }
    }
}
