package unnamed;

import android.content.DialogInterface;

import com.welrovan.lib.theme.ThemeInstalledView;

/**
 * Row of an app picker for one slot of a widget: 0 the clock widget, 2 the shortcut widget,
 * 3 the app icons widget; 4 is the apply button of the installed-theme confirmation, where slot
 * is the theme's position.
 */
public final class AppPickCallback implements DialogInterface.OnClickListener {
    public final int slot;
    public final int mode;
    public final Object owner;

    public AppPickCallback(int slot, int mode, Object owner) {
        this.slot = slot;
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                ClockWidgetView widget = (ClockWidgetView) owner;
                AppIconEntry entry = AppIconEntry.apps.get(which);
                widget.appSlots.set(slot, entry);
                widget.saveAppIcon(slot, entry);
                break;
            }
            case 2:
                ((ShortcutWidgetView) owner).saveShortcut(slot, AppIconEntry.apps.get(which));
                break;
            case 3:
                ((AppIconHolder) owner).bindSlot(slot, AppInfo3.apps.get(which));
                break;
            default:
                ((ThemeInstalledView) owner).applyTheme(slot);
                break;
        }
        dialog.dismiss();
    }
}
