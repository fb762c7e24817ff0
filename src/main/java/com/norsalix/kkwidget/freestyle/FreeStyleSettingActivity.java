/*
 * Edits one free-style widget: its shape style, how many apps it holds, its scale, its preview
 * grid size, whether app titles show and which apps fill it. onCreate reads the stored values from
 * FreeStyleConfig and the "free_style_share_pre" preferences, builds a ShapeStyle and wires a
 * checkbox and four seek bars that change the style and the ShapeView preview at once. Tapping the
 * preview opens an app picker; the result is saved and sent as a setting-change broadcast, which
 * this activity's own receiver catches to reload the apps. OK saves the rest, then either returns
 * RESULT_OK in the create flow or tells the launcher the widget changed.
 */
package com.norsalix.kkwidget.freestyle;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.midelor.compat.ComponentKey;
import com.welrovan.videowallpaper.VideoWallpaperChecker;
import com.norsalix.kkwidget.freestyle.util.FreeStyleAppInfo;
import com.norsalix.kkwidget.freestyle.util.FreeStyleConfig;
import com.norsalix.kkwidget.freestyle.util.ShapeStyleCustom;
import com.norsalix.kkwidget.freestyle.util.ShapeView;
import com.norsalix.kkwidget.freestyle.util.ShapeView.ShapeStyle;
import com.norsalix.launcher.ChoseAppsActivity;
import com.norsalix.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import shape.style.factory.ShapeStyleFactory;

import java.util.ArrayList;

import unnamed.ReceiverCompat;
import unnamed.UserKey;

public class FreeStyleSettingActivity extends Activity {

	/** The flavour's free-style mode; the launcher opens this screen with request code sRequestCode. */
	public static int freeStyleMode;
	public static final int sRequestCode = 4002;
	/** The setting list that TaskRunnable 20 fills; the settings show as fixed views. */
	public final FreeStyleListAdapter settingAdapter = new FreeStyleListAdapter();

	/**
	 * Read in onCreate; with no id there, onCreate returns early and the other fields stay null.
	 */
	private int widgetId ;
	private ShapeStyle shapeStyle;
	private ShapeView shapeView;
	private CheckBox showAppNameCheckBox;
	private SeekBar appCountBar;
	private SeekBar widgetSizeBar;
	private float widgetScale;
    private boolean showAppTitle;
    private View widgetView;
    private SeekBar columnSizeBar;
    private SeekBar rowSizeBar;
    private int maxWidth;
    private int maxHeight;
    private ArrayList<FreeStyleAppInfo> appInfos;

	/**
	 * True only when started through startSelectedStyle; it decides whether OK reports a result or
	 * broadcasts a change.
	 */
	private boolean isCreateSetting;
    
