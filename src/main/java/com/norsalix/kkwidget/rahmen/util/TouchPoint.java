package com.norsalix.kkwidget.rahmen.util;

/**
 * One finger on the photo panel: where it is, where it was at the last move, and whether it moved.
 */
public class TouchPoint {
	public float x;
	public float y;
	public float lastX;
	public float lastY;
	public boolean moved;

	public TouchPoint(float x, float y) {
		this.x = x;
		this.y = y;
		this.lastX = x;
		this.lastY = y;
	}
}
