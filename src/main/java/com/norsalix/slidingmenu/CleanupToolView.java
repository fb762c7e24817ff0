/*
 * A sidebar container whose attribute constructor builds its content with initView. initView
 * inflates a layout into this view, finds two text views and a progress bar, and applies the theme
 * typeface when one loads. It also sets the click listeners. startLoad runs a MemoryCleanTask on
 * the shared thread pool and keeps it in cleanTask, so cancelLoad can cancel it and clear the
 * field. Only the two-argument constructor calls initView.
 */
package com.norsalix.slidingmenu;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norsalix.launcher.Launcher;
import com.norsalix.launcher.cool.R;

import unnamed.CleanClickListener;
import unnamed.ClickDispatcher;
import unnamed.MemoryCleanTask;
import unnamed.ThemeFontHelper;

@Deprecated
public class CleanupToolView extends BaseContainer {

    public Context context;
    public TextView lastMemText;
    /**
     * Holds the task started by startLoad, and is null before the first start or after cancelLoad.
     */
    public MemoryCleanTask cleanTask;

    public TextView usedMemText;
    public ProgressBar memoryProgress;

    public CleanupToolView (Context context) {
        super(context);
    }

    public CleanupToolView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    public final void refreshView() {

    }

    @Override
    public final void cancelLoad() {
        if (this.cleanTask != null) {
            // cancel(true) lets AsyncTask interrupt the worker thread. Clearing the field makes a
            // second cancelLoad do nothing.
            this.cleanTask.cancel(true);
            this.cleanTask = null;
        }
    }

    @Override
    public final void startLoad() {
        this.cleanTask = new MemoryCleanTask(this);
        // The empty Integer array gives the task no parameters but still fits executeOnExecutor's
        // varargs type.
        this.cleanTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
    }


    public final void initView(Context context) {
        this.context = context;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // Any exception here is rethrown so that setup does not fail silently.
        try {
            // Inflating with this as root attaches the layout's children to this container, so the
            // later findViewById calls search them.
            inflater.inflate(R.layout.cleaner_widget_sidebar_base, this);
            View cleanView = this.findViewById(R.id.part_fastclean);
            this.usedMemText = (TextView) this.findViewById(R.id.used_mem);
            this.lastMemText = (TextView) this.findViewById(R.id.last_mem);
            Typeface face = ThemeFontHelper.loadTypeface(this.context);
            // If the helper returns no typeface, the texts keep the layout's font.
            if (face != null) {
                int fontStyle = ThemeFontHelper.getStyle(this.context);
                this.usedMemText.setTypeface(face, fontStyle);
                this.lastMemText.setTypeface(face, fontStyle);
            }
            if (Launcher.screenSize != null) {
                this.getResources().getDisplayMetrics();
            }
            this.memoryProgress = (ProgressBar) this.findViewById(R.id.memory_progress);
            // A click on the progress bar goes to a ClickDispatcher built from cleanView, and
            // cleanView gets its own CleanClickListener.
            this.memoryProgress.setOnClickListener(new ClickDispatcher(cleanView, 10));
            cleanView.setOnClickListener(new CleanClickListener(0));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
