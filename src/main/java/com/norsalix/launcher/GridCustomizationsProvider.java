package com.norsalix.launcher;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

/**
 * The launcher's customization provider, which the customization picker finds through the HOME
 * activity's meta-data com.android.launcher3.grid.control. Each path (icon_back_name,
 * icon_decorator_name, icon_shape_name, icon_stroke_name and their _preview twins) keeps one
 * value, its "name" column, in the launcher's "customization" preferences.
 */
public class GridCustomizationsProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(new String[]{"name"});
        String value = getContext().getSharedPreferences("customization", Context.MODE_PRIVATE).getString(uri.getLastPathSegment(), null);
        if (value != null) {
            cursor.addRow(new Object[]{value});
        }
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        getContext().getSharedPreferences("customization", Context.MODE_PRIVATE).edit()
                .putString(uri.getLastPathSegment(), values.getAsString("name")).commit();
        getContext().getContentResolver().notifyChange(uri, null);
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
