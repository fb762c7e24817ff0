/*
 * Runs one of two unrelated jobs, chosen by which constructor was used. Kind 0 records a launch of
 * a component, both in the favorite table and in the in-memory list held by the factory. A first
 * launch inserts a row with count 1, and a repeat launch raises the count and updates the access
 * time. Kind 1 passes its stored target, long value and error to a static method of the target's
 * class.
 */
package unnamed;

import android.content.ComponentName;
import android.content.ContentValues;
import android.database.sqlite.SQLiteOpenHelper;

import com.unity3d.mediation.LevelPlayAdError;

import java.util.ArrayList;

public final class FavoriteUpdateTask implements Runnable {
    public final Object extra;
    public final Object target;
    /**
     * Holds the install time for kind 0 and the second constructor's long argument for kind 1.
     */
    public final long installedTime;
    public final int kind;
    public FavoriteUpdateTask(ViewHolderFactory factory, ComponentName name, long installedTime) {
        this.kind = 0;
        this.target = factory;
        this.extra = name;
        this.installedTime = installedTime;
    }

    public FavoriteUpdateTask(com.ironsource.hm impressionData, long installedTime, LevelPlayAdError levelPlayAdError) {
        this.kind = 1;
        this.target = impressionData;
        this.installedTime = installedTime;
        this.extra = levelPlayAdError;
    }

    @Override
    public final void run() {
        // Only kind 0 has a case, so any other kind drops out of the switch to the code after it.
        switch (this.kind) {
            case 0:
                ViewHolderFactory favoriteDao = (ViewHolderFactory) this.target;
                ComponentName name = (ComponentName) this.extra;
                SQLiteOpenHelper dbHelper = (FavoriteDbHelper) favoriteDao.first;
                FavoriteEntry fav;
                long rank = -1;
                try {
                    // Looks the component up in the cached favorites, not in the database, and a
                    // miss is treated as a first launch.
                    fav = favoriteDao.findItem(name);
                    ContentValues values = new ContentValues();
                    if (fav == null) {
                        long time = System.currentTimeMillis();
                        values.put("componentname", name.flattenToString());
                        values.put("package", name.getPackageName());
                        values.put("installed", installedTime);
                        values.put("count", 1);
                        values.put("lastAccess", time);
                        // insert returns the new row id, or -1 when the insert fails. That id
                        // becomes the entry's rank and is narrowed to an int.
                        rank = dbHelper.getWritableDatabase().insert("favorite", null, values);
                        FavoriteEntry favoriteItem1 = new FavoriteEntry(name);
                        favoriteItem1.rank = (int) rank;
                        favoriteItem1.title = name.getPackageName();
                        favoriteItem1.count = 1;
                        favoriteItem1.installTime = installedTime;
                        favoriteItem1.updateTime = time;
                        ((ArrayList<FavoriteEntry>) favoriteDao.second).add(favoriteItem1);
                    } else {
                        // The in-memory count is raised first so that the same value is written to
                        // the row.
                        ++fav.count;
                        values.put("installed", installedTime);
                        values.put("count", fav.count);
                        values.put("lastAccess", System.currentTimeMillis());
                        // The row is matched by _id, using the entry's rank as the id.
                        dbHelper.getWritableDatabase().update("favorite", values, "_id=?", new String[]{"" + fav.rank});
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }

        com.ironsource.hm self = (com.ironsource.hm) this.target;
        long bid = (long) this.installedTime;
        LevelPlayAdError error = (LevelPlayAdError) this.extra;
        com.ironsource.hm.s(self, bid, error);
    }
}
