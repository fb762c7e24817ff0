package unnamed;

import android.app.Activity;
import android.content.Context;

import com.norsalix.switchwidget.SwitchViewImageView;

/**
 * One quick switch of the switch widget. It shows its state on the image view it is attached
 * to, changes state when tapped, and stops following the system when released.
 */
public abstract class SwitchTemplate {
    public final Context context;
    public String label;
    public int state;

    public SwitchTemplate(Activity activity) {
        this.context = activity;
    }

    public abstract String getLabel();

    public abstract void attach(SwitchViewImageView imageView);

    public abstract void detach();

    public abstract void cycleRingerMode();

    public void performClick() {
        cycleRingerMode();
    }

    public void release() {
        detach();
    }
}
