/*
 * Builds a plain-text share whose text is the theme name, then a new line, then sharePath with the
 * name appended, and opens it through a chooser titled with the name.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

/**
 * Offers a theme to other apps through the system share sheet.
 */
public final class ThemeShareHelper {
    public static void share(Context context, String sharePath, String themeName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, themeName);
        intent.putExtra(Intent.EXTRA_TEXT, themeName + "\n" + sharePath + themeName);
        Intent chooser = Intent.createChooser(intent, themeName);
        // NEW_TASK lets context be a non-activity context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
