/*
 * Loads the clock colour and style from the default shared preferences into selectedColor and
 * clockStyle, applies the colour to the preview's BezierClock and checks the style radio button
 * whose position matches the stored style. These two fields are the state the click handlers work
 * against. onPause writes them back under the same two keys, so whatever they hold when the screen
 * is left becomes the stored setting.
 */
package com.lib.liveeffect.bezierclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;

import unnamed.BezierClock;
import unnamed.ClickDispatcher;
import unnamed.MultiRoleHandler;

/**
 * Settings of the live-effect Bézier clock: its colour (picked with ColorPickerLayout, ClickDispatcher
 * type 11) and its style (MultiRoleHandler's onValueSelected), previewed on clockView and kept in
 * the default preferences.
 */
public class ClockSettingActivity extends AppCompatActivity {
    public ClockView clockView;
    public int selectedColor;
    public int clockStyle;

    /**
     * Preview of the clock being set up.
     */
    public static final class ClockView extends FrameLayout {
        private final BezierClock bezierClock = new BezierClock();

        public ClockView(Context context) {
            super(context);
        }

        public BezierClock getBezierClock() {
            return bezierClock;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bezier_clock_setting);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // -1 is 0xFFFFFFFF as an ARGB int, so with nothing stored the clock is opaque white.
        selectedColor = prefs.getInt("bezier_clock_color", -1);
        // With nothing stored the style is 0, which checks the child at index 0.
        clockStyle = prefs.getInt("bezier_clock_style", 0);
        clockView = new ClockView(this);
        ((FrameLayout) findViewById(R.id.clock_preview)).addView(clockView);
        BezierClock clock = clockView.getBezierClock();
        clock.color = selectedColor;
        clock.paint.setColor(selectedColor);
        findViewById(R.id.clock_color).setOnClickListener(new ClickDispatcher(this, 11));
        RadioGroup styles = findViewById(R.id.clock_styles);
        // A style is the child's index in the group, not its id: with three radio buttons and
        // clockStyle 2, only the third is checked. Children that are not RadioButtons still use up
        // an index.
        for (int i = 0; i < styles.getChildCount(); i++) {
            View child = styles.getChildAt(i);
            // Copied into an effectively final local so the lambda can capture it.
            int style = i;
            if (child instanceof RadioButton) {
                ((RadioButton) child).setChecked(style == clockStyle);
                // Each click builds a new MultiRoleHandler of type 0 and passes the index as text,
                // e.g. "1" for the second child.
                child.setOnClickListener(v -> new MultiRoleHandler(this, 0).onValueSelected(String.valueOf(style)));
            }
        }
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // apply() writes asynchronously, so leaving the screen does not wait on disk.
        PreferenceManager.getDefaultSharedPreferences(this).edit()
                .putInt("bezier_clock_color", selectedColor)
                .putInt("bezier_clock_style", clockStyle)
                .apply();
    }
}
