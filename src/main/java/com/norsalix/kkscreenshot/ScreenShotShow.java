/*
 * Editor for a captured screenshot. It decodes the image file named by the "filePath" extra into a
 * PaintSurfaceView background and wires the toolbar, navigation buttons and stroke and color
 * pickers to handler objects that each hold this activity. savePath is fixed when the activity is
 * constructed. ScreenShotConfig.isSaved(savePath) decides both whether the back key asks to save
 * and whether finishSaving reports a saved file. Sharing and saving both compose the canvas into a
 * bitmap and write it through ScreenShotConfig. On destroy the captured file is deleted and
 * ScreenShotService.shotPending is cleared.
 */
package com.norsalix.kkscreenshot;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norsalix.kkscreenshot.service.ScreenShotService;
import com.norsalix.kkscreenshot.util.SavePathProvider;
import com.norsalix.kkscreenshot.util.ScreenShotConfig;
import com.norsalix.kkscreenshot.view.CanvasTouchListener;
import com.norsalix.kkscreenshot.view.ColorChangeListener;
import com.norsalix.kkscreenshot.view.ColorPenLinearLayout;
import com.norsalix.kkscreenshot.view.PaintSurfaceView;
import com.norsalix.kkscreenshot.view.StrokeChangeListener;
import com.norsalix.kkscreenshot.view.StrokeWidthLinearLayout;
import com.norsalix.launcher.cool.R;

import java.io.File;

public class ScreenShotShow extends Activity {
        /**
         * Path of the captured image from the launching intent; it is deleted when the activity is
         * destroyed, and also on back once a save exists.
         */
        String filePath;
        /**
         * Target path for the edited image, chosen once per instance, so repeated saves write to
         * the same path.
         */
        String savePath;
	private Bitmap bitmap;
	PaintSurfaceView canvas; // 画布
	LinearLayout scrollLayout; // 滑动控件
	ImageButton backButton, nextButton; // 返回按钮 前进按钮

	StrokeWidthLinearLayout strokePicker;
	ColorPenLinearLayout colorPicker;

	View.OnClickListener menuClickListener;
	CanvasTouchListener canvasListener;
	StrokeChangeListener strokeListener;
	ColorChangeListener colorListener;
	View.OnClickListener navClickListener;

	protected void onActivityResult(int paramInt1, int paramInt2,
			Intent paramIntent) {

		// Runs for any request and result code; the share chooser started with request code 2
		// comes back here.
		ScreenShotConfig.cleanUp();
		super.onActivityResult(paramInt1, paramInt2, paramIntent);
	}

	/**
	 * Handlers are created in the constructor, so they already exist when onCreate attaches them
	 * to views.
	 */
	public ScreenShotShow() {
		this.savePath = SavePathProvider.createSavePath();
		this.menuClickListener = new ToolbarClickListener(this);
		this.canvasListener = new CanvasTouchHandler(this);
		this.strokeListener = new StrokeChangeHandler(this);
		this.colorListener = new ColorChangeHandler(this);
		this.navClickListener = new NavigationClickHandler(this);
	}

	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);

		setContentView(R.layout.screenshot_screenshotshow);

		this.filePath = getIntent().getStringExtra("filePath");

		this.canvas = ((PaintSurfaceView) findViewById(R.id.canvas));
		this.canvas.setListener(this.canvasListener);

		// decodeFile returns null when the file cannot be decoded, and that null is passed to the
		// canvas as its background.
		this.bitmap = BitmapFactory.decodeFile(this.filePath);

		this.canvas.setBackground(this.bitmap);

		this.backButton = ((ImageButton) findViewById(R.id.back));
		this.nextButton = ((ImageButton) findViewById(R.id.next));

		this.backButton.setOnClickListener(this.navClickListener);
		this.nextButton.setOnClickListener(this.navClickListener);

		this.scrollLayout = ((LinearLayout) findViewById(R.id.scrollback));
		this.strokePicker = ((StrokeWidthLinearLayout) findViewById(R.id.stroke_pick));
		this.colorPicker = ((ColorPenLinearLayout) findViewById(R.id.color_pick));
		this.strokePicker.setWidthListener(this.strokeListener);
		this.colorPicker.setColorListener(this.colorListener);
		findViewById(R.id.color).setOnClickListener(this.menuClickListener);
		findViewById(R.id.StrokeWidth).setOnClickListener(
				this.menuClickListener);
		findViewById(R.id.share).setOnClickListener(this.menuClickListener);
		findViewById(R.id.save).setOnClickListener(this.menuClickListener);
		findViewById(R.id.delete).setOnClickListener(this.menuClickListener);

		ScreenShotConfig.prepare();
	}

	public boolean onCreateOptionsMenu(Menu paramMenu) {
		return super.onCreateOptionsMenu(paramMenu);
	}

	protected void onDestroy() {
		// The captured file is removed whether or not the edit was saved; a saved result lives at
		// savePath.
		new File(this.filePath).delete();
		finishSaving();
		super.onDestroy();
	}

	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// While the save dialog is open, returning false leaves the activity in
		// place and the dialog buttons decide what happens next.
		if (paramInt == KeyEvent.KEYCODE_BACK) {
			// 如果返回键点按下去
			if (!ScreenShotConfig.isSaved(savePath)) {
				// 弹出是否保存截图的对话框

				AlertDialog alertDialog = new AlertDialog.Builder(
						ScreenShotShow.this, 3).setTitle("Notice")
						.setMessage("Save screenshot?")
						.setNeutralButton("Save",
								new SaveDialogListener(this))
						.setNegativeButton("Discard",
								new DiscardDialogListener(this)).show();
				alertDialog.show();
				return false;
			} else {
				new File(this.filePath).delete();
			}
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	final void finishSaving() {
		// Cleared on every destroy, before and regardless of the saved check.
		ScreenShotService.shotPending = false;
		if (ScreenShotConfig.isSaved(this.savePath))
			ScreenShotConfig.notifySaved(this, this.savePath);
	}

	/**
	 * Static and taking the activity so handler classes can call it. It writes a separate share
	 * copy of the composed canvas and sends it as a file URI in ACTION_SEND. Request code 2 routes
	 * the return through onActivityResult.
	 */
	static void shareScreenshot(ScreenShotShow show) {
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("image/*");
		intent.putExtra("android.intent.extra.SUBJECT", "share");
		intent.putExtra("android.intent.extra.STREAM",
				Uri.fromFile(new File(ScreenShotConfig.saveShareBitmap(show.canvas.composeBitmap()))));
		show.startActivityForResult(intent, 2);
	}

	protected final void showSaveToast() {

		// saveBitmap's boolean picks the message: on success it shows "Saved to dir: " followed by
		// ScreenShotConfig.saveDir, otherwise "Save failed".
		Toast.makeText(this, ScreenShotConfig.saveBitmap(this.canvas.composeBitmap(), this.savePath) ? "Saved to dir: "
						+ ScreenShotConfig.saveDir
						: "Save failed", Toast.LENGTH_LONG).show();
	}
}
