/*
 * Feeds a ListView from the public items list, which callers fill directly, and shows each item's
 * String.valueOf text in a platform one-line row.
 */
package com.norsalix.kkwidget.freestyle;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The styles or settings handed to a free-style screen (TaskRunnable 19 and 20), one text row each.
 */
public class FreeStyleListAdapter extends BaseAdapter {
	public final ArrayList<Object> items = new ArrayList<>();

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; the cast to TextView holds for rows inflated from
		// simple_list_item_1.
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
		row.setText(String.valueOf(items.get(position)));
		return row;
	}
}
