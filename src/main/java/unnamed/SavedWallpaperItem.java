/*
 * Wallpaper tile backed by a saved image file and its database row id. apply sets the wallpaper
 * from the file through a WallpaperTask, delete2 removes the thumbnail and image files and then
 * the row, and share hands the file URI to a ThumbnailLoader run on the activity's loader
 * executor.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.android.wallpaperpicker.WallpaperPickerActivity;

import java.io.File;

public final class SavedWallpaperItem extends WallpaperItem {
   public final File file;
   public final int id;

   public SavedWallpaperItem(int id, File file, BitmapDrawable drawable) {
      super(drawable);
      this.file = file;
      this.id = id;
   }
   @Override
   public final void apply(WallpaperPickerActivity activity) {
      activity.setLoading(false);
      File file = this.file;
      // The task reads the file by URI, and path also records its absolute location.
      WallpaperTask task = new WallpaperTask(activity, Uri.fromFile(file));
      task.path = file.getAbsolutePath();
      // DelayedFrameTask code 16 is handed to startTask along with the wallpaper task.
      activity.startTask(task, false, true, null,
         new DelayedFrameTask(task, 16, activity, false));
   }

   @Override
   public final void delete2(WallpaperPickerActivity activity) {
      MultiHolder holder = activity.savedWallpaperImages;
      // holder.extra is the activity context used to find the files directory, and holder.data is
      // the database helper.
      Context context = (WallpaperPickerActivity) holder.extra;
      SQLiteDatabase database = ((FavoriteDbHelper) holder.data).getWritableDatabase();
      String[] columns = { "image_thumbnail", "image" };
      String[] args = new String[1];
      int id = this.id;
      args[0] = Integer.toString(id);
      // Column 0 is the thumbnail name and column 1 the image name, both relative to
      // getFilesDir().
      Cursor cursor = database.query("saved_wallpaper_images", columns, "id = ?", args, null, null, null, null);
      // If no row matches, no files are removed and the delete below affects zero rows.
      if (cursor.moveToFirst()) {
         new File(context.getFilesDir(), cursor.getString(0)).delete();
         new File(context.getFilesDir(), cursor.getString(1)).delete();
      }
      cursor.close();
      // The row is removed only after its file names were read, since they are not available
      // afterwards.
      database.delete("saved_wallpaper_images", "id = ?", new String[] { Integer.toString(id) });
   }



   @Override
   public final void share(WallpaperPickerActivity activity) {
      File file = this.file;
      Uri uri = Uri.fromFile(file);
      ThumbnailLoader callback = new ThumbnailLoader(activity, uri);

      AsyncExecutor2.execute(activity, new ThumbnailCallback(callback, activity, 0), activity.loaderExecutor);
   }

}
