/*
 * Replaces the ring placement of ShapeStyle with a grid.
 */
package com.norsalix.kkwidget.freestyle.util;

import android.content.Context;
import android.graphics.PointF;

import java.util.ArrayList;

/**
 * Free layout: the apps fill a grid row by row.
 */
public class ShapeStyleCustom extends ShapeView.ShapeStyle {

    public ShapeStyleCustom(Context context) {
        super(context, 103, 4, 16, 12);
    }

    @Override
    protected ArrayList<PointF> positions(float width, float height) {
        ArrayList<PointF> points = new ArrayList<>();
        int count = getCount();
        // Columns are the ceiling of the square root of count, and rows are just enough to hold
        // count. For example, 5 apps give 3 columns and 2 rows, and slot 4 sits at row 1, column
        // 1, centred at (width/2, 3*height/4).
        int columns = (int) Math.ceil(Math.sqrt(count));
        int rows = (int) Math.ceil(count / (float) columns);
        for (int i = 0; i < count; i++) {
            int row = i / columns, column = i % columns;
            points.add(new PointF(width * (column + 0.5f) / columns, height * (row + 0.5f) / rows));
        }
        return points;
    }
}
