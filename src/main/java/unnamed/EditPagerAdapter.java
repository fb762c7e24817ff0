/*
 * RecyclerView adapter for the widget edit screen that runs in one of two modes fixed at
 * construction: mode 0 shows one page-indicator dot per widget, and any other mode shows a full
 * widget preview. Both modes take their item count from the activity's widget list. Selection,
 * current set id, edit options and style are also read from the EditActivity on every bind, so the
 * activity must update those fields and notify the adapter before changes appear.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.collection.widgetbox.edit.EditActivity;
import com.collection.dalnorio.widgets.WidgetWrapView;
import com.norsalix.launcher.cool.R;

import java.util.ArrayList;

public final class EditPagerAdapter extends RecyclerView.Adapter {
	public final EditActivity activity;
	/**
	 * Because both onCreateViewHolder and onBindViewHolder branch on this field rather than on
	 * per-item view types, each adapter instance produces only one kind of holder.
	 */
	public final int viewType;

	public EditPagerAdapter(EditActivity activity, int viewType) {
		this.viewType = viewType;
		this.activity = activity;
	}

	public int getItemCount() {
		switch (this.viewType) {
			case 0:
				return activity.widgets.size();
			default:
				return activity.widgets.size();
		}
	}

	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		switch (viewType) {
			case 0:
				// The dot is hidden when the activity's current set id matches any of the first
				// ten entries of EditWidgetConfig.WIDGET_SET_IDS. The loop reads indices 0 to 9,
				// so that array must hold at least ten ids.
				IndicatorViewHolder viewHolder = (IndicatorViewHolder) holder;
				for (int i = 0; i < 10; ++i) {
					String id = EditWidgetConfig.WIDGET_SET_IDS[i];
					if (TextUtils.equals(id, activity.currentSetId)) {
						viewHolder.indicator.setVisibility(View.GONE);
					}
				}
				// The dot at activity.selectedPosition gets one tint and every other dot gets the
				// other, so rebinding after a selection change moves the highlight.
				if (position == activity.selectedPosition) {
					viewHolder.indicator.setImageTintList(ColorStateList.valueOf(-16281353));
				} else {
					viewHolder.indicator.setImageTintList(ColorStateList.valueOf(-1644826));
				}
				// Passes the bound position, the constant 4 and this adapter to ClickListener,
				// which decides what a tap does.
				holder.itemView.setOnClickListener(new ClickListener(position, 4, this));
				return;
			default:
				WidgetWrapView wv = ((WidgetViewHolder) holder).wrapView;
				ViewGroup.LayoutParams lp = wv.getLayoutParams();
				// A view with no layout params yet gets wrap-content params (-2, -2), so that the
				// width and height below have an object to be written into.
				if (lp == null) {
					lp = new ViewGroup.LayoutParams(-2, -2);
				}
				ArrayList items = activity.widgets;
				// Size is chosen from the widgetSize string. The default is dp_232 wide by dp_240
				// tall, and "4x2" or "4x1" widen it to dp_350. Later checks override both values:
				// "4x6" gives 350x560, "4x4" gives 350x350, and "3x3" or "4x3" give 350x300. For
				// example, "2x2" stays at 232x240.
				if (TextUtils.equals(((EditWidgetConfig) items.get(position)).widgetSize, "4x2") || TextUtils.equals(((EditWidgetConfig) items.get(position)).widgetSize, "4x1")) {
					lp.width = activity.getResources().getDimensionPixelSize(R.dimen.dp_350);
				} else {
					lp.width = activity.getResources().getDimensionPixelSize(R.dimen.dp_232);
				}
				lp.height = activity.getResources().getDimensionPixelSize(R.dimen.dp_240);
				if (TextUtils.equals(((EditWidgetConfig) items.get(position)).widgetSize, "4x6")) {
					lp.width = activity.getResources().getDimensionPixelSize(R.dimen.dp_350);
					lp.height = activity.getResources().getDimensionPixelSize(R.dimen.dp_560);
				}
				if (TextUtils.equals(((EditWidgetConfig) items.get(position)).widgetSize, "4x4")) {
					lp.width = activity.getResources().getDimensionPixelSize(R.dimen.dp_350);
					lp.height = activity.getResources().getDimensionPixelSize(R.dimen.dp_350);
				}
				if (TextUtils.equals(((EditWidgetConfig) items.get(position)).widgetSize, "3x3") || TextUtils.equals(((EditWidgetConfig) items.get(position)).widgetSize, "4x3")) {
					lp.width = activity.getResources().getDimensionPixelSize(R.dimen.dp_350);
					lp.height = activity.getResources().getDimensionPixelSize(R.dimen.dp_300);
				}
				// Binding runs after sizing and passes the activity's current edit options and
				// style to the view.
				wv.bindWidget((EditWidgetConfig) items.get(position), activity, activity.editOptions, activity.editStyle);
				return;
		}
	}

	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (this.viewType) {
			case 0:
				// attachToRoot is false because RecyclerView attaches item views itself.
				View inflatedView = LayoutInflater.from(activity).inflate(R.layout.app_viewpager_indicator, parent, false);
				IndicatorViewHolder holder = new IndicatorViewHolder(inflatedView);
				holder.indicator = inflatedView.findViewById(R.id.indicator_iv);
				return holder;
			default:
				WidgetWrapView v = (WidgetWrapView) activity.getLayoutInflater().inflate(R.layout.edit_widget_wrap_view, parent, false);
				WidgetViewHolder holderr = new WidgetViewHolder(v);
				holderr.wrapView = v;
				return holderr;
		}
	}
}
