package com.collection.dalnorio.widgets;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.norsalix.launcher.cool.R;

/**
 * Music widget of the widget box: shows the playing song, singer and cover in one of its styles.
 */
public class MusicWidget extends BaseWidgets {
    public Context widgetContext;
    public AppWidgetManager appWidgetManager;
    public int appWidgetId;
    public int style;
    public RemoteViews widgetViews;
    public boolean playing;

    /**
     * Shows the pause icon while playing and the play icon otherwise, for the styles that have
     * them.
     */
    public void updatePlayState(boolean playing) {
        int icon;
        switch (style) {
            case 1:
                icon = playing ? R.drawable.music_1_pause : R.drawable.music_1_play;
                break;
            case 3:
            case 4:
                icon = playing ? R.drawable.music_3_pause : R.drawable.music_3_play;
                break;
            case 7:
            case 8:
                icon = playing ? R.drawable.music_7_pause : R.drawable.music_7_play;
                break;
            default:
                return;
        }
        widgetViews.setImageViewResource(R.id.iv_play, icon);
    }
}
