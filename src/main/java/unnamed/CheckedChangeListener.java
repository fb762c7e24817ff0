package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;

/**
 * Switch of the clock theme screen (type 1): whether the clock widget changes its theme by
 * itself, stored in pref_widget_clock_auto_change_theme.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public final Context context;
    public final int type;

    public CheckedChangeListener(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("pref_widget_clock_auto_change_theme", isChecked).apply();
    }
}
