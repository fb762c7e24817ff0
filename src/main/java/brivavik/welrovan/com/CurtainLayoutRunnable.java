package brivavik.welrovan.com;

/**
 * Once the curtain is laid out, takes its height as the scroll range and puts it in the closed
 * position.
 */
public class CurtainLayoutRunnable implements Runnable {
    private final CurtainView curtainView;

    public CurtainLayoutRunnable(CurtainView curtainView) {
        this.curtainView = curtainView;
    }

    @Override
    public void run() {
        curtainView.maxScroll = curtainView.curtainLayout.getHeight();
        curtainView.isOpen = false;
        curtainView.scrollTo(0, curtainView.maxScroll);
    }
}
