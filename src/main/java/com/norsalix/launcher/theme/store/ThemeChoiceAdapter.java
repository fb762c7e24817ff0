package com.norsalix.launcher.theme.store;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The options of an installed theme (apply, uninstall), one text row each.
 */
public final class ThemeChoiceAdapter extends ArrayAdapter<Object> {

    public ThemeChoiceAdapter(Context context, List options) {
        super(context, android.R.layout.simple_list_item_1, options);
    }
}
