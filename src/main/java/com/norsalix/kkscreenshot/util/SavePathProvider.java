package com.norsalix.kkscreenshot.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SavePathProvider {

	/** A time stamp that makes each file name unique, e.g. "_20240131_235959". */
	public static String nameSuffix() {
		return new SimpleDateFormat("_yyyyMMdd_HHmmss", Locale.US).format(new Date());
	}

	public static String createSavePath() {
		return ScreenShotConfig.saveDir + "Screenshot" + nameSuffix() + ".png";
	}
}
