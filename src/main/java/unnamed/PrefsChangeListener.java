package unnamed;

import android.content.SharedPreferences;

import com.norsalix.sidebar.SwitchService;

/**
 * Applies changed sidebar preferences while the sidebar service runs: the settings are read again
 * and the drag handle is shown or removed accordingly.
 */
public final class PrefsChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {

    public final SwitchService service;

    public PrefsChangeListener(SwitchService service) {
        this.service = service;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        service.settings.loadPreferences(service, prefs);
        final SidebarSwitchOverlay switchOverlay = (SidebarSwitchOverlay) service.overlayController.extra;
        // The handle is put up again with the new place, size, colour and opacity.
        switchOverlay.removeOverlay();
        if (service.settings.handleEnabled) {
            switchOverlay.updateIcon(!service.settings.autoHideHandle);
            switchOverlay.addOverlay();
        }
    }
}
