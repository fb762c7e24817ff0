/*
 * A settings screen for one switch widget, chosen by the "WidgetId" intent extra. onCreate applies
 * the theme and layout, then returns early when the extra is missing, which leaves the view and
 * list fields null. Otherwise it applies the theme font to both titles, loads the widget's
 * switches and binds the seek bars, check box, scroll view and a four-column grid. The grid is fed
 * by a ListenerAdapter wrapping this activity. onDestroy releases each grid cell's template and
 * unregisters the seek bars' volume watchers, and back presses first clear a checked check box.
 */
package com.norsalix.switchwidget;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norsalix.launcher.cool.R;
import com.norsalix.switchwidget.util.AlarmsSeekBar;
import com.norsalix.switchwidget.util.DraggableGridView;
import com.norsalix.switchwidget.util.MediaSeekBar;
import com.norsalix.switchwidget.util.MyScrollView;
import com.norsalix.switchwidget.util.RingtoneSeekBar;

import java.util.ArrayList;

import unnamed.ListenerAdapter;
import unnamed.SwitchCheckListener;
import unnamed.SwitchWidgetUtils;
import unnamed.ThemeFontHelper;
import unnamed.ThemeHelper;

public class SettingSwitchActivity extends AppCompatActivity {
    
    /**
     * Filled by SwitchWidgetUtils.loadSwitches in onCreate, and null when no widget id was
     * supplied.
     */
    public ArrayList switches;
    
    /**
     * Used to turn 3 dp of grid spacing into pixels.
     */
    public float density;
    
    public View progressView;
    public TextView titleView;
    
    public RingtoneSeekBar ringtoneSeekBar;
    public MediaSeekBar mediaSeekBar;
    public AlarmsSeekBar alarmsSeekBar;
    public DraggableGridView switchGrid;
    public CheckBox switchCheckBox;
    public MyScrollView scrollView;
    
    /**
     * DEFAULT_ID (0) here means the intent carried no widget id.
     */
    public int widgetId;
    
    public View parentView;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ThemeHelper.applyTheme(this);
        setContentView(R.layout.switchwidget_settings);
        parentView = findViewById(R.id.parent);

        // A missing extra yields DEFAULT_ID, so onCreate stops right after the layout and
        // parentView are set.
        widgetId = getIntent().getIntExtra("WidgetId", DEFAULT_ID);
        
        if (widgetId==DEFAULT_ID) {
            return;
        }
        
        density = getResources().getDisplayMetrics().density;

        progressView = findViewById(R.id.progree);
        titleView = (TextView) findViewById(R.id.title);

        TextView settingsTitle = (TextView) findViewById(R.id.settings_title);

        Typeface typeface = ThemeFontHelper.loadTypeface(this);
		// Without a theme font, both titles keep the typeface from the layout.
		if (typeface != null) {
			int style = ThemeFontHelper.getStyle(this);
            settingsTitle.setTypeface(typeface, style);
            titleView.setTypeface(typeface, style);
        }

        switches = SwitchWidgetUtils.loadSwitches(widgetId, this);

        ringtoneSeekBar = (RingtoneSeekBar) findViewById(R.id.ringtone);
        mediaSeekBar = (MediaSeekBar) findViewById(R.id.media);
        alarmsSeekBar = (AlarmsSeekBar) findViewById(R.id.alarms);
        switchGrid = (DraggableGridView) findViewById(R.id.switch_draggable);
        switchCheckBox = (CheckBox) findViewById(R.id.switch_set);
        scrollView = (MyScrollView) findViewById(R.id.scroll);
        
        // An id of -1 only hides the check box, and its listener is still attached below.
        if (widgetId==-1) {
            switchCheckBox.setVisibility(View.GONE);
        }
        switchCheckBox.setOnCheckedChangeListener(new SwitchCheckListener(this, 10));
        switchCheckBox.setChecked(false);
        // The screen starts locked: the grid is not draggable and the scroll view's stat is false.
        switchGrid.setDraggable(false);
        scrollView.setStat(false);
        switchGrid.setColumn(4);
        // With density 2.0 the spacing is (int)(3*2.0) = 6 pixels, and fractional results are
        // truncated.
        switchGrid.setHorizontalSpacing((int)(3*density));
        switchGrid.setVerticalSpacing((int)(3*density));

        // The adapter is given this activity, so it can reach the fields set above.
        ListenerAdapter adapter = new ListenerAdapter((Object) this);
        switchGrid.setAdapter(adapter);
    }
    

    public static final int DEFAULT_ID = 0;
    

    @Override
    public final void onDestroy() {
        // Without a widget id the grid and the seek bar fields stay null, but the seek bars in
        // the layout have registered all the same.
        for (int i=0; switchGrid != null && i<switchGrid.getChildCount(); i++) {
        	View view = switchGrid.getChildAt(i);
        	// Each grid child must contain a SwitchViewImageView with id switchview, and clearing
        	// it releases that cell's template.
        	SwitchViewImageView imageView = view.findViewById(R.id.switchview);
        	imageView.clearTemplate();
        }

        RingtoneSeekBar ringtone = findViewById(R.id.ringtone);
        // The ringtone bar has a broadcast receiver as well as a content observer, while the other
        // two bars have only an observer.
        ringtone.getContext().unregisterReceiver(ringtone.volumeReceiver);
        ringtone.getContext().getContentResolver().unregisterContentObserver(ringtone.volumeObserver);
        MediaSeekBar media = findViewById(R.id.media);
        media.getContext().getContentResolver().unregisterContentObserver(media.volumeObserver);
        AlarmsSeekBar alarms = findViewById(R.id.alarms);
        alarms.getContext().getContentResolver().unregisterContentObserver(alarms.volumeObserver);
        
        // The base class is destroyed only after every receiver and observer has been removed.
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        // A null check box, as after an early return from onCreate, lets back close the activity
        // at once.
        if (switchCheckBox != null && switchCheckBox.isChecked()) {
            switchCheckBox.setChecked(false);
        } else {
            super.onBackPressed();
        }
    }

}
