package unnamed;

public final class WidgetDeleteThread extends Thread {
    public final WidgetHost host;
    public final CustomWidgetInfo info;
    public final int type;

    public WidgetDeleteThread(WidgetHost host, CustomWidgetInfo info, int type) {
        super("deleteAppWidgetId");
        this.host = host;
        this.info = info;
        this.type = type;
    }

    @Override
    public void run() {
        this.host.deleteAppWidgetId((int) this.info.id);
    }
}
