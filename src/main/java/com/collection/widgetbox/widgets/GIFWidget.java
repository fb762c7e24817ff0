/*
 * Renders home-screen widgets whose stored type is GIF1 to GIF12. onUpdate reads each widget's
 * saved type from its per-widget preferences and builds a GIFWidget for every matching id; the
 * five-argument constructor does all the work and ends by pushing RemoteViews to the
 * AppWidgetManager. That constructor picks the layout from the type number, attaches a click that
 * opens EditActivity, and, only when a WidgetCfgBean with a type is supplied, loads numbered frame
 * bitmaps into the layout's image views. onUpdate passes null for that bean, so a system update
 * sets the layout and click target but loads no frames.
 */
package com.collection.widgetbox.widgets;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.util.Log;
import android.widget.RemoteViews;

import com.collection.dalnorio.widgets.BaseWidgets;
import com.collection.widgetbox.edit.EditActivity;
import com.norsalix.launcher.cool.R;
import com.dalnorio.lib.base.bean.WidgetCfgBean;

import java.util.Objects;

import unnamed.StringUtils;
import unnamed.DirectionNames;
import unnamed.PathUtils;
import unnamed.WeatherWidgetView;

public class GIFWidget extends BaseWidgets {
    /**
     * These fields are set by the five-argument constructor, and stay null with the no-argument
     * one or when widgetId is not positive.
     */
    public Context context;
    public WidgetCfgBean widgetConfig;
    public RemoteViews remoteViews;

    /**
     * Leaves every field null; per-widget rendering is done by the five-argument constructor.
     */
    public GIFWidget() {
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // The stored type defaults to empty, which fails the GIF prefix check, so widgets without
        // saved data are skipped.
        for (int appWidgetId : appWidgetIds) {
            String type = DirectionNames.getWidgetPrefs(context, appWidgetId, 0, "widget_data_").getString("type", "");
            if (type.startsWith("GIF")) {
                // Created only for the side effect of updating the widget; the null config means
                // no frame bitmaps are loaded on this path.
                new GIFWidget(context, appWidgetManager, appWidgetId, type, null);
            }
        }
    }

