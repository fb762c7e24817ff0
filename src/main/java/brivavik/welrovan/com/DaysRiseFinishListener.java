package brivavik.welrovan.com;

/**
 * Starts the days counter on its new range once the running count has ended.
 */
public class DaysRiseFinishListener implements RiseListener {
    private final BrivaVikActivity activity;

    public DaysRiseFinishListener(BrivaVikActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEndFinish() {
        activity.daysNumber.setOnRiseListener(null);
        activity.daysNumber.start();
    }
}
