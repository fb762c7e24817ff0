/*
 * Starts one of the app's activities under Robolectric and draws its window into target/start.png.
 * The intent is found in the manifest by resolve, trying HOME first and then MAIN/LAUNCHER, or
 * built from a class name given as a property. Comma-separated key=value pairs are added to it as
 * string extras, then the activity is built, set up and rendered.
 */
package com.norsalix.launcher;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the program the way Android does, with Robolectric as the host.
 * -Dactivity=class.Name starts that activity instead of the HOME one; -Dextras=key=value,key2=value2 adds
 * string extras to its intent. The host's package manager reports the apps of HostApps.PHONE as
 * installed. Not a test: surefire runs it only when named with -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
        HostApps.systemContext(app);
        // An empty default means no activity was named, so the manifest decides.
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = resolve(app, Intent.CATEGORY_HOME);
            if (intent == null) {
                // HOME wins; LAUNCHER is tried only when nothing in the package takes HOME.
                intent = resolve(app, Intent.CATEGORY_LAUNCHER);
            }
            if (intent == null) {
                throw new AssertionError("No activity of the manifest takes HOME or MAIN/LAUNCHER; name one with -Dactivity=");
            }
        } else {
            // A named class is looked up in the app's own package.
            intent = new Intent().setClassName(app.getPackageName(), name);
        }
        // A pair is split at its first '=': "mode=dark=1" gives key "mode" and value "dark=1". An
        // entry with no '=' gets -1 and one like "=x" gets 0, so both are skipped, as is the
        // single empty entry left when no extras are given.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        // asSubclass throws ClassCastException if the named class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();

        View decor = activity.getWindow().getDecorView();
        // If setup left the window with no size, 320 x 470 is used, because createBitmap needs
        // positive dimensions.
        int width = decor.getWidth() > 0 ? decor.getWidth() : 320;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 470;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + cls.getName() + " (" + app.getClass().getName() + "); its window is in " + png.getAbsolutePath());
    }

    private static Intent resolve(Application app, String category) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null || info.activityInfo == null) {
            return null;
        }
        // The resolved component is set on the intent, so start() can read the class name from it.
        return intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
    }
}
