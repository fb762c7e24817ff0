package com.iconlib.edit.studio.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A fill of the icon studio: type 0 is a plain color, 1 a linear and 2 a radial gradient. Colors
 * are "#RRGGBB" strings. The gradient starts at startPoints (x, y, each -0.5..0.5 around the
 * centre) at angle degrees, radius is the radial size, offsetX and offsetY move the fill and
 * opacity runs from 0 to 100. FIXED and SOURCE tell whether a color is fixed or taken from the app
 * icon.
 */
public class ColorInfo {
    public static final int FIXED = 0;
    public static final int SOURCE = 1;

    private int type;
    private List<String> hexCode = new ArrayList<>();
    private float angle;
    private float[] startPoints = new float[0];
    private float radius;
    private float offsetX;
    private float offsetY;
    private float opacity = 100f;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<String> getHexCode() {
        return hexCode;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }

    public float[] getStartPoints() {
        return startPoints;
    }

    public void setStartPoints(float[] startPoints) {
        this.startPoints = startPoints;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float offsetX) {
        this.offsetX = offsetX;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }

    public float getOpacity() {
        return opacity;
    }

    public void setOpacity(float opacity) {
        this.opacity = opacity;
    }
}
