package com.norsalix.kidzone;

/**
 * Leaves the kid zone: the guard service stops, the networks go back to how they were and the
 * kid zone closes.
 */
public class UnlockAction implements UnlockDialogAction {
    private final KidZoneActivity activity;

    public UnlockAction(KidZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KidZoneService.stop(activity);
        KidZoneActivity.restoreNetworkState(activity);
        KidZoneActivity.exitKidZone(activity);
    }
}
