package com.dalnorio.lib.framewidget;

import android.net.Uri;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A downloadable photo frame of the widget box, as listed by the frame config server. Gson fills
 * the fields from the JSON keys of the same names. frame_item_crop holds, per photo slot, the
 * cropped photo the user picked for it.
 */
public class FrameWidgetBean {
    private String frame_name;
    private String frame_preview;
    private String frame_span;
    private String frame_back;
    private String download_url;
    private ArrayList<String> frame_mask;
    private ArrayList<Size> size;
    private HashMap<Integer, Uri> frame_item_crop = new HashMap<>();

    /**
     * One photo slot, as fractions of the widget box: x and y of its top-left corner, width and
     * height.
     */
    public static class Size {
        public float x;
        public float y;
        public float width;
        public float height;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getFrame_back() {
        return frame_back;
    }

    public HashMap<Integer, Uri> getFrame_item_crop() {
        return frame_item_crop;
    }

    public ArrayList<String> getFrame_mask() {
        return frame_mask;
    }

    public String getFrame_name() {
        return frame_name;
    }

    public String getFrame_preview() {
        return frame_preview;
    }

    public String getFrame_span() {
        return frame_span;
    }

    public ArrayList<Size> getSize() {
        return size;
    }
}
