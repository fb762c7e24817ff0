package unnamed;

import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.collection.dalnorio.customview.LaminationSectionView;

/**
 * Holds the objects of one task for its owner: an icon load (handler and request), an edit page
 * (activity and adapter), a photo pick (host and config), a progress dialog (dialog and ring), a
 * text field, the icon count listener of the widget editor (kinds 17 and 18), or a result slot
 * with the task's kind.
 */
public final class ArrayPoolHolder extends CountChangeHandler implements Runnable, FontColorListener, FontScanListener, LaminationListener {
    public final int kind;
    public Object owner;
    public Object data;
    public Object handler;
    public Object request;
    public Object activity;
    public Object adapter;
    public Object config;
    public Object dialog;
    public Object ring;
    public Object arrayPool;
    public Object bitmapPool;
    public EditText editText;

    public ArrayPoolHolder(EditText editText) {
        this.kind = 24;
        this.editText = editText;
    }

    public ArrayPoolHolder(android.app.Activity activity) {
        this.kind = 0;
        this.activity = activity;
    }

    public ArrayPoolHolder(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
        if (kind == 17 || kind == 18) {
            this.widgetInfo = data;
            this.host = owner;
        }
    }

    public ArrayPoolHolder(Object data, int kind, Object owner, boolean unused) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    /**
     * Kind 23 recolours a digital clock's texts after its wallpaper palette was read into data:
     * dark text on a light wallpaper, white text otherwise.
     */
    @Override
    public void run() {
        if (kind == 23) {
            ClockUpdateTask task = (ClockUpdateTask) owner;
            ColorResult result = ((ColorResult[]) data)[0];
            int color = result != null && WallpaperPalette.isLight(result) ? Color.BLACK : Color.WHITE;
            for (TextView view : new TextView[]{task.clock.clockTimeTv, task.clock.calendarTv, task.clock.temperatureTv}) {
                if (view != null) {
                    view.setTextColor(color);
                }
            }
        }
    }

    /**
     * Kind 5: the text colour picked in the widget editor goes into the edited widget (data) and
     * the preview of the section binder (owner).
     */
    @Override
    public void onFontColorSelected(int index) {
        EditWidgetConfig wf = (EditWidgetConfig) this.data;
        wf.textColor = index;
        ((SectionBinder) this.owner).config.getState().setValue(wf);
    }

    /**
     * Kind 6: the font style, as for the text colour.
     */
    @Override
    public void onFontSelected(int index) {
        EditWidgetConfig wf = (EditWidgetConfig) this.data;
        wf.fontIndex = index;
        ((SectionBinder) this.owner).config.getState().setValue(wf);
    }

    /**
     * Kind 21: the lamination, stored by its name.
     */
    @Override
    public void onLaminationSelected(int index) {
        EditWidgetConfig wf = (EditWidgetConfig) this.data;
        wf.LAMINATION_NONE_KEY = LaminationSectionView.laminationNames.get(index);
        ((SectionBinder) this.owner).config.getState().setValue(wf);
    }
}
