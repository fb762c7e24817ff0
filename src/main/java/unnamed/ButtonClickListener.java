package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;

import com.norsalix.draggablegridviewpager.DraggableGridViewPagerTestActivity;

/**
 * Buttons of the custom drawer order screen. Type 0 (cancel) leaves without saving. Type 1 (done)
 * stores every app's position in the drawer table, in the order shown, and reports success.
 */
public final class ButtonClickListener implements View.OnClickListener {

    public final DraggableGridViewPagerTestActivity activity;
    public final int type;

    public ButtonClickListener(DraggableGridViewPagerTestActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            activity.setResult(Activity.RESULT_CANCELED);
            activity.finish();
            return;
        }
        final SQLiteDatabase db = ((SortDbHelper) activity.database.target).getWritableDatabase();
        db.beginTransaction();
        try {
            for (int i = 0; i < activity.items.size(); i++) {
                final AppInfo2 app = (AppInfo2) activity.items.get(i);
                final String name = app.componentName.flattenToString();
                TextRecord record = (TextRecord) activity.entryMap.get(name);
                final ContentValues values = new ContentValues();
                if (record != null && record.type > 0) {
                    record.size = i;
                    values.put("_index", i);
                    db.update("drawer", values, "_id = ?", new String[]{String.valueOf(record.type)});
                } else {
                    // A new app, or one collected while the table was still empty: it gets its row now.
                    record = new TextRecord();
                    record.name = name;
                    record.value = app.title == null ? "" : app.title.toString();
                    record.size = i;
                    ObfuscatedTargetHolder.putDrawerValues(values, record);
                    record.type = (int) db.insert("drawer", null, values);
                    activity.entryMap.put(name, record);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
