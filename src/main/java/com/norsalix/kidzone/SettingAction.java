/*
 * Unlock action that, when run, opens the kid zone settings screen from the kid zone activity.
 */
package com.norsalix.kidzone;

public class SettingAction implements UnlockDialogAction {
    private final KidZoneActivity activity;

    public SettingAction(KidZoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KidzoneSettingActivity.start(activity);
    }
}
