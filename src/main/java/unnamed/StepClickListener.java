/*
 * Handles the minus and plus buttons of an icon-count control. Direction 0 lowers the count and
 * any other value raises it, with steps stopping at 4 going down and at 10 going up. Each accepted
 * step updates the count field and its label. When a listener is attached, the step also saves the
 * new count into the widget's database record.
 */
package unnamed;

import android.view.View;

import com.collection.dalnorio.customview.IconCountView;

public final class StepClickListener implements View.OnClickListener {
    /**
     * 0 means decrease; every other value means increase.
     */
    public final int direction;
    public final IconCountView countView;

    public StepClickListener(IconCountView countView, int direction) {
        this.direction = direction;
        this.countView = countView;
    }

    @Override
    public final void onClick(View view) {
        switch (direction) {
            case 0: {
                int decreased = countView.count;
                // A press at the floor does nothing: a count of 5 becomes 4, but at 4 neither the
                // label nor the database changes.
                if (decreased > 4) {
                    decreased--;
                    countView.count = decreased;
                    countView.countText.setText(String.valueOf(decreased));
                    CountChangeListener listener = countView.countChangeListener;
                    if (listener != null) {
                        int count = countView.count;
                        // The listener must be a CountChangeHandler. Its widget record is flagged
                        // as changed, given the new count, and updated through the DAO on the
                        // thread running this click.
                        CountChangeHandler handler = (CountChangeHandler) listener;
                        WidgetInfo widgetInfo = (WidgetInfo) handler.widgetInfo;
                        widgetInfo.changed = true;
                        widgetInfo.iconCount = count;
                        ((WidgetEditHost) handler.host).database.widgetDao().update(widgetInfo);
                    }
                }
                break;
            }
            default: {
                int increased = countView.count;
                // The ceiling mirrors the floor: 9 becomes 10, and a press at 10 is ignored.
                if (increased < 10) {
                    increased++;
                    countView.count = increased;
                    countView.countText.setText(String.valueOf(increased));
                    CountChangeListener listener = countView.countChangeListener;
                    if (listener != null) {
                        int count = countView.count;
                        CountChangeHandler handler = (CountChangeHandler) listener;
                        WidgetInfo widgetInfo = (WidgetInfo) handler.widgetInfo;
                        widgetInfo.changed = true;
                        widgetInfo.iconCount = count;
                        ((WidgetEditHost) handler.host).database.widgetDao().update(widgetInfo);
                    }
                }
                break;
            }
        }
    }
}
