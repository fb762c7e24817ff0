/*
 * Attaching registers the update receiver and builds the row through refresh; detaching releases
 * the switch templates and unregisters the receiver. refresh always releases the old templates
 * first, then adds one weighted SwitchViewImageView per loaded template followed by the settings
 * button, so rebuilding never leaves a template bound to a discarded view. The hosting context
 * must be an Activity, because loading the switches casts it to one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norsalix.launcher.cool.R;
import com.norsalix.switchwidget.SettingSwitchActivity;
import com.norsalix.switchwidget.SwitchViewImageView;

/**
 * The view of one switch widget: a row of its switches, each showing and changing the system state
 * it names, and a settings button that opens SettingSwitchActivity for this widget;
 * "com.norsalix.switchwidget.ACTION_SWITCH_WIDGET_UPDATE" with its WidgetId redraws the switches.
 */
public final class SwitchWidgetHolder extends FrameLayout {
    public int widgetId;
    private final LinearLayout row;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow; the two calls
     * must stay paired, since unregistering a receiver that is not registered throws.
     */
    private final DispatchReceiver updateReceiver = new DispatchReceiver(this, 6);

    public SwitchWidgetHolder(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public final void refresh() {
        // Unbinds the current views' templates before those views are removed from the row.
        release();
        row.removeAllViews();
        // Zero width with weight 1 gives every child an equal share of the row's width.
        LinearLayout.LayoutParams cell = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        for (Object template : SwitchWidgetUtils.loadSwitches(widgetId, (Activity) getContext())) {
            SwitchViewImageView view = new SwitchViewImageView(getContext(), null);
            view.setId(R.id.switchview);
            view.setTemplate((SwitchTemplate) template);
            row.addView(view, cell);
        }
        ImageView settings = new ImageView(getContext());
        settings.setImageResource(R.drawable.menu_drawersetting);
        settings.setOnClickListener(v -> getContext().startActivity(
                new Intent(getContext(), SettingSwitchActivity.class).putExtra("WidgetId", widgetId)));
        // Copies cell so the settings button gets its own params object.
        row.addView(settings, new LinearLayout.LayoutParams(cell));
    }

    private void release() {
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            if (child instanceof SwitchViewImageView) {
                ((SwitchViewImageView) child).clearTemplate();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ReceiverCompat.registerReceiver(getContext(), updateReceiver,
                new IntentFilter("com.norsalix.switchwidget.ACTION_SWITCH_WIDGET_UPDATE"), Context.RECEIVER_NOT_EXPORTED);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        release();
        getContext().unregisterReceiver(updateReceiver);
        super.onDetachedFromWindow();
    }
}
