package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.FolderInfo;

/** Issue 4: folders on the desktop and in the drawer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class FolderTest {

    /** The phone's apps, and three system apps that the default desktop's "System apps" folder collects. */
    private static Application installWithSystemApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        for (String[] sys : new String[][] {{"com.example.clock", "Clock"}, {"com.example.contacts", "Contacts"}, {"com.example.files", "Files"}}) {
            HostApps.install(app, sys[0], sys[1], null, null);
            shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(sys[0]).applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        }
        HostApps.startProviders(app);
        return app;
    }

    private static ActivityController<Launcher> startHome() {
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class, home).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    private static FolderIcon folderIcon(View root, String title) {
        for (FolderIcon icon : all(root, FolderIcon.class)) {
            if (title.contentEquals(icon.info.title)) {
                return icon;
            }
        }
        return null;
    }

    private static TextView label(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && !(view instanceof FolderEditText)) {
                return view;
            }
        }
        return null;
    }

    private static android.graphics.Bitmap draw(View view) {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(view.getWidth(), view.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void theDesktopFolderShowsAPreviewOpensWithAllItsAppsAndStartsOne() throws Exception {
        installWithSystemApps();
        Launcher launcher = startHome().get();

        FolderIcon icon = folderIcon(launcher.workspace, "System apps");
        assertNotNull("System apps folder on the desktop", icon);
        assertEquals(3, icon.info.contents.size());
        android.graphics.Bitmap withPreview = draw(icon);
        icon.info.hidePreview = true;
        android.graphics.Bitmap without = draw(icon);
        icon.info.hidePreview = false;
        assertFalse("the preview of the first apps is drawn on the folder icon", withPreview.sameAs(without));

        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Folder folder = icon.getFolder();
        assertTrue(folder.getInfo().opened);
        assertTrue(folder.getParent() == launcher.dragLayer);
        List<String> shown = new ArrayList<>();
        for (View item : folder.getItemsInReadingOrder()) {
            shown.add(String.valueOf(((TextView) item).getText()));
        }
        assertEquals(java.util.Arrays.asList("Clock", "Contacts", "Files"), shown);

        label(folder, "Contacts").performClick();
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(new ComponentName("com.example.contacts", "com.example.contacts.MainActivity"), started.getComponent());
    }
}
