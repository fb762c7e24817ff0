package com.norsalix.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lib.request.ResServer;
import com.teldarel.edit.lib.IconEditActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.EditStep;
import unnamed.ItemInfo2;

/** Issue 16: changing an app's icon from the launcher and the icon shape editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class IconEditingTest {
    private static final Uri FAVORITES = Uri.parse("content://com.norsalix.launcher.settings/favorites");

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Application app;

    @Before
    public void installApps() throws Exception {
        unnamed.AppComponent.holder.value = null;
        unnamed.LauncherHelper.sInstance = null;
        app = RuntimeEnvironment.getApplication();
        HostApps.installPhone(app);
        HostApps.startProviders(app);
    }

    /** Runs the main looper until the condition holds, while other threads do their part. */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            DesktopEditTest.idle();
        }
        assertTrue(what, condition.getAsBoolean());
    }

    static byte[] png(int color, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A style's archive as the icon server keeps it: its square, tall, wide and large pictures. */
    private static void styleArchive(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(file))) {
            String[][] pictures = {{"square", "96", "96"}, {"tall", "96", "192"}, {"wide", "192", "96"}, {"large", "192", "192"}};
            for (String[] picture : pictures) {
                zip.putNextEntry(new ZipEntry(picture[0] + ".png"));
                zip.write(png(color, Integer.parseInt(picture[1]), Integer.parseInt(picture[2])));
            }
        }
    }

    private static View item(RecyclerView list, int position) {
        list.scrollToPosition(position);
        DesktopEditTest.idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int centre(View view) {
        Bitmap bitmap = ((BitmapDrawable) ((android.widget.ImageView) view).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void theShapeEditorDrawsTheIconInAShapeAndAServerStyleAndTheDesktopIconTakesItsSize() throws Exception {
        // The settings app whose component the editor's appfilter names, so the server offers it styles.
        HostApps.uninstall(app, "com.example.settings");
        ComponentName settingsApp = new ComponentName("com.android.settings", "com.android.settings.Settings");
        HostApps.install(app, settingsApp, "Settings", "android.settings.SETTINGS", null);
        File res = folder.newFolder("res");
        File config = new File(res, "bigicon/index.json");
        config.getParentFile().mkdirs();
        Files.write(config.toPath(), ("{\"version\":\"2\",\"nodes\":["
                + "{\"name\":\"Blue\",\"download_url\":\"icon_edit/blue.zip\",\"icon\":[\"square\",\"tall\",\"wide\",\"large\"]},"
                + "{\"name\":\"Red\",\"download_url\":\"icon_edit/red.zip\",\"icon\":[\"square\",\"tall\",\"wide\",\"large\"]}]}")
                .getBytes(StandardCharsets.UTF_8));
        styleArchive(new File(res, "icon_edit/blue.zip"), Color.BLUE);
        styleArchive(new File(res, "icon_edit/red.zip"), Color.RED);
        ResServer server = ResServer.start(res);
        System.setProperty("com.lib.request.host", server.url());
        try {
            Launcher launcher = DesktopEditTest.startHome().get();
            BubbleTextView shortcut = (BubbleTextView) DesktopEditTest.find(launcher.workspace, "Settings");
            ItemInfo2 info = (ItemInfo2) shortcut.getTag();
            assertEquals(settingsApp, info.intent.getComponent());

            IconEditActivity.defaultBitmap = info.iconBitmap;
            Intent intent = new Intent(app, IconEditActivity.class).putExtra("origin", info.iconBitmap)
                    .putExtra("id", (int) info.id).putExtra("componentName", settingsApp);
            IconEditActivity editor = Robolectric.buildActivity(IconEditActivity.class, intent).setup().get();
            RecyclerView shapes = editor.binding.iconShapeList;
            RecyclerView styles = editor.binding.shapePreviewList;
            assertEquals(24, shapes.getAdapter().getItemCount());
            assertEquals("two pages of twelve shapes", 2, editor.binding.shapeIndicator.getChildCount());
            await("the server's styles follow the icon's own", () -> editor.getStepList().size() >= 3);
            StringBuilder names = new StringBuilder();
            for (EditStep step : editor.getStepList()) {
                names.append(step.getName()).append(',');
            }
            assertTrue(names.toString(), names.toString().startsWith("Add base,") || names.toString().startsWith("Expand,Add base,"));
            assertTrue(names.toString(), names.toString().endsWith("Blue,Red,"));

            // A wide shape, then the red style: its wide picture is fetched and shown.
            item(shapes, 3).performClick();
            DesktopEditTest.idle();
            assertEquals(4, editor.getCurrentStyle().getType());
            item(styles, editor.getStepList().size() - 1).performClick();
            await("the style's pictures arrive", () -> new File(app.getExternalFilesDir(null), "res/icon_edit/Red/wide.png").isFile());
            await("the preview shows the style", () -> centre(editor.binding.iconPreview) == Color.RED);

            editor.binding.doneButton.performClick();
            DesktopEditTest.idle();
            assertTrue(editor.isFinishing());
            DesktopEditTest.flushWorker();
            BubbleTextView moved = launcher.workspace.getShortcutViewById((int) info.id);
            assertEquals(2, ((CellLayout.LayoutParams) moved.getLayoutParams()).cellHSpan);
            try (Cursor c = app.getContentResolver().query(FAVORITES, null, "_id=?", new String[]{String.valueOf(info.id)}, null)) {
                assertTrue(c.moveToFirst());
                assertEquals(2, c.getInt(c.getColumnIndexOrThrow("spanX")));
                assertEquals(1, c.getInt(c.getColumnIndexOrThrow("spanY")));
                assertNotNull(c.getBlob(c.getColumnIndexOrThrow("icon")));
            }
        } finally {
            System.clearProperty("com.lib.request.host");
            server.stop();
        }
    }
}
