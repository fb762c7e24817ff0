package com.iconlib.edit.studio.bean;

/**
 * The background layer of a studio icon; shape names its outline, such as "circle" or "none".
 */
public class Background {
    private String shape;

    public void setShape(String shape) {
        this.shape = shape;
    }
}
