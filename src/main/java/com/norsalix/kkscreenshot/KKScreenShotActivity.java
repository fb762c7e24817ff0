/*
 * Start and stop screen for ScreenShotService. Whether the service is on is kept in shared
 * preferences under ScreenShotService.prefScreenShotOpen. When onCreate reads true, it starts the
 * service again, shows the stop button and tips, and registers stopReceiver for
 * ACTION_STOP_SCREENSHOT_SERVICE. stopScreenshotService undoes each of these steps and writes
 * false. Button clicks go to a ButtonClickListener that holds this activity.
 */
package com.norsalix.kkscreenshot;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norsalix.kkscreenshot.service.ScreenShotService;
import com.norsalix.launcher.cool.R;

public class KKScreenShotActivity extends Activity {
	Button startButton;
	Button stopButton;
	private Button watchButton;
	TextView tipsText;
	SharedPreferences prefs;

	BroadcastReceiver stopReceiver = new StopReceiver(this);

	View.OnClickListener clickListener = new ButtonClickListener(this);

	protected void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);
		// 加载主界面
		setContentView(R.layout.screenshot_activity_kkscreenshot);
		// 初始化控件变量
		this.startButton = ((Button) findViewById(R.id.start));
		this.stopButton = ((Button) findViewById(R.id.stop));
		this.watchButton = ((Button) findViewById(R.id.watch));
		this.tipsText = ((TextView) findViewById(R.id.tips));

		// 按钮设置各自的监听器
		this.startButton.setOnClickListener(this.clickListener);
		this.stopButton.setOnClickListener(this.clickListener);
		this.watchButton.setOnClickListener(this.clickListener);
		// 本地缓存用SharedPreferences方式实现
		this.prefs = getSharedPreferences(getPackageName(), Context.MODE_MULTI_PROCESS);
		// 读取prefScreenShotOpen值，如果是true说明Service在运行
		if (this.prefs.getBoolean(ScreenShotService.prefScreenShotOpen, false)) {
			startService(new Intent(this, ScreenShotService.class));
			this.startButton.setVisibility(View.GONE);
			this.stopButton.setVisibility(View.VISIBLE);
			this.tipsText.setVisibility(View.VISIBLE);
			registerStopReceiver();
		}
	}

	protected void onDestroy() {
		try {
			// The receiver may never have been registered, or stopScreenshotService may already
			// have removed it; the IllegalArgumentException thrown then is swallowed.
			unregisterReceiver(this.stopReceiver);
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	/**
	 * Package-visible and final so helper classes holding this activity can register the receiver;
	 * registering it twice without unregistering adds nothing, since one receiver object is used.
	 */
	final void registerStopReceiver() {
		registerReceiver(this.stopReceiver, new IntentFilter(
				"com.norsalix.kkscreenshot.ACTION_STOP_SCREENSHOT_SERVICE"));
	}

	protected final void stopScreenshotService() {
		stopService(new Intent(this, ScreenShotService.class));
		// The tips text is made INVISIBLE, so it keeps its space.
		this.stopButton.setVisibility(View.GONE);
		this.startButton.setVisibility(View.VISIBLE);
		this.tipsText.setVisibility(View.INVISIBLE);
		this.prefs.edit()
				.putBoolean(ScreenShotService.prefScreenShotOpen, false)
				.commit();
		try {
			unregisterReceiver(this.stopReceiver);
		} catch (Exception e) {
		}
	}
}
