package com.norsalix.kkscreenshot.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * Screen density of the screenshot tool, read once the service starts.
 */
public class AppInitializer {
	public static float density = Resources.getSystem().getDisplayMetrics().density;

	public static void init(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}
}
