package com.midelor.freestyle.bean;

import android.graphics.PointF;

import androidx.annotation.Keep;

import java.util.ArrayList;

/**
 * One free-style shape as stored in JSON: its name, preview icon, background folder and the
 * relative positions of the icons on it. Kept from shrinking so its field names survive.
 */
@Keep
public class FreeStyleItemBean {

    private String name;
    private String icon_url;
    private String bgPath;
    private ArrayList<PointF> positions;

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setBgPath(String bgPath) {
        this.bgPath = bgPath;
    }

    public void setPositions(ArrayList<PointF> positions) {
        this.positions = positions;
    }
}
