package unnamed;

import com.norsalix.launcher.cool.R;

/**
 * Posted on an app icon widget: kind 1 shows the placeholder in every slot because no apps are
 * cached yet; kind 0 fills the slots with the cached apps in order.
 */
public final class DelayedAction implements Runnable {
    public final AppIconHolder holder;
    public final int kind;

    public DelayedAction(AppIconHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        AppIconHolder holder = this.holder;
        if (kind == 1) {
            for (int i = 0; i < holder.slotCount; i++) {
                holder.iconViews[i].setImageResource(R.drawable.shortcut_round);
            }
            return;
        }
        for (int i = 0; i < holder.slotCount && i < AppInfo3.cachedApps.size(); i++) {
            AppInfo3 app = AppInfo3.cachedApps.get(i);
            holder.iconViews[i].setImageBitmap(BitmapUtils2.createIconBitmap(R.dimen.dp_12, holder.context, app.icon));
            holder.bindSlot(i, app);
        }
    }
}
