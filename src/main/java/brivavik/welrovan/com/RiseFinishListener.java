package brivavik.welrovan.com;

/**
 * Starts the points counter on its new range once the running count has ended.
 */
public class RiseFinishListener implements RiseListener {
    private final BrivaVikActivity activity;

    public RiseFinishListener(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEndFinish() {
        activity.pointsNumber.setOnRiseListener(null);
        activity.pointsNumber.start();
    }
}