    private CompoundButton.OnCheckedChangeListener checkedChangeListener=new CompoundButton.OnCheckedChangeListener() {
		
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			
		// The toggle reaches the preview at once but is stored only by saveSettings on OK.
		showAppTitle=isChecked;
		shapeStyle.setShowTitle(showAppTitle);
		shapeView.updateShape();
		shapeView.invalidate();

		}
	};
	
	private SeekBar.OnSeekBarChangeListener seekBarListener=new SeekBar.OnSeekBarChangeListener() {
    	
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			
		 switch (seekBar.getId()) {
		case R.id.application_count:
			// Maps bar position to app count; e.g. min 4, max 12, 4 steps gives scale 2, so
			// progress 3 means 10 apps. The integer division drops any remainder of the range.
			int scale=(shapeStyle.getMaxCount()-shapeStyle.getMinCount())/shapeStyle.getCountSteps();
			    shapeStyle.setCount(progress*scale+shapeStyle.getMinCount());
			    shapeView.updateShape();
			break;
        
		case R.id.widget_size:
			// The bar runs 0..70, so the scale spans 0.30..1.00; progress 40 gives 0.70.
			widgetScale=(progress+30)/100.0f;
			applyWidgetSize();
		break;

		case R.id.row_size:
			// Row and column bars run 0..2, giving sizes 2..4. These cases return before the
			// invalidate below, because setRowSize and setColumnSize invalidate the container
			// themselves.
			setRowSize(2+progress);
			return;

		case R.id.column_size:
			setColumnSize(2+progress);
			return;
		default:
			return;
		}
		 // Only the count and size cases reach this redraw.
		 shapeView.invalidate();
		}
		
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			
		}
		
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
	
		}
	};
    
	private View.OnClickListener clickListener=new View.OnClickListener() {

		@Override
		public void onClick(View v) {
		
			switch (v.getId()) {
			// Cancel and any other id skip saving and only finish.
			case R.id.ok:
				saveSettings();
				// In the create flow the result goes back to FreeStyleSelectStyleActivity, which
				// sends the create broadcast.
				if (isCreateSetting) {
					setResult(RESULT_OK);
				} else {
					// For an existing widget, the launcher package is told which widget id
					// changed.
					Intent intent = new Intent("com.norsalix.kkwidget.ACTION_FREE_STYLE_WIDGET_CHANGE");
					intent.putExtra("intent_widget_id", widgetId);
					intent.setPackage("com.norsalix.launcher.cool");
					sendBroadcast(intent);
				}
				break;

			default:
				break;
			}
			finish();
		}
	};
	
	 /**
	  * Carries no widget_style extra, so the style stored for the widget decides the shape.
	  */
	 public static void startSetting(Context context, int widgetId) {
		 Intent intent = new Intent(context, FreeStyleSettingActivity.class);
		 intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
		 intent.putExtra("extra_is_create_setting", false);
		 context.startActivity(intent);
	 }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.freestyle_widget_setting);

		widgetId = getIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
		// Without a widget id the layout shows, but no receiver is registered and no view is
		// wired.
		if (widgetId < 0)
			return;
		
		isCreateSetting = getIntent().getBooleanExtra("extra_is_create_setting", false);

		IntentFilter filter = new IntentFilter("com.norsalix.kkwidget.ACTION_FREE_STYLE_SETTING_CHANGE");
		try {
			// Registered before the style is resolved, so an early return below leaves it
			// registered; onDestroy unregisters it, inside a try.
			ReceiverCompat.registerReceiver(this, settingChangeReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		}catch (Exception e) {
			e.printStackTrace();
		}

		// A style picked in FreeStyleSelectStyleActivity replaces the one stored for the widget.
		int type = getIntent().hasExtra("widget_style") ? -1 : FreeStyleConfig.getWidgetType(this, widgetId);
		// Stored type 101 maps to factory index 0 and 102 to index 1. Any other type, including
		// the -1 forced by a widget_style extra, leaves shapeStyle null, so the extra decides.
		switch (type) {
		case 101: // ring style
			shapeStyle = ShapeStyleFactory.create(this, 0);
			break;
		case 102: // heart style
			shapeStyle = ShapeStyleFactory.create(this, 1);
		default:
			break;
		}
		if (shapeStyle == null) {
			shapeStyle = ShapeStyleFactory.create(this,
					getIntent().getIntExtra("widget_style", -1));
		}
		// With no style from either source the screen stays unwired.
		if (shapeStyle == null)
			return;
		shapeStyle.setWidgetId(widgetId);
		appInfos = FreeStyleConfig.getAppInfos(this, widgetId, false);

		ImageView wallpaper = (ImageView) findViewById(R.id.bg);
		if (VideoWallpaperChecker.shouldShowWallpaper(this)) {
			wallpaper.setImageDrawable(getWallpaper());
		}
		shapeView=(ShapeView)findViewById(R.id.shape);
		showAppNameCheckBox=(CheckBox)findViewById(R.id.show_applicationname);
		appCountBar=(SeekBar)findViewById(R.id.application_count);
		widgetSizeBar=(SeekBar)findViewById(R.id.widget_size);
		columnSizeBar=(SeekBar)findViewById(R.id.column_size);
		rowSizeBar=(SeekBar)findViewById(R.id.row_size);
		widgetView=findViewById(R.id.widget);
		TextView ok=(TextView)findViewById(R.id.ok);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		ok.setOnClickListener(clickListener);
		cancel.setOnClickListener(clickListener);
		// A tap on the preview picks the widget's apps.
		shapeView.setOnClickListener(v -> {
			ArrayList<ComponentName> apps = new ArrayList<>();
			for (FreeStyleAppInfo info : appInfos) {
				apps.add(info.componentName);
			}
			// Passes the component names of the current apps; the request code 4001 is matched in
			// onActivityResult.
			ChoseAppsActivity.start(this, apps, getString(R.string.kk_free_style_widget), 4001);
		});

		// One bar position per count step, matching the scale used in seekBarListener.
		appCountBar.setMax(shapeStyle.getCountSteps());

		// 70 positions so that progress plus 30 spans the stored sizes 30..100.
		widgetSizeBar.setMax(70);

		columnSizeBar.setMax(2);
		rowSizeBar.setMax(2);


		TextView countMin=(TextView)findViewById(R.id.count_min);
		TextView countMax=(TextView)findViewById(R.id.count_max);
		countMin.setText(""+shapeStyle.getMinCount());
		countMax.setText(""+shapeStyle.getMaxCount());
		int count =FreeStyleConfig.getAppsCount(this, widgetId);
		// An out-of-range stored count, such as nothing saved yet, resets the bar. A custom style
		// in the create flow starts full; every other case starts at the minimum.
		if(shapeStyle.getMinCount() > count || count > shapeStyle.getMaxCount()) {
			//默认值
			if(isCreateSetting && shapeStyle instanceof ShapeStyleCustom) {
				appCountBar.setProgress(shapeStyle.getCountSteps());
				shapeStyle.setCount(shapeStyle.getMaxCount());
			} else {
				appCountBar.setProgress(0);
				shapeStyle.setCount(shapeStyle.getMinCount());
			}
		} else {
			// The inverse of the listener mapping: min 4, max 12, 4 steps gives part 2, so a
			// stored 10 gives progress 3. A count between steps rounds the bar down but is still
			// set exactly.
			int part=(shapeStyle.getMaxCount() - shapeStyle.getMinCount())/shapeStyle.getCountSteps();
			int progress = (count-shapeStyle.getMinCount())/part;
			appCountBar.setProgress(progress);
			shapeStyle.setCount(count);
		}
		
		int widgetSize=FreeStyleConfig.getLayoutSize(this, widgetId);
		// Listeners are attached only at the end of onCreate, so setProgress calls here do not
		// fire seekBarListener. A stored size of 70 gives progress 40 and scale 0.70.
		widgetSizeBar.setProgress(widgetSize - 30);
		widgetScale=widgetSize/100.0f;
		
		// The preview container is sized against 65% of the screen in each direction.
		maxWidth=(int)(getResources().getDisplayMetrics().widthPixels*0.65);
		maxHeight=(int)(getResources().getDisplayMetrics().heightPixels*0.65);
		// Each key is prefixed by the widget id, so every widget keeps its own grid; it defaults
		// to 4 when nothing is stored.
		int columnSize=getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(widgetId+"free_style_grid_column_size", 4);
		setColumnSize(columnSize);
		// Four columns sit at progress 2, the bar's end.
		columnSizeBar.setProgress(columnSize - 2);
		int rowSize = getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getInt(widgetId+"free_style_grid_row_size", 4);
		setRowSize(rowSize);
		rowSizeBar.setProgress(rowSize - 2);
		
	    showAppTitle=FreeStyleConfig.isAppTitleEnabled(this, widgetId);
		showAppNameCheckBox.setChecked(showAppTitle);

		shapeStyle.setShowTitle(showAppTitle);
		shapeStyle.setAppInfos(appInfos);
		
		showAppNameCheckBox.setOnCheckedChangeListener(checkedChangeListener);
		appCountBar.setOnSeekBarChangeListener(seekBarListener);
		widgetSizeBar.setOnSeekBarChangeListener(seekBarListener);
		columnSizeBar.setOnSeekBarChangeListener(seekBarListener);
		rowSizeBar.setOnSeekBarChangeListener(seekBarListener);

		// The style goes to the view only after count, title and apps are set on it.
		shapeView.setShapeStyle(shapeStyle);
	}

	private void setRowSize(int rowSize) {
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)widgetView.getLayoutParams();
		// Divides before multiplying; e.g. a 2000 px screen gives maxHeight 1300, 260 per row, so
		// 4 rows are 1040 px.
		params.height=maxHeight/5*rowSize;
		widgetView.setLayoutParams(params);
		applyWidgetSize();
		widgetView.invalidate();
	}

	private void setColumnSize(int columnSize) {
		RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams)widgetView.getLayoutParams();
		// E.g. a 1080 px screen gives maxWidth 702, 175 per column, so 4 columns are 700 px.
		params.width=maxWidth/4*columnSize;
		widgetView.setLayoutParams(params);
		applyWidgetSize();
		widgetView.invalidate();
	}

	private void applyWidgetSize() {
		// Setting the layout params again requests a new layout, so the new scale takes effect.
		FrameLayout.LayoutParams layoutParams=(FrameLayout.LayoutParams)shapeView.getLayoutParams();  
		shapeView.setScale(widgetScale);
		shapeView.setLayoutParams(layoutParams);
	}

	public void saveSettings() {
		// Every value is committed at once under a widget-id-prefixed key in the same
		// multi-process preferences that onCreate reads.
		int result = shapeStyle.getSwitchPattern();
		SharedPreferences preference = getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
		preference.edit().putInt(widgetId + "free_style_switch_pattern", result).commit();

		// Saved with the false flag, the same flag onCreate loads with.
		FreeStyleConfig.saveAppInfos(this, widgetId, appInfos, false);

		int count=shapeStyle.getCount();
		preference = getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
		preference.edit().putInt(widgetId+"free_style_apps_count", count).commit();

		// Stores progress plus 30 so onCreate gets back the same size; progress 40 stores 70.
		int layoutSize=widgetSizeBar.getProgress()+30;
		preference = getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
		preference.edit().putInt(widgetId+"free_style_layout_size", layoutSize).commit();

		preference = getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS);
		preference.edit().putBoolean(widgetId+"free_style_enable_app_title", showAppTitle).commit();
	}

	private BroadcastReceiver settingChangeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent == null) {
				return;
			}
			String action = intent.getAction();
			if(TextUtils.equals(action,"com.norsalix.kkwidget.ACTION_FREE_STYLE_SETTING_CHANGE")) {
				int id = intent.getIntExtra("intent_widget_id", -1);
				// Broadcasts for other widgets are ignored.
				if (id != widgetId) {
					return;
				}

				// Reloads with the true flag, matching the save in onActivityResult.
				appInfos = FreeStyleConfig.getAppInfos(FreeStyleSettingActivity.this, widgetId, true);
				shapeStyle.setAppInfos(appInfos);
				shapeView.updateShape();
				shapeView.invalidate();

			}
			
		}
	};

	public static void startSelectedStyle(Context context, int appWidgetId, int id) {
		Intent intent = new Intent(context, FreeStyleSettingActivity.class);
		// An unknown id leaves the intent without a widget id, so the setting screen returns early
		// in onCreate.
		switch (id) {
		case R.id.ring_style:
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId );
			intent.putExtra("widget_style", 0);
			intent.putExtra("extra_is_create_setting", true);
			break;
		case R.id.heart_style:
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId );
			intent.putExtra("widget_style", 1);
			intent.putExtra("extra_is_create_setting", true);
			break;
		default:
			break;
		}
		((Activity) context).startActivityForResult(intent, appWidgetId);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 4001 && resultCode == RESULT_OK && data != null) {
			// The picked apps take the shape's places in turn, as the setting change shows them.
			ArrayList<FreeStyleAppInfo> picked = new ArrayList<>();
			// The result is a ';'-separated list of flattened component names. A missing extra
			// becomes "null", which unflattenFromString rejects for lacking a '/', so no app is
			// added. Using picked.size() as the index numbers valid entries 0, 1, 2 and skips
			// rejected ones.
			for (String name : String.valueOf(data.getStringExtra("intent_key_apps")).split(";")) {
				ComponentName component = ComponentName.unflattenFromString(name);
				if (component != null) {
					picked.add(new FreeStyleAppInfo(picked.size(), new ComponentKey(component, UserKey.ofCurrentUser())));
				}
			}
			// The pick is saved at once, before OK. The broadcast stays in this package and
			// reaches settingChangeReceiver, which reloads the preview.
			FreeStyleConfig.saveAppInfos(this, widgetId, picked, true);
			sendBroadcast(new Intent("com.norsalix.kkwidget.ACTION_FREE_STYLE_SETTING_CHANGE")
					.putExtra("intent_widget_id", widgetId).setPackage(getPackageName()));
		}
	}

	@Override
	protected void onDestroy() {
		try {
			// Wrapped because unregistering a receiver that was never registered throws.
			unregisterReceiver(settingChangeReceiver);
		}catch (Exception e) {

		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
