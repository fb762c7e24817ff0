/*
 * Lets the user pick the shape of a photo-frame widget. onCreate fills a list with two RahmenType
 * entries, "Love" and "Frame", which are the two styles CropPhotoActivity.getFrameResIds turns
 * into frame and mask drawables. RahmenAdapter shows each entry in the grid as a preview with its
 * size text and tags the row view with that entry. A tap saves a WidgetConfig for the "widget_id"
 * extra with the chosen style, broadcasts the choice to one package and closes the screen.
 */
package com.norsalix.kkwidget.rahmen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.norsalix.launcher.cool.R;
import com.umeng.analytics.MobclickAgent;

import i3.AppConstants;

import j3.WidgetConfig;
import j3.WidgetStore;

import java.util.ArrayList;

import unnamed.RahmenItem;

public class SelectRahmenActivity extends Activity {
	/** What the later frame grid's handlers read; this screen lists its styles itself. */
	public static int classInitMarker;
	public int widgetId;
	public int spacing;
	public int gridSize;
	public int screenWidth;
	public int screenHeight;
	public final ArrayList<RahmenItem> rahmenItems = new ArrayList<>();
	private float density;
	private GridView gridView;
	private ArrayList rahmenTypes = new ArrayList();
	private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
		public final void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
			// The row's tag is the RahmenType set in getView, so the style comes from the tapped
			// entry itself rather than from the position index.
			String style = ((RahmenType) view.getTag()).getStyle();
			Intent intent = getIntent();
			int status = AppConstants.state;
			// A missing extra gives id 0. A fresh WidgetConfig holding only this id and the style
			// is saved, and the broadcast below carries the same id together with the drop flag.
			int widgetId = intent.getIntExtra("widget_id", 0);
			boolean isDropWidget = getIntent().getBooleanExtra("is_drop_widget", false);
			WidgetStore widgetStore = new WidgetStore(SelectRahmenActivity.this);
			WidgetConfig widgetConfig = new WidgetConfig();
			widgetConfig.setWidgetId(widgetId);
			widgetConfig.setStyle(style);
			widgetStore.save(widgetConfig);
			Intent intent2 = new Intent("com.norsalix.rahmen.ACTION_SELECT_RAHMEN_TO_PHOTO");
			intent2.putExtra("widget_id", widgetId);
			intent2.putExtra("is_drop_widget", isDropWidget);
			// setPackage limits delivery of the broadcast to receivers in that one package.
			intent2.setPackage("com.norsalix.launcher.cool");
			sendBroadcast(intent2);
			finish();
		}
	};

	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setContentView(R.layout.rahemn_selelct_activity);
		// The order of the adds is the grid order, so Love comes first and Frame second. Both
		// entries get the same size text.
		RahmenType rahmenType = new RahmenType();
		rahmenType.setStyle("Love");
		rahmenType.setPreviewResId(R.drawable.photo_frame_heart_preview);
		rahmenType.setDefaultSize();
		rahmenTypes.add(rahmenType);
		rahmenType = new RahmenType();
		rahmenType.setStyle("Frame");
		rahmenType.setPreviewResId(R.drawable.photo_frame_rectangle_preview);
		rahmenType.setDefaultSize();
		rahmenTypes.add(rahmenType);
		gridView = (GridView) findViewById(R.id.rahmen_grid);
		// getView multiplies by this to turn the 100 dp row height into pixels.
		density = getResources().getDisplayMetrics().density;
		gridView.setAdapter(new RahmenAdapter());
		gridView.setOnItemClickListener(itemClickListener);
	}

	protected final void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	protected final void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	static {
		// The blank final constant declared at the end of the class gets its value here. A static
		// block may assign it before its declaration.
		DEFAULT_WIDGET_ID = 0;
	}
	private final class RahmenAdapter extends BaseAdapter {
		RahmenAdapter() {
		}

		public final int getCount() {
			return rahmenTypes.size();
		}

		public final Object getItem(int index) {
			return rahmenTypes.get(index);
		}

		public final long getItemId(int index) {
			return (long) index;
		}

		/**
		 * Only a newly inflated row gets layout params, and a recycled row keeps the 100 dp height
		 * it got then. The height is truncated to whole pixels, so a density of 2.75 gives 275.
		 */
		public final View getView(int index, View view, ViewGroup viewGroup) {
			if (view == null) {
				view = LayoutInflater.from(SelectRahmenActivity.this).inflate(R.layout.rahmen_item, viewGroup, false);
				view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
				view.getLayoutParams().height = (int) (100 * density);
			}
			RahmenType rahmenType = (RahmenType) rahmenTypes.get(index);
			((ImageView) view.findViewById(R.id.rahmen_type)).setImageResource(rahmenType.getPreviewResId());
			((TextView) view.findViewById(R.id.size)).setText(rahmenType.getSizeText());
			// The item click listener reads the entry back from this tag.
			view.setTag(rahmenType);
			return view;
		}
	}

	public final class RahmenType {
		private int previewResId;
		private String sizeText;
		private String style;

		public final int getPreviewResId() {
			return previewResId;
		}

		public final String getSizeText() {
			return sizeText;
		}

		public final String getStyle() {
			return style;
		}

		public final void setPreviewResId(int previewResId) {
			this.previewResId = previewResId;
		}

		public final void setDefaultSize() {
			// Every entry gets this fixed text, trailing space included.
			sizeText = "4X3 ";
		}

		public final void setStyle(String style) {
			this.style = style;
		}
	}

	public static final int DEFAULT_WIDGET_ID;
}
