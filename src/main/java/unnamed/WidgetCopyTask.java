/*
 * Runnable that copies the file sourceName from themeDir to widgetFile in 8 KB chunks, first
 * creating the target's parent folders, and then calls task.invoke(). If opening or copying
 * throws, the error is printed and the method returns before invoke.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a widget shipped inside the theme folder to its widget file, then applies it.
 */
public final class WidgetCopyTask implements Runnable {
    public final Context context;
    public final String widgetType;
    public final String sourceName;
    public final File themeDir;
    public final File widgetFile;
    public final WidgetApplyTask task;
    public final int kind;

    public WidgetCopyTask(Context context, String widgetType, String sourceName, File themeDir, File widgetFile, WidgetApplyTask task, int kind) {
        this.context = context;
        this.widgetType = widgetType;
        this.sourceName = sourceName;
        this.themeDir = themeDir;
        this.widgetFile = widgetFile;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void run() {
        File parent = widgetFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Both streams close when the block ends, even on failure. FileOutputStream truncates an
        // existing widgetFile before writing.
        try (InputStream in = new FileInputStream(new File(themeDir, sourceName)); OutputStream out = new FileOutputStream(widgetFile)) {
            byte[] buffer = new byte[8192];
            int read;
            // read returns -1 only at end of file. Only the bytes actually read are written.
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        task.invoke();
    }
}
