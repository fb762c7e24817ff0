/*
 * One listener class serves several preferences, told apart by the mode given at construction, and
 * any mode above 3 runs the font scan. A click returns false only when the fragment has no
 * activity; otherwise it returns true. The scale dialogs read and write floats in the default
 * shared preferences, and the font scan rewrites the fragment's font list entries in place.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Environment;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;
import com.norsalix.launcher.setting.fragment.ThemePreFragment;
import com.welrovan.lib.theme.KKStoreTabHostActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Clicks of the theme settings: 0 opens the theme store, 1 the store with the icon pack tip, 2 and
 * 3 edit the icon scale and the text size, 4 scans the storage for font files to choose from.
 */
public final class ThemePreferenceClickListener implements Preference.OnPreferenceClickListener {
    private final ThemePreFragment fragment;
    private final int mode;

    public ThemePreferenceClickListener(ThemePreFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Activity activity = fragment.getActivity();
        // When the fragment is detached, nothing starts and the click is reported as not handled.
        if (activity == null) {
            return false;
        }
        switch (mode) {
            case 0:
                // Only mode 0 sets the fragment's needsSummaryUpdate flag before it opens the
                // store.
                fragment.needsSummaryUpdate = true;
                // show_dialog_key is false here and true for mode 1; it is the only difference
                // between the two intents.
                activity.startActivity(new android.content.Intent(activity, KKStoreTabHostActivity.class).putExtra("show_dialog_key", false));
                return true;
            case 1:
                activity.startActivity(new android.content.Intent(activity, KKStoreTabHostActivity.class).putExtra("show_dialog_key", true));
                return true;
            case 2:
                showScaleDialog(activity, preference, R.string.pref_icon_scale_title, "pref_icon_scale");
                return true;
            case 3:
                showScaleDialog(activity, preference, R.string.pref_desktop_text_size_title, "pref_theme_all_text_size");
                return true;
            default:
                scanFonts(activity);
                return true;
        }
    }

    /** A bar of 50% to 200%, saved as a scale factor under key. */
    private void showScaleDialog(Activity activity, final Preference preference, int titleRes, final String key) {
        View view = activity.getLayoutInflater().inflate(R.layout.preference_seekbar_drawericonsize, null);
        final SeekBar seekBar = (SeekBar) view.findViewById(R.id.drawerIconSizeseekBar);
        final TextView valueView = (TextView) view.findViewById(R.id.drawerIconSizetextView);
        // The stored factor becomes a truncated percent: 1.25 gives 125, and a missing key
        // defaults to 1.0, which gives 100.
        final int percent = (int) (100 * PreferenceManager.getDefaultSharedPreferences(activity).getFloat(key, 1.0f));
        // The bar runs 0 to 150 with an offset of 50, which covers 50% to 200%, so 125% sits at
        // progress 75. A stored value outside that range still shows in the label, but the bar
        // clamps.
        seekBar.setMax(150);
        seekBar.setProgress(percent - 50);
        valueView.setText(percent + "%");
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int value, boolean fromUser) {
                // The label follows the bar as it moves, but nothing is saved until the positive
                // button is pressed.
                valueView.setText(value + 50 + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        new AlertDialog.Builder(activity)
                .setTitle(titleRes)
                .setView(view)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    // Progress 75 gives 125%, which is saved as 1.25f. commit writes it before the
                    // summary changes.
                    int chosen = seekBar.getProgress() + 50;
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().putFloat(key, chosen / 100f).commit();
                    preference.setSummary(chosen + "%");
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * Adds the .ttf and .otf files of the storage root and its Fonts folder to the font list, as
     * "sdcard" fonts read from their path.
     */
    private void scanFonts(Activity activity) {
        // Without a font list preference there is nowhere to add fonts, so the scan stops here.
        if (fragment.fontListPreference == null) {
            return;
        }
        File root = Environment.getExternalStorageDirectory();
        ArrayList<File> found = new ArrayList<>();
        for (File dir : new File[]{root, new File(root, "Fonts"), new File(root, "fonts")}) {
            File[] files = dir.listFiles();
            // listFiles returns null for a missing or unreadable folder, which is skipped.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                // Case is ignored, so FONT.TTF matches as well.
                String name = file.getName().toLowerCase();
                if (file.isFile() && (name.endsWith(".ttf") || name.endsWith(".otf"))) {
                    found.add(file);
                }
            }
        }
        CharSequence[] oldEntries = fragment.fontListPreference.getEntries();
        CharSequence[] oldValues = fragment.fontListPreference.getEntryValues();
        // Existing entries are kept and new ones are appended; a null array starts as an empty
        // list.
        ArrayList<CharSequence> entries = new ArrayList<>(oldEntries != null ? Arrays.asList(oldEntries) : new ArrayList<>());
        ArrayList<CharSequence> values = new ArrayList<>(oldValues != null ? Arrays.asList(oldValues) : new ArrayList<>());
        for (File file : found) {
            // The label drops the extension, so root/Fonts/Roboto.ttf gives Roboto and the value
            // "Roboto;NORMAL;sdcard;null;<absolute path>;".
            String label = file.getName().substring(0, file.getName().lastIndexOf('.'));
            String value = label + ";NORMAL;sdcard;null;" + file.getAbsolutePath() + ";";
            // A value already in the list is not added again, so scanning the same file twice does
            // not grow the list.
            if (!values.contains(value)) {
                entries.add(label);
                values.add(value);
            }
        }
        // Entries and values are written back as parallel arrays, where index i of one pairs with
        // index i of the other.
        fragment.fontListPreference.setEntries(entries.toArray(new CharSequence[0]));
        fragment.fontListPreference.setEntryValues(values.toArray(new CharSequence[0]));
    }
}
