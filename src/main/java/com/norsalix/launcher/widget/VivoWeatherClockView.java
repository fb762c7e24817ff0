package com.norsalix.launcher.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.google.gson.Gson;
import com.lib.request.Request;
import com.norsalix.launcher.LauncherKKWidgetHostView;
import com.norsalix.launcher.cool.R;

import java.io.File;

import unnamed.UiActionRunnable;
import unnamed.WidgetPrefs;

/**
 * Desktop widget (type 8104) holding the vivo-style weather clock on a background chosen per
 * widget from the widget themes dialog.
 */
public class VivoWeatherClockView extends LauncherKKWidgetHostView {
    public final View contentView;
    private final int widgetId;

    public VivoWeatherClockView(Context context, int widgetId) {
        super(context);
        this.widgetId = widgetId;
        LayoutInflater.from(context).inflate(R.layout.vivo_weather_clock_view, this);
        contentView = findViewById(R.id.vivo_weather_content);
        post(new UiActionRunnable(this, 27));
        refreshBackground();
    }

    @Override
    public String getTitle() {
        return null;
    }

    public int getWidgetId() {
        return widgetId;
    }

    /**
     * Shows the background stored for this widget: its downloaded preview if present, else the
     * drawable of the same name. Without a stored background the layout's own stays.
     */
    public void refreshBackground() {
        String json = WidgetPrefs.getWidgetBg(widgetId, getContext());
        if (TextUtils.isEmpty(json)) {
            return;
        }
        WidgetBgBean bean;
        try {
            bean = new Gson().fromJson(json, WidgetBgBean.class);
        } catch (Exception e) {
            return;
        }
        if (bean == null) {
            return;
        }
        File preview = Request.Companion.findPreviewFile(getContext(), bean.getName(), bean.getPreviewUrl());
        if (preview != null && preview.exists()) {
            contentView.setBackground(Drawable.createFromPath(preview.getAbsolutePath()));
            return;
        }
        int resId = getResources().getIdentifier(bean.getName(), "drawable", getContext().getPackageName());
        if (resId != 0) {
            contentView.setBackgroundResource(resId);
        }
    }
}
