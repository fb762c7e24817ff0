package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.norsalix.kkwidget.clock.ClockView;
import com.norsalix.launcher.Launcher;

/**
 * Work run later, by kind:
 * 3 connects a launcher billing manager (mode 0) to the store and then runs its start-up;
 * 10 fires a pending long press;
 * 12 starts a clock's second hand;
 * 28 and 29 redraw every desktop view, after the label shadow setting changed.
 */
public final class OnAnimationRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public OnAnimationRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    private static void invalidateAll(View view) {
        view.invalidate();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                invalidateAll(group.getChildAt(i));
            }
        }
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                BillingManager manager = (BillingManager) owner;
                // 12 is the connection handler of the launcher's managers (a plain activity); 13 serves the
                // widget box's, whose activity is a BaseActivity.
                manager.billingClient.startConnection(new ActionHandler2(manager, 12, new StartupTask(manager, 0), false));
                return;
            }
            case 10:
                ((LongPressHandler) owner).performLongClick();
                return;
            case 12: {
                ClockView clockView = (ClockView) owner;
                if (clockView.secondRunnable != null) {
                    clockView.post(clockView.secondRunnable);
                }
                return;
            }
            case 28: {
                View workspace = ((LauncherTask) owner).launcher.workspace;
                if (workspace != null) {
                    invalidateAll(workspace);
                }
                return;
            }
            case 29: {
                View workspace = ((Launcher) ((DispatchRunnable) owner).owner).workspace;
                if (workspace != null) {
                    invalidateAll(workspace);
                }
                return;
            }
            default:
                return;
        }
    }
}
