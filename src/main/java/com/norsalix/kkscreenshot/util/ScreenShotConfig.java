package com.norsalix.kkscreenshot.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Folders of the screenshot tool: raw shots land in dir (the system screenshot folder the
 * service watches), edited shots are saved in saveDir, shared copies in a "share" folder.
 */
public class ScreenShotConfig {
	public static String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/Screenshots/";
	public static String saveDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Pictures/KKScreenShot/";
	private static final String shareDir = saveDir + "share/";

	public static void prepare() {
		new File(saveDir).mkdirs();
		new File(shareDir).mkdirs();
	}

	/** Removes the copies made for sharing. */
	public static void cleanUp() {
		File[] files = new File(shareDir).listFiles();
		if (files == null)
			return;
		for (File f : files) {
			f.delete();
		}
	}

	public static boolean isSaved(String path) {
		return path != null && new File(path).exists();
	}

	/** Lets the gallery see the saved shot. */
	public static void notifySaved(Context context, String path) {
		MediaScannerConnection.scanFile(context.getApplicationContext(), new String[] { path }, new String[] { "image/png" }, null);
	}

	public static boolean saveBitmap(Bitmap bitmap, String path) {
		File file = new File(path);
		if (file.getParentFile() != null)
			file.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			return false;
		} finally {
			if (out != null)
				try {
					out.close();
				} catch (Exception e) {
				}
		}
	}

	public static String saveShareBitmap(Bitmap bitmap) {
		String path = shareDir + "share" + SavePathProvider.nameSuffix() + ".png";
		saveBitmap(bitmap, path);
		return path;
	}
}
