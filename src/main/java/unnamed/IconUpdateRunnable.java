/*
 * For each BubbleTextView child of layout whose tag is an ItemInfo2, it drops that item's cached
 * icon and reapplies the item from launcher.bitmapCache. themeIcons and kind are stored but not
 * read in run.
 */
package unnamed;

import android.view.View;

import com.norsalix.launcher.BubbleTextView;
import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.ShortcutAndWidgetContainer;

/**
 * Redraws the shortcut icons of one desktop or hotseat layout after the theme-icon setting
 * changed, from freshly loaded icons.
 */
public final class IconUpdateRunnable implements Runnable {
    public final Launcher launcher;
    public final ShortcutAndWidgetContainer layout;
    public final boolean themeIcons;
    public final int kind;

    public IconUpdateRunnable(Launcher launcher, ShortcutAndWidgetContainer layout, boolean themeIcons, int kind) {
        this.launcher = launcher;
        this.layout = layout;
        this.themeIcons = themeIcons;
        this.kind = kind;
    }

    @Override
    public final void run() {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            // Children of any other view type or tag are left untouched.
            if (child instanceof BubbleTextView && child.getTag() instanceof ItemInfo2) {
                ItemInfo2 info = (ItemInfo2) child.getTag();
                if (info.intent != null && info.intent.getComponent() != null) {
                    // Invalidation happens before applyShortcutInfo reads the cache and uses the
                    // process's own user handle. Items without a component are still reapplied.
                    launcher.bitmapCache.invalidateIcon(info.intent.getComponent(), android.os.Process.myUserHandle());
                }
                ((BubbleTextView) child).applyShortcutInfo(info, launcher.bitmapCache);
            }
        }
    }
}
