/*
 * Lays out one round swatch per preset colour, marks the one equal to the stored
 * "pref_color_theme_color" as selected, and saves a tapped swatch's colour at once while moving
 * the selection to it. The random switch writes its own boolean key. The apply button broadcasts
 * the theme, named by this package and the color_theme_name string, to receivers in this package
 * and then closes the screen. Settings are saved on each change, not on apply.
 */
package com.norsalix.launcher.theme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;

/**
 * Settings of the built-in colour theme: the colour its icon backs are tinted with
 * ("pref_color_theme_color"), or one preset colour per icon in turn
 * ("pref_color_theme_color_random"). Apply hands the theme to the launcher.
 */
public class ColorThemeConfigActivity extends AppCompatActivity {
    /**
     * The stored colour is compared with these exact ints, so a saved colour that is not in this
     * list leaves no swatch selected.
     */
    public static final int[] presetColors = {
            0xFFF44336, 0xFFE91E63, 0xFF9C27B0, 0xFF3F51B5, 0xFF2196F3,
            0xFF009688, 0xFF4CAF50, 0xFFFFC107, 0xFFFF9800, 0xFF795548
    };

    /**
     * Starting an activity from a non-Activity context, such as a service or the application,
     * needs FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, ColorThemeConfigActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.color_theme_config);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

        LinearLayout colors = (LinearLayout) findViewById(R.id.color_theme_colors);
        int size = getResources().getDimensionPixelSize(R.dimen.color_theme_swatch_size);
        for (int color : presetColors) {
            View swatch = new View(this);
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            swatch.setBackground(circle);
            // The default -1 is opaque white, which is not a preset, so with no stored colour no
            // swatch starts selected.
            swatch.setSelected(prefs.getInt("pref_color_theme_color", -1) == color);
            swatch.setOnClickListener(v -> {
                prefs.edit().putInt("pref_color_theme_color", color).apply();
                // Every other child is deselected, so exactly one swatch, the tapped one, shows as
                // selected afterwards.
                for (int i = 0; i < colors.getChildCount(); i++) {
                    colors.getChildAt(i).setSelected(colors.getChildAt(i) == v);
                }
            });
            // Each swatch is a square of color_theme_swatch_size pixels; the oval drawable makes
            // it look round.
            colors.addView(swatch, new ViewGroup.LayoutParams(size, size));
        }

        CompoundButton random = (CompoundButton) findViewById(R.id.color_theme_random);
        random.setChecked(prefs.getBoolean("pref_color_theme_color_random", false));
        random.setOnCheckedChangeListener((button, checked) ->
                prefs.edit().putBoolean("pref_color_theme_color_random", checked).apply());

        findViewById(R.id.color_theme_apply).setOnClickListener(v -> {
            Intent intent = new Intent("com.norsalix.launcher.ACTION_APPLY_THEME");
            intent.putExtra("EXTRA_THEME_PKG", getPackageName());
            intent.putExtra("EXTRA_THEME_NAME", getString(R.string.color_theme_name));
            // setPackage limits the broadcast to receivers inside this app.
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            // sendBroadcast does not wait for receivers, so the screen closes right after sending.
            finish();
        });
    }
}
