/*
 * Callable whose kind field selects one of seven jobs; payload, context, manager and extra are
 * cast differently per job. Kinds 0 to 5 take widget ids, a Context, an AppWidgetManager and a
 * BroadcastReceiver.PendingResult. For each id that WidgetStateUtils reports as having no stored
 * data, they clear that data and install a placeholder layout whose tap opens SelectWidgetActivity
 * with the id and a size string. Any other kind decodes a downloaded directory's files into a
 * ComposeWidgetView and posts a follow-up on an ImageView.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.collection.widgetbox.SelectWidgetActivity;
import com.collection.dalnorio.widgets.ExtraLargeWidget;
import com.collection.dalnorio.widgets.ExtremelyLargeWidget;
import com.collection.dalnorio.widgets.LargeWidget;
import com.collection.dalnorio.widgets.LiteHorizontalWidget;
import com.collection.dalnorio.widgets.MaximumWidget;
import com.collection.dalnorio.widgets.SmallWidget;
import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.norsalix.launcher.cool.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Lazy;

public final class WidgetUpdateTask implements Callable {
    /**
     * Values 0 to 5 give the size strings 4x4, 4x3, 4x2, 4x1, 4x6 and 2x2 in that order; any other
     * value selects the directory branch.
     */
    public final int kind;
    /**
     * Cast in call() before any try block, so a payload of the wrong type for the kind escapes
     * call() before a pending result is finished.
     */
    public final Serializable payload;
    /**
     * A Context for kinds 0 to 5; otherwise the downloaded directory whose files are decoded.
     */
    public final Object context;
    /**
     * The AppWidgetManager for kinds 0 to 5; otherwise the ComposeWidgetView that receives the
     * bitmaps.
     */
    public final Object manager;
    /**
     * A PendingResult, possibly null, for kinds 0 to 5; otherwise the ImageView that posts the
     * follow-up task.
     */
    public final Object extra;

    /**
     * Stores the arguments unchecked; only the casts in call() tie them to kind.
     */
    public WidgetUpdateTask(int kind, Serializable payload, Object context, Object manager, Object extra) {
        this.kind = kind;
        this.payload = payload;
        this.context = context;
        this.manager = manager;
        this.extra = extra;
    }

    @Override
    public final Object call() {
        // Declared once for the size branches, each of which assigns them before its try block.
        BroadcastReceiver.PendingResult pendingResult;
        AppWidgetManager appWidgetManager;
        // Kinds 0-5 put the placeholder layout on widgets of one size; the default kind loads downloaded backgrounds.
        switch (kind) {
            case 0: {
                int[] ids = (int[]) payload;
                Context widgetCtx = (Context) context;
                appWidgetManager = (AppWidgetManager) manager;
                pendingResult = (BroadcastReceiver.PendingResult) extra;
                int sizeIndex = ExtraLargeWidget.SIZE_INDEX;
                // The loop sits in one try, so any exception stops the remaining ids, while the
                // finally still finishes the PendingResult.
                try {
                    int index = 0;
                    for (; index < ids.length; index++) {
                        int widgetId = ids[index];
                        // Only ids reported as having no stored data get the placeholder; ids with
                        // data receive no update call at all.
                        if (!WidgetStateUtils.hasWidgetData(widgetId, widgetCtx)) {
                            WidgetStateUtils.clearWidgetData(widgetId, widgetCtx);
                            Intent clickIntent = new Intent(widgetCtx, SelectWidgetActivity.class);
                            // Embedding the id in the action, e.g. "Update_action_42" for widget
                            // 42, keeps PendingIntents with the shared request code 1000 distinct
                            // per widget, so FLAG_UPDATE_CURRENT rewrites only that widget's
                            // extras.
                            clickIntent.setAction("Update_action_" + widgetId);
                            clickIntent.putExtra("widget_size", "4x4");
                            clickIntent.putExtra("widget_id", widgetId);
                            // Apps targeting Android 12 or later must pass FLAG_IMMUTABLE or
                            // FLAG_MUTABLE when creating a PendingIntent; this kind passes
                            // FLAG_IMMUTABLE.
                            PendingIntent pendingIntent = PendingIntent.getActivity(widgetCtx, 1000, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            RemoteViews remoteViews = new RemoteViews(widgetCtx.getPackageName(), R.layout.widget_default_4x4_large);
                            remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
                            // updateAppWidget replaces the widget's whole view tree with the
                            // placeholder layout, whose widget_container view carries the tap.
                            appWidgetManager.updateAppWidget(widgetId, remoteViews);
                            // Only the final position notifies, and only when that last id lacked
                            // data: ids {7, 9} with data for 9 send no notify, while {7, 9} with
                            // data for 7 notify widget 9.
                            if (index == ids.length - 1) {
                                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_container);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Ignored; the pending result is still finished.
                } finally {
                    // finish() tells the system the asynchronous broadcast is complete; a null
                    // PendingResult is simply not finished.
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                }
                // Null is returned whether the loop completed or failed.
                return null;
            }
            case 1: {
                int[] ids = (int[]) payload;
                Context widgetCtx = (Context) context;
                appWidgetManager = (AppWidgetManager) manager;
                pendingResult = (BroadcastReceiver.PendingResult) extra;
                int sizeIndex = ExtremelyLargeWidget.SIZE_INDEX;
                try {
                    int index = 0;
                    for (; index < ids.length; index++) {
                        int widgetId = ids[index];
                        if (!WidgetStateUtils.hasWidgetData(widgetId, widgetCtx)) {
                            WidgetStateUtils.clearWidgetData(widgetId, widgetCtx);
                            Intent clickIntent = new Intent(widgetCtx, SelectWidgetActivity.class);
                            clickIntent.setAction("Update_action_" + widgetId);
                            // Kind 1 builds the 4x3 request with the widget_default_more_large
                            // layout; otherwise it matches kind 0 step for step.
                            clickIntent.putExtra("widget_size", "4x3");
                            clickIntent.putExtra("widget_id", widgetId);
                            // This kind passes FLAG_MUTABLE instead of FLAG_IMMUTABLE, still with
                            // request code 1000.
                            PendingIntent pendingIntent = PendingIntent.getActivity(widgetCtx, 1000, clickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            RemoteViews remoteViews = new RemoteViews(widgetCtx.getPackageName(), R.layout.widget_default_more_large);
                            remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
                            appWidgetManager.updateAppWidget(widgetId, remoteViews);
                            // As in kind 0, a notify happens only when the last id in the array
                            // needed the placeholder.
                            if (index == ids.length - 1) {
                                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_container);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Ignored; the pending result is still finished.
                } finally {
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                }
                return null;
            }
            case 2: {
                int[] ids = (int[]) payload;
                Context widgetCtx = (Context) context;
                appWidgetManager = (AppWidgetManager) manager;
                pendingResult = (BroadcastReceiver.PendingResult) extra;
                int sizeIndex = LargeWidget.SIZE_INDEX;
                try {
                    int index = 0;
                    for (; index < ids.length; index++) {
                        int widgetId = ids[index];
                        // An empty ids array skips the loop, so only finish() runs.
                        if (!WidgetStateUtils.hasWidgetData(widgetId, widgetCtx)) {
                            WidgetStateUtils.clearWidgetData(widgetId, widgetCtx);
                            Intent clickIntent = new Intent(widgetCtx, SelectWidgetActivity.class);
                            clickIntent.setAction("Update_action_" + widgetId);
                            // Kind 2 sends size 4x2 with the widget_default_large layout and an
                            // immutable PendingIntent, request code 1000.
                            clickIntent.putExtra("widget_size", "4x2");
                            clickIntent.putExtra("widget_id", widgetId);
                            PendingIntent pendingIntent = PendingIntent.getActivity(widgetCtx, 1000, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            RemoteViews remoteViews = new RemoteViews(widgetCtx.getPackageName(), R.layout.widget_default_large);
                            remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
                            appWidgetManager.updateAppWidget(widgetId, remoteViews);
                            if (index == ids.length - 1) {
                                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_container);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Ignored; the pending result is still finished.
                } finally {
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                }
                return null;
            }
            case 3: {
                int[] ids = (int[]) payload;
                Context widgetCtx = (Context) context;
                appWidgetManager = (AppWidgetManager) manager;
                pendingResult = (BroadcastReceiver.PendingResult) extra;
                int sizeIndex = LiteHorizontalWidget.SIZE_INDEX;
                try {
                    int index = 0;
                    for (; index < ids.length; index++) {
                        int widgetId = ids[index];
                        if (!WidgetStateUtils.hasWidgetData(widgetId, widgetCtx)) {
                            WidgetStateUtils.clearWidgetData(widgetId, widgetCtx);
                            Intent clickIntent = new Intent(widgetCtx, SelectWidgetActivity.class);
                            clickIntent.setAction("Update_action_" + widgetId);
                            // Kind 3 sends size 4x1 and uses the widget_default_lite_horizontal
                            // layout and a mutable PendingIntent.
                            clickIntent.putExtra("widget_size", "4x1");
                            clickIntent.putExtra("widget_id", widgetId);
                            PendingIntent pendingIntent = PendingIntent.getActivity(widgetCtx, 1000, clickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            RemoteViews remoteViews = new RemoteViews(widgetCtx.getPackageName(), R.layout.widget_default_lite_horizontal);
                            remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
                            appWidgetManager.updateAppWidget(widgetId, remoteViews);
                            if (index == ids.length - 1) {
                                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_container);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Ignored; the pending result is still finished.
                } finally {
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                }
                return null;
            }
            case 4: {
                int[] ids = (int[]) payload;
                Context widgetCtx = (Context) context;
                appWidgetManager = (AppWidgetManager) manager;
                pendingResult = (BroadcastReceiver.PendingResult) extra;
                int sizeIndex = MaximumWidget.SIZE_INDEX;
                try {
                    int index = 0;
                    for (; index < ids.length; index++) {
                        int widgetId = ids[index];
                        if (!WidgetStateUtils.hasWidgetData(widgetId, widgetCtx)) {
                            WidgetStateUtils.clearWidgetData(widgetId, widgetCtx);
                            Intent clickIntent = new Intent(widgetCtx, SelectWidgetActivity.class);
                            clickIntent.setAction("Update_action_" + widgetId);
                            // Kind 4 sends size 4x6 with the widget_default_maximum layout and a
                            // mutable PendingIntent.
                            clickIntent.putExtra("widget_size", "4x6");
                            clickIntent.putExtra("widget_id", widgetId);
                            PendingIntent pendingIntent = PendingIntent.getActivity(widgetCtx, 1000, clickIntent, PendingIntent.FLAG_MUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            RemoteViews remoteViews = new RemoteViews(widgetCtx.getPackageName(), R.layout.widget_default_maximum);
                            remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
                            appWidgetManager.updateAppWidget(widgetId, remoteViews);
                            if (index == ids.length - 1) {
                                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_container);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Ignored; the pending result is still finished.
                } finally {
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                }
                return null;
            }
            case 5: {
                int[] ids = (int[]) payload;
                Context widgetCtx = (Context) context;
                appWidgetManager = (AppWidgetManager) manager;
                pendingResult = (BroadcastReceiver.PendingResult) extra;
                int sizeIndex = SmallWidget.SIZE_INDEX;
                try {
                    int index = 0;
                    for (; index < ids.length; index++) {
                        int widgetId = ids[index];
                        if (!WidgetStateUtils.hasWidgetData(widgetId, widgetCtx)) {
                            WidgetStateUtils.clearWidgetData(widgetId, widgetCtx);
                            // Kind 5 builds the widget_default_small views before the intent; the
                            // order has no effect, since nothing reaches the widget until
                            // updateAppWidget.
                            RemoteViews remoteViews = new RemoteViews(widgetCtx.getPackageName(), R.layout.widget_default_small);
                            Intent clickIntent = new Intent(widgetCtx, SelectWidgetActivity.class);
                            clickIntent.setAction("Update_action_" + widgetId);
                            clickIntent.putExtra("widget_id", widgetId);
                            clickIntent.putExtra("widget_size", "2x2");
                            // Request code 0 is used here instead of 1000; the action still
                            // separates widgets, and the flag is FLAG_IMMUTABLE.
                            PendingIntent pendingIntent = PendingIntent.getActivity(widgetCtx, 0, clickIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                            remoteViews.setOnClickPendingIntent(R.id.widget_container, pendingIntent);
                            appWidgetManager.updateAppWidget(widgetId, remoteViews);
                            if (index == ids.length - 1) {
                                appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.widget_container);
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Ignored; the pending result is still finished.
                } finally {
                    if (pendingResult != null) {
                        pendingResult.finish();
                    }
                }
                return null;
            }
            default: {
                // Any kind other than 0 to 5 lands here, so an unexpected kind value is read as
                // the directory job and fails on these casts if the fields hold other types.
                File targetDir = (File) payload;
                File downloadedDir = (File) context;
                ComposeWidgetView composeView = (ComposeWidgetView) manager;
                ImageView imageView = (ImageView) extra;
                // The archive path is targetDir joined with a name built by StringUtils.concat
                // from the downloaded directory's name and ".zip".
                File zipFile = new File(targetDir, StringUtils.concat(downloadedDir.getName(), ".zip"));
                // isFile is false for a missing path or a directory, so deletion is attempted only
                // for an existing regular file.
                if (zipFile.isFile()) {
                    FileUtils.deleteFile(zipFile);
                }
                // listFiles returns null when downloadedDir is not a readable directory; then
                // nothing is decoded or posted, though the log still runs.
                File[] children = downloadedDir.listFiles();
                if (children != null) {
                    // Sized to the child count, since each child adds exactly one entry.
                    ArrayList bitmaps = new ArrayList(children.length);
                    for (File child : children) {
                        // Children are decoded on this thread in the order listFiles gives, which
                        // is unspecified. A file BitmapFactory cannot decode adds null, so three
                        // files with one non-image yield two bitmaps and one null.
                        bitmaps.add(BitmapFactory.decodeFile(child.getAbsolutePath()));
                    }
                    // All entries, nulls included, go into the view's changeBgs collection in one
                    // addAll call after decoding ends.
                    composeView.getChangeBgs().addAll(bitmaps);
                    TaskRunnable callback = new TaskRunnable(7, composeView, imageView);
                    ColorPalette colorScheme = ColorDefaults.palette;
                    kotlinx.coroutines.CoroutineDispatcher coroutineContext = IoDispatcher.dispatcher;
                    // Runs the kind 7 TaskRunnable for this view and image view on its thread.
                    imageView.post(callback);
                }
                // Log.i returns the count of bytes written, so this branch's result is that int
                // boxed, unlike the null of the size branches.
                return Log.i("ComposeWidgetView", "downloadResource: download onSuc delete zipFile=" + zipFile);
            }
        }
    }
}
