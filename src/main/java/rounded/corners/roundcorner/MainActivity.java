/*
 * Sets up the corner settings screen. Each switch starts from its stored default-preference value.
 * The corner switch hands changes to CornerToggleListener, while the start switch writes its own
 * key. Two rows open a corner picker dialog and the style screen. A receiver for this package's
 * enable-corner action is registered in onCreate and removed in onDestroy.
 */
package rounded.corners.roundcorner;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.norsalix.launcher.cool.R;

import unnamed.ActionClickListener2;
import unnamed.CheckedStateHolder;
import unnamed.CornerEffectManager;
import unnamed.CornerToggleListener;
import unnamed.ReceiverCompat;
import unnamed.ReceiverDispatcher;
import unnamed.ThemeUtils;

/**
 * Rounded screen corners: the switch that draws them over every app ("pref_enable_corner"), the
 * start-with-the-phone switch that turning them on also sets, the choice of corners and their style
 * (CornerStyleActivity).
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and asked to update in onResume.
     */
    public CornerEffectManager cornerManager;
    public CompoundButton enableCornerSwitch;
    public CompoundButton cornerSwitch;
    public CompoundButton dependentSwitch;
    private ReceiverDispatcher enableReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.round_corner_main);
        cornerManager = new CornerEffectManager(this);

        enableCornerSwitch = (CompoundButton) findViewById(R.id.corner_enable_switch);
        // cornerSwitch and enableCornerSwitch refer to the same switch view.
        cornerSwitch = enableCornerSwitch;
        // The saved state is set before the listener is attached, so restoring it does not fire
        // CornerToggleListener.
        enableCornerSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_enable_corner", false));
        enableCornerSwitch.setOnCheckedChangeListener(new CornerToggleListener(this));

        dependentSwitch = (CompoundButton) findViewById(R.id.corner_auto_start_switch);
        // Same order here: the saved value is restored before the listener that writes it back is
        // set.
        dependentSwitch.setChecked(PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_corner_auto_start", false));
        // Each change writes pref_corner_auto_start at once with apply.
        dependentSwitch.setOnCheckedChangeListener((button, checked) ->
                PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("pref_corner_auto_start", checked).apply());

        findViewById(R.id.corner_select).setOnClickListener(v -> {
            // Inflated without a parent because the dialog supplies the container through setView.
            View content = getLayoutInflater().inflate(R.layout.corner_select_dialog, null);
            // The holder gets the corner names and backs the dialog's list; the OK listener
            // receives the same holder.
            CheckedStateHolder holder = new CheckedStateHolder(this, getResources().getTextArray(R.array.corner_names));
            ((ListView) content.findViewById(R.id.corner_list)).setAdapter(holder);
            AlertDialog dialog = new MaterialAlertDialogBuilder(this, ThemeUtils.getDialogTheme(this))
                    .setTitle(R.string.corner_select_title)
                    .setView(content)
                    .create();
            // The OK listener is set after create so that it can be given the dialog object.
            content.findViewById(R.id.corner_ok).setOnClickListener(new ActionClickListener2(this, 6, holder, dialog));
            dialog.show();
        });

        findViewById(R.id.corner_style).setOnClickListener(v -> startActivity(new Intent(this, CornerStyleActivity.class)));

        enableReceiver = new ReceiverDispatcher(this, 24);
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; only the package-prefixed
        // enable-corner action matches.
        ReceiverCompat.registerReceiver(this, enableReceiver, new IntentFilter(getPackageName() + ".action_enable_corner"), Context.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // redraws shown corners in a style picked meanwhile
        cornerManager.update(false, false, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate; without it the receiver would keep referring to
        // the destroyed activity.
        unregisterReceiver(enableReceiver);
    }
}
