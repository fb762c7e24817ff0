/*
 * Reads a content authority from the meta-data of this package's own home activity, under the key
 * named by the themed_icon_metadata_key string, and builds content URIs from it with one path
 * segment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.norsalix.launcher.cool.R;

public final class ThemeUriBuilder {
    public final String authority;

    public ThemeUriBuilder(Context context) {
        // Stays null when no home activity of this package resolves or it has no meta-data;
        // buildUri then gets a null authority.
        String authority = null;
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.GET_META_DATA);
        if (info != null) {
            ActivityInfo activityInfo = info.activityInfo;
            if (activityInfo != null && activityInfo.metaData != null) {
                authority = activityInfo.metaData.getString(context.getString(R.string.themed_icon_metadata_key));
            }
        }
        this.authority = authority;
    }

    public Uri buildUri(String path) {
        return new Uri.Builder().scheme("content").authority(this.authority).appendPath(path).build();
    }
}
