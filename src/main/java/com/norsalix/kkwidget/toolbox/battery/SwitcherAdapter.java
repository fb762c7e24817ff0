/*
 * Builds the switcher's rows in code from SwitcherActivity.items. ToggleItem rows end in a check
 * box that cannot be clicked by itself. Every other item is cast to ChoiceItem and ends in a
 * second ImageView, whose image is chosen by position: the live ringer mode for row 2,
 * brightnessLevel for row 3, and timeoutLevel for any other row. The images come from the
 * activity's ringerIcons, brightnessIcons and timeoutIcons arrays.
 */
package com.norsalix.kkwidget.toolbox.battery;

import android.content.Context;
import android.media.AudioManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Rows of the switcher: icon and title, then a check box for on/off rows or the icon of the
 * current value for ringer (2), brightness (3) and screen timeout (4).
 */
public class SwitcherAdapter extends BaseAdapter {
    private final SwitcherActivity activity;

    public SwitcherAdapter(SwitcherActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.items.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Two view types stop a check-box row from being recycled as a value-icon row, because getView
     * builds a row's third child only when convertView is null.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return activity.items.get(position) instanceof ToggleItem ? 0 : 1;
    }

    /**
     * Maps the current ringer mode to an index into ringerIcons: silent is 0, vibrate is 1, and
     * normal or any other mode is 2. A missing AudioManager counts as normal.
     */
    private int ringerIndex() {
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        int mode = audio != null ? audio.getRingerMode() : AudioManager.RINGER_MODE_NORMAL;
        if (mode == AudioManager.RINGER_MODE_SILENT) {
            return 0;
        }
        return mode == AudioManager.RINGER_MODE_VIBRATE ? 1 : 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = activity.items.get(position);
        boolean toggle = item instanceof ToggleItem;
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            float density = activity.getResources().getDisplayMetrics().density;
            int pad = (int) (12 * density);
            int size = (int) (36 * density);
            row = new LinearLayout(activity);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.addView(new ImageView(activity), new LinearLayout.LayoutParams(size, size));
            TextView title = new TextView(activity);
            title.setPadding(pad, 0, pad, 0);
            row.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (toggle) {
                CheckBox box = new CheckBox(activity);
                // Not clickable or focusable, so a tap reaches the list's item click listener
                // instead of toggling the box on its own.
                box.setClickable(false);
                box.setFocusable(false);
                row.addView(box);
            } else {
                row.addView(new ImageView(activity), new LinearLayout.LayoutParams(size, size));
            }
        }
        ImageView icon = (ImageView) row.getChildAt(0);
        TextView title = (TextView) row.getChildAt(1);
        if (toggle) {
            ToggleItem toggleItem = (ToggleItem) item;
            icon.setImageDrawable(toggleItem.icon);
            title.setText(toggleItem.title);
            ((CheckBox) row.getChildAt(2)).setChecked(toggleItem.checked);
        } else {
            ChoiceItem choiceItem = (ChoiceItem) item;
            icon.setImageDrawable(choiceItem.icon);
            title.setText(choiceItem.title);
            int valueIcon;
            // Positions, not item types, choose the icon table, so rows must stay in the order
            // SwitcherActivity adds them. A ChoiceItem at any other position falls through to the
            // timeout table.
            if (position == 2) {
                valueIcon = activity.ringerIcons[ringerIndex()];
            } else if (position == 3) {
                // brightnessLevel must be a valid index into brightnessIcons; this line does no
                // bounds check.
                valueIcon = activity.brightnessIcons[choiceItem.brightnessLevel];
            } else {
                valueIcon = activity.timeoutIcons[choiceItem.timeoutLevel];
            }
            ((ImageView) row.getChildAt(2)).setImageResource(valueIcon);
        }
        return row;
    }
}
