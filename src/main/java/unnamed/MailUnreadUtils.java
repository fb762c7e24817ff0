package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Unread mail counts read from the mail apps' own providers; 0 when the app or the permission is
 * missing.
 */
public final class MailUnreadUtils {
    public static int getK9UnreadCount(Context context) {
        return sumColumn(context, Uri.parse("content://com.fsck.k9.messageprovider/account_unread/0"), "unread", null);
    }

    public static int getEmailUnreadCount(Context context) {
        return sumColumn(context, Uri.parse("content://com.android.email.provider/mailbox"), "unreadCount", "type=0");
    }

    private static int sumColumn(Context context, Uri uri, String column, String selection) {
        int total = 0;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    total += cursor.getInt(0);
                }
            }
        } catch (RuntimeException e) {
            return 0;
        }
        return total;
    }
}
