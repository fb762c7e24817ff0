/*
 * Supplies the collection factory for a grid widget and passes it the widget's saved "isClick"
 * flag.
 */
package com.collection.dalnorio.widgets;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViewsService;

import unnamed.GridRemoteViewsFactory;
import unnamed.DirectionNames;

public class DateGridServices extends RemoteViewsService {

    public static int instanceCount = 0;

    @Override
    public final RemoteViewsFactory onGetViewFactory(Intent intent) {
        // The intent data must be the bare widget id, such as "42"; anything else makes parseInt
        // throw.
        int appWidgetId = Integer.parseInt(intent.getData().toString());
        SharedPreferences prefs = DirectionNames.getPrefs(getApplicationContext(), appWidgetId, 0, "WidgetState_");
        boolean isClick = prefs.getBoolean("isClick", false);
        return new GridRemoteViewsFactory(this, getApplicationContext(), intent, isClick);
    }



}