    public GIFWidget(Context context, AppWidgetManager manager, int widgetId, String widgetType, WidgetCfgBean widgetConfig) {
        // The layout for type n sits at index n - 1, so GIF3 uses gif_widget_layout_3.
        int[] gifLayoutIds =
                {R.layout.gif_widget_layout_1,
                 R.layout.gif_widget_layout_2,
                 R.layout.gif_widget_layout_3,
                 R.layout.gif_widget_layout_4,
                 R.layout.gif_widget_layout_5,
                 R.layout.gif_widget_layout_6,
                 R.layout.gif_widget_layout_7,
                 R.layout.gif_widget_layout_8,
                 R.layout.gif_widget_layout_9,
                 R.layout.gif_widget_layout_10,
                 R.layout.gif_widget_layout_11,
                 R.layout.gif_widget_layout_12};

        // Non-positive ids are rejected before any field is set or the widget is touched.
        if (widgetId <= 0) {
            Log.e("GIFWidget", "Invalid widgetId: " + widgetId);
            return;
        }

        this.context = context;
        this.widgetConfig = widgetConfig;

        // Every "GIF" is removed and the rest parsed as the type number: "GIF7" gives 7 and layout
        // index 6. A non-numeric rest makes parseInt throw, and a number outside 1 to 12 makes the
        // array lookup throw.
        int type = Integer.parseInt(widgetType.replace("GIF", ""));
        SharedPreferences sharedPreferences = DirectionNames.getWidgetPrefs(context, widgetId, 0, "widget_data_");
        remoteViews = new RemoteViews(context.getPackageName(), gifLayoutIds[type - 1]);
        // The click opens EditActivity carrying the widget name "GIF", the saved size and type,
        // and the update extras PathUtils sets for this widget id.
        Intent intent = new Intent(context, EditActivity.class);
        PathUtils.setUpdateExtras("Update_action_", widgetId, intent, "need_update_widget_id", widgetId);
        intent.putExtra("widget_name", "GIF");
        intent.putExtra("widget_size", sharedPreferences.getString("widget_size", ""));
        intent.putExtra("CATEGORY", sharedPreferences.getString("type", ""));
        // FLAG_IMMUTABLE meets the mutability flag Android 12 requires; FLAG_UPDATE_CURRENT makes
        // a matching existing PendingIntent take the new extras.
        remoteViews.setOnClickPendingIntent(R.id.rl_bg, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
        BaseBundle options = manager.getAppWidgetOptions(widgetId);
        for (String key : options.keySet()) {
            Objects.toString(options.get(key));
        }
        Context widgetContext = this.context;
        RemoteViews views = remoteViews;
        WidgetCfgBean widgetCfgBean = this.widgetConfig;
        // Frames load only when a config bean with a type is given; that type, not widgetType,
        // picks the frame set and is also the key passed to loadWidgetBitmap.
        if (widgetCfgBean != null && widgetCfgBean.getType() != null) {
            widgetCfgBean.getType();
            String widgetType1 = widgetCfgBean.getType();
            int gifIndex;
            // Maps GIF1 to GIF12 onto indexes 0 to 11; any other text gives -1, which matches no
            // case below, so the widget is still updated but with no frames.
            switch (widgetType1) {
                case "GIF1":
                    gifIndex = 0;
                    break;
                case "GIF2":
                    gifIndex = 1;
                    break;
                case "GIF3":
                    gifIndex = 2;
                    break;
                case "GIF4":
                    gifIndex = 3;
                    break;
                case "GIF5":
                    gifIndex = 4;
                    break;
                case "GIF6":
                    gifIndex = 5;
                    break;
                case "GIF7":
                    gifIndex = 6;
                    break;
                case "GIF8":
                    gifIndex = 7;
                    break;
                case "GIF9":
                    gifIndex = 8;
                    break;
                case "GIF10":
                    gifIndex = 9;
                    break;
                case "GIF11":
                    gifIndex = 10;
                    break;
                case "GIF12":
                    gifIndex = 11;
                    break;
                default:
                    gifIndex = -1;
                    break;
            }

            String fileName;
            String widgetId1;
            String name;
            // Each case tries frame numbers from 1 up to its set's count, building a file name
            // from that set's prefix and .png, and a view id name from gif_ and the frame number.
            // getIdentifier returns 0 when the package has no id of that name, and such frames are
            // skipped; a null bitmap leaves that view as the layout defines it.
            switch (gifIndex) {
                // GIF1 tries frames 1 to 16 with file prefix gif1_.
                case 0:
                    for (int i = 1; i <= 16; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif1_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            // Each bitmap set below is carried inside the RemoteViews sent to the
                            // widget host, so sets with more frames make a larger update.
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF2 tries frames 1 to 13 with file prefix gif2_; view id names still come from
                // gif_.
                case 1:
                    for (int i = 1; i <= 13; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif2_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF3 tries frames 1 to 16 with file prefix gif3_.
                case 2:
                    for (int i = 1; i <= 16; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif3_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF4 tries frames 1 to 14 with file prefix gif4_.
                case 3:
                    for (int i = 1; i <= 14; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif4_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF5 has the largest set, frames 1 to 32 with file prefix gif5_.
                case 4:
                    for (int i = 1; i <= 32; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif5_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF6 tries frames 1 to 13 with file prefix gif6_.
                case 5:
                    for (int i = 1; i <= 13; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif6_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF7 tries frames 1 to 12 with file prefix gif7_.
                case 6:
                    for (int i = 1; i <= 12; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif7_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF8 tries frames 1 to 18 with file prefix gif8_.
                case 7:
                    for (int i = 1; i <= 18; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif8_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF9 tries frames 1 to 6 with file prefix gif9_.
                case 8:
                    for (int i = 1; i <= 6; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif9_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF10 has the smallest set, frames 1 to 4 with file prefix gif10_.
                case 9:
                    for (int i = 1; i <= 4; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif10_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF11 tries frames 1 to 9 with file prefix gif11_.
                case 10:
                    for (int i = 1; i <= 9; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif11_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
                    break;
                // GIF12 tries frames 1 to 18 with file prefix gif12_; as the last case it needs no
                // break.
                case 11:
                    for (int i = 1; i <= 18; ++i) {
                        fileName = StringUtils.buildFileName(i, "gif12_", ".png");
                        widgetId1 = "gif_";
                        name = PathUtils.buildIdName(i, widgetId1);
                        int id = widgetContext.getResources().getIdentifier(name, "id", widgetContext.getPackageName());
                        if (id != 0) {
                            String bitmapKey = widgetCfgBean.getType();
                            Bitmap bitmap = WeatherWidgetView.loadWidgetBitmap(widgetContext, bitmapKey, fileName);
                            if (bitmap != null) {
                                views.setImageViewBitmap(id, bitmap);
                            }
                        }
                    }
            }
        }
        // Sent even when no frames were loaded; updateAppWidget replaces the widget's whole view
        // with these RemoteViews, so bitmaps set by an earlier update are not kept.
        manager.updateAppWidget(widgetId, this.remoteViews);
    }
}
