/*
 * An SQLiteOpenHelper whose kind picks the one table it makes in onCreate. onUpgrade drops that
 * table and creates it again, so any version rise discards its rows instead of migrating them.
 * Kinds other than 0, 1 and 5 create and drop nothing.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * One of the launcher's small databases, by kind: 0 the app drawer groups, 1 how often apps are
 * started, 5 the saved wallpaper pictures.
 */
public final class FavoriteDbHelper extends SQLiteOpenHelper {
    public final int kind;

    public FavoriteDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        switch (kind) {
            case 0:
                // IF NOT EXISTS lets this statement run again without failing when the table is
                // already there.
                db.execSQL("CREATE TABLE IF NOT EXISTS groups_coms (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " _groupId TEXT, _componentname TEXT)");
                break;
            case 1:
                db.execSQL("CREATE TABLE IF NOT EXISTS favorite (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " componentname TEXT, package TEXT, installed INTEGER, count INTEGER, lastAccess INTEGER)");
                break;
            case 5:
                db.execSQL("CREATE TABLE IF NOT EXISTS saved_wallpaper_images (id INTEGER PRIMARY KEY AUTOINCREMENT,"
                        + " image_thumbnail TEXT NOT NULL, image TEXT NOT NULL)");
                break;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A lower version does not reach this method; SQLiteOpenHelper's default onDowngrade
        // throws.
        switch (kind) {
            case 0:
                db.execSQL("DROP TABLE IF EXISTS groups_coms");
                break;
            case 1:
                db.execSQL("DROP TABLE IF EXISTS favorite");
                break;
            case 5:
                db.execSQL("DROP TABLE IF EXISTS saved_wallpaper_images");
                break;
        }
        // Recreating after the drop leaves an empty table with the current columns.
        onCreate(db);
    }
}
