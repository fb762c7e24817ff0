/*
 * Opens a SQLite database that holds a drawer table of apps, each row with an index, a component
 * name and an app name.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SortDbHelper extends SQLiteOpenHelper {
    public int mode;

    public SortDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS keeps a second call, such as the one from onUpgrade, from failing.
        db.execSQL("CREATE TABLE IF NOT EXISTS drawer (_id INTEGER PRIMARY KEY AUTOINCREMENT, _index INTEGER, _componentname TEXT, _appname TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table with all its rows, then recreates it empty.
        db.execSQL("DROP TABLE IF EXISTS drawer");
        onCreate(db);
    }
}
