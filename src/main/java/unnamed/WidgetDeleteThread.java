package unnamed;

public final class WidgetDeleteThread extends Thread {
    public final WidgetHost host;
    public final LauncherAppWidgetInfo info;
    public final int type;

    public WidgetDeleteThread(WidgetHost host, LauncherAppWidgetInfo info, int type) {
        super("deleteAppWidgetId");
        this.host = host;
        this.info = info;
        this.type = type;
    }

    /** Gives the host back the id of a system widget (item type 4); the launcher's own widgets hold none. */
    @Override
    public void run() {
        if (this.info.itemType == 4) {
            this.host.deleteAppWidgetId(this.info.appWidgetId);
        }
    }
}
