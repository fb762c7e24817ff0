package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.welrovan.lib.theme.ThemeInstalledView;

/**
 * The menu of an installed theme: the first item applies it, the second (when shown) asks the
 * system to uninstall the theme's package.
 */
public final class ThemeChoiceListener implements DialogInterface.OnClickListener {
    public final ThemeInstalledView view;
    public final String[] items;
    public final int position;
    public final String packageName;

    public ThemeChoiceListener(ThemeInstalledView view, String[] items, int position, String packageName) {
        this.view = view;
        this.items = items;
        this.position = position;
        this.packageName = packageName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            view.applyTheme(position);
        } else {
            Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.context.startActivity(intent);
        }
        dialog.dismiss();
    }
}
