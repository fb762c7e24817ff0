/*
 * Lets the user edit a marquee-style edge light effect and save it. onCreate loads each setting
 * from default shared preferences into public fields, builds border-type and preset pickers, seek
 * bars, a notch switch and a color grid, and hands this activity to each listener object. A
 * LiveEffectSurfaceView previews the "Marquee" effect and is paused, resumed and released with the
 * activity lifecycle. Tapping done writes the fields through PrefsHelper, broadcasts an in-app
 * change notice and finishes, while cancel finishes without writing; back is ignored, so those two
 * buttons are the only exits the code offers.
 */
package com.lib.liveeffect.rgbLight;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lib.liveeffect.LiveEffectSurfaceView;
import com.lib.liveeffect.views.GridView;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

import unnamed.AsyncExecutor2;
import unnamed.BorderType;
import unnamed.BorderTypeAdapter;
import unnamed.BorderTypeSelectListener;
import unnamed.ColorClickListener;
import unnamed.ColorUtils;
import unnamed.FeatureFlags;
import unnamed.LiveEffectItem;
import unnamed.PresetAdapter;
import unnamed.PresetItem;
import unnamed.PresetSelectListener;
import unnamed.PrefsHelper;
import unnamed.SeekBarListener;
import unnamed.SwitchCheckListener;
import unnamed.ThemeHelper;

public class RGBLightSettingActivity extends AppCompatActivity implements View.OnClickListener {


    public static final int ZERO;
    /**
     * Preview surface; onPause and onResume use it without a null check, so onCreate must assign
     * it before the first resume, while onDestroy checks for null before releasing it.
     */
    public LiveEffectSurfaceView effectView;
    /**
     * Working color list loaded in onCreate; populateColorGrid shows all but its last entry, and
     * onClick saves every entry, the last one included.
     */
    public int[] colors;
    /**
     * Matches the second BorderType argument built in onCreate (0 to 7), default 0, and is saved
     * as pref_marquee_border_type.
     */
    public int borderType;
    public int borderWidth;
    public int topRadius;
    public int bottomRadius;
    /**
     * Default 2500; the speed seek bar's starting position is derived from this value in onCreate.
     */
    public int cycleTime;
    /**
     * Decides whether the notch container is visible at start and is saved as
     * pref_marquee_notch_enable.
     */
    public boolean notchEnabled;
    public int notchTopWidth;
    public int notchBottomWidth;
    public int notchHeight;
    public int notchTopRadius;
    public int notchBottomRadius;

    public SeekBar topRadiusSeekBar;
    public SeekBar bottomRadiusSeekBar;
    public SeekBar borderWidthSeekBar;
    public SeekBar speedSeekBar;
    public View notchContainer;
    public Switch notchSwitch;
    public SeekBar notchHeightSeekBar;
    public SeekBar notchWidthTopSeekBar;
    public SeekBar notchWidthBottomSeekBar;
    public SeekBar notchRadiusTopSeekBar;
    public SeekBar notchRadiusBottomSeekBar;

    public RecyclerView borderTypeRecycler;
    public RecyclerView presetRecycler;
    public ArrayList borderTypes;
    public ArrayList presets;
    public BorderTypeAdapter borderTypeAdapter;
    public PresetAdapter presetAdapter;
    /**
     * Selected preset name, default "Marquee1", which is the first preset's name; passed to
     * presetAdapter and saved by onClick.
     */
    public String presetStyleName;

    public GridView colorGrid;

    public View doneButton;
    public View cancelButton;

    static {
        ZERO = 0;
    }

    /**
     * The empty body swallows the back key, so the user must pick done (save) or cancel (discard);
     * both end in finish().
     */
    @Override
    public final void onBackPressed() {
        // disable back button
    }

