package unnamed;

/**
 * Timed step of the sidebar handle: 0 shows the handle again, 1 hides it (auto-hide), 2 runs once
 * the handle has been attached and checks the first-use showcase.
 */
public final class OverlayTask implements Runnable {
    public final SidebarSwitchOverlay overlay;
    public final int mode;

    public OverlayTask(SidebarSwitchOverlay overlay, int mode) {
        this.overlay = overlay;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                overlay.updateIcon(true);
                return;
            case 1:
                overlay.updateIcon(false);
                return;
            default:
                new BackgroundTask(this, 9).run();
                return;
        }
    }
}
