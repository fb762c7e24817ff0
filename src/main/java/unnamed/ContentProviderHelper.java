/*
 * Finds the authority of this package's customization provider once, at construction, and builds
 * content uris on it. The HOME activity resolved inside this package supplies the authority
 * through its meta-data, UriHelper keeps it, and getUri adds one path segment.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import com.norsalix.launcher.cool.R;

/**
 * The launcher's customization provider: its authority is the meta-data named
 * R.string.grid_control_metadata_name on the HOME activity of this package.
 */
public final class ContentProviderHelper {
    public final Context context;
    public final int kind;
    public final UriHelper uriHelper;

    public ContentProviderHelper(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        String authority = null;
        // setPackage limits the lookup to this app, so another installed home app is never picked.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(home, PackageManager.GET_META_DATA);
        ActivityInfo activity = info != null ? info.activityInfo : null;
        Bundle metaData = activity != null ? activity.metaData : null;
        if (metaData != null) {
            // The authority stays null when no activity resolves, or when it has no meta-data or
            // no entry under that name.
            authority = metaData.getString(context.getString(R.string.grid_control_metadata_name));
        }
        this.uriHelper = new UriHelper(authority);
    }

    public static final class UriHelper {
        public final String authority;

        public UriHelper(String authority) {
            this.authority = authority;
        }

        public final Uri getUri(String path) {
            return new Uri.Builder().scheme("content").authority(authority).appendPath(path).build();
        }
    }
}
