/*
 * Collects notification fields and turns them into a platform Notification through a
 * LauncherHelper built from this object, whose first slot holds the Notification.Builder. Callers
 * set the public fields, then call build; setLargeIcon scales bitmaps down on older releases, and
 * setStyle links the style back to this object.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

/**
 * Helper class to build notifications. Allows for backward compatibility.
 */
public final class mt1 {

    public final Notification notification;
    public final boolean showWhen;
    public final ArrayList people;
    public Bundle mExtras;
    public boolean localOnly = false;
    public final Context context;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;

    public final ArrayList actions = new ArrayList();
    public int priority;
    public PipelineStage style;
    public IconCompat largeIcon;
    public final ArrayList mInvisibleActions = new ArrayList();
    public final ArrayList mPersonList = new ArrayList();
    public final boolean visibleOnLock;
    public String channelId;

    public mt1(Context context, String channelId) {
        // The notification's when is stamped with construction time, and showWhen and
        // visibleOnLock are fixed true.
        notification = new Notification();
        showWhen = true;

        this.context = context;
        this.channelId = channelId;

        notification.when = System.currentTimeMillis();
        notification.audioStreamType = Notification.STREAM_DEFAULT;
        priority = 0;
        people = new ArrayList();
        visibleOnLock = true;
    }

    /**
     * Caps text at 5120 characters: null and shorter text come back unchanged, while a
     * 6000-character string is cut to its first 5120.
     */
    public static CharSequence truncateText(CharSequence charSequence) {
        final int length;
        if (charSequence == null || charSequence.length() <= (length = 5120)) {
            return charSequence;
        }
        return charSequence.subSequence(0, length);
    }

    public final Notification build() {
        LauncherHelper launcherHelper = new LauncherHelper(this);
        mt1 builders = (mt1) launcherHelper.mThird;
        PipelineStage style = builders.style;
        // The style, read through the helper's third slot, may adjust the helper's builder before
        // the notification is built.
        if (style != null) {
            style.apply(launcherHelper);
        }

        final Notification notification;

        Notification.Builder builder = (Notification.Builder) launcherHelper.mFirst;
        // API 24 and newer build directly; older releases first copy the extras bundle from the
        // helper's fourth slot onto the builder.
        if (Build.VERSION.SDK_INT >= 26) {
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT >= 24) {
            notification = builder.build();
        } else {
            builder.setExtras((Bundle) launcherHelper.mFourth);
            notification = builder.build();
        }

        if (style != null) {
            builders.style.getClass();
        }

        // After building, the style's class name goes into the extras under the compat template
        // key, so readers of the notification can tell which compat style produced it.
        if (style != null) {
            final Bundle extras = notification.extras;
            if (extras != null) {
                extras.putString("androidx.core.app.extra.COMPAT_TEMPLATE", style.getClassName());
            }
        }
        return notification;
    }

    public final void setLargeIcon(Bitmap icon) {
        // Below API 27, a bitmap over the compat maximums is scaled by one ratio to keep its
        // aspect; a max of 256x256 with a 512x384 icon gives ratio 0.5 and 256x192.
        if (Build.VERSION.SDK_INT < 27) {
            Resources resources = this.context.getResources();
            int maxWidth = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_width);
            int maxHeight = resources.getDimensionPixelSize(R.dimen.compat_notification_large_icon_max_height);
            if (icon.getWidth() > maxWidth || icon.getHeight() > maxHeight) {
                double ratio = Math.min(maxWidth / ((double) Math.max(1, icon.getWidth())), maxHeight / ((double) Math.max(1, icon.getHeight())));
                icon = Bitmap.createScaledBitmap(icon, (int) Math.ceil(icon.getWidth() * ratio), (int) Math.ceil(icon.getHeight() * ratio), true);
            }
        }

        PorterDuff.Mode tintMode = IconCompat.k;
        // getClass() only forces a NullPointerException when icon is null.
        icon.getClass();
        // Wraps the bitmap in a new IconCompat of type 1, replacing any earlier large icon.
        IconCompat iconCompat = new IconCompat(1);
        iconCompat.b = icon;
        largeIcon = iconCompat;
    }

    public final void setStyle(PipelineStage pipelineStage) {
        // If the style's parent is not yet this object, it is pointed here and setStyle runs
        // again; that call finds style already equal and stops, so the recursion is one level
        // deep.
        if (style != pipelineStage) {
            style = pipelineStage;
            if ((mt1) pipelineStage.mParent != this) {
                pipelineStage.mParent = this;
                setStyle(pipelineStage);
            }
        }
    }
}