    /**
     * Only the done and cancel views register this activity as their click listener. Done persists
     * every field; cancel just finishes, so any edits held in the fields are dropped.
     */
    @Override
    public void onClick(final View view) {
        final int id = view.getId();
        if (id == R.id.done) {
            // Marks Marquee as the active edge effect, the same name whose LiveEffectItem the
            // preview loads in onCreate.
            PrefsHelper.getInstance(this).putString(PrefsHelper.getPrefsName(this), "pref_edge_effect_name", "Marquee");
            PrefsHelper.getInstance(this).putString(PrefsHelper.getPrefsName(this), "pref_marquee_preset_style_name", presetStyleName);
            /* Colors are stored as a ';'-terminated list */
            StringBuilder builder = new StringBuilder();
            // Example: colors {1, 2, 3} becomes "1;2;3;", with a separator after every value; an
            // empty array gives an empty string.
            for (int i = 0; i < colors.length; i++) {
                builder.append(colors[i]);
                builder.append(";");
            }
            PrefsHelper.getInstance(this).putString(PrefsHelper.getPrefsName(this), "pref_marquee_colors", builder.toString());
            // putInt takes the value first, then the prefs name, then the key, unlike putString
            // and putBoolean where the value comes last; keep this order when adding settings.
            PrefsHelper.getInstance(this).putInt(borderType, PrefsHelper.getPrefsName(this), "pref_marquee_border_type");
            PrefsHelper.getInstance(this).putInt(borderWidth, PrefsHelper.getPrefsName(this), "pref_marquee_border_width");
            PrefsHelper.getInstance(this).putInt(cycleTime, PrefsHelper.getPrefsName(this), "pref_marquee_cycle_time");
            PrefsHelper.getInstance(this).putInt(topRadius, PrefsHelper.getPrefsName(this), "pref_marquee_top_radius");
            PrefsHelper.getInstance(this).putInt(bottomRadius, PrefsHelper.getPrefsName(this), "pref_marquee_bottom_radius");
            PrefsHelper.getInstance(this).putBoolean(PrefsHelper.getPrefsName(this), "pref_marquee_notch_enable", notchEnabled);
            PrefsHelper.getInstance(this).putInt(notchTopWidth, PrefsHelper.getPrefsName(this), "pref_marquee_notch_top_width");
            PrefsHelper.getInstance(this).putInt(notchBottomWidth, PrefsHelper.getPrefsName(this), "pref_marquee_notch_bottom_width");
            PrefsHelper.getInstance(this).putInt(notchHeight, PrefsHelper.getPrefsName(this), "pref_marquee_notch_height");
            PrefsHelper.getInstance(this).putInt(notchTopRadius, PrefsHelper.getPrefsName(this), "pref_marquee_notch_top_radius");
            PrefsHelper.getInstance(this).putInt(notchBottomRadius, PrefsHelper.getPrefsName(this), "pref_marquee_notch_bottom_radius");
            // setPackage limits the broadcast to this app's own receivers; extra_tab 1 rides along
            // for whichever receiver handles the action.
            final Intent intent = new Intent("action_change_live_effect_item");
            intent.setPackage(getPackageName());
            intent.putExtra("extra_tab", 1);
            sendBroadcast(intent);
            // Runs only after every value is written and the broadcast is sent.
            finish();
        } else if (id == R.id.cancel) {
            finish();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.activity_rgb_light_setting);
        FeatureFlags.setDecorViewStyle(getWindow().getDecorView(), true);
        // The read side uses default shared preferences with the same keys the done branch writes
        // through PrefsHelper; each default applies when its key is absent.
        colors = ColorUtils.loadMarqueeColors(this);
        presetStyleName = PreferenceManager.getDefaultSharedPreferences(this).getString("pref_marquee_preset_style_name", "Marquee1");
        borderType = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_border_type", 0);
        borderWidth = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_border_width", 10);
        topRadius = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_top_radius", 30);
        bottomRadius = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_bottom_radius", 30);
        cycleTime = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_cycle_time", 2500);
        notchEnabled = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_marquee_notch_enable", false);
        notchTopWidth = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_notch_top_width", 300);
        notchBottomWidth = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_notch_bottom_width", 300);
        notchHeight = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_notch_height", 100);
        notchTopRadius = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_notch_top_radius", 50);
        notchBottomRadius = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_marquee_notch_bottom_radius", 50);

        /* Add border types to list */
        borderTypes = new ArrayList<BorderType>();
        // The second BorderType argument equals the list index, 0 to 7, which is the value held in
        // borderType.
        borderTypes.add(new BorderType(R.drawable.border_type_none, 0));
        borderTypes.add(new BorderType(R.drawable.border_type_dot, 1));
        borderTypes.add(new BorderType(R.drawable.border_type_heart, 2));
        borderTypes.add(new BorderType(R.drawable.border_type_tree, 3));
        borderTypes.add(new BorderType(R.drawable.border_type_1, 4));
        borderTypes.add(new BorderType(R.drawable.border_type_2, 5));
        borderTypes.add(new BorderType(R.drawable.border_type_3, 6));
        borderTypes.add(new BorderType(R.drawable.border_type_4, 7));

        borderTypeAdapter = new BorderTypeAdapter();
        // The adapter starts with the saved border type selected.
        borderTypeAdapter.selectedType = borderType;
        borderTypeAdapter.types = borderTypes;
        borderTypeAdapter.callback = new BorderTypeSelectListener(this, 25);

        /* Add presets to list */
        presets = new ArrayList<PresetItem>();
        // Every preset color array ends with its first value, fitting populateColorGrid, which
        // hides the last entry. Marquee1's trailing numbers 2500, 0, 10 equal the defaults read
        // above for cycle time, border type and border width.
        presets.add(new PresetItem(R.drawable.ic_marquee1, R.string.live_effect_marquee1, "Marquee1", new int[]{-196608, -255, -16646399, -16646145, -16711170, -65026, -196608}, 2500, 0, 10));
        presets.add(new PresetItem(R.drawable.ic_marquee2, R.string.live_effect_marquee2, "Marquee2", new int[]{-196608, -255, -16646399, -16646145, -16711170, -65026, -196608}, 2500, 1, 20));
        presets.add(new PresetItem(R.drawable.ic_marquee3, R.string.live_effect_marquee3, "Marquee3", new int[]{-124891, -118539, -11078914, -124891}, 2500, 0, 10));
        presets.add(new PresetItem(R.drawable.ic_marquee4, R.string.live_effect_marquee4, "Marquee4", new int[]{-477886, -7515646, -2258937, -2258937, -157, -477886}, 2500, 0, 10));
        presets.add(new PresetItem(R.drawable.ic_marquee5, R.string.live_effect_marquee5, "Marquee5", new int[]{-11533, -89638, -107091, -59166, -11533}, 2500, 2, 40));
        presets.add(new PresetItem(R.drawable.ic_marquee6, R.string.live_effect_marquee6, "Marquee6", new int[]{-196608, 16777215, 16777215, -16646145, 16777215, 16777215, -196608}, 3000, 0, 10));
        presets.add(new PresetItem(R.drawable.ic_marquee7, R.string.live_effect_marquee7, "Marquee7", new int[]{-786455, -5701748, -8985754, -15208089, -786455}, 2000, 3, 40));
        presetAdapter = new PresetAdapter();
        presetAdapter.presets = presets;
        presetAdapter.selectedName = presetStyleName;
        presetAdapter.callback = new PresetSelectListener(this, 2);

        /* Layout */
        effectView = findViewById(R.id.rgb_view);
        colorGrid = findViewById(R.id.grid_view);
        topRadiusSeekBar = findViewById(R.id.sb_top_radius);
        bottomRadiusSeekBar = findViewById(R.id.sb_bottom_radius);
        borderWidthSeekBar = findViewById(R.id.sb_border_width);
        speedSeekBar = findViewById(R.id.sb_speed);
        notchContainer = findViewById(R.id.notch_container);
        notchSwitch = findViewById(R.id.notch_switch);
        notchHeightSeekBar = findViewById(R.id.sb_notch_height);
        notchWidthTopSeekBar = findViewById(R.id.sb_notch_width_top);
        notchWidthBottomSeekBar = findViewById(R.id.sb_notch_width_bottom);
        notchRadiusTopSeekBar = findViewById(R.id.sb_notch_radius_top);
        notchRadiusBottomSeekBar = findViewById(R.id.sb_notch_radius_bottom);
        borderTypeRecycler = findViewById(R.id.border_type_recyclerview);
        presetRecycler = findViewById(R.id.preset_recyclerview);
        doneButton = findViewById(R.id.done);
        cancelButton = findViewById(R.id.cancel);

        /* Border types RecyclerView */
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 7, GridLayoutManager.VERTICAL, false);
        borderTypeRecycler.setLayoutManager(layoutManager);
        borderTypeRecycler.setAdapter(borderTypeAdapter);

