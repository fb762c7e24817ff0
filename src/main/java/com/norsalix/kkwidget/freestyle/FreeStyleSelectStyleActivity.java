/*
 * Shows a chooser of two widget styles for one widget id and passes the tapped style to
 * FreeStyleSettingActivity, which is started for result with the widget id as its request code.
 * When that screen answers RESULT_OK to the same code, the chooser sends a create broadcast to the
 * launcher package and closes. The broadcast carries the widget id and the drop flag this activity
 * was started with. Analytics session tracking follows pause and resume.
 */
package com.norsalix.kkwidget.freestyle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.norsalix.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import unnamed.FreeStyleView;

public class FreeStyleSelectStyleActivity extends Activity {

	private static final String EXTRA_APP_WIDGET_ID = "appWidgetId";
	private static final String EXTRA_IS_DROP_WIDGET = "extra_is_drop_widget";
	/**
	 * Stays -1 when the extra is absent; it also serves as the request code that onActivityResult
	 * matches.
	 */
	private int mAppWidgetId = -1;
	private boolean mIsDropWidget;
	/** The screen's loading view and style list, which TaskRunnable 19 fills; the styles show as fixed views. */
	public View loadingView;
	public final FreeStyleListAdapter styleAdapter = new FreeStyleListAdapter();
	private View.OnClickListener mStyleClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// The view id (ring_style or heart_style) is what startSelectedStyle maps to a style
			// index.
			FreeStyleSettingActivity.startSelectedStyle(FreeStyleSelectStyleActivity.this, mAppWidgetId, v.getId());
		}
	};

	public static void start(Context context, int appWidgetId, boolean isDropWidget) {
		Intent intent = new Intent(context, FreeStyleSelectStyleActivity.class);
		intent.putExtra(EXTRA_APP_WIDGET_ID, appWidgetId);
		intent.putExtra(EXTRA_IS_DROP_WIDGET, isDropWidget);
		context.startActivity(intent);
	}

	/**
	 * Offers the styles for the placed widget that was tapped (FreeStyleView.activeCallback).
	 */
	public static void launch(Context context, int styleId, int iconSize) {
		// With no active callback the widget id falls back to -1, and this path never marks the
		// widget as a drop.
		start(context, FreeStyleView.activeCallback != null ? FreeStyleView.activeCallback.widgetId : -1, false);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a reply to startSelectedStyle's request, whose code is the widget id, triggers the
		// create broadcast; any other result goes straight to the superclass.
		if (requestCode == mAppWidgetId && resultCode == RESULT_OK) {
			Intent createIntent = new Intent("com.norsalix.kkwidget.ACTION_FREE_STYLE_WIDGET_CREATE");
			createIntent.putExtra(EXTRA_APP_WIDGET_ID, mAppWidgetId);
			createIntent.putExtra(EXTRA_IS_DROP_WIDGET, mIsDropWidget);
			// Limits delivery of the create broadcast to the launcher package.
			createIntent.setPackage("com.norsalix.launcher.cool");
			sendBroadcast(createIntent);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAppWidgetId = getIntent().getIntExtra(EXTRA_APP_WIDGET_ID, -1);
		mIsDropWidget = getIntent().getBooleanExtra(EXTRA_IS_DROP_WIDGET, false);
		setContentView(R.layout.freestyle_widget_select_style);
		// Both style views share one listener, which tells them apart by view id.
		View ring = findViewById(R.id.ring_style);
		View heart = findViewById(R.id.heart_style);

		ring.setOnClickListener(mStyleClickListener);
		heart.setOnClickListener(mStyleClickListener);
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
