/*
 * Robolectric test that LoadCustomWidgetActivity is declared in the manifest, since the package
 * manager must resolve an explicit intent to it. Started through setup, it must show its window
 * titled Launcher and add no views to its content. The resolve check comes first, so a missing
 * manifest entry fails with a clear message rather than inside the activity builder.
 */
package com.norsalix.launcher.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadCustomWidgetActivityTest {

    @Test
    public void startsThroughItsManifestEntryAndShowsAnEmptyWindowUnderTheAppLabel() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setComponent(new ComponentName(app, LoadCustomWidgetActivity.class));
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        assertNotNull("declared in the manifest", info);

        // setup runs create, start and resume and makes the window visible, which the isShown
        // check below relies on.
        Activity activity = Robolectric.buildActivity(LoadCustomWidgetActivity.class, intent).setup().get();

        assertTrue(activity.getWindow().getDecorView().isShown());
        assertEquals("Launcher", activity.getTitle().toString());
        ViewGroup content = activity.findViewById(android.R.id.content);
        // No content views may be set, so the content frame has zero children.
        assertEquals(0, content.getChildCount());
    }
}