        /* Presets RecyclerView */
        layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        presetRecycler.setLayoutManager(layoutManager);
        presetRecycler.setAdapter(presetAdapter);

        // The preview shows the same "Marquee" effect that done saves as pref_edge_effect_name.
        LiveEffectItem liveEffect = AsyncExecutor2.getLiveEffectItem("Marquee");
        effectView.setLiveEffectItem(liveEffect);

        int width = getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px wide screen gives radiusMax 216 for both corner radius bars, and
        // notch widths get three times that, 648.
        int radiusMax = width / 5;

        // Each bar gets setMax before setProgress because a SeekBar clamps progress to its current
        // max; with the default max of 100, a saved notch width of 300 would be cut to 100. A
        // saved value above the new max is still shown clamped, though the field keeps it until a
        // change.
        topRadiusSeekBar.setMax(radiusMax);
        topRadiusSeekBar.setProgress(topRadius);
        topRadiusSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 3));

        bottomRadiusSeekBar.setMax(radiusMax);
        bottomRadiusSeekBar.setProgress(bottomRadius);
        bottomRadiusSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 4));

        borderWidthSeekBar.setMax(100);
        borderWidthSeekBar.setProgress(borderWidth);
        borderWidthSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 5));

        speedSeekBar.setMax(100);
        /* Speed progress is derived from the cycle time; values above 9000 fall back to the middle */
        int progress = 50;
        if (cycleTime == 0) {
            progress = 0;
        } else if (cycleTime <= 9000) {
            progress = 100 - cycleTime / 100;
        }
        speedSeekBar.setProgress(progress);
        speedSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 6));

        // Notch controls stay hidden unless the notch was enabled when the screen opened.
        notchContainer.setVisibility(notchEnabled ? View.VISIBLE : View.GONE);
        notchSwitch.setChecked(notchEnabled);
        notchSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this, 9));

        int notchWidthMax = radiusMax * 3;
        notchWidthTopSeekBar.setMax(notchWidthMax);
        notchWidthTopSeekBar.setProgress(notchTopWidth);
        notchWidthTopSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 7));

        notchWidthBottomSeekBar.setMax(notchWidthMax);
        notchWidthBottomSeekBar.setProgress(notchBottomWidth);
        notchWidthBottomSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 8));

        // Fixed ranges: notch height 0 to 300, notch radii 0 to 200, while border width and speed
        // use 0 to 100.
        notchHeightSeekBar.setMax(300);
        notchHeightSeekBar.setProgress(notchHeight);
        notchHeightSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));

        notchRadiusTopSeekBar.setMax(200);
        notchRadiusTopSeekBar.setProgress(notchTopRadius);
        notchRadiusTopSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        notchRadiusBottomSeekBar.setMax(200);
        notchRadiusBottomSeekBar.setProgress(notchBottomRadius);
        notchRadiusBottomSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));

        // Must run after colors is loaded, since the grid is sized and filled from it.
        populateColorGrid();

        doneButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The null check covers an onCreate that never assigned the view; after release, clearing
        // liveEffectItem drops the preview's reference to the effect.
        if (effectView != null) {
            effectView.release();
            effectView.liveEffectItem = null;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        effectView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        effectView.resume();
    }

    /**
     * Sizes the grid's rows and columns from the screen width, then inflates one square item per
     * shown color.
     */
    public final void populateColorGrid() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Example, if dpToPx scales by a density of 3 on a 1080 px screen: 1080 - 300 = 780 px
        // available and 126 px per item, so columnCount is 6.
        int width = metrics.widthPixels - FeatureFlags.dpToPx(100f, metrics);
        int itemWidth = FeatureFlags.dpToPx(42f, metrics);
        int columnCount = width / itemWidth;
        /* The last color repeats the first one and is not shown */
        int count = colors.length - 1;
        // Ceiling division: 6 shown colors in 6 columns give 1 row, 7 give 2.
        int rowCount = count / columnCount;
        if (count % columnCount != 0) {
            rowCount++;
        }

        colorGrid.rowCount = rowCount;
        colorGrid.columnCount = columnCount;
        colorGrid.requestLayout();
        ((LinearLayout.LayoutParams) colorGrid.getLayoutParams()).height = itemWidth * rowCount;
        // Clearing old children lets this method run again without duplicating items.
        colorGrid.removeAllViews();

        for (int i = 0; i < count; i++) {
            final View itemLayout = getLayoutInflater().inflate(R.layout.rgb_colors_item, null, false);

            /* Update image color and click listener for each item in the grid view */
            ImageView imageView = itemLayout.findViewById(R.id.image);
            imageView.setImageDrawable(new ColorDrawable(colors[i]));
            // Each listener gets the color index i and its ImageView, so a click can tell which
            // entry of colors it concerns.
            imageView.setOnClickListener(new ColorClickListener(this, i, imageView, 0));

            colorGrid.addView(itemLayout);
        }
    }


}
